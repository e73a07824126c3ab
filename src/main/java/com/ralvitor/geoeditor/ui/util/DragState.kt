/*
 * Pairs a dragged map source with a callback; finalize runs the callback at most once and then
 * clears it.
 */
package com.ralvitor.geoeditor.ui.util

import com.ralvitor.geoeditor.data.model.maps.MapSource

data class DragState(val item: MapSource, var onFinish: (() -> Unit)?) {

    fun finalize() {
        onFinish?.invoke()
        onFinish = null
    }

}
