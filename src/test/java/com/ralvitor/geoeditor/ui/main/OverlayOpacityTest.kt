/*
 * Checks that an overlay placed in the first foreground slot shows the opacity control. A user key
 * press on its slider must then write the new opacity both into the stored OnlineMap record and
 * into the raster layer drawn on the map. The record is inserted into the shared Realm before it
 * is assigned, and deleted at the end so later tests do not see it.
 */
package com.ralvitor.geoeditor.ui.main

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.util.maps.MaptilerMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverlayOpacityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theOverlaysSliderSetsItsMapLayersOpacity() {
        val a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
        val state = MaptilerApp.appComponent.state()
        val tiles = OnlineMap.fromUrl("https://tiles.example/{z}/{x}/{y}.png", "rivers", "https://tiles.example", "", LatLngBounds.from(1.0, 1.0, 0.0, 0.0))
        state.realm.executeTransaction { it.insertOrUpdate(tiles) }
        // Re-read from Realm to get the managed object, whose opacity then reflects what the
        // slider handler writes.
        val overlay = state.realm.where(OnlineMap::class.java).equalTo("id", tiles.id).findFirst()!!
        // the overlay the user dropped into the first slot of the Maps sheet
        state.setForegroundAt(0, overlay); idle()

        val control = a.binding.opacityControl
        assertEquals(View.VISIBLE, control.visibility)
        // Opening the control fills its list. Measure and layout are then forced so the
        // RecyclerView creates its rows before they are read.
        control.binding.btn.performClick(); idle()
        control.binding.recycler.run { measure(0, 0); layout(0, 0, 720, 400) }
        val row = control.binding.recycler.getChildAt(0)
        assertEquals("rivers", row.findViewById<android.widget.TextView>(R.id.title).text.toString())
        val slider = row.findViewById<SeekBar>(R.id.slider)
        // A new overlay starts fully opaque, at 100 on the slider's scale.
        assertEquals(100, slider.progress)
        // the user moves the slider one step left with the keys (a change "from user")
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)); idle()

        // One key step on a 100-step SeekBar moves it by 5, so 100 becomes 95, which is stored as
        // opacity 0.95.
        assertEquals(95, slider.progress)
        assertEquals(0.95f, overlay.opacity, 1e-6f)
        // The layer is looked up by the id MaptilerMapView gives foreground slot 0.
        val layer = a.mapboxMap!!.style!!.getLayerAs<RasterLayer>(MaptilerMapView.foremapLayerId(0))!!
        assertEquals(0.95f, layer.rasterOpacity.value!!, 1e-6f)
        // The record is deleted so the shared Realm holds no leftover overlay.
        state.realm.executeTransaction { overlay.deleteFromRealm() }
    }
}
