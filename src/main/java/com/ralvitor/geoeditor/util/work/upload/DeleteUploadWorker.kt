/*
 * Removes the Upload record whose id arrives under ID in the input data. It fails when no record
 * matches, and otherwise succeeds with the input data passed through unchanged.
 */
package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.upload.Upload
import io.realm.Realm
import io.realm.kotlin.where
import timber.log.Timber

class DeleteUploadWorker(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result {
		val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
		// Brings the instance up to the latest version so that records committed from other
		// threads are found.
		realm.refresh()
		val upload = realm.where<Upload>().equalTo("id", inputData.getString(ID)).findFirst()
		if (upload == null) {
			Timber.e("Upload with $id does not exist")
			realm.close()
			return Result.failure()
		}
		if (upload.isValid) {
			realm.executeTransaction {
				upload.deleteFromRealm()
			}
		}
		realm.close()
		return Result.success(inputData)
	}
}
