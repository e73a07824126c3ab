package com.ralvitor.geoeditor.data.model.resource

import android.os.Environment
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.download.Download
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.io.File
import java.util.UUID

/**
 * Any resource that could be used offline in future.
 *
 * File with dataset, tilesets
 */
@RealmClass
open class OfflineResource : RealmObject() {
    @PrimaryKey var id: String = UUID.randomUUID().toString()
    private var _file: String? = null

    companion object {
        /**
         * Reuses the dataset id, so the resource and its dataset share one primary key. The name
         * falls back to the title, then to an empty name.
         */
        fun createFromDataset(d: Dataset) = OfflineResource().apply {
            id = d.id
            createFileFromName(d.name ?: d.title ?: "")
        }

        fun moveFromDownload(d: Download) = OfflineResource().apply {
            id = d.id
            file = d.file
        }
    }

    var file: File?
        get() = _file?.let { File(it) }
        set(value) { _file = value?.absolutePath }

    /**
     * Picks a not yet existing file for the given name, adding a "-N" suffix if needed.
     *
     * @param[n] file name
     */
    fun createFileFromName(n: String) {
        // An already assigned file is kept, so a second call never picks another path.
        if (file != null) return
        val maxFiles = 100
        for (i in 0 until maxFiles) {
            val name = if (i == 0) n else "$n-$i"
            // The folder is the name up to its first dot. For example, "roads.mbtiles-2" goes into
            // folder "roads".
            val folderName = name.split(".")[0]
            val e = MaptilerApp.appComponent.appContext().getExternalFilesDir(
                    Environment.getRootDirectory().path + "/" + folderName + "/")!!
            file = e.resolve(name)
            // Stops at the first path that does not exist yet. After 100 taken names it throws,
            // and the !! above throws when external storage is unavailable.
            if (file?.exists() == false) return
        }
        throw RuntimeException("Too many files")
    }
}
