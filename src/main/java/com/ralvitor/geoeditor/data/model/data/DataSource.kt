/*
 * Contract for a Realm-stored source of GeoJSON features: it exposes the current collection, a
 * state code and last access time, saves replacement collections, and has no attribution unless
 * overridden.
 */
package com.ralvitor.geoeditor.data.model.data

import com.mapbox.geojson.FeatureCollection
import com.ralvitor.geoeditor.data.model.Base
import com.ralvitor.geoeditor.data.model.maps.MapAttribution
import io.realm.RealmModel

interface DataSource : RealmModel, Base {

    var lastAccess: Long
    val state: Int
    val geoJson: FeatureCollection
    val attribution: MapAttribution? get() = null
    fun saveGeoJson(geojson: FeatureCollection)

}
