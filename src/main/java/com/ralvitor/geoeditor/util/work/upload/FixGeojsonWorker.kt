/*
 * Rewrites attachments in a stored GeoJSON dataset file after an upload completes. It loads the
 * Upload by ID and the Dataset by GEOJSON_ID, and takes DATA_URL and DATA_UUID from the previous
 * step's output. Each feature attachment whose url equals the upload file's absolute path is
 * repointed: file and uuid take the received values and url is cleared. The collection is then
 * written back to the same file.
 */
package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mapbox.geojson.FeatureCollection
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.util.getAttachments
import com.ralvitor.geoeditor.util.setAttachments
import io.realm.Realm
import io.realm.kotlin.where
import timber.log.Timber

class FixGeojsonWorker(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result {
		val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
		try {
		realm.refresh()
		val upload = realm.where<Upload>().equalTo("id", inputData.getString(ID)).findFirst()
		val dataUrl = inputData.getString(DATA_URL)
		val dataUuid = inputData.getString(DATA_UUID)
		Timber.e("Receivied $dataUrl and $dataUuid from previous step")
		val geojson = realm.where<Dataset>().equalTo("id", inputData.getString(GEOJSON_ID))
			.findFirst()

		if (upload == null) {
			Timber.e("Upload with $id does not exist")
			return Result.failure()
		}
		if (geojson == null) {
			Timber.e("Geojson with $id does not exist")
			return Result.failure()
		}

		return performSafely(upload, realm) {
			// Locking on MaptilerApp serializes this read-modify-write of the file with any other
			// block that synchronizes on the same object.
			synchronized(MaptilerApp) {
				val file = geojson.resource?.file!!
				val geojsonObj = FeatureCollection.fromJson(file.readText())
				geojsonObj.features()!!.forEach { f ->
					f.setAttachments(f.getAttachments()?.map {
						if (it.url == upload.file?.absolutePath) {
							it.file = dataUrl
							it.uuid = dataUuid
							it.url = null
						}
						it
					})
				}
				geojson.resource?.file?.writeText(geojsonObj.toJson())
			}
			Result.success(inputData)
		}
		} finally {
			realm.close()
		}
	}
}
