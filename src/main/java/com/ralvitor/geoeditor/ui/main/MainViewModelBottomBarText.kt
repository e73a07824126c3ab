/*
 * Builds the bottom bar text from a distance/label pair and a feature/mode pair. While geometry is
 * being created, it shows drawing instructions or a recording readout; otherwise it shows the
 * feature's name.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.util.formatDistance

internal object MainViewModelBottomBarText : (Pair<Pair<Double, String?>?, Pair<Feature?, GeojsonState.Mode?>?>) -> String {
    override fun invoke(it: Pair<Pair<Double, String?>?, Pair<Feature?, GeojsonState.Mode?>?>): String {
        // Mode is read first and must be non-null, so a missing mode throws even when no feature
        // is set.
        val mode = it.second?.second!!
        // With no feature, the bar is empty.
        val feature = it.second?.first ?: return ""
        val isTmp = feature.properties()?.has(GeojsonState.RECORD_TMP_PROP) == true
        val text = if (mode != GeojsonState.Mode.Selected && mode != GeojsonState.Mode.Normal) {
            when (feature.geometry()) {
                is Point      -> "Move the map to place point"
                is Polygon    -> "Click on map to place points"
                is LineString -> {
                    // A missing distance counts as 0.0, and a missing label counts as an empty
                    // string.
                    if (isTmp) "Recording - ${formatDistance(it.first?.first ?: 0.0)}   ${it.first?.second ?: ""}"
                    else "Click on map to place points"
                }
                else          -> ""
            }
        } else {
            val hasName = feature.properties()?.has("name") == true
            // A name key holding JSON null, or a blank name, falls back to "Unnamed".
            if (hasName && feature.hasNonNullValueForProperty("name")) {
                val name = feature.getStringProperty("name")
                if (name?.trim().isNullOrEmpty()) "Unnamed" else name
            } else {
                "Unnamed"
            }
        }
        return text
    }
}
