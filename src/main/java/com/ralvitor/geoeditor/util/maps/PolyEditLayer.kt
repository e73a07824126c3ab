/*
 * Keeps an editable copy of one Polygon or LineString feature on a Mapbox map. The shape is drawn
 * by a fill layer and a line layer that share one GeoJSON source. Draggable handles are drawn by a
 * circle layer and a symbol layer that share a second source: one handle per vertex, plus midpoint
 * handles between neighbouring vertices. Dragging a vertex handle moves that vertex, and dragging
 * a midpoint handle promotes it to a new vertex. Tapping a vertex handle deletes it, and tapping
 * elsewhere appends a vertex, optionally snapped to a nearby coordinate. The lists vertices,
 * vertexMarkers and edgeMarkers are kept index-aligned, and reloadData copies them into both
 * sources after each change.
 */
package com.ralvitor.geoeditor.util.maps

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOutlineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.util.WithState
import com.ralvitor.geoeditor.util.uuid
import java.util.TreeMap
import java.util.UUID
import timber.log.Timber

/**
 * geojsonLayer supplies the colours, the snap switch and the coordinates that snapping searches;
 * WithState lets the edited feature survive a saved instance state.
 */
class PolyEditLayer(
  val context: Context,
  val mapView: MapView,
  val map: MapboxMap,
  val geojsonLayer: MaptilerGeojsonLayer
) : WithState {

  companion object {
    /**
     * Bundle key under which editFeature is stored as GeoJSON text.
     */
    val STATE_FEATURE = "feature"

    val EDIT_SOURCE_ID = "maptiler-geojson-edit-marker-source"
    val EDIT_LAYER_ID = "maptiler-geojson-edit-marker-layer"
    val EDIT_CIRCLE_LAYER_ID = "maptiler-geojson-edit-marker-circles"

    /**
     * Only vertex handles carry this property, so its presence is what the symbol filter and
     * switchIsVertex test.
     */
    val EDIT_MARKER_VERTEX_INDEX = "maptiler-edit-vertex-index"
    val EDIT_MARKER_EDGE_INDEX = "maptiler-edit-edge-index"
    val SOURCE_ID = "maptiler-edit-poly-source"
    val POLY_LAYER_ID = "maptiler-edit-poly"
    val LINE_LAYER_ID = "maptiler-edit-line"


    /**
     * Chooses ifVertex for vertex handles and otherwise for midpoint handles; for example, stroke
     * opacity is 1 for vertices and 0.01 for midpoints.
     */
    private fun switchIsVertex(ifVertex: Expression, otherwise: Expression): Expression {
      return Expression.switchCase(
        Expression.has(EDIT_MARKER_VERTEX_INDEX),
        ifVertex,
        otherwise
      )
    }
  }

  /**
   * With a single argument, coalesce evaluates to the selected colour itself.
   */
  val getSelectedColor = Expression.coalesce(
    Expression.color(geojsonLayer.selectedColor)
  )

  /**
   * The feature being edited, or null when nothing is being edited; reloadData replaces it with a
   * copy that carries the current vertices.
   */
  var editFeature: Feature? = null
  val source: GeoJsonSource
  val editMarkerSource: GeoJsonSource

  val polyLayer: FillLayer
  val lineLayer: LineLayer
  val editMarkerCircleLayer: CircleLayer
  val editMarkerLayer: SymbolLayer

  /**
   * Annotation that previews the snap target while a vertex is dragged; it is lateinit, so it is
   * checked with isInitialized before it is removed.
   */
  lateinit var marker: Marker
  /**
   * Passed to DraggableSymbolsManager, so it is refilled in place with clear and addAll rather
   * than reassigned.
   */
  val markerCollection: MutableList<Feature> = mutableListOf()
  val vertexMarkers: MutableList<Feature> = mutableListOf()
  /**
   * Entry i lies between vertex i and vertex i+1, wrapping to vertex 0 for polygons; lines drop
   * the closing entry, so they have one fewer than vertices.
   */
  val edgeMarkers: MutableList<Feature> = mutableListOf()
  var editFeatureCollection: MutableList<Feature> = mutableListOf()
  /**
   * For a polygon this omits the repeated closing point; reloadData appends vertices[0] again when
   * it writes the ring.
   */
  var vertices: MutableList<LatLng> = mutableListOf()


  val draggableSymbolsManager: DraggableSymbolsManager

  /**
   * Sources are added before the layers that read them, and the old layers are removed first so
   * that re-adding the same ids does not collide.
   */
  init {
    // remove layers and sources left over in the style
    remove(map.style!!)

    val hasPolygon = Expression.eq(Expression.geometryType(), Expression.literal("Polygon"))
    val hasPolyline = Expression.eq(Expression.geometryType(), Expression.literal("LineString"))

    source = GeoJsonSource(SOURCE_ID)
    map.style!!.addSource(source)

    // The fill is limited to polygons, while lineLayer outlines both lines and polygon rings.
    polyLayer = FillLayer(POLY_LAYER_ID, SOURCE_ID)
    polyLayer.withFilter(hasPolygon)
    polyLayer.withProperties(
      fillColor(getSelectedColor),
      fillOpacity(literal(geojsonLayer.normalAlpha)),
      fillOutlineColor(getSelectedColor)
    )
    map.style!!.addLayer(polyLayer)


    lineLayer = LineLayer(LINE_LAYER_ID, SOURCE_ID)
    lineLayer.withFilter(Expression.any(hasPolyline, hasPolygon))
    lineLayer.withProperties(
      lineColor(getSelectedColor),
      lineWidth(MaptilerGeojsonLayer.LINE_SELECTED_RADIUS)
    )
    map.style!!.addLayer(lineLayer)

    editMarkerSource = GeoJsonSource(EDIT_SOURCE_ID)
    map.style!!.addSource(editMarkerSource)


    editMarkerCircleLayer = CircleLayer(EDIT_CIRCLE_LAYER_ID, EDIT_SOURCE_ID)
    editMarkerCircleLayer.withProperties(
      circleRadius(literal(MaptilerGeojsonLayer.CIRCLE_RADIUS)),
      circleColor(getSelectedColor),
      circleStrokeColor(literal(MaptilerGeojsonLayer.STROKE_COLOR)),
      circleStrokeOpacity(switchIsVertex(literal(1f), literal(.01f))),
      circleStrokeWidth(literal(MaptilerGeojsonLayer.CIRCLE_STROKE_RADIUS))
    )

    editMarkerLayer = SymbolLayer(EDIT_LAYER_ID, EDIT_SOURCE_ID)
    // Only vertex handles get the icon; midpoint handles appear only as circles.
    editMarkerLayer.setFilter(Expression.has(EDIT_MARKER_VERTEX_INDEX))

    editMarkerLayer.withProperties(
      iconImage(literal(MaptilerGeojsonLayer.MARKER_ICON)),
      iconAllowOverlap(true),
      iconIgnorePlacement(true)
    )

    map.style!!.addLayer(editMarkerLayer)
    // The circle layer is added last so it draws above the icons; its id is also the layer that
    // the drag manager is given.
    map.style!!.addLayer(editMarkerCircleLayer)

    draggableSymbolsManager =
      DraggableSymbolsManager(mapView, map, markerCollection, editMarkerSource, EDIT_CIRCLE_LAYER_ID)

    draggableSymbolsManager.addOnSymbolDragListener(object :
      DraggableSymbolsManager.OnSymbolDragListener {
      // symbol is the dragged handle at its new position. A vertex replaces its handle and its
      // entry in vertices. A midpoint is promoted to a vertex at index edgeIndex+1, and two fresh
      // midpoint handles take its slot. Example: square v0..v3, dragging e1 gives v0,v1,new,v2,v3
      // and edges e0,a,b,e2,e3.
      override fun onSymbolDrag(symbol: Feature) {
        //check if Feature is vertex
        val vertexIndex = vertexMarkers.indexOfLast { it.id() == symbol.id() }
        //check if Feature is edge
        val edgeIndex = edgeMarkers.indexOfFirst { it.id() == symbol.id() }

        if (vertexIndex >= 0) {
          //show the snap point when snap is active
          if(geojsonLayer.state.isSnapOn){
            if(::marker.isInitialized){
              map.removeMarker(marker)
            }
            getSnapPoint(location(vertexMarkers[vertexIndex].geometry() as Point))?.let {
              marker = map.addMarker(
                MarkerOptions().position(it)
              )
            }
          }

          vertexMarkers[vertexIndex] = symbol
          vertices[vertexIndex] = symbol.asPointLatLng()!!
          // Only the vertex branch re-centres the midpoint handles; after a promotion, the same
          // handle id is found as a vertex on the next drag event.
          updateEdgePoints()
        } else if (edgeIndex >= 0) {
          val feature = edgeMarkers.removeAt(edgeIndex).let { Feature.fromGeometry(symbol.geometry(), it.properties(), it.id()) }
          feature.properties()?.addProperty(EDIT_MARKER_VERTEX_INDEX, edgeIndex)
          feature.properties()?.remove(EDIT_MARKER_EDGE_INDEX)
          // For a polygon's closing edge, (edgeIndex+1) % size is 0, so the new vertex goes at the
          // front, which is the same place in the ring.
          vertexMarkers.add((edgeIndex + 1) % vertexMarkers.size, feature)
          vertices.add((edgeIndex + 1) % vertices.size, feature.asPointLatLng()!!)

          // Both new handles start at the dragged point; updateEdgePoints moves them to the
          // midpoints on a later vertex drag.
          edgeMarkers.add(edgeIndex, Feature.fromGeometry(feature.geometry(), JsonObject(), UUID.randomUUID().toString()))
          edgeMarkers.add(edgeIndex, Feature.fromGeometry(feature.geometry(), JsonObject(), UUID.randomUUID().toString()))
        }
        reloadData()
      }

      override fun onSymbolDragStarted(symbol: Feature) {
      }

      // Snapping is applied only when the drag ends. The app-wide change flag is set on every drag
      // end, whether or not snapping is on.
      override fun onSymbolDragFinished(symbol: Feature) {
        if(geojsonLayer.state.isSnapOn){
          //check if Feature is vertex
          val vertexIndex = vertexMarkers.indexOfLast { it.id() == symbol.id() }
          //check if Feature is edge
          val edgeIndex = edgeMarkers.indexOfFirst { it.id() == symbol.id() }

          if (vertexIndex >= 0) {
            // If no coordinate lies within snapRad, the vertex stays where it was dropped and the
            // preview marker is removed.
            if(::marker.isInitialized){
              map.removeMarker(marker)
            }
            // If no coordinate lies within snapRad, nothing changes here and the vertex stays
            // where it was dropped.
            getSnapPoint(location(vertexMarkers[vertexIndex].geometry() as Point))?.let {
              withLocation(symbol.geometry() as Point, it)
              vertexMarkers[vertexIndex] = Feature.fromGeometry(
                Point.fromLngLat(it.longitude, it.latitude),
                symbol.properties(),
                symbol.id()
              )
              vertices[vertexIndex] = it
              updateEdgePoints()
            }
          } else if (edgeIndex >= 0) {
            // Same promotion as in onSymbolDrag, for an edge handle that is still listed as an
            // edge when the drag ends.
            val feature = edgeMarkers.removeAt(edgeIndex)
            feature.properties()?.addProperty(EDIT_MARKER_VERTEX_INDEX, edgeIndex)
            feature.properties()?.remove(EDIT_MARKER_EDGE_INDEX)
            vertexMarkers.add((edgeIndex + 1) % vertexMarkers.size, feature)
            vertices.add((edgeIndex + 1) % vertices.size, feature.asPointLatLng()!!)

            edgeMarkers.add(edgeIndex, Feature.fromGeometry(feature.geometry(), JsonObject(), UUID.randomUUID().toString()))
            edgeMarkers.add(edgeIndex, Feature.fromGeometry(feature.geometry(), JsonObject(), UUID.randomUUID().toString()))
          }

          reloadData()
        }

        MaptilerApp.instance.onChange.value = true
      }
    })
  }

  /**
   * Layers are removed before sources, because a source that a layer still references is not
   * removed.
   */
  fun remove(style: Style) {
    style.removeLayer(POLY_LAYER_ID)
    style.removeLayer(LINE_LAYER_ID)
    style.removeLayer(EDIT_LAYER_ID)
    style.removeLayer(EDIT_CIRCLE_LAYER_ID)
    style.removeSource(SOURCE_ID)
    style.removeSource(EDIT_SOURCE_ID)
  }

  /**
   * A null bundle or a missing key leaves editFeature null; createEditableFeatureFromSelected then
   * changes nothing, and reloadData republishes the current lists.
   */
  override fun restoreState(savedInstanceState: Bundle ?){
    Timber.e("Restored feature from savedstate")
    editFeature =
      savedInstanceState?.getString(STATE_FEATURE)?.let { Feature.fromJson(it) }
    createEditableFeatureFromSelected()
    reloadData()
  }

  /**
   * Only the feature is saved; vertex edits are kept because reloadData writes vertices back into
   * editFeature.
   */
  override fun saveInstanceState(): Bundle {
    val outState = Bundle()
    if (editFeature != null) {
      outState.putString(STATE_FEATURE, editFeature?.toJson())
    }
    return outState
  }

  /**
   * distanceTo gives metres, and the TreeMap orders candidates by distance, so its first value is
   * the nearest. Equal distances overwrite each other. Example: coordinates at 3 m and 8 m with
   * snapRad 5 return the 3 m one; with snapRad 2 the result is null. snapRad must not be null.
   */
  fun getSnapPoint(pt: LatLng): LatLng? {
    val treemap = TreeMap<Double, LatLng>()
    val ref = MaptilerApp.instance
    geojsonLayer.getCords().forEach {
      val dest = location(it as Point)
      val dist = dest.distanceTo(pt).toDouble()
      if (dist <= ref.snapRad!!.toFloat())
        treemap[dist] = dest
    }
    return if (treemap.values.iterator().hasNext())
      treemap.values.iterator().next() else
      null
  }

  /**
   * Rejects null features, features that have a non-null temporary record property, and any
   * geometry other than Polygon or LineString.
   */
  fun canEdit(ftr: Feature?) = ftr != null && !ftr.hasNonNullValueForProperty(GeojsonState.RECORD_TMP_PROP) && (ftr.geometry() is Polygon || ftr.geometry() is LineString)

  /**
   * Publishes the handles first, then rebuilds the shape. Polygon vertices A,B,C become the ring
   * A,B,C,A; an empty vertex list leaves a polygon's geometry unchanged.
   */
  fun reloadData() {
    markerCollection.clear()
    markerCollection.addAll(
      vertexMarkers + edgeMarkers
    )
    editMarkerSource.setGeoJson(FeatureCollection.fromFeatures(markerCollection))

    editFeatureCollection.clear()
    editFeature?.let {
      if(it.geometry() is Polygon && vertices.size > 0){
        editFeature = editFeature?.withPolygonVertices(vertices.toList() + vertices[0])
      }
      if(editFeature?.geometry() is LineString) {
        editFeature = editFeature?.withPolyLineVertices(vertices)
      }
      editFeatureCollection.add(editFeature!!)
    }
    // With editFeature null, an empty collection is set, which clears the drawn shape.
    source.setGeoJson(FeatureCollection.fromFeatures(editFeatureCollection))
  }

  /**
   * @param feature Polygon or LineString feature
   */
  fun startEditing(feature : Feature?){
    // A feature that cannot be edited is ignored, and any current edit state is left as it is.
    if(canEdit(feature)) {
      editFeature = feature
      createEditableFeatureFromSelected()
    }
  }

  /**
   * reloadData then pushes empty collections to both sources, which hides the shape and every
   * handle.
   */
  fun cancelEditing(){
    vertices.clear()
    vertexMarkers.clear()
    edgeMarkers.clear()
    editFeature = null
    reloadData()
  }

  /**
   * @param pos position of the new vertex
   */
  fun addPoint(pos: LatLng) {
    // The point is appended at the end; for a polygon it becomes the last vertex before the ring
    // closes.
    vertices.add(pos)
    generateEditFeatures(vertices)
    reloadData()
  }

  private fun removePointAt(id: Int) {
    // id is an index into vertexMarkers, which lines up with vertices; every handle is then
    // rebuilt with new ids.
    vertices.removeAt(id)
    generateEditFeatures(vertices)
    reloadData()
  }

  /**
   * Averages in screen pixels and projects back, so the result is the visual midpoint for the
   * current camera. Example: pixels (100,200) and (300,400) give (200,300).
   */
  fun getMidPos(l1: LatLng, l2: LatLng) : LatLng{
    val p1 = map.projection.toScreenLocation(l1)
    val p2 = map.projection.toScreenLocation(l2)
    val avg = PointF((p1.x + p2.x) / 2f, (p1.y + p2.y) / 2f)
    return map.projection.fromScreenLocation(avg)
  }

  fun getMidPos(f1: Feature, f2: Feature) : LatLng{
    // .asPointLatLng should never be null
    val l1 = f1.asPointLatLng()!!
    val l2 = f2.asPointLatLng()!!
    return getMidPos(l1, l2)
  }

  /**
   * Re-centres each midpoint handle between its two vertices. Properties and id are kept, so the
   * drag manager still recognises the handle. For lines, i+1 never wraps, because edgeMarkers is
   * one shorter than the vertex list.
   */
  private fun updateEdgePoints(){
    for (i in edgeMarkers.indices) {
      val vertex = vertexMarkers[i]
      //make this as index not an overflow option
      val vertex2 = vertexMarkers[(i + 1) % vertexMarkers.size]
      var edgePoint = edgeMarkers[i]

      val avg = getMidPos(vertex, vertex2)
      edgePoint = Feature.fromGeometry(
        Point.fromLngLat(
          avg.longitude,
          avg.latitude
        ),
        edgePoint.properties() ?: JsonObject(),
        edgePoint.id() ?:
        (edgePoint.uuid() ?: UUID.randomUUID().toString()),
        edgePoint.bbox()
      )
      edgeMarkers[i] = edgePoint
    }
  }

  /**
   * Rebuilds all handles with new random ids, so ids taken from earlier handles no longer match.
   */
  private fun generateEditFeatures(vertices: List<LatLng>) {
    vertexMarkers.clear()
    edgeMarkers.clear()

    vertices.forEachIndexed { index, vertex ->
      val nextPoint = vertices[(index + 1) % vertices.size]
      val avg = getMidPos(vertex, nextPoint)

      // Create point of existing location which when dragged will modify the polygon/line
      val vertexProperties = JsonObject()
      //add index information
      vertexProperties.add(EDIT_MARKER_VERTEX_INDEX, JsonPrimitive(index))
      vertexMarkers.add(
        Feature.fromGeometry(
          Point.fromLngLat(
            vertex.longitude,
            vertex.latitude
          ),
          vertexProperties, UUID.randomUUID().toString()
        )
      )

      // Create new point which will be added between existing vertices but not actually part of the poly until dragged
      val edgeProperties = JsonObject()
      edgeProperties.add(EDIT_MARKER_EDGE_INDEX, JsonPrimitive(index))
      edgeMarkers.add(
        Feature.fromGeometry(
          Point.fromLngLat(
            avg.longitude,
            avg.latitude
          ),
          edgeProperties, UUID.randomUUID().toString()
        )
      )
    }
    //remove the closing edge marker of lines and of a single vertex
    if (editFeature?.geometry() is LineString && edgeMarkers.size > 0 || vertices.size == 1){
      edgeMarkers.removeAt(edgeMarkers.size - 1)
    }

    markerCollection.clear()
    markerCollection.addAll(
      vertexMarkers + edgeMarkers
    )

    // Update edit feature sources
    editMarkerSource.setGeoJson(FeatureCollection.fromFeatures(markerCollection.toList()))
  }

  fun createEditableFeatureFromSelected() {
    // Geometries other than Polygon and LineString leave the lists unchanged, and reloadData still
    // runs.
    when(val geom = editFeature?.geometry()) {
      is Polygon -> {
        vertices = geom.verticesExceptLast()
        generateEditFeatures(vertices)
      }
      is LineString -> {
        vertices = geom.vertices()
        generateEditFeatures(vertices)
      }
    }
    reloadData()
  }

  fun onMapClick(pt: LatLng){
    // Handles take priority over adding: a vertex handle is deleted, a midpoint handle does
    // nothing, and an empty spot adds a vertex. With snapping on but no coordinate in range, the
    // raw point is added.
    val s = draggableSymbolsManager.findSymbolUnder(pt)
    if (s != null) {
      val index = vertexMarkers.indexOfFirst { it.id() == s }
      if (index >= 0) {
        removePointAt(index)
      }
    } else if(geojsonLayer.state.isSnapOn){
      val np = getSnapPoint(pt)
      if(np != null){
        addPoint(np)
      }else{
        addPoint(pt)
      }
    }else {
      addPoint(pt)
    }
  }
}
