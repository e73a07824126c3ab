/*
 * Gson model for one geocoding match, mapping its JSON place name, bounding box and place types.
 */
package com.ralvitor.geoeditor.data.remote.geocoding

import com.google.gson.annotations.SerializedName

class GeoEntry {
    @SerializedName("place_name")
    var displayName = ""

    @SerializedName("bbox")
    var boundingbox: List<Double> = ArrayList()

    @SerializedName("place_type")
    var types: List<String> = emptyList()

    /**
     * Returns the first place type and throws if types is empty.
     */
    fun getOsmType() = types[0]

    var id: Any = 0
}
