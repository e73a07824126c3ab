/*
 * Sends an Upload's file to its uploadUrl in chunks of at most 512 KiB, each given as a byte range
 * of the total. Progress is saved in Realm after every accepted chunk, so a later run continues
 * from upload.uploaded. A 308 reply counts as an accepted chunk; any other HTTP error stores
 * "Interrupted" and fails, and other errors fall through to performSafely. The finally block
 * closes the Realm on every path.
 */
package com.ralvitor.geoeditor.util.work.upload

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.data.remote.uploadUrl
import io.realm.Realm
import java.io.RandomAccessFile
import java.util.Arrays
import retrofit2.HttpException
import timber.log.Timber

/**
 * To work, this MUST pass
 * - A string id for the upload.
 */
class RawUploadWorker(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        /**
         * 512 × 1024 = 524288 bytes; this is both the size of the read buffer and the largest
         * chunk sent.
         */
        val MIN_CHUNK = 512 * 1024L
    }

    override fun doWork(): Result {

        val realm = Realm.getInstance(MaptilerApp.appComponent.realm().configuration)
        val api = MaptilerApp.appComponent.api()


        realm.refresh()
        val upload = realm.where(Upload::class.java).equalTo("id", inputData.getString(ID)).findFirst()
        if (upload == null) {
            Timber.e("Upload with $id does not exist")
            realm.close()
            return Result.failure()
        }


        try {

            return performSafely(upload, realm){

                val bytes = ByteArray(MIN_CHUNK.toInt())

                while (upload.uploaded < upload.total) {


                    // Example: with a total of 1,200,000 bytes, the chunks are 524288, 524288 and
                    // then 151424 bytes.
                    val size = Math.min(MIN_CHUNK, upload.total - upload.uploaded)
                    val start = upload.uploaded
                    val end = upload.uploaded + size
                    if(upload.file != null){

                        val raf = RandomAccessFile(upload.file,"r")
                        raf.seek(start);
                        // The buffer is reused, so on a short last chunk the bytes past size are
                        // left over from the previous read; copyOf trims the payload to size.
                        raf.read(bytes)
                        raf.close()
                        val payload = Arrays.copyOf(bytes, size.toInt())

                        try {
                            // The range end is inclusive, hence end - 1: the first chunk goes out
                            // as bytes 0 to 524287 of the total.
                            api.uploadUrl(
                                    upload.uploadUrl!!,
                                    payload,
                                    upload.mime,
                                    start,
                                    end - 1,
                                    upload.total
                            ).blockingGet()


                            // Progress is written per chunk, so a retried worker resumes where the
                            // last accepted chunk ended.
                            realm.executeTransaction {
                                upload.uploaded += size
                            }
                        } catch (e: HttpException) {
                            Timber.e("Code : $e")

                            // A 308 is treated as the server accepting this chunk and waiting for
                            // more, so progress advances just as on success.
                            if(e.code() != 308){
                                /**
                                 * An error occurred while uploading
                                 */
                                realm.executeTransaction {
                                    upload.error = "Interrupted"
                                }
                                return@performSafely Result.failure()
                            }else{
                                realm.executeTransaction {
                                    upload.uploaded += size
                                }

                                val headers = e.response()!!.headers()
                                val range = headers.get("Range")
                            }
                        }

                    }
                    Timber.e("Uploaded : ${upload.uploaded} Size : ${upload.total}")
                }

                Result.success(inputData)
            }
        } catch (e: Exception) {
            // Reached only when something escapes performSafely itself; the method then returns
            // failure below.
            Timber.e(e, "RawUploadWorker")
        } finally {
            realm.close()
        }

        return Result.failure()
    }
}
