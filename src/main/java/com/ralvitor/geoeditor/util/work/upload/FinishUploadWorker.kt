/*
 * Drives an uploaded file through server-side processing and stores the resulting dataset locally.
 * If the Upload is still in the upload state, it asks the server to start processing. It then
 * polls the status URL, saving each state to the record, until the state leaves upload and
 * processing. On reaching the entry state, it submits entry info, merges and replaces any local
 * Dataset that shares the upload's id, and returns the dataset's file URL and id under DATA_URL
 * and DATA_UUID alongside the input data. Any other final state fails.
 */
package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.data.remote.upload.UploadEntryInfo
import com.ralvitor.geoeditor.util.onlyValid
import io.realm.Realm
import io.realm.kotlin.where
import timber.log.Timber

class FinishUploadWorker(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result {
		val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
		val api = MaptilerApp.appComponent.api()
		MaptilerApp.appComponent.state()

		realm.refresh()
		val upload = realm.where<Upload>().equalTo("id", inputData.getString(ID)).findFirst()
		if (upload == null) {
			Timber.e("Upload with $id does not exist")
			realm.close()
			return Result.failure()
		}
		return performSafely(upload, realm) {
			if (upload.state == Upload.STATE_UPLOAD) {
				val url = upload.url!!
				api.requestProcessingStart(url, UploadEntryInfo().apply {
					state = Upload.STATE_PROCESSING
				}).blockingGet()
			}
			// Poll every 500 ms until the server leaves the upload and processing states or the
			// work is stopped. Each status is written to the managed object, which the loop
			// condition re-reads.
			while (!isStopped && (upload.state == Upload.STATE_UPLOAD || upload.state == Upload.STATE_PROCESSING)) {
				Thread.sleep(500)
				val url = upload.url!!
				val status = api.uploadStatusUrl(url).blockingGet()
				realm.executeTransaction {
					upload.state = status.state
				}
			}
			// If a stop request ends the loop early, the state is still upload or processing, so
			// this branch yields failure.
			if (upload.state == Upload.STATE_ENTRY) {
				val entry = UploadEntryInfo().apply {
					this.name = upload.name?.substringBefore('.')
					this.title = upload.title
					this.name = upload.name
				}
				val url = upload.url!!
				var dataset = api.uploadEntryData(url, entry).blockingGet()
				//MIGRATION
				val localDs = realm.where<Dataset>().equalTo("id", upload.id).findFirst()
				realm.executeTransaction {
					// The local name is read before localDs is deleted. If there is none, the
					// upload's name is used, then an empty string.
					val localName = localDs?.onlyValid()?.name
					if (localDs != null) {
						dataset.loadLocalValuesFrom(localDs)
						localDs.deleteFromRealm()
					}
					dataset.state = Dataset.State.synchronized
					dataset.name = localName ?: upload.onlyValid()?.name ?: ""
					dataset = it.copyToRealmOrUpdate(dataset)
				}

				return@performSafely Result.success(
					Data.Builder()
						.putAll(inputData)
						.putString(DATA_URL, dataset.fileUrl)
						.putString(DATA_UUID, dataset.id)
						.build()
				)

			} else
				return@performSafely Result.failure()
		}.also { realm.close() }
	}
}
