/*
 * Waits for the text field dialog result. If a result arrives while properties are being created
 * or edited, it discards the active feature, saves the dataset and returns to Normal mode.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import kotlinx.coroutines.rx2.awaitSingleOrNull

internal class MainViewModelOnCancelButtonClicked(
    private val dialog: TextFieldDialog,
    private val model: MainViewModel
) {
    internal suspend operator fun invoke() {
        // An empty result ends without any change.
        dialog.result.awaitSingleOrNull()?.also {
            when (model.state.geojsonState.mode.value) {
                GeojsonState.Mode.CreatingProperties, GeojsonState.Mode.EditingProperties -> {
                    model.state.geojsonState.deleteActiveFeature()
                    // Saving runs only if a dataset is active.
                    model.state.activeData.value?.also(model::saveGeojsonIntoDataSource)
                    model.state.geojsonState.mode.value = GeojsonState.Mode.Normal
                }
                else -> {}
            }
        }
    }
}
