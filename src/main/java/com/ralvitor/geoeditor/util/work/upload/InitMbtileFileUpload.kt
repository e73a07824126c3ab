/*
 * Prepares an MBTiles upload. It looks up a Dataset and an Upload that share the id in the input
 * data, and copies the dataset's file into a new upload file. It then asks the API to create a
 * remote dataset of that size and stores the returned URLs, the file and the MIME type on the
 * Upload, with progress reset to zero. The body runs inside performSafely, so any thrown error
 * marks the Upload and yields failure.
 */
package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.data.remote.upload.DatasetCreationRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class InitMbtileFileUpload(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {

        val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
        val api = MaptilerApp.appComponent.api()


        // Refresh so that records written by other threads or earlier workers are visible to these
        // queries.
        realm.refresh()
        val mbtile = realm.where(Dataset::class.java).equalTo("id", inputData.getString(ID)).findFirst()
        var upload = realm.where(Upload::class.java).equalTo("id", inputData.getString(ID)).findFirst()


        if (upload == null || mbtile == null) {
            realm.close()
            return Result.failure()
        }

        val result = performSafely(upload, realm) {


            // If the dataset has no resource or file, file is null and file!! below throws, which
            // performSafely records as an internal error.
            val file = mbtile.resource?.file?.copyTo(Upload.newUploadFile(mbtile.id))
            val create = true
            val name = mbtile.name ?: mbtile.title
            val size = file!!.length()
            val request = DatasetCreationRequest("upload",create,name, Upload.MIME_MBTILES,size)

            val response = api.createDataset(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .blockingGet()

            // uploaded is reset to 0 so that the chunked upload starts from the first byte of the
            // new file.
            realm.executeTransaction {
                upload!!.url = response.url
                upload!!.uploadUrl = response.uploadUrl
                upload!!.file = file
                upload!!.uploaded = 0
                upload!!.mime = Upload.MIME_MBTILES
            }

            realm.executeTransaction { realmTask -> upload = realmTask.copyToRealmOrUpdate(upload) }

            realm.refresh()
            Result.success(inputData)
        }
        realm.close()
        return result

    }
}
