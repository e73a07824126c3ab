/*
 * Deletes the local file of the Upload named by the ID input, clears the record's file reference
 * in a Realm transaction, and passes the input data on to the next step.
 */
package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.upload.Upload
import io.realm.Realm
import io.realm.kotlin.where

class DeleteUploadedFile(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result {
		val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
		realm.refresh()
		val upload = realm.where<Upload>().equalTo("id", inputData.getString(ID)).findFirst()
		return performSafely(upload, realm) {
			val file = upload!!.file
			file?.delete()
			realm.executeTransaction {
				upload.file = null
			}
			Result.success(inputData)
		}.also { realm.close() }
	}
}
