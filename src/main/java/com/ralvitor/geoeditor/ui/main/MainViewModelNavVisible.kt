package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Feature

internal object MainViewModelNavVisible : (Pair<Boolean, Pair<Boolean, Feature?>>) -> Boolean {        // visible only when both flags are false and no feature is set
    override fun invoke(it: Pair<Boolean, Pair<Boolean, Feature?>>): Boolean =
        !it.first && it.second.first == false && it.second.second == null
}
