/*
 * The geocoding bar is visible only when neither the searching flag nor the no-map-query flag is
 * set and the mode is Normal. A null mode hides it.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.state.GeojsonState

internal object MainViewModelGeocodingVisible : (Pair<Pair<Boolean, Boolean>, GeojsonState.Mode?>) -> Boolean {
    override fun invoke(it: Pair<Pair<Boolean, Boolean>, GeojsonState.Mode?>): Boolean {
        val (isSearching, noMapQuery) = it.first
        val mode = it.second

        // Geocoding bar is only shown in normal mode
        val isOnAppropriateScreen = !isSearching && !noMapQuery && mode in arrayOf(GeojsonState.Mode.Normal)
        return isOnAppropriateScreen
    }
}
