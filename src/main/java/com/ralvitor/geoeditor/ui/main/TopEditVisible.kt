/*
 * Decides whether the top edit control shows, from an optional (mode, editing) pair and the active
 * feature.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Feature
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import kotlin.Pair

internal object TopEditVisible : Function1<Pair<Pair<Mode, Boolean>?, Feature?>, Boolean> {
    override fun invoke(it: Pair<Pair<Mode, Boolean>?, Feature?>): Boolean {
        // A null pair counts as Normal mode and not editing, which yields true.
        val mode: Mode = it.first?.first ?: Mode.Normal
        val editing: Boolean = it.first?.second ?: false
        val feature: Feature? = it.second

        if (mode == Mode.CreatingProperties || mode == Mode.Creating) return false
        if (mode == Mode.LineMeasure || mode == Mode.AreaMeasure) return false

        // Outside create and measure modes it is hidden only while editing with no feature; &&
        // binds tighter than ||.
        return editing && feature != null || !editing
    }
}
