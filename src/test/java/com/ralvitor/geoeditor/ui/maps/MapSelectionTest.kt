/*
 * Checks MapSelectionView's drag and drop. Maps are dropped on its base-map slot and on its row of
 * overlay slots, and the results are read from the app state and from the slot labels. Each
 * DragEvent is made by reflection, with its action, coordinates and local state set directly, and
 * the local state is a DragState holding the dragged map. drop() sends the start, location, drop
 * and end events through the window's decor view at a target's centre, giving each event 100 ms of
 * looper time. At the end the content view is replaced to check that the view stops observing
 * activeForeground.
 */
package com.ralvitor.geoeditor.ui.maps

import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.widget.TextView
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.util.DragState
import com.ralvitor.geoeditor.ui.util.MapSelectionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Maps dragged onto the selection view become the base map and overlays. */
@RunWith(RobolectricTestRunner::class)
class MapSelectionTest {
    /**
     * The coordinates are window pixels, as the root view expects when it passes the event down to
     * the child under that point.
     */
    private fun event(action: Int, item: MapSource, x: Float, y: Float) = ReflectionHelpers.callConstructor(DragEvent::class.java).also {
        ReflectionHelpers.setField(it, "mAction", action)
        ReflectionHelpers.setField(it, "mX", x)
        ReflectionHelpers.setField(it, "mY", y)
        // The DragState carries the map being dragged; the empty lambda is its second argument.
        ReflectionHelpers.setField(it, "mLocalState", DragState(item) {})
    }

    /** A map dragged from the list below and dropped on the middle of [at]: the system's drag events reach the window's view tree from its root. */
    private fun drop(root: View, item: MapSource, at: View) {
        // getLocationInWindow gives the top-left corner in window coordinates, and half the size
        // is added to aim at the centre. For example, a slot at (40, 300) that is 200 x 100 is hit
        // at (140, 350).
        val xy = IntArray(2).also { at.getLocationInWindow(it) }
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)) {
            root.dispatchDragEvent(event(action, item, xy[0] + at.width / 2f, xy[1] + at.height / 2f))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun droppedMapsBecomeBaseMapAndOverlaysShownInTheirSlotsAndARemoveButtonTakesOneOff() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val view = MapSelectionView(activity)
        activity.setContentView(view)
        // Lets the view attach and lay out before any position is taken from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val window = activity.window.decorView
        // Index 1 of the built-in list in googleMaps is the map dropped as the background.
        val satellite = state.googleMaps.value!![1]
        val maps = (1..4).map { i ->
            val map = OnlineMap.fromUrl("https://wms.example/wms$i?service=WMS", "layer $i", "https://wms.example", "", LatLngBounds.from(1.0, 1.0, 0.0, 0.0))
            state.realm.executeTransaction { it.insertOrUpdate(map) }
            state.realm.where(OnlineMap::class.java).equalTo("id", map.id).findFirst()!!
        }

        // After the drop, both the state and the slot's label must show the dropped map.
        drop(window, satellite, view.binding.background.root)
        assertEquals(satellite.title, state.activeBackground.value!!.title)
        assertEquals(satellite.title, view.binding.background.mapName.text.toString())

        // an overlay cannot be the base map
        drop(window, maps[0], view.binding.background.root)
        assertEquals(satellite.title, state.activeBackground.value!!.title)

        // four overlays dropped one after another, each on the next slot
        val row = view.binding.foreground
        // Slot i receives maps[i], so the foreground list keeps the drop order.
        maps.forEachIndexed { i, map -> drop(window, map, row.getChildAt(i)) }
        assertEquals(maps, state.activeForeground.value!!.toList())
        // The third overlay is marked as selected at position 2, which is its index in the slot
        // row.
        assertTrue(maps[2].isSelected)
        assertEquals(2, maps[2].selectedPosition)
        for (i in 0 until 4) {
            val slot = row.getChildAt(i)
            // Every slot must lie inside the row's height, so that all four are visible at once.
            assertTrue("slot $i at ${slot.top}", slot.top >= 0 && slot.bottom <= row.height)
            assertEquals(maps[i].title, slot.findViewById<TextView>(R.id.map_name).text.toString())
        }
        // Removing slot 1 leaves a null gap instead of shifting the later overlays to the left.
        row.getChildAt(1).findViewById<View>(R.id.cancel_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf(maps[0], null, maps[2], maps[3]), state.activeForeground.value!!.toList())
        // The overlays are deleted so they do not stay in Realm after the test.
        state.realm.executeTransaction { maps.forEach { it.deleteFromRealm() } }

        // a view taken off the screen leaves no observer on the app-wide state
        activity.setContentView(View(activity))
        // This is false only if the view removes its observer once it leaves the window.
        assertFalse(state.activeForeground.hasObservers())
    }
}
