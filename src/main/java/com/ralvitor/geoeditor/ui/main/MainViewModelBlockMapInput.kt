/*
 * Map input is blocked only while feature properties are being created or edited; a null mode
 * yields false.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.state.GeojsonState

internal object MainViewModelBlockMapInput : (GeojsonState.Mode?) -> Boolean {
    override fun invoke(mode: GeojsonState.Mode?) =
        mode == GeojsonState.Mode.EditingProperties || mode == GeojsonState.Mode.CreatingProperties
}
