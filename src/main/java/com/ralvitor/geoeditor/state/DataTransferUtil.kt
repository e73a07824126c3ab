/*
 * Starts, cancels and retries background dataset transfers, keeping a Realm record for each one
 * and chaining WorkManager requests that read their input ids. An upload is a "geodata" dataset or
 * any other type. For "geodata", the cloud copy is checked first and the user may be asked to
 * confirm. An upload record is then created for each feature photo, and a chain uploads the
 * photos, then the dataset file, then cleans up. Any other type gets a single linear chain. Every
 * request is tagged with the dataset or download id, so cancelling by that id reaches every step
 * of its chain.
 */
package com.ralvitor.geoeditor.state

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OverwritingInputMerger
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import com.mapbox.geojson.Feature
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi
import com.ralvitor.geoeditor.data.remote.upload.DatasetCreationRequest
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.util.getAttachments
import com.ralvitor.geoeditor.util.onlyValid
import com.ralvitor.geoeditor.util.toWorkData
import com.ralvitor.geoeditor.util.work.DownloadWorker
import com.ralvitor.geoeditor.util.work.upload.DeleteUploadWorker
import com.ralvitor.geoeditor.util.work.upload.DeleteUploadedFile
import com.ralvitor.geoeditor.util.work.upload.DontPassOutputData
import com.ralvitor.geoeditor.util.work.upload.FinishUploadWorker
import com.ralvitor.geoeditor.util.work.upload.FixGeojsonWorker
import com.ralvitor.geoeditor.util.work.upload.GEOJSON_ID
import com.ralvitor.geoeditor.util.work.upload.ID
import com.ralvitor.geoeditor.util.work.upload.IdentityWorker
import com.ralvitor.geoeditor.util.work.upload.InitDatasetFileUpload
import com.ralvitor.geoeditor.util.work.upload.InitMbtileFileUpload
import com.ralvitor.geoeditor.util.work.upload.RawUploadWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import timber.log.Timber

/**
 * The suspend paths run their Realm writes on Dispatchers.Main: upload runs its whole body there,
 * and the other paths switch before writing. The remote calls are awaited without blocking that
 * thread.
 */
class DataTransferUtil @Inject constructor(
    val activity: ActivityComponent,
    val state: AppState,
    val realm: Realm,
    val api: MaptilerCloudApi
) {

    /**
     * A type of exactly "geodata" takes the geojson path; any other type, null included, takes the
     * mbtiles path. Only the geojson path can return null, when the user declines to overwrite.
     */
    suspend fun upload(data: Dataset): Upload? {
        return withContext(Dispatchers.Main) {
            if (data.type == "geodata")
                initGeojsonUpload(data)
            else
                uploadMbTiles(data)

        }
    }

    suspend fun initGeojsonUpload(data: Dataset): Upload? {
        // A changed cloud copy opens the dialog and suspends until it answers. A null answer
        // returns before any record is written or work is enqueued.
        if (hasDatasetChanged(data)) {
            val args = TextFieldDialog.args(
                title = "Already modified on cloud",
                positive = "Overwrite",
                negative = "Cancel"
            )
            val dialog = TextFieldDialog.newInstance(args)
            dialog.show(activity.defaultFragmentManager(), "Modified")
            val response = dialog.result.awaitSingleOrNull()
            Timber.e("Overwrite ? $response")
            if (response == null) return null
        }
        // createPhotoUpload is a suspend call inside mapNotNull, so photo datasets are created one
        // after another, in feature order. Features without an existing attachment file drop out.
        // Wrapping each finished Upload in GlobalScope.async and awaiting it gives back the same
        // list in the same order. Null features give an empty list.
        val photos = data.geoJson.features()
            ?.mapNotNull {
                createPhotoUpload(it)
            }
            ?.map { GlobalScope.async { it } }
            ?.map { it.await() }
            .orEmpty()
        return withContext(Dispatchers.Main) {
            // The record reuses the dataset id, so copyToRealmOrUpdate replaces any earlier upload
            // for this dataset. The url, uploadUrl, file and uploaded fields are reset to start
            // from zero.
            var upload = Upload()
            upload.name = data.name
            upload.title = data.title
            // The photo uploads are linked as dependencies of the dataset upload.
            upload.dependencies = RealmList(*photos.toTypedArray())
            upload.id = data.id
            upload.url = null
            upload.uploadUrl = null
            upload.file = null
            upload.uploaded = 0L
            upload.mime = Upload.MIME_GEOJSON
            realm.executeTransaction {
                // The managed copy returned by Realm replaces the local object, and that copy is
                // what is returned and handed to the work chain.
                upload = it.copyToRealmOrUpdate(upload)
            }
            // The transaction has committed before the chain that refers to this id is enqueued.
            realm.refresh()
            initGeojsonUploadWork(photos, upload)
            upload
        }
    }

    // Each photo is uploaded and patched into the geojson before the dataset file itself is uploaded.
    fun initGeojsonUploadWork(photos: List<Upload>, geoJson: Upload) {
        // The same tag is used for every request, photo branches included. So cancelUploadWork
        // with this upload's id cancels the whole graph.
        val tag = geoJson.id
        val geoId = mapOf(ID to geoJson.id).toWorkData()

        photos.map {
            it to mapOf(ID to it.id, GEOJSON_ID to geoJson.id).toWorkData()
        }
            .let {
                // Without photos, an IdentityWorker carrying the geojson id starts the chain, so
                // the shared tail below has a continuation to attach to.
                if (it.isEmpty()) {
                    WorkManager.getInstance()
                        .beginWith(
                            OneTimeWorkRequest.Builder(IdentityWorker::class.java)
                                .addTag(tag)
                                .setInputData(geoId)
                                .setInputMerger(OverwritingInputMerger::class.java)
                                .build()
                        )
                } else {
                    // Each photo gets its own three-step branch, and each step's input holds the
                    // photo id and the geojson id. Combining the branches means the tail starts
                    // only after every branch has finished. For example, two photos give two
                    // branches of three requests each, then six tail requests, then two parallel
                    // DeleteUploadedFile requests, then two parallel DeleteUploadWorker requests:
                    // sixteen in all.
                    it.map { (_, d) ->
                        WorkManager.getInstance()
                            .beginWith(
                                OneTimeWorkRequest.Builder(RawUploadWorker::class.java)
                                    .addTag(tag)
                                    .setInputData(d)
                                    .setInputMerger(OverwritingInputMerger::class.java)
                                    .build()
                            )
                            .then(
                                OneTimeWorkRequest.Builder(FinishUploadWorker::class.java)
                                    .addTag(tag)
                                    .setInputData(d)
                                    .setInputMerger(OverwritingInputMerger::class.java)
                                    .build()
                            )
                            .then(
                                OneTimeWorkRequest.Builder(FixGeojsonWorker::class.java)
                                    .addTag(tag)
                                    .setInputData(d)
                                    .setInputMerger(OverwritingInputMerger::class.java)
                                    .build()
                            )
                    }
                        .let { WorkContinuation.combine(it) }
                }
            }
            .let { continuation ->
                continuation
                    .then(
                        OneTimeWorkRequest.Builder(DontPassOutputData::class.java)
                            .addTag(tag)
                            .setInputData(geoId)
                            .setInputMerger(OverwritingInputMerger::class.java)
                            .build()
                    )
                    .then(
                        OneTimeWorkRequest.Builder(InitDatasetFileUpload::class.java)
                            .addTag(tag)
                            .setInputData(geoId)
                            .setInputMerger(OverwritingInputMerger::class.java)
                            .build()
                    )
                    .then(
                        OneTimeWorkRequest.Builder(RawUploadWorker::class.java)
                            .addTag(tag)
                            .setInputData(geoId)
                            .setInputMerger(OverwritingInputMerger::class.java)
                            .build()
                    )
                    .then(
                        OneTimeWorkRequest.Builder(FinishUploadWorker::class.java)
                            .addTag(tag)
                            .setInputData(geoId)
                            .setInputMerger(OverwritingInputMerger::class.java)
                            .build()
                    )
                    .then(
                        OneTimeWorkRequest.Builder(DeleteUploadWorker::class.java)
                            .addTag(tag)
                            .setInputData(geoId)
                            .setInputMerger(OverwritingInputMerger::class.java)
                            .build()
                    )
                    .then(
                        OneTimeWorkRequest.Builder(DontPassOutputData::class.java)
                            .addTag(tag)
                            .setInputData(geoId)
                            .setInputMerger(OverwritingInputMerger::class.java)
                            .build()
                    )
                    .let {
                        // Photo cleanup runs only after the dataset file steps. Passing a list to
                        // then runs its requests in parallel, and the next then waits for all of
                        // them, so each photo's DeleteUploadedFile finishes before any
                        // DeleteUploadWorker starts.
                        if (photos.isNotEmpty()) {
                            it.then(
                                photos.map {
                                    // The input pairs the photo id with the geojson id, rebuilt
                                    // the same way as in the branch inputs above.
                                    mapOf(ID to it.id, GEOJSON_ID to geoJson.id).toWorkData()
                                }.map {
                                    OneTimeWorkRequest.Builder(DeleteUploadedFile::class.java)
                                        .addTag(tag)
                                        .setInputData(it)
                                        .setInputMerger(OverwritingInputMerger::class.java)
                                        .build()
                                }
                            ).then(
                                photos
                                    .map {
                                        mapOf(ID to it.id, GEOJSON_ID to geoJson.id).toWorkData()
                                    }
                                    .map {
                                        OneTimeWorkRequest.Builder(DeleteUploadWorker::class.java)
                                            .addTag(tag)
                                            .setInputData(it)
                                            .setInputMerger(OverwritingInputMerger::class.java)
                                            .build()
                                    }
                            )
                        } else {
                            it
                        }
                    }
            }
            .enqueue()
    }

    /**
     * Only the first attachment whose url, read as a local path, names an existing file is used. A
     * null feature, no attachments, null urls or no existing file return null without any API
     * call. An error from createDataset is thrown out of await to the caller, and no record is
     * written.
     */
    suspend fun createPhotoUpload(f: Feature?): Upload? {
        return (f?.let {
            it.getAttachments()?.map { it.url }?.map {
                it
                    ?.let { File(it) }
            }?.mapNotNull { it }?.firstOrNull { it.exists() }
        })?.let { file ->
            file.name.let {
                // The request carries the file name, MIME_JPEG and the file's length in bytes.
                DatasetCreationRequest("upload", true, it, Upload.MIME_JPEG, file.length())
            }.let {
                api.createDataset(it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
            }.await()
                .let {
                    // The cloud response supplies url and uploadUrl. The id is a fresh random
                    // UUID, so every call creates a new record, even for a file that was uploaded
                    // before.
                    withContext(Dispatchers.Main) {
                        var upload = Upload()
                        upload.name = file.name
                        upload.title = file.name
                        upload.id = UUID.randomUUID().toString()
                        upload.url = it.url
                        upload.uploadUrl = it.uploadUrl
                        upload.file = file
                        upload.uploaded = 0L
                        upload.mime = Upload.MIME_JPEG
                        realm.executeTransaction {
                            upload = it.copyToRealmOrUpdate(upload)
                        }
                        upload
                    }
                }
        }
    }

    /**
     * Only name, title and id are set before the write, and the id is the dataset id, so an
     * earlier upload with that id is replaced. The method returns the managed record as soon as
     * the chain is enqueued, without waiting for any step. All six steps receive the same id-only
     * input.
     */
    suspend fun uploadMbTiles(map: Dataset): Upload {
        var up = Upload()
        up.name = map.name
        up.title = map.title
        up.id = map.id
        realm.executeTransaction {
            up = it.copyToRealmOrUpdate(up)
        }
        realm.refresh()
        val tag = map.id
        val uid = mapOf(ID to map.id).toWorkData()
        WorkManager.getInstance()
            .beginWith(
                OneTimeWorkRequest.Builder(DontPassOutputData::class.java)
                    .addTag(tag)
                    .setInputData(uid)
                    .setInputMerger(OverwritingInputMerger::class.java)
                    .build()
            )
            .then(
                OneTimeWorkRequest.Builder(InitMbtileFileUpload::class.java)
                    .addTag(tag)
                    .setInputData(uid)
                    .setInputMerger(OverwritingInputMerger::class.java)
                    .build()
            )
            .then(
                OneTimeWorkRequest.Builder(RawUploadWorker::class.java)
                    .addTag(tag)
                    .setInputData(uid)
                    .setInputMerger(OverwritingInputMerger::class.java)
                    .build()
            )
            .then(
                OneTimeWorkRequest.Builder(FinishUploadWorker::class.java)
                    .addTag(tag)
                    .setInputData(uid)
                    .setInputMerger(OverwritingInputMerger::class.java)
                    .build()
            )
            .then(
                OneTimeWorkRequest.Builder(DeleteUploadWorker::class.java)
                    .addTag(tag)
                    .setInputData(uid)
                    .setInputMerger(OverwritingInputMerger::class.java)
                    .build()
            )
            .then(
                OneTimeWorkRequest.Builder(DontPassOutputData::class.java)
                    .addTag(tag)
                    .setInputData(uid)
                    .setInputMerger(OverwritingInputMerger::class.java)
                    .build()
            )
            .enqueue()
        return up
    }

    /**
     * The download's work is cancelled first, and the Dataset with the same id is looked up before
     * the transaction. The single transaction then removes the Download and, when the Dataset
     * exists and has no online copy, the Dataset too.
     */
    fun deleteDownload(download: Download) {
        this.cancelDownload(download)
        val mapReal = realm.where(Dataset::class.java).equalTo(
            "id",
            download.id
        ).findFirst()
        realm.executeTransaction {
            download.deleteFromRealm()
            if (mapReal != null && !mapReal.hasOnlineCopy) {
                mapReal.deleteFromRealm()
            }
        }
    }

    /**
     * Nothing happens unless onlyValid yields a value. The check is repeated inside the
     * transaction, and the download is marked with the error "Cancelled" rather than being
     * removed.
     */
    fun cancelDownload(download: Download) {
        download.onlyValid()
            ?.let {
                WorkManager.getInstance()
                    .cancelAllWorkByTag(
                        download.id
                    )
                realm.executeTransaction {
                    download.onlyValid()?.error = "Cancelled"
                }
            }
    }

    /**
     * The record is reset in its own transaction before new work starts. startDownloadWork also
     * cancels any work still tagged with this id.
     */
    fun retryDownload(download: Download) {
        realm.executeTransaction {
            download.reset()
        }
        startDownloadWork(download)
    }

    /**
     * Work is cancelled by the upload id, which tags every request of its chain, and then the
     * record itself is deleted.
     */
    fun cancelUploadWork(upload: Upload) {

        WorkManager.getInstance()
            .cancelAllWorkByTag(
                upload.id
            )
        realm.executeTransaction {
            upload.deleteFromRealm()
        }
    }

    /**
     * Here the input key is the literal "id". Work already tagged with this download id is
     * cancelled before the new request is enqueued.
     */
    fun startDownloadWork(download: Download) {
        val data = Data.Builder()
            .putString("id", download.id)
            .build()
        val work = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .addTag(download.id)
            .setInputData(data)
            .build()
        WorkManager.getInstance().let {
            it.cancelAllWorkByTag(
                download.id
            )
            it.enqueue(work)
        }
    }

    /**
     * The Download built from the dataset is written with copyToRealmOrUpdate, so it replaces an
     * existing record with the same key. The managed copy is then returned after its work is
     * enqueued.
     */
    fun download(dataset: Dataset): Download {
        var download = Download.fromDataset(dataset)
        realm.executeTransaction {
            download = it.copyToRealmOrUpdate(download)
        }
        realm.refresh()
        startDownloadWork(download)
        return download
    }


    // Fetches the cloud copy, merges the local values into it and compares its state with the local state.
    suspend fun hasDatasetChanged(d: Dataset): Boolean {

        // A dataset without a url is treated as unchanged, and so is any exception from the fetch
        // or the merge. In both cases the caller goes ahead without asking the user.
        if (d.url == null) return false
        return try {
            val new = api.getDataset(d.url!!)
                .await()
            // The local state is read before the merge and compared with the merged copy after it, so
            // the result is true only when the merged cloud copy ends in a different state.
            val old = d.state

            // loadLocalValuesFrom changes the fetched object inside a Realm transaction, so it
            // runs on the main dispatcher like the other writes here.
            withContext(Dispatchers.Main) {
                realm.executeTransaction {
                    new.loadLocalValuesFrom(d)
                }
            }

            old != new.state
        } catch (e: Exception) {
            false
        }


    }

}
