/*
 * Creates a GeoJSON source from layer[0] and layer[1], saves into it with the deferred save, then
 * makes it active.
 */
package com.ralvitor.geoeditor.ui.main

import java.util.ArrayList

internal class SaveFeatureIntoGeoJsonAction(private val viewModel: MainViewModel,
                        private val layer: ArrayList<String>
) : Function0<Unit> {
    override fun invoke() {
        // layer needs at least two entries.
        val geojson = viewModel.state.createNewGeoJSON(layer[0], layer[1])
        viewModel.saveFeatureIntoGeoJSONDeferred(geojson)
        viewModel.state.activeData.value = geojson
    }
}
