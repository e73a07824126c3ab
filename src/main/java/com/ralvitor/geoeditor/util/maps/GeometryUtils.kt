package com.ralvitor.geoeditor.util.maps

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng

/*
 * Conversions between GeoJSON geometries and map positions. A polygon's vertices are those of its
 * outer ring; holes are kept as they are when the outer ring is replaced.
 */

fun Point.location() = LatLng(latitude(), longitude())

@JvmName("locationOf")
fun location(p: Point) = p.location()

fun withLocation(p: Point, ll: LatLng): Point =
    if (p.hasAltitude()) Point.fromLngLat(ll.longitude, ll.latitude, p.altitude()) else ll.point()

private fun LatLng.point() = Point.fromLngLat(longitude, latitude)

private fun List<LatLng>.points() = map { it.point() }

fun LineString.vertices(): MutableList<LatLng> = coordinates().mapTo(mutableListOf()) { it.location() }

/** The outer ring, closing position included. */
fun Polygon.vertices(): MutableList<LatLng> =
    (coordinates().firstOrNull() ?: listOf<Point>()).mapTo(mutableListOf()) { it.location() }

/** The outer ring without the position that repeats the first one. */
fun Polygon.verticesExceptLast(): MutableList<LatLng> = vertices().apply { if (isNotEmpty()) removeAt(size - 1) }

/** Replaces the outer ring by the given open ring, closing it. */
fun Polygon.withVertices(v: List<LatLng>): Geometry =
    Polygon.fromLngLats(listOf((if (v.isEmpty()) v else v + v[0]).points()) + coordinates().drop(1), bbox())

fun Feature.asPointLatLng(): LatLng? = (geometry() as? Point)?.location()

private fun Feature.withGeometry(g: Geometry) = Feature.fromGeometry(g, properties() ?: JsonObject(), id(), bbox())

fun Feature.withId(id: String): Feature = Feature.fromGeometry(geometry(), properties() ?: JsonObject(), id, bbox())

@JvmName("withIdOf")
fun withId(f: Feature, id: String) = f.withId(id)

fun Feature.withPointPos(p: LatLng): Feature = withGeometry(p.point())

fun Feature.withPolyLineVertices(v: List<LatLng>): Feature = withGeometry(LineString.fromLngLats(v.points()))

/** [v] is the outer ring as it is stored, closed by the caller. */
fun Feature.withPolygonVertices(v: List<LatLng>): Feature =
    withGeometry(Polygon.fromLngLats(listOf(v.points()) + ((geometry() as? Polygon)?.coordinates()?.drop(1) ?: listOf())))
