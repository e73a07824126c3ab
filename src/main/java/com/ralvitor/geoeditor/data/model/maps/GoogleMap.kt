/*
 * Realm-stored background map that shows a Google basemap under the Mapbox view. Each row is
 * identified by its Google map type, and the name, title and thumbnail are derived from that type.
 * applyAsBackground must run with an activity holding both maps. It switches the Google map to the
 * matching type and gives Mapbox a blank style, so the Google tiles provide the imagery.
 */
package com.ralvitor.geoeditor.data.model.maps

import android.net.Uri
import com.mapbox.mapboxsdk.maps.Style
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.ui.main.MainActivity
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.File

@RealmClass
open class GoogleMap : RealmObject(), MapSource {
    override var collection: CollectionInfo? = null
    override var id: String = ""
    @PrimaryKey
    var type: String = TYPE_NORMAL
    override val name: String get() = title
    override val title: String get() = "Google $type"
    override var boundary: String? = null
    override var geomType: String? = null
    override var layerID: String? = null
    var isMapActive: Boolean = false
    override var isOnline: Boolean = false
    override val canBeBackground: Boolean get() = true
    override val thumbnail: String
        get() {
            val id = when(type) {
                TYPE_NORMAL -> R.drawable.google_normal
                TYPE_HYBRID -> R.drawable.google_hybrid
                TYPE_TERRAIN -> R.drawable.google_terrain
                TYPE_SATELLITE -> R.drawable.google_satellite
                else -> throw RuntimeException("Unknown google map")
            }
            return "res:///$id"
        }

    override var lastAccess: Long = 0

    /**
     * Writes the blank style to a cache file, sets Mapbox zoom limits of 2 to 22, and sets the
     * Google map type. It returns a Style.Builder that loads the blank style from the file URL.
     * Either map may be null on the activity, and its settings are then skipped. An unknown type
     * throws before the builder is returned.
     */
    override fun applyAsBackground(act: MainActivity): Style.Builder {
        // Writes a single cache file, overwritten on each call, because the style is loaded from a file URL.
        val tmp = File(act.cacheDir, "maptiler_empty.json")
        tmp.writeText(EMPTY_MAP)
        act.mapboxMap?.setMinZoomPreference(2.0)
        act.mapboxMap?.setMaxZoomPreference(22.0)

        act.googleMap?.mapType = when(type) {
            TYPE_NORMAL -> com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
            TYPE_HYBRID -> com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID
            TYPE_TERRAIN -> com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN
            TYPE_SATELLITE -> com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE
            else -> throw RuntimeException("Unknown google map")
        }
        return Style.Builder().fromUrl("file://${tmp.absolutePath}")
    }

    override val attribution: MapAttribution get() {
        return MapAttribution(listOf(
            AttribItem("© Google", Uri.parse("https://www.google.com"))
        ))
    }

    companion object {
        val TYPE_NORMAL = "Normal"
        val TYPE_HYBRID = "Hybrid"
        val TYPE_TERRAIN = "Terrain"
        val TYPE_SATELLITE = "Satellite"

        /**
         * Builds four unsaved instances, one per type, in the order satellite, terrain, hybrid,
         * normal.
         */
        fun createAllMaps() = listOf(
            GoogleMap().apply { type = TYPE_SATELLITE },
            GoogleMap().apply { type = TYPE_TERRAIN },
            GoogleMap().apply { type = TYPE_HYBRID },
            GoogleMap().apply { type= TYPE_NORMAL }
        )

        /**
         * Mapbox style with no sources and one fully transparent background layer, so the Mapbox
         * layer draws nothing opaque.
         */
        val EMPTY_MAP = "" +
            "{\n" +
            "    \"version\": 8,\n" +
            "    \"name\": \"Blank\",\n" +
            "    \"sources\": {},\n" +
            "    \"layers\": [\n" +
            "        {\n" +
            "            \"id\": \"background\",\n" +
            "            \"type\": \"background\",\n" +
            "            \"paint\": { \"background-color\": \"rgba(0,0,0,0)\"}\n" +
            "        }\n" +
            "    ]\n" +
            "}"
    }
}
