/*
 * Drives MainActivity under Robolectric to check the map's on-screen controls: the zoom buttons,
 * tap-to-toggle full screen, and the line and area measure modes with their top-bar readouts. Each
 * interaction is followed by idle(), which drains the main looper so posted camera moves and
 * LiveData updates land before the asserts run. Taps skip touch handling entirely: tap() reads the
 * map's private click-listener list by reflection and calls the listeners directly.
 */
package com.ralvitor.geoeditor.ui.main

import android.os.Looper
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapChromeTest {
    /**
     * The activity under test, rebuilt before each test so mode, camera and full-screen state
     * start fresh.
     */
    private lateinit var a: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before fun start() {
        a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
    }

    /** A tap on the map, handed to the map's click listeners as the gesture detector does. */
    @Suppress("UNCHECKED_CAST")
    private fun tap(lat: Double, lng: Double) {
        val listeners = MapboxMap::class.java.getDeclaredField("clickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapClickListener>
        // toList() copies the listeners, so a listener that adds or removes one during the call
        // cannot disturb iteration; any() stops at the first listener that returns true, which
        // means it consumed the click.
        listeners.toList().any { it.onMapClick(LatLng(lat, lng)) }
        idle()
    }

    /**
     * Current editing mode, read from the shared state's LiveData.
     */
    private val mode get() = a.viewModel.state.geojsonState.mode.value

    @Test
    fun zoomButtonsMoveTheCameraAndATapOnEmptyMapTogglesFullScreen() {
        a.binding.zoomIn.performClick(); idle()
        // The first zoom-in only sets a baseline, and subtracting 1 recovers the zoom before it;
        // if the baseline is 11, two clicks must give 13 and one zoom-out then 12.
        val zoom = a.mapboxMap!!.cameraPosition.zoom - 1
        a.binding.zoomIn.performClick(); idle()
        assertEquals(zoom + 2, a.mapboxMap!!.cameraPosition.zoom, 1e-9)
        // The view model's camera LiveData must follow the map's camera, not just the map itself.
        assertEquals(zoom + 2, a.viewModel.cameraPosition.value!!.zoom, 1e-9)
        a.binding.zoomOut.performClick(); idle()
        assertEquals(zoom + 1, a.mapboxMap!!.cameraPosition.zoom, 1e-9)

        // Nothing is drawn at the tapped point, so the tap toggles full screen, and a second tap
        // at the same point toggles it back.
        tap(50.0, 14.0)
        assertTrue(a.viewModel.fullScreen.value!!)
        tap(50.0, 14.0)
        assertFalse(a.viewModel.fullScreen.value!!)
    }

    @Test
    fun measuresLengthAndAreaFromTappedVerticesAndBackCancels() {
        // close enough that the tapped vertices lie apart on screen
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(LatLng(0.005, 0.005)).zoom(13.0).build()))
        // In line measure mode, taps add vertices instead of toggling full screen.
        a.binding.lineMeasure.performClick(); idle()
        assertEquals(Mode.LineMeasure, mode)
        tap(0.0, 0.0)
        tap(0.0, 0.01)
        // 0.01 degree of the equator is 1.112 km
        assertEquals("Length: 1.112 km", a.binding.topBar.lengthText.text.toString())
        assertEquals("Segment: 1.112 km", a.binding.topBar.segmentText.text.toString())
        // Back leaves the measure mode and clears the length readout.
        a.onBackPressed(); idle()
        assertEquals(Mode.Normal, mode)
        assertEquals("", a.binding.topBar.lengthText.text.toString())

        a.binding.areaMeasure.performClick(); idle()
        assertEquals(Mode.AreaMeasure, mode)
        tap(0.0, 0.0); tap(0.0, 0.01); tap(0.01, 0.01)
        // The three taps form a right triangle with legs of about 1.112 km. Half their product
        // gives 0.618 km2, and adding the closing hypotenuse of about 1.572 km to both legs gives
        // the 3.796 km perimeter.
        assertEquals("Area: 0.618 km2", a.binding.topBar.lengthText.text.toString())
        assertEquals("Perimeter: 3.796 km", a.binding.topBar.segmentText.text.toString())
        // the bottom bar's button ends the measure
        (a.binding.bottomEditBar.root as android.view.ViewGroup).getChildAt(2).performClick(); idle()
        assertEquals(Mode.Normal, mode)
        // Ending the measure clears the view model's text as well as the view.
        assertEquals("", a.viewModel.lengthText.value)
    }
}
