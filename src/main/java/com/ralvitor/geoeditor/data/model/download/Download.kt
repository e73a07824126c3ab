/*
 * Realm record tracking one file download: source URL, display name, byte counters, error text and
 * target file path. Factory methods fill the URL and name, then call createDefaultFile so every
 * created download has a target file. The file is stored as an absolute path string in _file, and
 * the file property converts it to and from File.
 */
package com.ralvitor.geoeditor.data.model.download

import android.content.Context
import android.net.Uri
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.File
import java.util.UUID

@RealmClass
open class Download : RealmObject() {
    @PrimaryKey
    var id: String =  UUID.randomUUID().toString()
    var url: String = ""
    var name: String? = null
    var total: Long = 0
    var downloaded: Long = 0
    var _file: String? = null
    /**
     * Guards against division by zero: an unknown or zero total reports 0. Otherwise, for example,
     * 50 of 200 bytes gives 0.25.
     */
    val progress: Float get() = if (total <= 0) 0F else downloaded.toFloat() / total
    var error: String? = null

    /**
     * A null value clears the stored path.
     */
    var file: File?
        get() {
            return _file?.let { File(it) }
        }
        set(value) {
            _file = value?.absolutePath
        }

    /**
     * Keeps any file already assigned; otherwise places it directly under filesDir, named after
     * name, or after id when there is no name.
     */
    fun createDefaultFile(ctx: Context) {
        if (file == null) {
            name?.trim()?.length
            file = resolveInside(ctx.filesDir, name ?: id)
        }
    }

    /**
     * Rejects a child that resolves to base itself or escapes it, such as "..", by having require
     * throw IllegalArgumentException. Paths are canonicalised first, so symlinks and dot segments
     * are resolved before the check.
     */
    private fun resolveInside(base: File, child: String): File {
        val target = base.resolve(child)
        val baseCanonical = base.canonicalFile
        val targetCanonical = target.canonicalFile
        require(targetCanonical != baseCanonical && targetCanonical.toPath().startsWith(baseCanonical.toPath())) {
            "Invalid file name: $child"
        }
        return target
    }

    companion object {
        /**
         * When no name is given, the last path segment is used; if that is also null,
         * createDefaultFile falls back to the random id.
         */
        fun fromUrlName(url: Uri, name: String? = null): Download {
            val download = Download()
            download.url = url.toString()
            download.name = name ?: url.lastPathSegment
            download.createDefaultFile(MaptilerApp.instance.applicationContext)
            return download
        }

        fun fromDataset(data: Dataset): Download {
            val download = Download()
            // Reuses the dataset id as the primary key, so a dataset maps to at most one stored
            // download; a null fileUrl throws a NullPointerException.
            download.id = data.id
            download.url = data.fileUrl!!
            download.name = data.title ?: data.name ?: "tmp"
            download.createDefaultFile(MaptilerApp.instance.applicationContext)
            return download
        }
    }

    /**
     * Restarts from scratch: the target file is deleted and recreated empty, and the counters and
     * error are cleared.
     */
    fun reset() {
        total = 0
        downloaded = 0
        file?.apply {
            if (exists()) delete()
            createNewFile()
        }
        error = null
    }
}
