/*
 * Creates a GeoJSON dataset and makes it active. It then begins creating the given geometry and
 * switches the map layer into edit mode.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.geojson.Geometry

internal class MainViewModelCreateNewFileAction(
    private val model: MainViewModel,
    private val name: ArrayList<String>,
    private val geom: Geometry,
    private val isRecord: Boolean
) : () -> Unit? {
    /**
     * name must hold at least two entries, and the model's view must be set.
     */
    override fun invoke(): Unit? =
        model.state.createNewGeoJSON(name[0], name[1]).let { dataset ->
            model.state.activeData.value = dataset
            model.state.geojsonState.startFeatureCreation(geom, isRecord)
            model.view!!.mapView().geojsonLayer?.startFeatureEditMode()
        }
}
