package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Passes its input on as its output, so a chain can start with the data its next step needs.
 */
class IdentityWorker(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result = Result.success(inputData)
}
