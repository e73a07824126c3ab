/*
 * Decides top bar visibility from a (searchMode, nearbyMode) pair and the geojson mode.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.state.GeojsonState.Mode
import kotlin.Pair

internal object TopBarVisible : Function1<Pair<Pair<Boolean, Boolean>, Mode>, Boolean> {
    override fun invoke(it: Pair<Pair<Boolean, Boolean>, Mode>): Boolean {
        val (searchMode, nearbyMode) = it.first
        val mode = it.second
        // Nearby mode outside search shows it regardless of mode; (true, true) instead falls
        // through to the mode check.
        if (!searchMode && nearbyMode) return true
        return mode == Mode.EditingProperties || mode == Mode.CreatingProperties
    }
}
