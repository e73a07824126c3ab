/*
 * Runs as a no-argument function around a MainViewModel, reading its state and calling its save
 * helpers in a fixed order. First the properties page at pager position 0 writes its edits, then
 * photo data held statically in FeaturePhotoViewModel.itData is set on the active feature. The
 * online branch refreshes projectID, creates the feature file and records a sync row before
 * uploading or showing a toast. The GeoJSON save is the final step on both branches.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Context
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.mikepenz.iconics.Iconics
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesFragment
import com.ralvitor.geoeditor.ui.main.model.ProjectModel
import com.ralvitor.geoeditor.util.DataSyncSQLiteHandler
import com.ralvitor.geoeditor.util.setAttachments

/**
 * The save bar's save: flush edited properties, attach photos, queue online sources for sync (an
 * offline source only gets the fixed props), then store the feature in the GeoJSON.
 */
internal class OnSaveButtonClickedAction(private val viewModel: MainViewModel) : Function0<Unit> {
    override fun invoke() {
        val adapter =
            viewModel.view!!.findViewById<ViewPager>(R.id.bottom_panel_pager).adapter

        // Position 0 is requested; if that item is not the properties fragment, edited properties
        // are not flushed.
        val fragment = adapter?.instantiateItem(
            viewModel.view!!.findViewById<ViewPager>(R.id.bottom_panel_pager),
            0
        )

        if (fragment is IQFFeaturePropertiesFragment) {
            (fragment as IQFFeaturePropertiesFragment?)?.saveData()
        }
        // Skipped when the shared list is empty or there is no active feature.
        if (FeaturePhotoViewModel.itData.size != 0) {
            val feature = viewModel.state.geojsonState.activeFeature.value
            feature?.setAttachments(FeaturePhotoViewModel.itData)
        }
        if (viewModel.state.activeData.value!!.isOnline) {
            val gson = Gson()
            val sp = Iconics.applicationContext
                .getSharedPreferences("QPAD", Context.MODE_PRIVATE)

            // Gson returns null for an empty string, so a missing entry leaves projectID as it
            // was.
            var profileModel = gson.fromJson(
                sp.getString("projectModal", ""),
                ProjectModel::class.java
            )
            // The project id comes from the "projectModal" entry in the "QPAD" preferences, when one is stored.
            if (profileModel != null) {
                viewModel.projectID = profileModel.projectID
            }

            // Fixed props are added first, then the created file's path becomes the sync record's
            // path.
            viewModel.addFixedProps()
            val fullFilePath = viewModel.createFeatureFile()

            val layerId = viewModel.state.activeData.value!!.layerID
            val featureId = viewModel.state.geojsonState.activeFeature.value!!.id()
            val projectId = viewModel.projectID.toString()

            // With no layer or feature id, nothing is queued, uploaded or toasted, yet the GeoJSON
            // save below still runs.
            if (layerId != null && featureId != null) {
                val app = MaptilerApp.instance
                val dataSyncSQLiteHandler =
                    DataSyncSQLiteHandler(viewModel.view)
                dataSyncSQLiteHandler.getWritableDatabase()
                dataSyncSQLiteHandler.addSyncData(
                    fullFilePath.path,
                    featureId,
                    layerId,
                    projectId,
                    false
                )
                // The toast only appears when auto upload is off.
                if (app.autoUpload) {
                    viewModel.sendForUpload(fullFilePath, projectId, layerId, featureId)
                } else {
                    Toast.makeText(Iconics.applicationContext, "Data saved successfully", Toast.LENGTH_SHORT).show()
                }
            }
        } else viewModel.addFixedProps()
        viewModel.saveFeatureIntoGeoJSON()
    }
}
