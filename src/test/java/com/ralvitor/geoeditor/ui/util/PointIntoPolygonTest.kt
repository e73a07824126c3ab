package com.ralvitor.geoeditor.ui.util

import com.ralvitor.geoeditor.ui.util.PointIntoPolygon.Point
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The layer boundary check of a new feature (MainViewModel.isValidGeometry) rests on this. */
class PointIntoPolygonTest {
    // A closed "U" ring (first vertex repeated at the end, as a GeoJSON ring is): the notch
    // between the arms is outside.
    private val ring = arrayOf(
        Point(0.0, 0.0), Point(3.0, 0.0), Point(3.0, 3.0), Point(2.0, 3.0),
        Point(2.0, 1.0), Point(1.0, 1.0), Point(1.0, 3.0), Point(0.0, 3.0), Point(0.0, 0.0)
    )

    @Test
    fun pointsInTheArmsAreInsideAndTheNotchAndBeyondAreNot() {
        assertTrue(PointIntoPolygon.isInside(ring, ring.size, Point(0.5, 2.5)))
        assertTrue(PointIntoPolygon.isInside(ring, ring.size, Point(2.5, 0.5)))
        assertFalse(PointIntoPolygon.isInside(ring, ring.size, Point(1.5, 2.0)))
        assertFalse(PointIntoPolygon.isInside(ring, ring.size, Point(4.0, 0.5)))
    }
}
