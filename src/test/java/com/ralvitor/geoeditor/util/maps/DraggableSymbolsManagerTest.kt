/*
 * Tests DraggableSymbolsManager on a 400 x 400 MapView with the camera at 0,0 and zoom 10, holding
 * one vertex feature "v0" at the screen centre. Touches go straight to onParentTouchEvent, whose
 * return value tells whether the manager consumed the event. The listener records each start, drag
 * and end call in events. The tests cover hit testing by touch radius, a drag that moves the
 * feature while map scrolling is switched off, and a tap or a touch beside the feature that leaves
 * the map in control.
 */
package com.ralvitor.geoeditor.util.maps

import android.graphics.PointF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Dragging the edit markers of the poly and point edit layers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DraggableSymbolsManagerTest {
    private lateinit var map: MapboxMap
    private lateinit var manager: DraggableSymbolsManager
    /**
     * The list is handed to the manager, and the drag test reads the moved vertex back from it.
     */
    private val symbols = mutableListOf<Feature>()
    /**
     * The drag test checks that the source ends up holding the same features as symbols.
     */
    private val source = GeoJsonSource("markers")
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        val view = MapView(RuntimeEnvironment.getApplication())
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        // The callback runs when the looper is idled on the next line, so map is set before it is
        // used.
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Zoom 10 fixes the pixel-to-degree scale, so the screen offsets used in the tests map to
        // known positions.
        map.cameraPosition = CameraPosition(LatLng(0.0, 0.0), 10.0, 0.0, 0.0)
        // the vertex at the screen centre (200, 200)
        symbols.add(Feature.fromGeometry(Point.fromLngLat(0.0, 0.0), JsonObject(), "v0"))
        manager = DraggableSymbolsManager(view, map, symbols, source, "layer")
        manager.addOnSymbolDragListener(object : DraggableSymbolsManager.OnSymbolDragListener {
            override fun onSymbolDragStarted(symbol: Feature) { events.add("start ${symbol.id()}") }
            override fun onSymbolDrag(symbol: Feature) { events.add("drag ${symbol.id()}") }
            override fun onSymbolDragFinished(symbol: Feature) { events.add("end ${symbol.id()}") }
        })
    }

    /**
     * A synthetic event with down time and event time 0 and no meta state; only the action and the
     * position matter here.
     */
    private fun touch(action: Int, x: Float, y: Float) = manager.onParentTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    /**
     * Converts a screen pixel into a LatLng through the current camera.
     */
    private fun at(x: Float, y: Float) = map.projection.fromScreenLocation(PointF(x, y))

    @Test
    fun findsTheSymbolWithinTheTouchArea() {
        // A touch 15 px from the vertex hits it and one 30 px away does not, so the touch radius
        // lies between the two.
        assertEquals("v0", manager.findSymbolUnder(at(215f, 200f)))
        assertNull(manager.findSymbolUnder(at(230f, 200f)))
    }

    @Test
    fun dragMovesTheSymbolAndKeepsTheMapStill() {
        // Down on the symbol is not consumed, yet it already turns map scrolling off, so the map
        // cannot pan under the finger.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 205f, 200f))
        assertFalse(map.uiSettings.isScrollGesturesEnabled)
        // Once the drag has begun, both the move and the up events are consumed.
        assertTrue(touch(MotionEvent.ACTION_MOVE, 305f, 250f))
        assertTrue(touch(MotionEvent.ACTION_UP, 305f, 250f))

        // the symbol keeps its offset to the finger
        val p = map.projection.toScreenLocation(symbols[0].asPointLatLng()!!)
        // Down was 5 px to the right of the vertex and the finger ended at (305, 250), so the
        // vertex lands at (300, 250).
        assertEquals(300f, p.x, 0.01f)
        assertEquals(250f, p.y, 0.01f)
        assertEquals("v0", symbols[0].id())
        assertEquals(symbols, source.querySourceFeatures(null))
        assertEquals(listOf("start v0", "drag v0", "end v0"), events)
        // The camera target has not moved, so the drag did not pan the map, and scrolling is
        // switched back on afterwards.
        assertEquals(LatLng(0.0, 0.0), map.cameraPosition.target)
        assertTrue(map.uiSettings.isScrollGesturesEnabled)
    }

    @Test
    fun tapOrTouchBesideLeavesTheSymbolToTheMap() {
        // a tap stays a map click (within the touch slop), a touch beside the symbol pans the map
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200f, 200f))
        // A 1 px move stays within the touch slop, so no drag starts and nothing is consumed.
        assertFalse(touch(MotionEvent.ACTION_MOVE, 201f, 200f))
        assertFalse(touch(MotionEvent.ACTION_UP, 201f, 200f))
        // A touch 60 px away is outside the touch area, so scrolling stays on and the move that
        // follows is left to the map.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 260f, 200f))
        assertTrue(map.uiSettings.isScrollGesturesEnabled)
        assertFalse(touch(MotionEvent.ACTION_MOVE, 300f, 260f))
        // Neither touch moved the vertex or fired the listener.
        assertEquals(Point.fromLngLat(0.0, 0.0), symbols[0].geometry())
        assertTrue(events.isEmpty())
    }
}
