/*
 * Shows one point feature being edited on a Mapbox map. When is_tablet is true it is a draggable
 * symbol; otherwise a crosshair image in the bound view stands in for it, placed at the camera
 * target. The constructor replaces any earlier edit source and layer in the style, adds a scaled
 * icon and wires a DraggableSymbolsManager, whose drag callbacks update position and call
 * reloadData. startEditing seeds editFeature and position; reloadData then writes position into
 * the feature and publishes it or toggles the crosshair. While snapping is on for a Point, a move
 * listener marks the nearest vertex from geojsonLayer and recentres the camera on it when the
 * gesture ends.
 */
package com.ralvitor.geoeditor.util.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ViewPointEditBinding
import com.ralvitor.geoeditor.ui.util.WithState
import com.ralvitor.geoeditor.util.uuid

import timber.log.Timber

class PointEditLayer(
        val context: Context,
        val mapView: MapView,
        val map: MapboxMap,
        val geojsonLayer: MaptilerGeojsonLayer
) : WithState {

    val SOURCE_ID = "maptiler-edit-point-source"
    val LAYER_ID = "maptiler-edit-point"
    val ICON_ID = "maptiler-edit-point-icon"

    val ICON_SIZE = 160

    val source: GeoJsonSource
    val layer: SymbolLayer

    /**
     * Null means nothing is being edited; reloadData then empties the source and hides the
     * crosshair.
     */
    var editFeature: Feature? = null
    /**
     * A val shared by reference with DraggableSymbolsManager, so reloadData clears and refills it
     * in place; it holds at most one feature.
     */
    val editFeatureCollection: MutableList<Feature> = ArrayList()
    /**
     * Set on start, on each drag step, from the camera target in non-tablet mode, and from the
     * camera target at move end when no snap vertex is found.
     */
    var position: LatLng = LatLng()
    /**
     * Only assigned when a snap vertex is found, so the isInitialized checks guard removal before
     * the first marker exists.
     */
    lateinit var marker : Marker

    val binding : ViewPointEditBinding by lazy { DataBindingUtil.inflate<ViewPointEditBinding>(
            LayoutInflater.from(context),
            com.ralvitor.geoeditor.R.layout.view_point_edit,
            null,
            false
    )}

    val draggableSymbolsManager : DraggableSymbolsManager

    private val moveListener: MapboxMap.OnMoveListener

    init {
        if (tabletMode)
            binding.target.setImageDrawable(context.resources.getDrawable(R.drawable.cross_marker_dragger))
        else
            binding.target.setImageDrawable(context.resources.getDrawable(R.drawable.cross_marker))

        // The style must already be loaded when this layer is built; otherwise the !! throws.
        val style = map.style!!
        // Clears any layer or source left under the same IDs, so the adds below do not collide
        // with them.
        remove(style)


        // E.g. a 1080x1920 view gives min(360, 600) = 360 px. The view must already be measured,
        // because a zero size makes the scaled width 0, which createScaledBitmap rejects.
        val size = Math.min(Math.min(mapView.width, mapView.height)/3, 600)  // At most a third of the shorter side, capped at 600 px

        val bm = BitmapFactory.decodeResource(context.resources, R.drawable.cross_marker_dragger)
        // Keeps the aspect ratio: a 100x150 drawable at size 360 becomes 360x540.
        val ratio = bm.height.toFloat()/bm.width
        val small = Bitmap.createScaledBitmap(bm, size, (size*ratio).toInt(), true)

        source = GeoJsonSource(SOURCE_ID)
        layer = SymbolLayer(LAYER_ID, SOURCE_ID)
        // Overlap and ignore-placement keep the edit icon drawn even when it collides with other
        // symbols.
        layer.withProperties(
                PropertyFactory.iconImage(ICON_ID),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true)
        )

        map.style!!.addImage(ICON_ID, small)

        map.style!!.addSource(source)
        map.style!!.addLayer(layer)



        // The fifth argument is derived from the icon size, e.g. 360 gives 144.
        draggableSymbolsManager = DraggableSymbolsManager(mapView, map, editFeatureCollection, source, LAYER_ID, (size*0.4f).toInt() , 50)
        draggableSymbolsManager.addOnSymbolDragListener(object : DraggableSymbolsManager.OnSymbolDragListener {
            override fun onSymbolDragStarted(symbol: Feature) {
                Timber.e("Started : $symbol}")
            }
            override fun onSymbolDrag(symbol: Feature) {
                Timber.e("Dragging : $symbol}")
                // The feature's geometry must be a Point, or the !! throws; reloadData then moves
                // the published feature under the finger.
                position = symbol.asPointLatLng()!!
                reloadData()
            }
            override fun onSymbolDragFinished(symbol: Feature) {
                Timber.e("Finished : $symbol")
            }
        })


        // Kept in a field so onDestroy can unregister the same instance.
        moveListener = object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {

            }

            override fun onMove(detector: MoveGestureDetector) {
                if (geojsonLayer.state.activeFeature.value?.geometry()?.type() == "Point" && geojsonLayer.state.isSnapOn) {
                    // Snaps from the stored position, not from the live camera target.
                    val snap = getSnapPoint(position)
                    // Removes the previous preview before adding a new one, so only one snap
                    // marker is added per move event.
                    if (this@PointEditLayer::marker.isInitialized) {
                        map.removeMarker(marker)
                    }

                    snap?.let {
                        marker = map.addMarker(MarkerOptions().position(it))
                    }
                }
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                if (geojsonLayer.state.activeFeature.value?.geometry()?.type() == "Point" && geojsonLayer.state.isSnapOn) {
                    if (this@PointEditLayer::marker.isInitialized) {
                        map.removeMarker(marker)
                    }

                    // At gesture end the camera jumps to the nearest vertex; with none in range,
                    // position takes the current camera target instead.
                    val snap = getSnapPoint(position)
                    snap?.let {
                        map.setCameraPosition(
                                CameraPosition.Builder()
                                        .target(it)
                                        .build()
                        )
                    } ?: run {
                        position = map.cameraPosition.target
                    }

                }
            }
        }
        map.addOnMoveListener(moveListener)
    }
    override fun onDestroy() {
        map.removeOnMoveListener(moveListener)
        super.onDestroy()
    }

    /**
     * Keeps each coordinate from getCords within snapRad of pos, measured in meters by distanceTo,
     * and returns the nearest. Zero distance is skipped, so the vertex exactly at pos is never
     * chosen. Equal distances overwrite one another in the map. E.g. distances 12.0 and 4.5 with
     * snapRad 10 leave only 4.5, which is returned. Returns null when nothing is in range.
     */
    fun getSnapPoint(pos: LatLng): LatLng? {
        val points = geojsonLayer.getCords()
        val dists = HashMap<Double, LatLng>()
        val app = MaptilerApp.instance
        for (point in points) {
            val vert = (point as Point).location()
            val dif = vert.distanceTo(pos)
            if (dif != 0.0 && dif <= app.snapRad!!.toFloat()) {
                dists.put(dif, vert)
            }
        }

        // Sorted keys ascend, so the first value is the closest vertex.
        val sortedDists = dists.toSortedMap()
        if (sortedDists.values.iterator().hasNext())
            return sortedDists.values.iterator().next()

        return null
    }

    /**
     * Read from resources on every access, so it follows the current configuration's is_tablet
     * value.
     */
    val tabletMode : Boolean get() {
        return context.resources.getBoolean(R.bool.is_tablet)
    }

    fun remove(style: Style) {
        style.removeLayer(LAYER_ID)
        style.removeSource(SOURCE_ID)
    }

    /**
     * Tablet mode shows the feature through the source so it can be dragged, and hides the
     * crosshair. Otherwise the source stays empty and the crosshair is visible only while
     * editFeature is non-null.
     */
    fun reloadData() {
        editFeatureCollection.clear()

        editFeature?.let {
            val tmp = it.withPointPos(position)
            editFeature = tmp
            editFeatureCollection.add(tmp!!)
        }
        if (tabletMode) {
            binding.target.visibility = View.GONE
            source.setGeoJson(FeatureCollection.fromFeatures(editFeatureCollection.toList()))
        } else {
            binding.target.visibility = if (editFeature == null) View.GONE else View.VISIBLE
            source.setGeoJson(FeatureCollection.fromFeatures(listOf<Feature>()))
        }
    }
    /**
     * In non-tablet mode the camera target is the edit position, so each call moves the point to
     * where the map is centred.
     */
    fun onCameraMove() {
        if (!tabletMode) {
            position = map.cameraPosition.target
            reloadData()
        }
    }
    /**
     * Null and non-Point features are ignored. The copy receives an id from uuid(), which must be
     * non-null.
     */
    fun startEditing(feature : Feature?) {
        if (feature != null && feature.geometry() is Point) {
            position = feature.asPointLatLng()!!
            editFeature =  feature.withId(feature.uuid()!!)
            reloadData()
        }
    }
    fun cancelEditing() {
        editFeature = null
        reloadData()
    }

    /**
     * Uses the same key as saveInstanceState. startEditing then replaces the assigned feature with
     * an id-stamped copy and resets position from it.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        Timber.e("Restored feature from savedstate")

        val featureJson = savedInstanceState?.getString(PolyEditLayer.STATE_FEATURE)
        val feature = if (featureJson != null) Feature.fromJson(featureJson) else null
        editFeature = feature
        if (feature != null) startEditing(editFeature)
    }
    /**
     * Saving also hides the crosshair and unbinds the binding.
     */
    override fun saveInstanceState(): Bundle? {
        val bundle = Bundle()
        editFeature?.let {
            bundle.putString(PolyEditLayer.STATE_FEATURE, it.toJson())
        }
        binding.target.visibility = View.GONE
        binding.unbind()
        return bundle
    }
}
