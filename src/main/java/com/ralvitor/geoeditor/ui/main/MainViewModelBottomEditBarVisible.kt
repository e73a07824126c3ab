/*
 * The bottom edit bar shows when a feature is present and the mode is neither creating nor editing
 * properties. A null mode is outside that set, so the bar still shows.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Feature
import com.ralvitor.geoeditor.state.GeojsonState

internal object MainViewModelBottomEditBarVisible : (Pair<Feature?, GeojsonState.Mode?>) -> Boolean {       // when to show the bottom edit bar
    private val creating = arrayOf(GeojsonState.Mode.CreatingProperties, GeojsonState.Mode.EditingProperties)

    override fun invoke(it: Pair<Feature?, GeojsonState.Mode?>): Boolean =
        it.first != null && it.second !in creating
}
