/*
 * Writes the shared active GeoJSON into a data source record inside a single Realm transaction,
 * for the table screen's delete action.
 */
package com.ralvitor.geoeditor.ui.main.featuretable

import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.util.onlyValid
import io.realm.Realm
import javax.inject.Inject

class FeatureTableViewModel @Inject constructor(
    val state: AppState
) : BaseViewModel<FeatureTableActivity>() {

    fun saveGeojsonIntoDataSource(data: DataSource) {
        // If onlyValid yields null, nothing is saved.
        val ds = data.onlyValid()
        ds?.let { dataSource ->
            Realm.getInstance(MaptilerApp.appComponent.realm().configuration).use { instance ->
                instance.executeTransaction { realm ->
                    dataSource.saveGeoJson(state.geojsonState.activeGeoJson.value!!)
                    realm.insertOrUpdate(dataSource)
                }
            }
        }
    }
}
