/*
 * Draws a GeoJSON feature collection on a Mapbox map as stacked fill, line, symbol and circle
 * layers that share one GeoJsonSource, and restyles them whenever the observed GeojsonState
 * changes. Construction needs a loaded style: it adds the marker image, the source and the layers,
 * then creates the polygon, point and record edit layers and subscribes to state. Two collections
 * feed the single source: features (activeGeoJson) and featuresCopy (drawableGeoJson). Whichever
 * reload method runs last decides which one is displayed. Taps are hit-tested against the layers
 * or forwarded to an edit layer, and finishEditing writes the edited geometry back into both
 * collections. onDestroy must be called to drop the forever-observers.
 */
package com.ralvitor.geoeditor.util.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent

import androidx.lifecycle.Observer

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.*
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.util.WithState
import com.ralvitor.geoeditor.util.uuid

import java.util.ArrayList

import timber.log.Timber

/**
 * The three edit layers are delegated to for editing, state saving and teardown. It listens to
 * camera moves only to pass them on to pointEditLayer.
 */
class MaptilerGeojsonLayer(val context: Context,
                           val mapView: MaptilerMapView,
                           val map: MapboxMap,
                           val onFeatureClickListener: (Feature)->Unit,
                           val onFeatureLongClickListener: (Feature)->Unit,
                           val state: GeojsonState):
    WithState, MapboxMap.OnCameraMoveListener
{
    companion object {
        /**
         * Half-size, in screen pixels, of the square hit box used for taps, giving a 44×44 px box.
         */
        val MAP_CLICK_RADIUS = 22
        val SOURCE_ID = "maptiler-geojson-poly"
        val LINE_LAYER_ID = "maptiler-geojson-lines"
        val POLYGON_LAYER_ID = "maptiler-geojson-fill"
        val POINT_LAYER_ID = "maptiler-geojson-point"
        val CIRCLE_LAYER_ID = "maptiler-geojson-circle"
        val MARKER_ICON = "maptiler-marker-icon"
        /**
         * Bundle keys under which each edit layer's own saved state is nested.
         */
        val STATE_POLY_LAYER = "poly-layer"
        val STATE_POINT_LAYER = "point-layer"
        val STATE_RECORD_LAYER = "record-layer"
        val LINE_RADIUS = 3f
        val LINE_SELECTED_RADIUS = 6f
        /**
         * These are mutable and shared by every instance; styleLayers reads them each time it
         * builds expressions.
         */
        var CIRCLE_RADIUS = 7f
        var CIRCLE_STROKE_RADIUS = 2f
        val STROKE_COLOR = "#FFF"
    }

    // Set from activeGeoJson; state.activeIndex() is used as an index into this list.
    var features: FeatureCollection? = null
    // Set from drawableGeoJson; finishEditing matches entries here by feature id rather than by
    // index.
    var featuresCopy: FeatureCollection? = null

    var normalColor = context.getResources().getColor(R.color.colorMain)
    var selectedColor = context.getResources().getColor(R.color.colorSelected)
    // Used as the polygon fill opacity, while fullAlpha is the line opacity.
    var normalAlpha = 0.2
    var fullAlpha = 1.0

    // A 24 dp marker width converted to pixels, e.g. 48 px at density 2.0.
    var markerSize = context.resources.displayMetrics.density * 24

    lateinit var polySource: GeoJsonSource
    lateinit var polygonLayer: FillLayer
    lateinit var lineLayer: LineLayer
    lateinit var pointCircleLayer: CircleLayer
    lateinit var pointLayer: SymbolLayer
    lateinit var polyEditLayer: PolyEditLayer
    lateinit var pointEditLayer: PointEditLayer
    lateinit var recordLayer: RecordLayer

    // True for every feature whose id differs from the given one, so it hides a single feature.
    fun createIdFilter(id: String) =
        neq(literal(id), id())

    // For the given geometry type, the filter yields the id filter, or true when no id is given;
    // any other type yields false. For example, ("Polygon", "a") keeps polygons except the one
    // with id "a".
    fun createTypedFilter(type: String, id: String? = null) = geometryType().let {
        match(it, literal(type), id?.let { createIdFilter(it) } ?: literal(true), literal(false))
    }

    // Reads activeId once, at build time, so the resulting expression goes stale when the
    // selection changes until styleLayers runs again. A null id is compared as the literal "", so
    // no feature is treated as selected.
    fun selectedExprSwitch(selected: Expression, normal: Expression) =
        state.activeId.value.let {
            Expression.switchCase(
                eq(id(), literal(it ?: "")),
                selected,
                normal
            )
        }

    fun styleLayers() {
        // In these modes the active feature is left out of the normal layers, because the edit
        // layers draw it; in other modes activeId stays null and nothing is filtered out by id.
        val ignoreActive = state.mode.value in listOf(
            GeojsonState.Mode.Creating,
            GeojsonState.Mode.LineMeasure,
            GeojsonState.Mode.AreaMeasure,
            GeojsonState.Mode.EditingGeometry)
        val activeId = if(ignoreActive) state.activeId.value else null

        val selectedColorExpr = color(selectedColor)
        val normalColorExpr = color(normalColor)
        val colorExpr = selectedExprSwitch(selectedColorExpr, normalColorExpr)

        val lineSelectedWidth = literal(LINE_SELECTED_RADIUS)
        val lineNormalWidth = literal(LINE_RADIUS)
        val lineWidthExpr = selectedExprSwitch(lineSelectedWidth, lineNormalWidth)

        // A truthy "stroke" property is used as the colour; otherwise the colour falls back to the
        // selection-dependent theme colour. Fill and marker colour follow the same pattern.
        val strokeColor = switchCase(toBool(get("stroke")),
            toColor(get("stroke")), colorExpr)
        val fillColor = switchCase(toBool(get("fill")),
            toColor(get("fill")), colorExpr)

        val markerColor = switchCase(toBool(get("marker-color")),
            toColor(get("marker-color")), colorExpr)

        // The raw per-feature width. coalesce below falls back to the selection-based width when
        // the property is absent.
        val strokeWidth = get("stroke-width")

        val strokeOpacity = at(3, toRgba(toColor(get("stroke-opacity"))))
        val fillOpacity = at(3, toRgba(toColor(get("fill-opacity"))))

        // The outer switch makes the selected feature always use selectedColor, overriding any
        // colour from its own properties.
        val strokeColorExpr = coalesce(strokeColor, color(normalColor))
        val strokeColorExprCombined = selectedExprSwitch(color(selectedColor), strokeColorExpr)
        val fillColorExpr = coalesce(fillColor, color(normalColor))
        val fillColorExprCombined = selectedExprSwitch(color(selectedColor), fillColorExpr)
        val markerColorExpr = coalesce(markerColor, color(normalColor))
        val markerColorExprCombined = selectedExprSwitch(color(selectedColor), markerColorExpr)


        val lineStyle = arrayOf(
            PropertyFactory.lineColor(coalesce(strokeColorExprCombined, colorExpr)),
            PropertyFactory.lineOpacity(coalesce(literal(fullAlpha))),
            PropertyFactory.lineWidth(coalesce(strokeWidth, lineWidthExpr))
        )

        val polygonStyle = arrayOf(
            PropertyFactory.fillColor(coalesce(fillColorExprCombined, colorExpr)),
            PropertyFactory.fillOpacity(coalesce(literal(normalAlpha)))
        )


        // The selected point icon is drawn at 1.2× scale.
        val pointSize = selectedExprSwitch(literal(1.2f), literal(1f))
        val pointStyle = arrayOf(
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconImage( literal(MARKER_ICON)),
            PropertyFactory.iconSize(pointSize))


        // With the defaults, radius 7 becomes 8.4 and stroke width 2 becomes 2.4 for the selected
        // point.
        val circleRadius =
            selectedExprSwitch(literal(CIRCLE_RADIUS*1.2f), literal(CIRCLE_RADIUS))
        val circleStrokeRadius =
            selectedExprSwitch(literal(CIRCLE_STROKE_RADIUS*1.2f), literal(CIRCLE_STROKE_RADIUS))
        val circleColor = coalesce(markerColorExprCombined, colorExpr)
        val circleStyle = arrayOf(
            PropertyFactory.circleColor(coalesce(markerColorExprCombined, colorExpr)),
            PropertyFactory.circleRadius(circleRadius),
            PropertyFactory.circleColor(circleColor),
            PropertyFactory.circleStrokeColor(STROKE_COLOR),
            PropertyFactory.circleStrokeOpacity(1f),
            PropertyFactory.circleStrokeWidth(circleStrokeRadius)
        )

        polygonLayer.setFilter(createTypedFilter("Polygon", activeId))
        polygonLayer.withProperties(*polygonStyle)

        // Polygons also pass the line filter, so polygon outlines are drawn by the line layer on
        // top of their fill.
        lineLayer.setFilter(any(
            createTypedFilter("LineString", activeId),
            createTypedFilter("Polygon", activeId)))
        lineLayer.withProperties(*lineStyle)

        pointLayer.setFilter(createTypedFilter("Point", activeId))
        pointLayer.withProperties(*pointStyle)

        pointCircleLayer.setFilter(createTypedFilter("Point", activeId))
        pointCircleLayer.withProperties(*circleStyle)
    }

    // Layers are removed before the source they reference. The init block calls this before the
    // edit layers exist; the lateinit access then throws, and the catch lets that first call
    // succeed.
    fun remove(style: Style) {
        style.removeLayer(POLYGON_LAYER_ID)
        style.removeLayer(LINE_LAYER_ID)
        style.removeLayer(POINT_LAYER_ID)
        style.removeLayer(CIRCLE_LAYER_ID)
        style.removeSource(SOURCE_ID)
        style.removeImage(MARKER_ICON)

        try {
            polyEditLayer.remove(style)
            pointEditLayer.remove(style)
            recordLayer.remove(style)
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    // A null bundle is passed on as null to every edit layer.
    override fun restoreState(savedInstanceState: Bundle?) {
        polyEditLayer.restoreState(savedInstanceState?.getBundle(STATE_POLY_LAYER))
        pointEditLayer.restoreState(savedInstanceState?.getBundle(STATE_POINT_LAYER))
        recordLayer.restoreState(savedInstanceState?.getBundle(STATE_RECORD_LAYER))
    }

    // Only edit layers that return a non-null bundle get an entry under their key.
    override fun saveInstanceState() = Bundle().apply {
        polyEditLayer.saveInstanceState()?.also { putBundle(STATE_POLY_LAYER, it) }
        pointEditLayer.saveInstanceState()?.also { putBundle(STATE_POINT_LAYER, it) }
        recordLayer.saveInstanceState()?.also { putBundle(STATE_RECORD_LAYER, it) }
    }

    // Observers added with observeForever are not tied to a lifecycle, so they stay attached until
    // removed here.
    override fun onDestroy() {
        state.activeGeoJson.removeObserver(geojsonObserver)
        state.drawableGeoJson.removeObserver(drawableObserver)
        state.activeFeature.removeObserver(featureObserver)
        state.activeFeatureStyle.removeObserver(styleObserver)
        state.mode.removeObserver(modeObserver)
        map.removeOnCameraMoveListener(this)
        polyEditLayer.onDestroy()
        pointEditLayer.onDestroy()
        recordLayer.onDestroy()
    }

    // Short-circuits: the point layer's drag manager sees the event only if the polygon layer's
    // manager did not consume it.
    fun onParentTouchEvent(ev: MotionEvent) =
        polyEditLayer.draggableSymbolsManager.onParentTouchEvent(ev) ||
                pointEditLayer.draggableSymbolsManager.onParentTouchEvent(ev)

    val pointStyleProps = arrayOf<PropertyValue<*>>(
        PropertyFactory.iconColor(get("marker-color")),
        PropertyFactory.iconImage(get("marker-mbol"))
    )

    // Loads the drawable copy first and the active collection last, so the source ends up showing
    // features.
    val geojsonObserver = Observer<FeatureCollection> {
        Timber.e("GeoJSON changed")
        features = it
        reloadSourceDraw()
        reloadSource()
    }

    // Replaces the source content with featuresCopy only.
    val drawableObserver = Observer<FeatureCollection> {
        Timber.e("GeoJSON changed")
        featuresCopy = it
        reloadSourceDraw()

    }
    // Restyling is needed because the selection expressions captured the previous activeId.
    val featureObserver = Observer<Feature?> {
        Timber.e("Feature changed")
        styleLayers()
    }
    // The last setGeoJson call here is for featuresCopy, so that collection is what the source
    // shows afterwards.
    val styleObserver = Observer<Any?> {
        styleLayers()
        reloadSource()
        reloadSourceDraw()
        pointEditLayer.reloadData()
        polyEditLayer.reloadData()
    }

    // The mode decides whether the active feature is hidden in the normal layers, so the filters
    // are rebuilt before the polygon edit layer rebuilds its editable feature.
    val modeObserver = Observer<GeojsonState.Mode> {
        Timber.e("Mode changed")
        styleLayers()
        polyEditLayer.createEditableFeatureFromSelected()
        polyEditLayer.reloadData()
    }

    // If map.style is null here, the lateinit source and layers stay unset, and styleLayers would
    // throw UninitializedPropertyAccessException.
    init {
        map.addOnCameraMoveListener(this)

        // Clears layers, source and image left behind under the same ids, since adding a duplicate
        // id to a style fails.
        map.style?.also { style ->
            remove(style)

            // Scale the marker to markerSize width, keeping the bitmap's aspect ratio
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.marker_base_large)
            // For example, with markerSize 48 and a 100×150 bitmap, the result is 48×72.
            val icon = Bitmap.createScaledBitmap(
                bitmap,
                markerSize.toInt(), (bitmap.height.toFloat() / bitmap.width * markerSize).toInt(), true)
            style.addImage(MARKER_ICON, icon)

            polySource = GeoJsonSource(SOURCE_ID)

            polygonLayer = FillLayer(POLYGON_LAYER_ID, SOURCE_ID)
            lineLayer = LineLayer(LINE_LAYER_ID, SOURCE_ID)
            pointLayer = SymbolLayer(POINT_LAYER_ID, SOURCE_ID)
            pointCircleLayer = CircleLayer(CIRCLE_LAYER_ID, SOURCE_ID)

            style.addSource(polySource)

            // Stacking from bottom to top is fill, line, symbol, circle, so circles are drawn over
            // the marker icons.
            style.addLayerAbove(polygonLayer, MaptilerMapView.LAYER_GEOJSON_START)
            style.addLayerAbove(lineLayer, POLYGON_LAYER_ID)
            style.addLayerAbove(pointLayer, LINE_LAYER_ID)
            style.addLayerAbove(pointCircleLayer, POINT_LAYER_ID)
        }

        // Created before the observers are registered because observeForever delivers an existing
        // LiveData value at once, and styleObserver and modeObserver call into these layers.
        polyEditLayer = PolyEditLayer(context, mapView, map, this)
        pointEditLayer = PointEditLayer(context, mapView, map, this)
        recordLayer = RecordLayer(context, mapView, map)
        state.activeGeoJson.observeForever(geojsonObserver)
        state.drawableGeoJson.observeForever(drawableObserver)
        state.activeFeature.observeForever(featureObserver)
        state.activeFeatureStyle.observeForever(styleObserver)
        state.mode.observeForever(modeObserver)
    }

    // Does nothing if there is no style or no source with SOURCE_ID.
    fun reloadSource() {
        val newGeoJSON: GeoJsonSource? = map.style?.getSourceAs<GeoJsonSource>(SOURCE_ID)
        newGeoJSON?.setGeoJson(features)
    }
    fun reloadSourceDraw() {
        val newGeoJSON: GeoJsonSource? = map.style?.getSourceAs<GeoJsonSource>(SOURCE_ID)
        newGeoJSON?.setGeoJson(featuresCopy)
    }


    // Rebuilds the active feature from the edit layers' current geometry. A polygon uses
    // polyEditLayer.vertices. A line uses recordLayer when it carries RECORD_TMP_PROP and
    // polyEditLayer otherwise. A point uses pointEditLayer.
    fun getActiveFeature(): Feature? {
        val activeIndex = state.activeIndex() ?: return null
        val activeFeature = features?.features()?.get(activeIndex)
        var geometry: Geometry? = null
        when (val activeGeometry = activeFeature?.geometry()) {
            is Polygon -> geometry = activeGeometry.withVertices(polyEditLayer.vertices)
            is LineString -> {
                if (activeFeature!!.hasNonNullValueForProperty(GeojsonState.RECORD_TMP_PROP))
                    geometry = recordLayer.editFeature?.geometry()
                else
                    geometry = polyEditLayer.editFeature?.geometry()
            }
            is Point -> geometry = pointEditLayer.editFeature?.geometry()
        }
        // Requires that the matching edit layer supplied a geometry; for other geometry types, or
        // when there is no edit feature, this throws.
        geometry = geometry!!
        // Id, bbox and properties are carried over, with an empty object when there are no
        // properties.
        val properties = activeFeature?.properties() ?: JsonObject()
        return Feature.fromGeometry(geometry, properties, activeFeature!!.id(), activeFeature.bbox())
    }

    // Writes the edited feature into features at the active index and into featuresCopy by id. It
    // then clears all edit layers and reloads, leaving featuresCopy displayed.
    fun finishEditing() : Feature? {
        val feature = getActiveFeature()
        val index = state.activeIndex()
        // The temporary recording marker is stripped before the feature is stored.
        feature?.removeProperty(GeojsonState.RECORD_TMP_PROP)
        if ((feature != null) && (index != null)) {
            features?.features()?.set(index, feature)
        }
        val id = state.activeId.value
        val index2 = featuresCopy?.features()?.indexOfFirst { it.id() == id }
        // indexOfFirst gives -1 when no entry has this id, so the feature is appended. A null
        // collection gives null, and nothing is written.
        if (index2 == -1 ) {
            featuresCopy?.features()?.add(feature)
        } else {
            if (index2 != null) {
                featuresCopy?.features()?.set(index2,feature)
            }
        }
        pointEditLayer.cancelEditing()
        polyEditLayer.cancelEditing()
        recordLayer.cancelEditing()
        reloadSource()
        reloadSourceDraw()
        styleLayers()
        return feature
    }

    // Returns true when the tap was handled, so the caller can skip its own handling.
    fun onMapClick(pt: LatLng) : Boolean {
        val mode = state.mode.value
        // While an edit feature exists in these modes, taps go to the polygon edit layer instead
        // of selecting features.
        if (polyEditLayer.editFeature != null && (mode in listOf(
                GeojsonState.Mode.Creating,
                GeojsonState.Mode.LineMeasure,
                GeojsonState.Mode.AreaMeasure,
                GeojsonState.Mode.EditingGeometry))) {
            polyEditLayer.onMapClick(pt)
            return true
        }

        // For example, a tap projected to (100, 200) is tested against the box from (78, 178) to
        // (122, 222).
        val pixelF = map.projection.toScreenLocation(pt)
        val bounds = RectF(pixelF.x-MAP_CLICK_RADIUS, pixelF.y-MAP_CLICK_RADIUS,
            pixelF.x + MAP_CLICK_RADIUS, pixelF.y + MAP_CLICK_RADIUS)

        map.queryRenderedFeatures(bounds, POINT_LAYER_ID, LINE_LAYER_ID, POLYGON_LAYER_ID, CIRCLE_LAYER_ID, SOURCE_ID).also {
            if (it.size > 0) {
                // Only the first hit is considered. It is accepted only if it has an id and its
                // uuid matches a feature in activeGeoJson.
                val feature = it[0]
                val index = state.activeGeoJson.value?.features()
                    ?.indexOfFirst { it.uuid() == feature?.uuid() }

                if ((feature?.id() != null) && (index != null) && (index >= 0)) {
                    onFeatureClickListener.invoke(feature)
                    return true
                }
            }
        }

        return false
    }

    fun onMapLongClick(pt: LatLng) : Boolean {
        Log.d("Longclicked","onMapLongClick: Longclick")
        // Unlike a short tap, this forwards to the polygon layer's click handler in any mode other
        // than Normal.
        if (polyEditLayer.editFeature != null && (state.mode.value != GeojsonState.Mode.Normal)) {
            polyEditLayer.onMapClick(pt)
            return true
        }

        val pixelF = map.projection.toScreenLocation(pt)
        val bounds = RectF(pixelF.x-MAP_CLICK_RADIUS, pixelF.y-MAP_CLICK_RADIUS,
            pixelF.x + MAP_CLICK_RADIUS, pixelF.y + MAP_CLICK_RADIUS)

        map.queryRenderedFeatures(bounds, POINT_LAYER_ID, LINE_LAYER_ID, POLYGON_LAYER_ID, CIRCLE_LAYER_ID, SOURCE_ID).also {
            if (it.size > 0) {
                val feature = it[0]
                val index = state.activeGeoJson.value?.features()
                    ?.indexOfFirst { it.uuid() == feature?.uuid() }

                if ((feature?.id() != null) && (index != null) && (index >= 0)) {
                    onFeatureLongClickListener.invoke(feature)
                    return true
                }
            }
        }

        return false
    }

    override fun onCameraMove() {
        pointEditLayer.onCameraMove()
    }

    fun startFeatureEditMode() {
        reloadSource()
        reloadSourceDraw()
        styleLayers()
        // Each edit layer receives the same active feature; styleLayers has already run, so the
        // filters reflect the current mode.
        polyEditLayer.startEditing(state.activeFeature.value)
        pointEditLayer.startEditing(state.activeFeature.value)
        recordLayer.startEditing(state.activeFeature.value)
    }

    //Cords: Point, Line or Polygones within screen
    fun getCords(): List<Geometry?> {
        // Flattens the rendered features into geometries. Every ring point of a polygon, including
        // the ring's repeated closing point, each line vertex and each point are added, and other
        // geometry types are skipped.
        val result:ArrayList<Geometry?>  = ArrayList()
        // The visible region's north-west and south-east corners are projected to pixels to form
        // the query rectangle.
        val latlng = map.projection.getVisibleRegion(true).latLngBounds
        val location = RectF(map.projection.toScreenLocation(latlng.northWest).x,
            map.projection.toScreenLocation(latlng.northWest).y,
            map.projection.toScreenLocation(latlng.southEast).x,
            map.projection.toScreenLocation(latlng.southEast).y)
        map.queryRenderedFeatures(location, POINT_LAYER_ID, LINE_LAYER_ID, POLYGON_LAYER_ID, CIRCLE_LAYER_ID, SOURCE_ID).also {
                if (it.size>0){
                    for(i in 0 until it.size) {
                        val geometry = it[i].geometry()
                         when(geometry){
                             is Polygon->{
                                 for(j in 0 until geometry.coordinates().size)
                                    result.addAll(geometry.coordinates()[j])
                             }
                             is LineString->{
                                 for(j in 0 until geometry.coordinates().size)
                                     result.add(geometry.coordinates()[j])
                             }
                             is Point->{
                                 result.add(geometry)
                             }
                             else->{

                             }
                         }
                    }
                }
        }
        return result
    }

    // Discards the edit layers' changes without writing them back, unlike finishEditing.
    fun cancelFeatureEditMode() {
        polyEditLayer.cancelEditing()
        pointEditLayer.cancelEditing()
        recordLayer.cancelEditing()
        reloadSource()
        reloadSourceDraw()
        styleLayers()
    }
}
