/*
 * Serializable bookmark of a layer, zoom and coordinates, shown by default.
 */
package com.ralvitor.geoeditor.ui.main

import java.io.Serializable

class ModelBookmark (
    var name: String,
    var layerName: String,
    var zoomLevel: Double,
    var latitude: Double,
    var longitude: Double
): Serializable {
    var showBookmark = true
}
