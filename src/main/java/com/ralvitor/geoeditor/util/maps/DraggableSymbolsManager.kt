package com.ralvitor.geoeditor.util.maps

import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * Lets the user drag the point features of [symbols], which [source] draws through [layerId]. A
 * symbol is touched within [touchAreaRadius] px of its screen position shifted up by
 * [touchAreaShiftY] px (for icons drawn above their point). A touch on a symbol stops the map from
 * panning; once the finger moves past the touch slop the symbol follows it, and the map gets no
 * more events of that gesture, so a tap without a move stays a map click.
 */
class DraggableSymbolsManager(
    val mapView: MapView,
    val map: MapboxMap,
    val symbols: MutableList<Feature>,
    val source: GeoJsonSource,
    val layerId: String,
    val touchAreaShiftY: Int = 0,
    val touchAreaRadius: Int = 22
) {
    interface OnSymbolDragListener {
        fun onSymbolDragStarted(symbol: Feature)
        fun onSymbolDrag(symbol: Feature)
        fun onSymbolDragFinished(symbol: Feature)
    }

    private val listeners = mutableListOf<OnSymbolDragListener>()
    private val touchSlop = ViewConfiguration.get(mapView.context).scaledTouchSlop

    private var touchedId: String? = null
    private var dragging = false
    private var scrollWasEnabled = true
    private val down = PointF()
    // Symbol position minus finger position, kept while dragging
    private val offset = PointF()

    fun addOnSymbolDragListener(listener: OnSymbolDragListener) {
        listeners.add(listener)
    }

    private fun screenOf(f: Feature) = (f.geometry() as? Point)?.let { map.projection.toScreenLocation(it.location()) }

    private fun findSymbolAt(x: Float, y: Float): Feature? = symbols
        .mapNotNull { f -> screenOf(f)?.let { f to Math.hypot((it.x - x).toDouble(), (it.y - touchAreaShiftY - y).toDouble()) } }
        .filter { it.second <= touchAreaRadius && it.first.id() != null }
        .minByOrNull { it.second }?.first

    /** The id of the symbol nearest to the position within the touch area, or null. */
    fun findSymbolUnder(pt: LatLng): String? =
        map.projection.toScreenLocation(pt).let { findSymbolAt(it.x, it.y) }?.id()

    /** Takes the touches of the map's parent view; true when the event moved a symbol. */
    fun onParentTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val symbol = findSymbolAt(ev.x, ev.y) ?: return false
                val at = screenOf(symbol)!!
                touchedId = symbol.id()
                down.set(ev.x, ev.y)
                offset.set(at.x - ev.x, at.y - ev.y)
                scrollWasEnabled = map.uiSettings.isScrollGesturesEnabled
                map.uiSettings.setScrollGesturesEnabled(false)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val id = touchedId ?: return false
                val index = symbols.indexOfFirst { it.id() == id }
                if (index < 0) {
                    end()
                    return false
                }
                if (!dragging) {
                    if (Math.hypot((ev.x - down.x).toDouble(), (ev.y - down.y).toDouble()) < touchSlop) return false
                    dragging = true
                    // The map's own detectors forget the gesture, so no click or long click follows
                    MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }.let { cancel ->
                        map.gesturesManager.onTouchEvent(cancel)
                        cancel.recycle()
                    }
                    listeners.toList().forEach { it.onSymbolDragStarted(symbols[index]) }
                }
                val moved = symbols[index].withPointPos(
                    map.projection.fromScreenLocation(PointF(ev.x + offset.x, ev.y + offset.y)))
                symbols[index] = moved
                source.setGeoJson(FeatureCollection.fromFeatures(symbols.toList()))
                listeners.toList().forEach { it.onSymbolDrag(moved) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val id = touchedId ?: return false
                val wasDragging = dragging
                end()
                if (!wasDragging) return false
                symbols.firstOrNull { it.id() == id }?.let { s -> listeners.toList().forEach { it.onSymbolDragFinished(s) } }
                return true
            }
        }
        return dragging
    }

    private fun end() {
        touchedId = null
        dragging = false
        map.uiSettings.setScrollGesturesEnabled(scrollWasEnabled)
    }
}
