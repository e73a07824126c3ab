/*
 * Downloads the file of a stored Download record named by the worker's "id" input, resuming from
 * its saved byte count. ProgressResponseBody reports read progress during the copy, and that
 * progress is written back into the same Realm record. When the worker is stopped, the progress
 * callback throws an IOException. Every failure records an error on the record, closes the Realm
 * and returns failure. On success the data is handed to the matching Dataset or OnlineMap and the
 * record is deleted.
 */
package com.ralvitor.geoeditor.util.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.data.model.resource.OfflineResource
import okhttp3.logging.HttpLoggingInterceptor
import com.ralvitor.geoeditor.util.CountedOutputStream
import com.ralvitor.geoeditor.util.copyStreams
import io.realm.Realm
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Request
import timber.log.Timber

class DownloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val id = inputData.getString("id")
        val context = MaptilerApp.appComponent.appContext()

        val realm = MaptilerApp.appComponent.realm().apply { refresh() }
        val download = realm.where(Download::class.java).equalTo("id", id).findFirst()
        // A record that already carries an error is not retried; it is treated like a missing one.
        if (download == null || download.error != null) {
            Timber.e("Download with $id does not exist")
            realm.close()
            return Result.failure()
        }
        download.createDefaultFile(context)

        // Already downloaded bytes; the transfer resumes from this offset
        val resumeFrom = download.downloaded
        // Runs on each body read, on this worker's thread inside copyStreams. It receives the
        // bytes read so far in this response, the body length and an end flag.
        val progressListener = { downloaded: Long, total: Long, done: Boolean ->
            realm.executeTransaction {
                // Skips the write if the record was deleted from the Realm in the meantime.
                if (download.isValid) {
                    download.total = total
                    download.downloaded = downloaded
                }
            }
            Timber.e("Progress changed")
            if (isStopped) {
                // Aborts the read in progress; the catch below stores "Cancelled" as the record's
                // error.
                throw IOException("Cancelled")
            }
        }

        val client = MaptilerApp.appComponent.client().newBuilder()
            .addNetworkInterceptor { chain ->
                val original = chain.proceed(chain.request())
                // Added first, so it wraps the body returned through the token and logging
                // interceptors.
                original.newBuilder()
                    .body(ProgressResponseBody(original.body()!!, progressListener))
                    .build()
            }
            .addNetworkInterceptor(MaptilerApp.appComponent.authUtil().createTokenInterceptor())
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .build()
        val request = Request.Builder()
            .url(download.url)
            .addHeader("Accept-Encoding", "identity")
            .addHeader("Range", "bytes=$resumeFrom-")
            .build()

        try {
            val response = client.newCall(request).execute()
            if (!response.isSuccessful) {
                realm.executeTransaction { download.error = "Server error" }
                Timber.e("Failed to download file : $response")
                response.close()
                realm.close()
                return Result.failure()
            }
            response.header("Content-Length")?.let { length ->
                realm.executeTransaction { download.total = length.toLong() }
            }
            response.body()?.byteStream().use { inputStream ->
                RandomAccessFile(download.file, "rws").use { output ->
                    output.seek(resumeFrom)
                    CountedOutputStream(output).use { outputStream ->
                        copyStreams(inputStream!!, outputStream)
                    }
                }
            }
            // One transaction links the result and removes the Download, so these updates commit
            // together.
            realm.executeTransaction { realm ->
                realm.where(Dataset::class.java).equalTo("id", download.id).findFirst()?.let {
                    val resource = realm.copyToRealmOrUpdate(OfflineResource.moveFromDownload(download))
                    it.resource = resource
                    // For example, a Dataset in onlyCloud becomes synchronized once its file is
                    // local; other states are kept.
                    if (it.state in listOf(Dataset.State.changedCloud, Dataset.State.onlyCloud, Dataset.State.unsynchronized))
                        it.state = Dataset.State.synchronized
                }
                realm.where(OnlineMap::class.java).equalTo("id", download.id).findFirst()?.let {
                    it.onDownloadFinished(download)
                }
                realm.where(Dataset::class.java).equalTo("id", download.id).findFirst()?.let {
                    it.onDownloadFinished(download)
                }
                // Removed last, after both handlers have read it.
                download.deleteFromRealm()
            }
            realm.close()
            return Result.success()
        } catch (exception: IOException) {
            Timber.e(exception, "Download error")
            // Covers network errors and cancellation thrown from the progress callback.
            realm.executeTransaction { download.error = exception.message ?: "Transfer error" }
            realm.close()
            return Result.failure()
        }
    }

}
