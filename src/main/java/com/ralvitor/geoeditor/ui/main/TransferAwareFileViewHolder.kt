/*
 * Builds the file-list row for a dataset that can be uploaded to or downloaded from the cloud. It
 * extends the base row with transfer progress and cloud actions. The upload and download LiveData
 * values drive three members the same way: the right icon, the right-click behaviour and the
 * action menu. The action menu is rebuilt on every read from the current dataset state, login
 * state and transfer state. Each action runs its confirmation dialogs and Realm or network work in
 * coroutines on the main thread. Every failure goes through handleDataError, which shows a toast.
 */
package com.ralvitor.geoeditor.ui.main

import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData

import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.RequirementUtil
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.ui.main.dialog.requirePremium
import com.ralvitor.geoeditor.util.drawable
import com.ralvitor.geoeditor.util.getAttachments
import com.ralvitor.geoeditor.util.implies
import com.ralvitor.geoeditor.util.onlyValid

import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAny

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

import retrofit2.HttpException

import timber.log.Timber

/**
 * Open so more specialised rows can build on the transfer-aware menu and icon logic.
 */
open class TransferAwareFileViewHolder(itemView: View) : FileViewHolder(itemView) {
    companion object {
        val VIEWABLE_STATES = listOf(
            Dataset.State.onlyLocal,
            Dataset.State.changedLocal,
            Dataset.State.changedCloud,
            Dataset.State.synchronized,
            Dataset.State.unsynchronized
        )
        /**
         * unsynchronized appears in both this list and DOWNLOADABLE_STATES, so such a dataset can
         * offer both Upload and Download.
         */
        val UPLOADABLE_STATES = listOf(
            Dataset.State.onlyLocal,
            Dataset.State.changedLocal,
            Dataset.State.unsynchronized
        )
        val DOWNLOADABLE_STATES =
            listOf(Dataset.State.onlyCloud, Dataset.State.changedCloud, Dataset.State.unsynchronized)

        // Lets the user either overwrite the cloud version or keep the local data as a new dataset
        private suspend fun resolveUnsynchronized(
            manager: FragmentManager,
            holder: TransferAwareFileViewHolder,
            element: Dataset,
            realm: Realm
        ): Dataset {
            var ds = element
            val dialog = TextFieldDialog.newInstance(
                TextFieldDialog.args(
                    "This dataset is in unsynchronized state, you can either download a copy from the MapTiler Cloud" +
                            " overwrite the version stored on Maptiler Cloud or create a new dataset",
                    title = ds.title,
                    positive = "Create new",
                    negative = "Overwrite",
                    hint = "New Name"
                )
            )
            dialog.show(manager, "Overwrite")
            // A non-null result is the text typed into the dialog's field and means "Create new";
            // a null result means the dialog ended without a value, and the dataset is kept as is
            // so it gets overwritten.
            val s = dialog.result.awaitSingleOrNull()
            if (s != null) {
                // clone and download new copy
                val oldDs = ds
                // The managed object is copied out of Realm and given fresh ids for itself and its
                // resource. Its cloud links and collection are cleared, so it is stored as a
                // separate record rather than replacing the original.
                ds = realm.copyFromRealm(ds)
                ds.id = UUID.randomUUID().toString()
                ds.resource?.id = UUID.randomUUID().toString()
                ds.url = null
                ds.fileUrl = null
                ds.title = s
                ds.name = s
                ds.collection = null
                realm.executeTransaction {
                    ds = MaptilerApp.appComponent.realm().copyToRealm(ds)
                }
                // The untouched original record re-downloads the cloud version, while the renamed
                // copy is returned for the caller to upload.
                holder.transfer.download(oldDs)
                Timber.e("Created new")
            } else {
                Timber.e("Overwritten")
            }
            return ds
        }
    }

    /**
     * Pairs the inherited icon with (upload, download). The close icon replaces the inherited one
     * whenever an upload is set or a download is set without an error. For example, an upload of
     * null and a download whose error is non-null shows the inherited icon.
     */
    override val rightIcon: LiveData<Drawable?> =
        super.rightIcon.zipAny(upload.zipAny(download)).map {
            if (it.second?.first == null && (it.second?.second == null || it.second?.second?.error != null)) it.first else itemView.context.drawable(
                "map-close",
                6
            )
        }

    /**
     * Uses the same condition as rightIcon, so a click cancels whatever transfer the close icon
     * stands for, and otherwise falls back to the inherited listener.
     */
    override val rightClickListener: View.OnClickListener = View.OnClickListener {
        if (upload.value == null && (download.value == null || download.value?.error != null)) {
            super.rightClickListener?.onClick(it)
        } else {
            download.value?.let {
                transfer.cancelDownload(it)
            }
            upload.value?.let {
                transfer.cancelUploadWork(it)
            }
        }
    }

    /**
     * Recomputed on every read from the current LiveData snapshots, so the menu reflects transfers
     * and login at the moment it is opened.
     */
    override val actions: List<FileAction> get() {
        val tmp = super.actions.toMutableList()
        val uploadItem = upload.value
        val downloadItem = download.value
        val isLoggedIn = state.authUtil.loggedIn.value == true
        val activeTransfer = download.value != null || upload.value != null
        val supportFragmentManager = (itemView.context as FragmentActivity).supportFragmentManager

        // Retry and Cancel are offered for any known download, including one that ended with an
        // error.
        if (downloadItem != null) {
            tmp.add(FileAction("Retry", true, {
                transfer.retryDownload(downloadItem)
                false
            }))
            tmp.add(FileAction("Cancel", true, {
                transfer.deleteDownload(downloadItem)
                false
            }))
        }



        ((map.value ?: data.value) as? Dataset)?.let {
            it.onlyValid()
        }?.let {
            // A var because the upload coroutine may swap in the clone returned by
            // resolveUnsynchronized.
            var ds = it
            // Vector datasets need isOmt (vector implies OMT); other types skip that check. No
            // upload is offered while any transfer is active.
            if (isLoggedIn && !activeTransfer && ds.state in UPLOADABLE_STATES && ds.hasOfflineCopy &&
                ds.canBeDownloaded && ((ds.type == "vector") implies ds.isOmt)
            ) {
                tmp.add(
                    FileAction("Upload", true, {
                        // True only for a dataset the cloud has never seen; only such uploads are
                        // subject to the cloud-count limit below.
                        val upload = ds.state == Dataset.State.onlyLocal

                        // The launch is deferred in a lambda so it only runs once both premium
                        // checks have passed.
                        val uploadAction: () -> Job = {
                            GlobalScope.launch(Dispatchers.Main) {

                                val realm = MaptilerApp.appComponent.realm()
                                // An unsynchronized dataset is resolved first, so the upload may
                                // target the newly created copy instead of the original.
                                if (ds.state == Dataset.State.unsynchronized)
                                    ds = resolveUnsynchronized(
                                        supportFragmentManager,
                                        this@TransferAwareFileViewHolder,
                                        ds,
                                        realm
                                    )
                                try {
                                    // Setting upload flips the row's icon and click behaviour to
                                    // "cancel" until the transfer clears it.
                                    this@TransferAwareFileViewHolder.upload.value = transfer.upload(ds)
                                } catch (it: Throwable) {
                                    handleDataError(it, "Upload failed")
                                }
                            }
                        }

                        // The limit only matters when the dataset has no cloud copy yet. For
                        // example, geodata with canUploadGeojson false and no online copy gives
                        // true, while the same dataset with an online copy gives false.
                        val maxReached = if (ds.type == "geodata")
                            !state.requirements.canUploadGeojson && !ds.hasOnlineCopy
                            else !state.requirements.canUploadMbtile && !ds.hasOnlineCopy



                        val message: String = if (ds.type == "geodata")
                            RequirementUtil.TOO_MANY_CLOUD_DATAS
                            else RequirementUtil.TOO_MANY_CLOUD_MAPS

                        // Passes when the dataset already exists in the cloud or the limit is not
                        // reached; otherwise the premium prompt appears with the matching message.
                        requirePremium(
                            supportFragmentManager,
                            !upload || !maxReached,
                            message){
                            // Counts attachments that have a url across all features, treating
                            // null lists as zero; features with 2 and 1 such attachments give 3.
                            val imgCOunt: Int = ds.geoJson.features()?.map {
                                it.getAttachments()?.count { it?.url != null } ?: 0
                            }?.sum() ?: 0
                            Timber.e("Checking if we can upload $imgCOunt images")
                            requirePremium(supportFragmentManager, state.requirements.canUploadImages(imgCOunt), RequirementUtil.TOO_MANY_LOCAL_IMAGES) {
                                uploadAction.invoke()
                            }

                        }


                        false
                    })
                )
            }
            // Sample datasets can be downloaded without being logged in.
            if ((isLoggedIn || ds.isSample) && !activeTransfer && ds.state in DOWNLOADABLE_STATES && ds.hasOnlineCopy && ds.canBeDownloaded) {
                tmp.add(FileAction("Download", true, {
                    try {
                        download.value = transfer.download(ds)
                    } catch (it: Exception) {
                        handleDataError(it,"Download failed")
                    }
                    false
                }))
            }


            // Local deletion removes the resource file and record. A dataset that exists only
            // locally is deleted entirely; one that also has a cloud copy falls back to onlyCloud.
            if (ds.hasOfflineCopy && ds.canBeDownloaded && (ds.canBeRenamed || ds.isSample)) {
                tmp.add(FileAction("Delete", false, {
                    val dialog = TextFieldDialog.newInstance(
                        TextFieldDialog.args(
                            "Do you wish to delete ${ds.title} ?",
                            negative = "Cancel",
                            positive = "Delete",
                            title = "Delete"
                        )
                    )
                    dialog.show(supportFragmentManager, "Delete")
                    GlobalScope.launch(Dispatchers.Main) {
                        val s = dialog.result.awaitSingleOrNull()
                        if (s != null) {
                            try {
                                // The path is resolved before the transaction; if
                                // getExternalFilesDir returns null, the !! throws and the catch
                                // reports "Delete failed" before anything is removed.
                                val extPath = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path+"/"+ ds.title).let { File(it!!.path) }

                                // The dataset is deselected first so the selection does not point
                                // at a record that the transaction below may delete.
                                state.deselectIfSelected(ds)
                                state.realm.executeTransaction { _ ->
                                    ds.resource?.file?.delete()
                                    ds.resource?.deleteFromRealm()
                                    ds.resource = null

                                    if (ds.state == Dataset.State.onlyLocal)
                                        ds.deleteFromRealm()
                                    else ds.state = Dataset.State.onlyCloud

                                    if (extPath.exists()) extPath.deleteRecursively()
                                }
                            } catch (it: Throwable) {
                                handleDataError(it,"Delete failed")
                            }
                        }
                    }
                    false
                }))
            } else if (ds.isSample && !ds.sampleDeleted) {
                tmp.add(FileAction("Delete", false, {
                    val dialog = TextFieldDialog.newInstance(
                        TextFieldDialog.args(
                            "Do you wish to delete sample ${ds.title} ?",
                            negative = "Cancel",
                            positive = "Delete",
                            title = "Delete"
                        )
                    )
                    dialog.show(supportFragmentManager, "Delete")
                    GlobalScope.launch(Dispatchers.Main) {
                        val s = dialog.result.awaitSingleOrNull()
                        if (s != null) {
                            try {
                                state.deselectIfSelected(ds)
                                state.realm.executeTransaction {
                                    ds.sampleDeleted = true
                                    it.insertOrUpdate(ds)
                                }
                            } catch (it: Throwable) {
                                handleDataError(it,"Delete failed")
                            }
                        }
                    }
                    false
                }))
            }

            // Offered only for datasets that are in the cloud and can be renamed, and only while
            // logged in.
            if (ds.hasOnlineCopy && isLoggedIn && ds.canBeDownloaded && ds.canBeRenamed) {
                tmp.add(FileAction("Delete from cloud", false, {
                    val dialog = TextFieldDialog.newInstance(
                        TextFieldDialog.args(
                            "Do you wish to delete ${ds.title} from your MapTiler cloud account ?",
                            negative = "Cancel",
                            positive = "Delete",
                            title = "Delete"
                        )
                    )
                    dialog.show(supportFragmentManager, "Delete")
                    GlobalScope.launch(Dispatchers.Main) {
                        val s = dialog.result.awaitSingleOrNull()
                        if (s != null) {
                            try {
                                // The server delete is awaited first, so a network or HTTP failure
                                // jumps to the catch and leaves the local record untouched.
                                state.api.deleteUrl(ds.url!!)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io()).await()
                                state.deselectIfSelected(ds)
                                state.realm.executeTransaction {
                                    // With a local copy still present, the dataset becomes
                                    // local-only with its cloud links cleared; otherwise nothing
                                    // remains and the record is deleted.
                                    if (ds.hasOfflineCopy) {
                                        ds.url = null
                                        ds.fileUrl = null
                                        ds.state = Dataset.State.onlyLocal
                                    } else ds.deleteFromRealm()
                                }
                            } catch (it: Throwable) {
                                handleDataError(it,"Delete failed")
                            }
                        }
                    }
                    false
                }))
            }
        }
        return tmp
    }

    /**
     * Builds a user-facing message and shows it as a short toast. For an HttpException, the
     * server's JSON error body "message" is preferred, then the HTTP status message; other
     * throwables use their own message. A null or empty result falls back to defMsg.
     */
    protected fun handleDataError(it: Throwable, defMsg:String) {
        try {


            // Local Gson target that reads only the "message" field of the error body.
            data class Tmp(val message: String?)

            val message: String? = if (it is HttpException)
                MaptilerApp.appComponent.gson().fromJson(
                    it.response()?.errorBody()?.string(),
                    Tmp::class.java
                )?.message
                    ?: it.message() else it.message

            Timber.e(it, "HandleDataError called")
            val s = message.takeIf { it.isNullOrEmpty().not() } ?: defMsg
            Toast.makeText(itemView.context, "Error: $s", Toast.LENGTH_SHORT).show()

        } catch (it: Throwable) {
            Timber.e(it)
        }
    }
}
