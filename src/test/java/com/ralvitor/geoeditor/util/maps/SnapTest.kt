/*
 * Builds a MaptilerMapView and a MaptilerGeojsonLayer on top of a minimal local style and puts a
 * point and a line into the app's active GeoJSON. It then calls the poly edit layer's getSnapPoint
 * with positions at known distances. The style is given a layer with the LAYER_GEOJSON_START id
 * before the GeoJSON layer is created. The app's snapRad setting is changed between calls to show
 * the default radius, a larger one, and the choice between two candidates.
 */
package com.ralvitor.geoeditor.util.maps

import android.os.Looper
import android.view.View
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.ralvitor.geoeditor.MaptilerApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Snapping a vertex to the nearest shown coordinate within the snap radius of the settings (metres). */
@RunWith(RobolectricTestRunner::class)
class SnapTest {
    @Test
    fun snapsToTheNearestCoordinateWithinTheRadiusOnly() {
        val app = RuntimeEnvironment.getApplication() as MaptilerApp
        val view = MaptilerMapView(app)
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        lateinit var map: MapboxMap
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // A version 8 style with no sources and no layers, loaded from a temporary file.
        val styleFile = File.createTempFile("style", ".json").apply { writeText("""{"version":8,"sources":{},"layers":[]}""") }
        map.setStyle(Style.Builder().fromUrl("file://$styleFile")) {
            it.addSource(GeoJsonSource("anchors"))
            it.addLayer(LineLayer(MaptilerMapView.LAYER_GEOJSON_START, "anchors"))
        }
        shadowOf(Looper.getMainLooper()).idle()
        map.cameraPosition = CameraPosition(LatLng(0.0, 0.0), 16.0, 0.0, 0.0)
        val state = MaptilerApp.appComponent.state().geojsonState
        // The two empty lambdas are constructor arguments that this test does not use.
        val layer = MaptilerGeojsonLayer(app, view, map, {}, {}, state)
        // a point and a line; 0.0001 degree is about 11 m
        state.activeGeoJson.value = FeatureCollection.fromFeatures(listOf(
            Feature.fromGeometry(Point.fromLngLat(0.0, 0.0)),
            Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(0.0003, 0.0), Point.fromLngLat(0.0006, 0.0))))))
        // A bound reference, so every snap(x) calls getSnapPoint on the same poly edit layer.
        val snap = layer.polyEditLayer::getSnapPoint

        // An offset of 0.00005 by 0.00003 degrees is about 6.5 m, which is inside the default
        // radius, so the position snaps to the point.
        assertEquals(LatLng(0.0, 0.0), snap(LatLng(0.00005, 0.00003)))
        // 0.00053 lies on the line's segment, yet the result is its end vertex 0.00007 degrees
        // (about 8 m) away, so only coordinates count and not points along the segments.
        assertEquals(LatLng(0.0, 0.0006), snap(LatLng(0.0, 0.00053)))
        // the default radius is 10 m
        assertNull(snap(LatLng(0.0001, 0.0)))
        // At about 11 m the point is outside 10 m but inside 12 m.
        app.snapRad = "12"
        assertEquals(LatLng(0.0, 0.0), snap(LatLng(0.0001, 0.0)))
        // of two coordinates within the radius, the nearer one
        app.snapRad = "50"
        // At 0.0002 both the point (about 22 m away) and the line's first vertex (about 11 m away)
        // fall within 50 m, and the vertex is chosen.
        assertEquals(LatLng(0.0, 0.0003), snap(LatLng(0.0, 0.0002)))
    }
}
