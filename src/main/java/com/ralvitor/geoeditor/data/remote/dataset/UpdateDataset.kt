package com.ralvitor.geoeditor.data.remote.dataset

/**
 * Request body that changes a cloud dataset's title.
 */
class UpdateDataset {
    var title: String? = null
}
