package com.ralvitor.geoeditor.util.maps

import com.google.maps.android.SphericalUtilCustom
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules behind measuring (lengths, areas) and the feature info tab, on shapes whose answers are known. */
class MeasureTest {
    private val r = 6371009.0
    private val degree = r * Math.PI / 180

    private fun polygon(vararg lngLat: Double) =
        Polygon.fromLngLats(listOf(lngLat.toList().chunked(2).map { Point.fromLngLat(it[0], it[1]) }))

    @Test
    fun lengthIsOfTheOpenPathAndDistanceIsTheGreatCircle() {
        // Two legs of one degree each: the way back to the start is not counted
        val path = listOf(LatLng(0.0, 0.0), LatLng(0.0, 1.0), LatLng(1.0, 1.0))
        assertEquals(2 * degree, SphericalUtilCustom.computeLength(path), 1e-6)
        assertEquals(0.0, SphericalUtilCustom.computeLength(path.take(1)), 0.0)
        // pole to equator, and half way round the equator
        assertEquals(Math.PI * r / 2, SphericalUtilCustom.computeDistanceBetween(LatLng(90.0, 0.0), LatLng(0.0, 45.0)), 1e-6)
        assertEquals(Math.PI * r, SphericalUtilCustom.computeDistanceBetween(LatLng(0.0, -90.0), LatLng(0.0, 90.0)), 1e-6)
        // a polygon's vertices repeat the first one, so their length is the perimeter
        assertEquals(3 * Math.PI * r / 2, SphericalUtilCustom.computeLength(polygon(0.0, 0.0, 90.0, 0.0, 0.0, 90.0, 0.0, 0.0).vertices()), 1e-6)
    }

    @Test
    fun areaOfClosedOrOpenRingsEitherWayRound() {
        // one eighth of the sphere
        val octant = polygon(0.0, 0.0, 90.0, 0.0, 0.0, 90.0, 0.0, 0.0)
        assertEquals(Math.PI * r * r / 2, SphericalUtilCustom.computeArea(octant.vertices()), 1.0)
        assertEquals(Math.PI * r * r / 2, SphericalUtilCustom.computeArea(octant.verticesExceptLast().reversed()), 1.0)
        // 1 x 1 degree at the equator, also across the antimeridian (great-circle edges bulge by ~3e-5)
        val square = r * r * Math.toRadians(1.0) * Math.sin(Math.toRadians(1.0))
        assertEquals(square, SphericalUtilCustom.computeArea(polygon(10.0, 0.0, 11.0, 0.0, 11.0, 1.0, 10.0, 1.0, 10.0, 0.0).vertices()), square * 1e-4)
        assertEquals(square, SphericalUtilCustom.computeArea(polygon(179.5, 0.0, -179.5, 0.0, -179.5, 1.0, 179.5, 1.0).vertices()), square * 1e-4)
        assertEquals(0.0, SphericalUtilCustom.computeArea(listOf(LatLng(0.0, 0.0), LatLng(1.0, 1.0))), 0.0)
    }
}
