/*
 * Selects the bottom button icon from the mode and feature. It uses create when a feature is
 * selected, record for a temporary recorded feature, and check for anything else.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Feature
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.state.GeojsonState

internal object MainViewModelBottomButtonIcon : (Pair<GeojsonState.Mode?, Feature?>) -> Int {
    override fun invoke(it: Pair<GeojsonState.Mode?, Feature?>): Int {
        val newGeomMode   = it.first
        val isTmpGeo = it.second?.let { it.properties()?.has(GeojsonState.RECORD_TMP_PROP) == true } ?: false
        return when {
            // Selected mode is tested first, so it wins even for a recording feature.
            newGeomMode == GeojsonState.Mode.Selected -> {
                R.drawable.create
            }
            isTmpGeo -> {
                R.drawable.record
            }
            else -> {
                R.drawable.check
            }
        }
    }
}
