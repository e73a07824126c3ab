package com.ralvitor.geoeditor.data.model

/**
 * What every map and data source shares; name and title are read-only here because GoogleMap
 * computes them.
 */
interface Base {
    var id: String
    val name: String?
    val title: String?
    var collection: CollectionInfo?
    var geomType: String?
    var layerID: String?
    var boundary: String?
    var isOnline: Boolean
}
