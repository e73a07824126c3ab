/*
 * Reads one named layer's WGS84 bounding box out of a WMTS capabilities XML string. org.json's
 * XML.toJSONObject turns the XML into nested JSON objects. parseWMTS then walks Capabilities,
 * Contents and Layer to find the layer whose ows:Identifier equals layerName. It turns that
 * layer's corner strings into Mapbox LatLngBounds and keeps no state between calls.
 */
package com.ralvitor.geoeditor.ui.api

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import org.json.JSONArray
import org.json.JSONException
import org.json.XML

class WMTSParser {

    companion object {
        val JSON_KEY_CAPABILTIES = "Capabilities"
        val JSON_KEY_CONTENTS = "Contents"
        val JSON_KEY_LAYER = "Layer"
        val JSON_KEY_ID = "ows:Identifier"
        val JSON_KEY_WGS84BB = "ows:WGS84BoundingBox"
        val JSON_KEY_LOWER_CORNER = "ows:LowerCorner"
        val JSON_KEY_UPPER_CORNER = "ows:UpperCorner"
        val JSON_KEY_CDATA = "[CDATA"
        val CONST_WHITESPACE = " "

        @Throws(JSONException::class)
        fun parseWMTS(content: String, layerName: String): LatLngBounds {
            // Zero bounds are returned for content containing "[CDATA", for a missing Layer, for
            // no matching identifier and for a match that has no WGS84 bounding box.
            var latLngBounds: LatLngBounds = LatLngBounds.from(0.0, 0.0, 0.0, 0.0)

            if (!content.contains(JSON_KEY_CDATA)) {
                val jsonObject = XML.toJSONObject(content)
                // Capabilities and Contents must be present. A single Layer element becomes a
                // JSONObject rather than an array, so it is wrapped in a one-element array.
                val jsonContents = jsonObject.optJSONObject(JSON_KEY_CAPABILTIES).optJSONObject(JSON_KEY_CONTENTS)
                val jsonLayer: JSONArray? = jsonContents.optJSONArray(JSON_KEY_LAYER)
                    ?: jsonContents.optJSONObject(JSON_KEY_LAYER)?.let { JSONArray().put(it) }
                if (jsonLayer != null) {
                    for (i in 0 until jsonLayer.length()) {
                        val json = jsonLayer.optJSONObject(i)
                        val name = json.optString(JSON_KEY_ID)
                        // The loop does not stop at a match, so if several layers share the
                        // identifier, the last one with a bounding box sets the result.
                        if (name == layerName) {
                            if (json.has(JSON_KEY_WGS84BB)) {
                                val bounds = json.optJSONObject(JSON_KEY_WGS84BB)
                                val lowerCorner = bounds.optString(JSON_KEY_LOWER_CORNER)
                                // Each corner is a space-separated pair read as longitude then
                                // latitude; fewer than two parts or a non-numeric part throws.
                                val lowerList: List<String> = lowerCorner.split(CONST_WHITESPACE)
                                val upperCorner = bounds.optString(JSON_KEY_UPPER_CORNER)
                                val upperList = upperCorner.split(CONST_WHITESPACE)

                                // Mapbox takes north, east, south, west: LowerCorner "-10.5 40.2"
                                // and UpperCorner "5.0 50.1" give from(50.1, 5.0, 40.2, -10.5).
                                latLngBounds = LatLngBounds.from(
                                    upperList[1].toDouble(),
                                    upperList[0].toDouble(),
                                    lowerList[1].toDouble(),
                                    lowerList[0].toDouble()
                                )
                            }
                        }
                    }
                } else {
                    latLngBounds = LatLngBounds.from(0.0, 0.0, 0.0, 0.0)
                }
            }
            return latLngBounds
        }
    }
}
