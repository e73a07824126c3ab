/*
 * Turns the camera bearing into a Float, using 0 when no position is known.
 */
package com.ralvitor.geoeditor.ui.main

import com.mapbox.mapboxsdk.camera.CameraPosition

internal object MainViewModelCameraBearing : (CameraPosition?) -> Float {
    override fun invoke(position: CameraPosition?) = position?.bearing?.toFloat() ?: 0f
}
