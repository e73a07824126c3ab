package com.ralvitor.geoeditor.ui.util

/**
 * Point-in-polygon test by ray casting: a ray from p to the east crosses the polygon's edges an odd
 * number of times exactly when p is inside.
 */
object PointIntoPolygon {

    /** x is the longitude, y the latitude. */
    class Point(val x: Double, val y: Double)

    /**
     * Whether p lies inside the polygon made of the first n vertices (a closing vertex equal to the
     * first may be included or not).
     */
    fun isInside(polygon: Array<Point>, n: Int, p: Point): Boolean {
        var inside = false
        var j = n - 1
        for (i in 0 until n) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
