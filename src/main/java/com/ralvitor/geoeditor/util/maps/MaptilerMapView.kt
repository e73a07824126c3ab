package com.ralvitor.geoeditor.util.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.lifecycle.Observer

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.main.MainViewModel

import timber.log.Timber

/**
 * The map of the main screen. Its style is the active background map; above it lie the active
 * overlay maps and then the GeoJSON layer of the active data. Two empty anchor layers keep that
 * order on every style. Map clicks go to the GeoJSON layer first; what it leaves goes to the
 * "unhandled" listeners.
 */
class MaptilerMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr) {

    companion object {
        /** Overlay maps are added above this layer. */
        const val LAYER_FOREMAPS_START = "maptiler-foremaps-start"
        /** The GeoJSON layers are added above this layer, so they cover the overlays. */
        const val LAYER_GEOJSON_START = "maptiler-geojson-start"
        private const val ANCHOR_SOURCE = "maptiler-anchors"
        private const val STATE_GEOJSON = "maptiler-geojson-layer"

        fun foremapSourceId(i: Int) = "maptiler-foremap-source-$i"
        fun foremapLayerId(i: Int) = "maptiler-foremap-layer-$i"
    }

    var map: MapboxMap? = null
    var geojsonLayer: MaptilerGeojsonLayer? = null

    private var activity: MainActivity? = null
    private var state: AppState? = null
    private var savedGeojsonState: Bundle? = null
    private val featureClickListeners = mutableListOf<(Feature) -> Unit>()
    private val featureLongClickListeners = mutableListOf<(Feature) -> Unit>()
    private var onMapClickUnhandled: ((LatLng) -> Boolean)? = null
    private var onMapLongClickUnhandled: ((LatLng) -> Boolean)? = null
    private var onMeasureLength: (() -> Boolean)? = null
    private var onMeasureArea: (() -> Boolean)? = null

    private val backgroundObserver = Observer<MapSource?> { it?.let { loadBackground(it) } }
    private val foregroundObserver = Observer<Array<MapSource?>> { map?.style?.let { applyForeground(it) } }

    /**
     * Hands the map to [callback], then keeps the style on the state's background and overlays
     * while [activity] is started. Called again, it only hands the map over again.
     */
    fun getMapAsyncMaptiler(activity: MainActivity, state: AppState, callback: OnMapReadyCallback) {
        getMapAsync { m ->
            if (map == null) {
                m.addOnMapClickListener { onMapClick(it) }
                m.addOnMapLongClickListener { onMapLongClick(it) }
            }
            map = m
            this.activity = activity
            this.state = state
            callback.onMapReady(m)
            state.activeBackground.observe(activity, backgroundObserver)
            state.activeForeground.observe(activity, foregroundObserver)
        }
    }

    private fun loadBackground(background: MapSource) {
        val m = map ?: return
        // The edit state survives a change of background
        geojsonLayer?.let {
            savedGeojsonState = it.saveInstanceState()
            it.onDestroy()
        }
        geojsonLayer = null
        m.setStyle(background.applyAsBackground(activity!!)) { style ->
            val source = GeoJsonSource(ANCHOR_SOURCE)
            style.addSource(source)
            style.addLayer(LineLayer(LAYER_FOREMAPS_START, ANCHOR_SOURCE))
            style.addLayer(LineLayer(LAYER_GEOJSON_START, ANCHOR_SOURCE))
            applyForeground(style)
            geojsonLayer = MaptilerGeojsonLayer(context, this, m,
                { f -> featureClickListeners.forEach { it(f) } },
                { f -> featureLongClickListeners.forEach { it(f) } },
                state!!.geojsonState).apply {
                restoreState(savedGeojsonState)
            }
            savedGeojsonState = null
        }
    }

    /** Replaces the overlays on the style by the state's; each goes right above the anchor, so the first ends on top. */
    private fun applyForeground(style: Style) {
        val maps = state?.activeForeground?.value ?: return
        for (i in 0 until AppState.OVERLAY_ITEMS) {
            style.removeLayer(foremapLayerId(i))
            style.removeSource(foremapSourceId(i))
        }
        for (i in maps.indices) {
            try {
                maps[i]?.applyAsForeground(foremapSourceId(i), foremapLayerId(i), style)
            } catch (e: RuntimeException) {
                Timber.e(e, "Overlay %d not shown", i)
            }
        }
        applyOpacities(style)
    }

    fun applyOpacities(style: Style) {
        state?.activeForeground?.value?.forEachIndexed { i, m ->
            m?.applyOpacity(foremapSourceId(i), foremapLayerId(i), style)
        }
    }

    fun applyTrackMode(mode: MainViewModel.TrackMode) {
        map?.locationComponent?.cameraMode = when (mode) {
            MainViewModel.TrackMode.None -> CameraMode.NONE
            MainViewModel.TrackMode.Location -> CameraMode.TRACKING
            MainViewModel.TrackMode.Bearing -> CameraMode.TRACKING_GPS
        }
    }

    fun addOnFeatureClickListener(listener: (Feature) -> Unit) {
        featureClickListeners.add(listener)
    }

    fun addOnFeatureLongClickListener(listener: (Feature) -> Unit) {
        featureLongClickListeners.add(listener)
    }

    fun setOnMapClickUnhandled(listener: (LatLng) -> Boolean) {
        onMapClickUnhandled = listener
    }

    fun setOnMapLongClickUnhandled(listener: (LatLng) -> Boolean) {
        onMapLongClickUnhandled = listener
    }

    /** Called after a vertex is added or removed while a line is measured. */
    fun setOnMeasureLength(listener: () -> Boolean) {
        onMeasureLength = listener
    }

    /** Called after a vertex is added or removed while an area is measured. */
    fun setOnMeasureArea(listener: () -> Boolean) {
        onMeasureArea = listener
    }

    private fun measure() {
        when (geojsonLayer?.state?.mode?.value) {
            GeojsonState.Mode.LineMeasure -> onMeasureLength?.invoke()
            GeojsonState.Mode.AreaMeasure -> onMeasureArea?.invoke()
            else -> {}
        }
    }

    private fun onMapClick(pt: LatLng): Boolean {
        if (geojsonLayer?.onMapClick(pt) == true) {
            measure()
            return true
        }
        return onMapClickUnhandled?.invoke(pt) ?: false
    }

    private fun onMapLongClick(pt: LatLng): Boolean {
        if (geojsonLayer?.onMapLongClick(pt) == true) {
            measure()
            return true
        }
        return onMapLongClickUnhandled?.invoke(pt) ?: false
    }

    /** Drags of edit markers are taken before the map sees them. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
        geojsonLayer?.onParentTouchEvent(ev) == true || super.dispatchTouchEvent(ev)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedGeojsonState = savedInstanceState?.getBundle(STATE_GEOJSON)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        geojsonLayer?.let { outState.putBundle(STATE_GEOJSON, it.saveInstanceState()) }
    }

    override fun onDestroy() {
        geojsonLayer?.onDestroy()
        geojsonLayer = null
        super.onDestroy()
    }
}
