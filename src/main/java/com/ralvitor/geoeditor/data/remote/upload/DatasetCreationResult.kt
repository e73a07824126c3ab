package com.ralvitor.geoeditor.data.remote.upload

import com.google.gson.annotations.SerializedName

/**
 * Result object for creating a new dataset.
 */
class DatasetCreationResult {
    val state: String = ""
    val url: String = ""

    /**
     * Maps the JSON key upload_url; state and url match by name.
     */
    @SerializedName("upload_url")
    val uploadUrl: String = ""
}
