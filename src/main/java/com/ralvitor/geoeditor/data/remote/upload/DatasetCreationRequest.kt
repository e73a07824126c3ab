package com.ralvitor.geoeditor.data.remote.upload

import com.google.gson.annotations.SerializedName

/**
 * Request object for providing the metadata for creating a new dataset.
 */
class DatasetCreationRequest(var state: String = "upload",
                                      var resumable: Boolean? = true,
                                      var name: String? = null,
                                      @field:SerializedName("content_type") var contentType: String? = null,
                                      @field:SerializedName("content_length") var contentLength: Long? = null
)
