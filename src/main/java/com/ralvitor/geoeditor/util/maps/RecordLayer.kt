/*
 * Draws the line being recorded from device locations as a Mapbox line layer. The constructor
 * replaces the record source and layer in the style and observes locationRecorder.vertices with no
 * lifecycle owner. While recording, each vertex update calls reloadData, which swaps editFeature's
 * line geometry for the recorded vertices and publishes it. startEditing accepts only eligible
 * LineString features and starts the recorder; cancelEditing clears the feature and stops it.
 * onDestroy removes the observer. Saved state is the feature as JSON.
 */
package com.ralvitor.geoeditor.util.maps

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Observer

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.geometryType
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.util.WithState

import timber.log.Timber

class RecordLayer(
        val context: Context,
        val mapView : MaptilerMapView,
        val map: MapboxMap
) : WithState {
    companion object {
        val RECORD_SOURCE = "maptiler-record-source"
        val RECORD_LAYER = "maptiler-record-line-layer"

        val STATE_FEATURE = "feature"
    }

    val source: GeoJsonSource
    val layer: LineLayer

    val locationRecorder : LocationRecorder = MaptilerApp.appComponent.recorder()
    var editFeature: Feature? = null

    /**
     * Updates that arrive while the recorder is not recording are ignored, so the drawn line stays
     * as it was.
     */
    val observer = Observer<List<@JvmSuppressWildcards LatLng>> {
        if (locationRecorder.recording) {
            reloadData()
        }
    }

    init {
        val style = map.style!!
        remove(style)

        val sourceId = RECORD_SOURCE
        val layerId = RECORD_LAYER

        map.style!!.removeSource(sourceId)

        source = GeoJsonSource(sourceId)
        map.style!!.addSource(source)
        layer = LineLayer(layerId, sourceId)
        // Only LineString geometries from the source are drawn.
        layer.withFilter(eq(geometryType(), literal("LineString")))
        layer.withProperties(
                PropertyFactory.lineColor("#5baebb")
        )
        map.style!!.addLayer(layer)

        // observeForever has no lifecycle owner, so this observer stays registered until onDestroy
        // removes it.
        locationRecorder.vertices.observeForever(observer)

    }

    fun remove(style: Style) {
        style.removeLayer(RECORD_LAYER)
        style.removeSource(RECORD_SOURCE)
    }
    /**
     * Redraws the restored feature with the current vertices but does not restart recording.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        Timber.e("Restored feature from savedstate")

        val featureJson = savedInstanceState?.getString(STATE_FEATURE)
        val feature = if (featureJson != null) Feature.fromJson(featureJson) else null
        editFeature = feature
        reloadData()
    }
    override fun saveInstanceState(): Bundle? {
        val bundle = Bundle()
        editFeature?.let {
            bundle.putString(STATE_FEATURE, it.toJson())
        }
        return bundle
    }
    override fun onDestroy() {
        locationRecorder.vertices.removeObserver(observer)
    }


    /**
     * Eligible only when non-null, carrying a non-null RECORD_TMP_PROP value, and having a
     * LineString geometry.
     */
    fun canEdit(ftr: Feature?) : Boolean {
        return ftr != null && ftr.hasNonNullValueForProperty(GeojsonState.RECORD_TMP_PROP) &&
                ftr.geometry() is LineString
    }

    /**
     * Publishes at most one feature; a null or non-LineString editFeature clears the source.
     * vertices must already hold a value, or the !! throws.
     */
    fun reloadData() {
        val featureCollection = ArrayList<Feature>()

        editFeature?.let {
            if (it.geometry() is LineString) {
                val line = locationRecorder.vertices.value!!
                val tmp = it.withPolyLineVertices(line)
                editFeature = tmp
                featureCollection.add(tmp!!)
            }
        }
        source.setGeoJson(FeatureCollection.fromFeatures(featureCollection))
    }

    /**
     * Features that fail canEdit change nothing: editFeature and the recorder stay as they were.
     */
    fun startEditing(feature : Feature?) {
        if (canEdit(feature)) {
            editFeature = feature
            locationRecorder.startRecording()
        }
    }
    /**
     * Stops the recorder, then reloads with a null feature, which empties the source.
     */
    fun cancelEditing() {
        editFeature = null
        locationRecorder.stopRecording()
        reloadData()
    }
}
