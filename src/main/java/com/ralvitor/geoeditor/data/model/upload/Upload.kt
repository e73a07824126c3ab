package com.ralvitor.geoeditor.data.model.upload

import com.ralvitor.geoeditor.MaptilerApp
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.File
import java.util.UUID

/**
 * Any resource that could be uploaded to maptiler cloud service
 *
 * File with dataset, tilesets
 */
@RealmClass
open class Upload : RealmObject() {
    @PrimaryKey var id: String = UUID.randomUUID().toString()

    /** uploads this one depends on */
    var dependencies: RealmList<Upload> = RealmList()
    /** name on the server */
    var name: String? = null
    /** title on the server */
    var title: String? = null
    /** how many bytes already uploaded */
    var uploaded: Long = 0
    /** upload url */
    var uploadUrl: String? = null
    /** url of result dataset */
    var url: String? = null
    /** processing, upload, entry, error */
    var state: String = STATE_UPLOAD
    private var _file: String? = null

    /** Size of the file, -1 if there is no file */
    val total: Long
        get() = file?.length() ?: -1L
    /** From 0 to 1. Progress of uploading this Entry */
    val progress: Float
        get() {
            // No file (total -1) or an empty file reports 0 instead of dividing by zero or a
            // negative size.
            if (total <= 0) return 0f
            // Capped at 1. For example, uploaded 0 of total 100 gives 0.
            return minOf(1f, uploaded.toFloat() / total)
        }
    /** Absolute progress with all dependencies. From 0 to 1 */
    val absProgress: Float
        get() {
            // Dependencies come first and this upload last, and every entry before the last
            // started one counts as finished.
            val allDeps: List<Upload> = dependencies + this
            val lastProcessed: Int = allDeps.indexOfLast { it.progress > 0 }

            return if (lastProcessed < 0) {
                progress
            } else {
                // For example, with 4 entries and the last started at index 2 with progress 0.5,
                // the result is 2/4 + 0.5/4 = 0.625.
                minOf(1f, lastProcessed.toFloat() / allDeps.size + allDeps[lastProcessed].progress / allDeps.size)
            }
        }

    var mime: String = "*/*"
    var error: String? = null

    var file: File?
        get() = _file?.let { File(it) }
        set(value) { _file = value?.absolutePath }

    companion object {
        fun newUploadFile(id: String): File {
            val filesDir = MaptilerApp.appComponent.appContext().filesDir
            // Each id gets one file under filesDir/uploads. An existing file is deleted so writing
            // starts empty, and the folder is created if missing.
            val f = filesDir.resolve("uploads/$id")
            if (f.exists()) {
                f.delete()
            }
            f.parentFile?.mkdirs()
            return f
        }
        /**
         * state always holds one of these strings.
         */
        val STATE_UPLOAD = "upload"
        val STATE_PROCESSING = "processing"
        val STATE_ENTRY = "entry"
        val STATE_ERROR = "error"

        val MIME_MBTILES = "application/vnd.sqlite3"
        val MIME_GEOJSON = "application/geo+json"
        val MIME_JPEG = "image/jpeg"
    }
}
