/*
 * Persists a map source in Realm and maps it to JSON with Gson, keeping its style document as a
 * string. When it is applied as a background map, that string is written to a cache file and
 * Mapbox gets a style builder pointing at that file. The changed timestamp is stored only as a
 * string, and a DateTime view is parsed from it and written back through its string form.
 */
package com.ralvitor.geoeditor.data.model.maps

import com.google.android.gms.maps.GoogleMap
import com.google.gson.annotations.SerializedName
import com.mapbox.mapboxsdk.maps.Style
import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.Defer
import com.ralvitor.geoeditor.util.work.nonnull
import cz.touchart.utils.gson.GsonExclude
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.File
import org.joda.time.DateTime

/**
 * Map source backed by a style JSON document; it can only be used as a background map.
 */
@RealmClass
open class StyleMap() : RealmObject(), MapSource {
    @PrimaryKey
    @SerializedName("uuid")
    override var id: String = ""
    override var name: String = ""
    override var title: String = ""
    @GsonExclude
    override var collection: CollectionInfo? = null
    override var geomType: String? = null
    override var boundary: String? = null
    override var layerID: String? = null
    override var isOnline: Boolean = false
    override var lastAccess: Long = 0

    var url: String = ""
    @SerializedName("style_url")
    var style: String = ""

    /**
     * Must be non-null by the time applyAsBackground runs, because that method writes it with a
     * non-null assertion.
     */
    var styleJson: String? = ""

    fun loadStyleJson(json: String) {
        styleJson = json
    }

    @SerializedName("thumbnail_url")
    override var thumbnail: String = ""

    override fun applyAsBackground(act: MainActivity): Style.Builder {
        // The style is loaded from a temporary local file holding the stored JSON
        val stylefile = File(act.cacheDir, "maptiler_${id}.json")
        stylefile.writeText(styleJson!!)
        act.mapboxMap?.minZoomPreference = 0.0
        // When a Google map exists, its base map type is set to none; when there is none, nothing
        // changes.
        when (act.googleMap) {
            null -> {
            }
            else -> {
                act.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            }
        }

        // The builder loads the style from the local cached copy through a file URL.
        return Style.Builder().fromUrl("file://${stylefile.absolutePath}")
    }

    @SerializedName("changed")
    var changedStr: String? = null
    /**
     * Realm does not persist the delegate; only changedStr is stored.
     */
    @delegate:Ignore
    var changed: DateTime? by Defer(StyleMap::changedStr, nonnull { DateTime.parse( it ) }, nonnull { date: DateTime ->
        date.toString()
    })

    var isSelected: Boolean = false

    var selectedPosition: Int = -1

    var isPrivate: Boolean = false

    override val canBeBackground: Boolean
        get() = true
    override val canBeForeground: Boolean
        get() = false
}
