package com.ralvitor.geoeditor.data.remote.upload

/**
 * Result object for dataset upload status.
 */
class UploadStatus {
    /**
     * Unlike url, state is a var and can be reassigned after parsing.
     */
    var state: String = ""
    val url: String = ""
}
