/*
 * Checks DataSelectionView against the app state. After a new GeoJSON dataset is selected, the
 * view's item shows its title; its right icon then clears the selection and brings back the
 * placeholder text. shown() drains the main looper and runs pending bindings before reading the
 * title, because the label is updated through data binding. The dataset's file and its Realm
 * records are removed at the end.
 */
package com.ralvitor.geoeditor.ui.util

import android.os.Looper
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataSelectionViewTest {
    @Test
    fun showsTheActiveDataAndItsCloseIconClearsIt() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val ds = state.createNewGeoJSON("Springs", "Point")
        val view = DataSelectionView(activity).also { activity.setContentView(it) }
        fun shown(): String {
            shadowOf(Looper.getMainLooper()).idle()
            view.binding.executePendingBindings()
            return view.binding.item.title.text.toString()
        }

        state.selectData(ds)
        assertEquals("Springs", shown())
        view.binding.item.rightIcon.performClick()
        assertEquals("Select data", shown())
        assertNull(state.activeData.value)
        ds.resource!!.file!!.delete()
        state.realm.executeTransaction { r ->
            r.where(ds.javaClass).equalTo("id", ds.id).findFirst()!!.run { resource!!.deleteFromRealm(); deleteFromRealm() }
        }
    }
}
