/*
 * Drives one map row end to end. A WMS OnlineMap is stored in Realm and bound to a MapFileHolder
 * inflated from the file-row layout, and then its popup menu is used to choose View and afterwards
 * Delete. The local choose() opens the popup through the right icon, fires the matching item
 * through the shadow menu's listener and drains the main looper. That way each assertion sees the
 * effects on the shared app state and on Realm.
 */
package com.ralvitor.geoeditor.ui.maps

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** A WMS row's menu shows the map as an overlay, then deletes it after confirmation. */
@RunWith(RobolectricTestRunner::class)
class MapFileRowTest {
    @Test
    fun menuViewsWmsMapAsOverlayAndDeletesIt() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        // LatLngBounds.from takes north, east, south and west, so this is a one-degree box.
        val wms = OnlineMap.fromUrl("https://wms.example/wms?service=WMS&layers=a", "lakes", "https://wms.example/wms", "", LatLngBounds.from(2.0, 2.0, 1.0, 1.0))
        state.realm.executeTransaction { it.insertOrUpdate(wms) }
        // The managed copy is read back by id, and the assertions below compare the app state
        // against this object rather than against the unmanaged wms.
        val map = state.realm.where(OnlineMap::class.java).equalTo("id", wms.id).findFirst()!!
        val row = LayoutInflater.from(activity).inflate(R.layout.item_file_row, FrameLayout(activity), false)
        // The empty lambda is the holder's second constructor argument; this test does nothing
        // with it.
        val holder = MapFileHolder(row) {}
        holder.bind(map)
        // Pending data bindings are run so that the title text is set before it is read.
        holder.executePendingBindings()

        fun choose(title: String) {
            holder.binding.rightIcon.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == title }
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("lakes", holder.binding.title.text.toString())
        // The filter keeps only these five titles, so other menu entries may exist, but these five
        // must appear and in this order.
        assertEquals(listOf("View", "Edit", "Zoom", "Share", "Delete"), holder.actions.map { it.title }.filter { it in setOf("View", "Edit", "Zoom", "Share", "Delete") })
        choose("View")
        // View puts the map first among the overlays and sets the zoom target to its bounds.
        assertEquals(map, state.activeForeground.value!![0])
        assertEquals(map.bounds, state.zoomToBounds.value)

        choose("Delete")
        // The confirmation is a dialog fragment tagged "Delete", and its positive button performs
        // the deletion.
        val confirm = activity.supportFragmentManager.findFragmentByTag("Delete") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The count is taken by name, and the deletion must also take the map out of the overlay
        // list.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, state.realm.where(OnlineMap::class.java).equalTo("name", "lakes").count())
        assertFalse(state.activeForeground.value!!.contains(map))
    }
}
