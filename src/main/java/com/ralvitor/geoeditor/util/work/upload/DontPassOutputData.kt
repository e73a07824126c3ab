package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Succeeds with empty output, so the outputs of the steps before it do not reach the steps after.
 */
class DontPassOutputData(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {

	override fun doWork(): Result = Result.success()
}
