/*
 * Prepares a dataset for upload by copying the Dataset's resource file to a new upload file,
 * asking the server for upload targets, and recording them on the Upload with the same ID. A
 * dataset that already has a fileUrl gets initUpload against that URL, and one without gets
 * createDataset. The response's url and uploadUrl, the copied file, an uploaded count of zero and
 * the GeoJSON mime type are saved in one transaction.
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
import io.realm.kotlin.where
import timber.log.Timber

class InitDatasetFileUpload(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result {
		val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
		val api = MaptilerApp.appComponent.api()
		realm.refresh()
		val data = realm.where<Dataset>().equalTo("id", inputData.getString(ID)).findFirst()
		var upload = realm.where<Upload>().equalTo("id", inputData.getString(ID)).findFirst()
		if (upload == null || data == null) {
			realm.close()
			return Result.failure()
		}

		return performSafely(upload, realm) {
			// A missing resource or file leaves file null, which ends the work with failure before
			// any request is sent.
			val file = data.resource?.file?.copyTo(Upload.newUploadFile(data.id))
			if (file == null) {
				Timber.e("Upload with $id does not exist")
				return@performSafely Result.failure()
			}

			val single = DatasetCreationRequest(
				"upload",
				true,
				data.title,
				Upload.MIME_GEOJSON,
				file.length()
			).let { request ->
				data.fileUrl?.let { api.initUpload(request, it) }
					?: api.createDataset(request)
			}
			// blockingGet makes the worker thread wait for the server response.
			val res = single
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.blockingGet()

			realm.executeTransaction {
				upload!!.url = res.url
				upload!!.uploadUrl = res.uploadUrl
				upload!!.file = file
				upload!!.uploaded = 0
				upload!!.mime = Upload.MIME_GEOJSON
			}
			realm.executeTransaction { upload = it.copyToRealmOrUpdate(upload) }
			realm.refresh()
			Result.success(inputData)
		}.also { realm.close() }
	}
}
