package com.ralvitor.geoeditor.data.remote.upload

/**
 * Request body that moves an upload on: its state, and the name and title of the dataset it makes.
 */
class UploadEntryInfo {
    var state: String? = null
    var name: String? = null
    var title: String? = null
}
