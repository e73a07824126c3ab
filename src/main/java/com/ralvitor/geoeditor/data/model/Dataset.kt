/*
 * Describes one map or data layer stored in Realm, which can come from the cloud, a download or an
 * import, and can be used as a raster foreground, a vector background style or editable GeoJSON.
 * Bounds, attribution and change time are kept in Realm as strings and read through delegates.
 * importTileJson and importMbTile fill format, bounds, attribution, title and isOmt from metadata,
 * and importMbTile then picks the type from the format. The canBeBackground and canBeForeground
 * flags gate the apply methods. State tracks local versus cloud sync and is moved by saveGeoJson
 * and loadLocalValuesFrom.
 */
package com.ralvitor.geoeditor.data.model

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.google.android.gms.maps.GoogleMap
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.download.Downloadable
import com.ralvitor.geoeditor.data.model.maps.MapAttribution
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.data.model.resource.OfflineResource
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.Defer
import com.ralvitor.geoeditor.util.JsonDelegate
import com.ralvitor.geoeditor.util.maps.MaptilerMapView
import com.ralvitor.geoeditor.util.onlyValid
import com.ralvitor.geoeditor.util.work.nonnull
import cz.touchart.utils.gson.GsonExclude
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.File
import java.util.HashMap
import java.util.UUID
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@RealmClass
open class Dataset : RealmObject(), Base, MapSource, DataSource, Downloadable {

  @SerializedName("uuid")
  @PrimaryKey
  override var id = UUID.randomUUID().toString()

  override var layerID: String? = null

  override var title: String? = null

  override var name: String? = null

  var format: String? = null

  /**
   * Defaults to geodata, so a dataset whose type is never set is handled as GeoJSON, including by
   * the state setter's check.
   */
  var type: String = TYPE_GEOJSON

  override var geomType: String? = null

  override var boundary: String? = null

  var isPrivate = false

  @SerializedName("changed")
  var changedStr: String? = null

  @delegate:Ignore
  override var bounds: LatLngBounds? by JsonDelegate(Dataset::boundsJson, LatLngBounds::class.java)
  var boundsJson: String? = null

  @delegate:Ignore
  override var attribution: MapAttribution? by JsonDelegate(Dataset::attributionJson, MapAttribution::class.java)
  var attributionJson: String? = null

  @SerializedName("thumbnail_url")
  override var thumbnail: String? = null

  @SerializedName("file_url")
  var fileUrl: String? = null

  @SerializedName("geojson_url")
  var geojsonUrl: String? = null

  @SerializedName("tilejson_url")
  var tilejsonUrl: String? = null

  @delegate:Ignore
  var changed by Defer(
          Dataset::changedStr,
          nonnull(DateTime::parse),
          nonnull(DateTime::toString)
  )

  override var isOnline = false

  override var url: String? = null

  var isVisible: Boolean = true

  var isSelected: Boolean = false

  var selectedPosition: Int = -1

  var isSample: Boolean = false

  var isDBAttached: Boolean = false

  @GsonExclude
  override var collection: CollectionInfo? = null

  @GsonExclude
  var resource: OfflineResource? = null

  var sampleDeleted = false

  override var lastAccess: Long = 0

  /**
   * Counts only when the resource's file actually exists on disk, not merely when a resource is
   * set.
   */
  val hasOfflineCopy: Boolean get() = resource?.file?.exists() == true

  val hasOnlineCopy: Boolean get() = url != null || geojsonUrl != null || tilejsonUrl != null

  /**
   * Also true when the dataset is already offline, not only when a download URL exists.
   */
  val canBeDownloaded: Boolean get() = fileUrl != null || hasOfflineCopy || geojsonUrl != null

  /**
   * A sample can never be renamed, even when it has an offline copy.
   */
  val canBeRenamed: Boolean get() = (hasOfflineCopy || isPrivate) && !isSample

  /**
   * Needs all four: a map type, the pbf format, an existing local file and the OpenMapTiles
   * schema, so an online-only vector dataset is never offered as a background here.
   */
  override val canBeBackground
    get() = MAP_TYPES.contains(type) && VECTOR_FORMATS.contains(format) && hasOfflineCopy && isOmt

  /**
   * A null format is accepted, so a raster dataset whose format is not yet known still qualifies.
   */
  override val canBeForeground
    get() = RASTER_TYPES.contains(type) && (RASTER_FORMATS.contains(format) || format == null) && (hasOfflineCopy || hasOnlineCopy)

  @Ignore
  override var opacity: Float = 1f

  @GsonExclude
  override var state: Int = State.onlyCloud
    set(value) {
      field = value
      // Logs with a fresh Throwable so the stack of the caller that set geodata to synchronized
      // appears in the log.
      if (state == State.synchronized && type == TYPE_GEOJSON) {
        Timber.e(Throwable(), "Changing to synchronized")
      }
    }

  var isOmt: Boolean = false

  override fun applyAsForeground(sourceId: String, layerId: String, style: Style) {
    // Any previous layer and source with these ids are removed first, so calling this again
    // replaces the pair. The new layer is placed above the LAYER_FOREMAPS_START marker.
    if (hasOfflineCopy && RASTER_FORMATS.contains(format)) {
      style.removeLayer(layerId)
      style.removeSource(sourceId)
      val source = RasterSource(sourceId, "mbtiles://${resource!!.file}")
      style.addSource(source)
      style.addLayerAbove(
              RasterLayer(layerId, sourceId),
              MaptilerMapView.LAYER_FOREMAPS_START
      )
    } else if (hasOnlineCopy && type == TYPE_RASTER) {
      style.removeLayer(layerId)
      style.removeSource(sourceId)
      val source = RasterSource(sourceId, tilejsonUrl!!)
      val layer = RasterLayer(layerId, sourceId)
      style.addSource(source)
      style.addLayerAbove(layer, MaptilerMapView.LAYER_FOREMAPS_START)
    }
  }

  /**
   * Hides Google map tiles and lets zoom go down to 0. The style starts from the stored StyleMap
   * named "basic"; its styleJson must be non-null or the !! throws.
   */
  override fun applyAsBackground(act: MainActivity): Style.Builder {
    act.mapboxMap?.setMinZoomPreference(0.0)
    act.googleMap?.mapType = GoogleMap.MAP_TYPE_NONE
    // One cache file per dataset id, overwritten on every call.
    val file = File(act.cacheDir, "maptiler_${id}.json")
    val basic = realm.where(StyleMap::class.java).equalTo("name", "basic").findFirst()
    var json = JSONObject(basic?.styleJson!!)
    if (isOmt) {
      // CDN style keeps glyphs and sources of the basic style
      val cdnJson = JSONObject(act.assets.open("style-cdn.json").use { it.readBytes() }.toString(Charsets.UTF_8))
      cdnJson.put("glyphs", json.getString("glyphs"))
      cdnJson.put("sources", json.getJSONObject("sources"))
      json = cdnJson
    }
    // The style must contain an "openmaptiles" source, else getJSONObject throws JSONException;
    // only its url is replaced below.
    val data = json
            .getJSONObject("sources")
            .getJSONObject("openmaptiles")
    // A background needs either an offline pbf file or an online vector TileJSON. Anything else
    // throws. The edited style is written to the cache file and loaded by file URL.
    if (hasOfflineCopy && VECTOR_FORMATS.contains(format)) {
      data.put("url", "mbtiles://${resource!!.file}")
      file.writeText(json.toString() ?: "{}")
      return Style.Builder()
              .fromUrl("file://${file.absolutePath}")
    } else if (hasOnlineCopy && type == TYPE_VECTOR) {
      data.put("url", tilejsonUrl!!)
      file.writeText(json.toString() ?: "{}")
      return Style.Builder()
              .fromUrl("file://${file.absolutePath}")
    }
    throw RuntimeException("Map Error")
  }

  override fun applyOpacity(sourceId: String, layerId: String, style: Style) {
    // Does nothing when no layer with this id exists.
    style.getLayerAs<RasterLayer>(layerId)?.withProperties(PropertyFactory.rasterOpacity(opacity))
  }


  /**
   * Reads the whole file on every access. A missing resource, missing file or bad JSON is logged
   * and yields an empty FeatureCollection.
   */
  override val geoJson: FeatureCollection
    get() = try {
      FeatureCollection.fromJson(resource!!.file!!.readText().trim())
    } catch (e: Exception) {
      Timber.e(e, "Failed to parse geoJSON")
      FeatureCollection.fromFeatures(ArrayList<Feature>())
    }

  /**
   * Plain int codes kept in the state field.
   */
  object State {
    /**
     * Dataset which is only loaded locally and doesn't exists on cloud
     */
    val onlyLocal = 0

    /**
     * Dataset which is only loaded in cloud and was not synced with local database yet
     */
    val onlyCloud = 1

    /**
     * Dataset which was already synchronized
     */
    val synchronized = 2

    /**
     * Local dataset which was changed, but not synchronized yet
     */
    val changedLocal = 3

    /**
     * Cloud dataset which was changed, but not reloaded yet
     */
    val changedCloud = 4

    /**
     * Dataset which was changed locally and in cloud
     */
    val unsynchronized = 5
  }

  /**
   * Moves synchronized to changedLocal and changedCloud to unsynchronized; other states stay. The
   * resource is created on first save, and lastAccess is refreshed on each save.
   */
  override fun saveGeoJson(geojson: FeatureCollection) {
    if (state == State.synchronized) {
      state = State.changedLocal
    }
    if (state == State.changedCloud) {
      state = State.unsynchronized
    }
    if (resource == null) {
      resource = OfflineResource.createFromDataset(this)
    }
    resource!!.file!!.writeText(geojson.toJson())
    lastAccess = System.currentTimeMillis()
  }

  /**
   * Carries local-only fields from the stored record onto this freshly loaded one. If the change
   * times differ, changedLocal becomes unsynchronized and synchronized becomes changedCloud;
   * otherwise the old state is kept. Example: old synchronized with a newer cloud time gives
   * changedCloud.
   */
  fun loadLocalValuesFrom(old: Dataset) {
    val oldChanged = old.onlyValid()?.changed
    val newChanged = onlyValid()?.changed

    var state = old.state

    if (oldChanged != newChanged) {
      if (old.state == State.changedLocal) {
        state = State.unsynchronized
      }
      if (old.state == State.synchronized) {
        state = State.changedCloud
      }
    }

    this.collection = old.collection
    this.resource = old.resource
    this.state = state
    this.name = old.name
    this.isPrivate = old.isPrivate
    this.sampleDeleted = old.sampleDeleted
  }

  @Throws(JSONException::class)
  fun importTileJson(json: String) {
    // TileJSON bounds are west, south, east, north, while LatLngBounds.from takes north, east,
    // south, west, hence indices 3, 2, 1, 0.
    val tj = JSONObject(json)
    tj.optJSONArray("bounds")?.let { b ->
      bounds = LatLngBounds.from(b.getDouble(3), b.getDouble(2), b.getDouble(1), b.getDouble(0))
    }
    // optString returns an empty string for a missing key, so attribution is always set, and a
    // null title becomes "" when the name is absent.
    tj.optString("attribution").let { attribution = MapAttribution.fromString(it) }
    tj.optString("name").let {
      if (title == null) title = it
      if (it.equals("openmaptiles", ignoreCase = true)) isOmt = true
    }
    tj.optJSONObject("metadata")?.let {
      val type = it.optString("id")
      if (type != null && type.equals("openmaptiles", ignoreCase = true)) {
        isOmt = true
      }
    }

  }

  /**
   * Reads the name/value rows of the MBTiles metadata table into a map, or returns null when the
   * file does not exist. Cursor and database are closed even if reading throws.
   */
  fun getMetaData(file: File): HashMap<String, String>? {
    if (file.exists()) {
      val data = HashMap<String, String>()
      val db = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
      try {
        val cursor = db.query(
                "metadata",
                arrayOf("name", "value"),
                null,
                null,
                null,
                null,
                null
        )
        try {
          cursor.moveToFirst()
          do {
            data[cursor.getString(0)] = cursor.getString(1)
          } while (cursor.moveToNext())
        } finally {
          cursor.close()
        }
      } finally {
        db.close()
      }
      return data
    } else {
      return null
    }
  }

  fun importMbTile(file: File) {
    if (file.exists()) {
      // The !! holds because getMetaData returns null only for a missing file, already excluded
      // above.
      val metaData = getMetaData(file)!!
      metaData["format"]?.let { format = it.toLowerCase() }
      metaData["format"]?.let { format = it.toLowerCase() }
      metaData["name"]?.let {
        if (title == null) title = it
        if (it.equals("openmaptiles", ignoreCase = true)) isOmt = true
      }
      // The "west,south,east,north" string becomes two corners with latitude first. Example:
      // "-10,40,5,50" gives corners (40,-10) and (50,5).
      metaData["bounds"]?.let { value ->
        val b = value.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val builder = LatLngBounds.Builder()
                .include(LatLng(b[1].toDouble(), b[0].toDouble()))
                .include(LatLng(b[3].toDouble(), b[2].toDouble()))
        bounds = builder.build()
      }
      metaData["attribution"]?.let { attribution = MapAttribution.fromString(it) }
      metaData["id"]?.let {
        if (it.equals("openmaptiles", ignoreCase = true)) {
          isOmt = true
        }
      }

      // Starts as vector: png, jpeg or jpg switch it to raster, while pbf or any unknown format
      // leaves it vector.
      type = TYPE_VECTOR
      if (RASTER_FORMATS.contains(format)) {
        type = TYPE_RASTER
      } else if (VECTOR_FORMATS.contains(format)) {
        type = TYPE_VECTOR
      }
    }
  }

  /**
   * After the base handling, map datasets re-read metadata from the downloaded file; geodata
   * datasets are skipped.
   */
  override fun onDownloadFinished(download: Download) {
    super.onDownloadFinished(download)
    if (MAP_TYPES.contains(type)) {
      download.file?.let {
        if (it.exists()) {
          importMbTile(it)
        }
      }
    }
  }

  companion object {

    /**
     * terrain and topo count as raster, so they can be foreground layers.
     */
    val RASTER_TYPES = arrayOf("raster", "terrain", "topo")

    val VECTOR_TYPES = arrayOf("vector")

    val MAP_TYPES = RASTER_TYPES + VECTOR_TYPES

    val DATA_TYPES = arrayOf("geodata")

    val RASTER_FORMATS = listOf("png", "jpeg", "jpg")

    val VECTOR_FORMATS = listOf("pbf")

    const val TYPE_RASTER = "raster"

    const val TYPE_TOPO = "topo"

    const val TYPE_TERRAIN = "terrain"

    const val TYPE_VECTOR = "vector"

    const val TYPE_GEOJSON = "geodata"


    /**
     * Appends ".geojson" unless the name already contains it: "roads" gives name "roads.geojson"
     * and title "roads". saveGeoJson writes an empty collection and leaves onlyLocal unchanged.
     */
    fun createNewGeoJSON(name: String, lType: String): Dataset {
      val ds = Dataset().apply {
        type = TYPE_GEOJSON
        isPrivate = true
        this.name = if (name.contains(".geojson")) name else "$name.geojson"
        title = name
        resource = OfflineResource.createFromDataset(this)
        state = State.onlyLocal
        geomType = lType
      }
      val geoJson = FeatureCollection.fromFeatures(listOf<Feature>())
      ds.saveGeoJson(geoJson)
      return ds
    }

    fun geojsonFromDownload(download: Download): Dataset {
      // The suffix is removed for the title and added back for the name: "a.geojson" gives title
      // "a" and name "a.geojson".
      val cleanName = download.name!!.removeSuffix(".geojson")
      return Dataset().apply {
        type = TYPE_GEOJSON
        id = download.id
        isPrivate = true
        name = if (cleanName.contains(".geojson")) cleanName else "$cleanName.geojson"
        title = cleanName
        resource = OfflineResource.moveFromDownload(download)
        state = State.onlyLocal
      }
    }

    /**
     * Type starts as raster, and importMbTile may switch it to vector. The thumbnail is the local
     * file's URI.
     */
    fun mbtileFromDownload(download: Download): Dataset {
      return Dataset().apply {
        id = download.id
        isPrivate = true
        resource = OfflineResource.moveFromDownload(download)
        name = download.name
        title = download.name
        type = TYPE_RASTER
        state = State.onlyLocal
        thumbnail = Uri.fromFile(resource!!.file!!).toString()
        importMbTile(resource!!.file!!)
      }
    }

    /**
     * A new id is set before the resource is created; the imported file is copied over the
     * resource's file, replacing any file already there.
     */
    fun mbtileFromImport(file: File): Dataset {
      return Dataset().apply {
        id = UUID.randomUUID().toString()
        isPrivate = true
        resource = OfflineResource.createFromDataset(this)
        file.copyTo(resource!!.file!!, overwrite = true)
        type = TYPE_RASTER
        state = State.onlyLocal
        importMbTile(resource!!.file!!)
      }
    }
  }
}
