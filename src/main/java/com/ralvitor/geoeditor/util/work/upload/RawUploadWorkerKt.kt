/*
 * Holds the input-data keys shared by the upload workers, plus performSafely. performSafely runs a
 * worker body and turns any thrown error into a failure Result, recording "Network error" for HTTP
 * errors and "Internal error" for anything else on the Upload.
 */
@file:JvmName("RawUploadWorkerKt")

package com.ralvitor.geoeditor.util.work.upload

import androidx.work.ListenableWorker
import com.ralvitor.geoeditor.data.model.upload.Upload
import io.realm.Realm
import retrofit2.HttpException
import timber.log.Timber

val ID = "id"

val GEOJSON_ID = "geojsonId"

val DATA_UUID = "uuid"


val DATA_URL = "url"

fun performSafely(
        upload: Upload?,
        realm: Realm,
        block: () -> ListenableWorker.Result
): ListenableWorker.Result {
    if (upload == null) {
        return ListenableWorker.Result.failure()
    }
    try {
        return block()
    } catch (e: HttpException) {
        Timber.e(e, "Upload")
        // isValid guards the write, since a deleted object or one from a closed Realm cannot be
        // changed.
        if (upload.isValid) {
            realm.executeTransaction { upload.error = "Network error" }
            realm.refresh()
        }
    } catch (e: Throwable) {
        Timber.e(e, "Upload")
        if (upload.isValid) {
            realm.executeTransaction { upload.error = "Internal error" }
            realm.refresh()
        }
    }
    return ListenableWorker.Result.failure()
}
