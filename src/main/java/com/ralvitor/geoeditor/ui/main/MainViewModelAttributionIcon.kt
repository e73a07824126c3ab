/*
 * Picks the map attribution icon for the current source: bright for Google hybrid or satellite
 * maps, dark for any other source, including null.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.GoogleMap
import com.ralvitor.geoeditor.data.model.maps.MapSource

internal object MainViewModelAttributionIcon : (MapSource?) -> Int {
    override fun invoke(source: MapSource?): Int = when (source) {
        is GoogleMap -> if (source.type in listOf(GoogleMap.TYPE_HYBRID, GoogleMap.TYPE_SATELLITE)) R.mipmap.attr_bright else R.mipmap.attr_dark
        else -> R.mipmap.attr_dark
    }
}
