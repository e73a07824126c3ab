/*
 * Gson model for a whole geocoding response, holding its GeoEntry features.
 */
package com.ralvitor.geoeditor.data.remote.geocoding

class GeocodingResult {
    var features: List<GeoEntry> = ArrayList()
}
