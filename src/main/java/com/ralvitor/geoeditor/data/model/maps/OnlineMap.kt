/*
 * Represents a raster map reached by URL, persisted in Realm with its title as primary key and
 * usable only as an overlay. Instances come from fromUrl or fromDownload. When a downloaded
 * TileJSON document is passed to importTileJson, it fills in the bounds, thumbnail and title.
 * applyAsForeground swaps in a raster source and layer under the caller's ids, above the
 * foreground start layer, and applyOpacity later adjusts that same layer by id.
 */
package com.ralvitor.geoeditor.data.model.maps

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.download.Downloadable
import com.ralvitor.geoeditor.util.JsonDelegate
import com.ralvitor.geoeditor.util.maps.MaptilerMapView
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

@RealmClass
open class OnlineMap : RealmObject(), MapSource, Downloadable {

	@SerializedName("uuid")
	override var id: String = ""

	override var url : String = ""

	var baseurl: String = ""

	@PrimaryKey
	override var title: String = ""

	override var name: String = ""
		get() = title

	override var collection: CollectionInfo? = null

	override var geomType: String? = null

	override var boundary: String? = null

	override var layerID: String? = null

	override var isOnline: Boolean = false

	override var thumbnail: String? = null

	var backupTileJson: String? = null

	var boundsJson: String? = null

	/**
	 * The value lives in boundsJson through JsonDelegate, and the delegate itself is excluded from
	 * Realm.
	 */
	@delegate:Ignore
	override var bounds: LatLngBounds? by JsonDelegate(OnlineMap::boundsJson, LatLngBounds::class.java)

	/**
	 * Opacity is not stored by Realm.
	 */
	@Ignore
	override var opacity = 1f

	override var lastAccess: Long = 0

	var isSelected: Boolean = false
	var selectedPosition = -1

	override val canBeBackground: Boolean
		get() = false
	override val canBeForeground: Boolean
		get() = true

	override fun applyAsForeground(sourceId: String, layerId: String, style: Style) {
		// Removing first lets repeated calls with the same ids replace the old source and layer
		// instead of adding duplicates.
		style.removeLayer(layerId)
		style.removeSource(sourceId)
		if (this.isValid) {
			if (isTileUrl(url)) {
				// Templated and WMS URLs become an inline tile set, while any other URL is handed
				// to RasterSource as a TileJSON address.
				style.addSource(RasterSource(sourceId, TileSet("", url)))
			} else if (isTileUrlwms(url)) {
				style.addSource(RasterSource(sourceId, TileSet("", url)))
			} else {
				style.addSource(RasterSource(sourceId, url))
			}
			style.addLayerAbove(RasterLayer(layerId, sourceId), MaptilerMapView.LAYER_FOREMAPS_START)
		}
	}

	override fun applyOpacity(sourceId: String, layerId: String, style: Style) {
		style.getLayerAs<RasterLayer>(layerId)?.withProperties(PropertyFactory.rasterOpacity(opacity))
	}

	override fun onDownloadFinished(download: Download) {
		// The downloaded file is read as TileJSON text.
		val tilejson = download.file!!.readText()
		importTileJson(tilejson)
	}

	fun importTileJson(tilejson: String) {
		backupTileJson = tilejson
		val obj = JSONObject(tilejson)

		obj.optJSONArray("bounds")?.let {
			// TileJSON bounds are [west, south, east, north], and LatLngBounds.from takes north,
			// east, south, west; so [-10, 35, 5, 45] gives north 45, east 5, south 35, west -10.
			bounds = LatLngBounds.from(it.getDouble(3), it.getDouble(2), it.getDouble(1), it.getDouble(0))
		}

		obj.optJSONArray("tiles")?.let {
			// The first tile template with every placeholder set to 0 points at the single zoom-0
			// tile.
			thumbnail =
				it.optString(0).replace("{x}", "0").replace("{y}", "0").replace("{z}", "0")
		}

		// Keeps the current title when the document has no name.
		title = obj.optString("name", title)
	}

	companion object {

		/**
		 * isTileUrl compares a substring that starts at the dot, so only the dotted entries can
		 * match there.
		 */
		var supportedExtensions =
			listOf<String>(".jpg", ".png", ".pbf", "jpg", "png", "pbf")

		private fun isTileUrl(url: String?): Boolean {
			return url?.let {
				val urlString = it.lowercase(Locale.getDefault())
				// Placeholders may be raw or percent-encoded, in any case. The path
				// /{z}/{x}/{y}.png passes, with extension .png.
				if ((urlString.contains("{x}") || urlString.contains("%7bx%7d")) &&
						(urlString.contains("{y}") || urlString.contains("%7by%7d")) &&
						(urlString.contains("{z}") || urlString.contains("%7bz%7d"))
				) {
					val uri: Uri? = Uri.parse(urlString)
					return uri?.let { uri ->
						val path = uri.path ?: return false
						val dotIndex = path.lastIndexOf(".")
						// No extension means no supported tile format
						if (dotIndex < 0) return false
						val extension = path.substring(dotIndex)
						supportedExtensions.contains(extension)
					} ?: false
				}
				false
			} ?: false
		}

		private fun isTileUrlwms(url: String?): Boolean {
			return url?.let {
				val urlString2 = it.lowercase(Locale.getDefault())
				// Any URL containing wms anywhere, ignoring case, counts.
				if (urlString2.contains("wms")) {
					return true
				}
				false
			} ?: false
		}

		fun getFilenameFromUrl(url: String?): String? {
			if (url == null) return null
			val path = Uri.parse(url).path
			// For /tiles/osm/{z}/{x}/{y}.png the result is osm. A non-tile path such as
			// /maps/world.json yields world.json.
			return if (isTileUrl(path)) {
				// Last path segment that is neither hidden nor a tile placeholder
				path!!.split("/").run {
					take(indexOfLast { it.isNotEmpty() }+1) }
					.findLast {sub ->
						if (sub.startsWith("."))
							return@findLast false
						else if (sub.contains("{x}") || sub.contains("{y}") || sub.contains("{z}")) {
							return@findLast false
						}
						true
					} ?: path

			} else {
				val temp = path!!
				temp.substring(if (temp.contains("/")) temp.lastIndexOf(("/")) + 1 else 0)
			}


		}

		fun fromUrl(url: String, name: String, baseUrl: String, thumbUrl: String, bounds: LatLngBounds): OnlineMap {
			val map = OnlineMap()
			map.id = UUID.randomUUID().toString()
			if (name == "") {
				// The title is the primary key, so an empty name falls back to the filename
				// derived from the URL.
				map.title = getFilenameFromUrl(url)!!
			} else {
				map.title = name
			}
			map.url = url
			map.thumbnail = thumbUrl
			map.baseurl = baseUrl
			map.bounds = bounds
			map.name = name
			return map
		}

		fun fromDownload(down: Download): OnlineMap {
			val map = OnlineMap()
			map.id = down.id
			map.url = down.url
			map.title = down.name!!
			return map
		}
	}
}
