/*
 * Hooks and URL for objects that can be downloaded; both callbacks default to no-ops.
 */
package com.ralvitor.geoeditor.data.model.download

interface Downloadable {
    fun beforeDownloadStart(download: Download) {}
    val url: String?
    fun onDownloadFinished(download: Download) {}
}
