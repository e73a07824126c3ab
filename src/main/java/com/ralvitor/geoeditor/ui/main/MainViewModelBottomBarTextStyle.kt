/*
 * Returns style code 2 when the feature is null, lacks a name property, or has an empty name, and
 * 0 otherwise.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Feature
import com.ralvitor.geoeditor.state.GeojsonState

internal object MainViewModelBottomBarTextStyle : (Pair<Feature?, GeojsonState.Mode?>) -> Int {
    override fun invoke(it: Pair<Feature?, GeojsonState.Mode?>): Int {
        val hasName = it.first?.properties()?.has("name") == true
        return if (!hasName || it.first?.getStringProperty("name").isNullOrEmpty()) 2 else 0
    }
}
