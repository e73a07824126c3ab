/*
 * Backs one dataset row in a file list, changing the dataset's visibility and building the row's
 * action menu from its state. Row and eye clicks write the visibility flag through Realm
 * transactions on the `state` object inherited from the base holder. The `actions` getter extends
 * the inherited actions with View, Share, Feature Table, Attach or Detach Database, and Upload,
 * depending on sync state, transfer values, whether the file exists on disk, a stored login and
 * the online flag. Upload counts unsynced rows for the layer, checks whether `DataSyncService` is
 * already running, asks for confirmation and then starts the service with the layer ID.
 */
package com.ralvitor.geoeditor.ui.data

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster
import com.ralvitor.geoeditor.ui.main.FileAction
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.main.TransferAwareFileViewHolder
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.util.DataSyncSQLiteHandler
import com.ralvitor.geoeditor.util.DataSyncService
import com.ralvitor.geoeditor.util.RC_DATABASE
import com.ralvitor.geoeditor.util.RC_OPEN_DATABASE
import com.ralvitor.geoeditor.util.featureTable
import com.ralvitor.geoeditor.util.share

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull

import java.io.File

import javax.inject.Inject

/**
 * The callback passed in runs on every row click, before the dataset is marked visible.
 */
class DataFileHolder(itemView: View, val onPrimaryActionPerformed: (DataFileHolder) -> Unit) :
        TransferAwareFileViewHolder(itemView) {

    @Inject lateinit var toaster: ApplicationToaster

    override fun inject(component: ActivityViewHolderComponent) = component.inject(this)

    /**
     * Row clicks only ever set visibility to true, never toggle it; the write sits in a Realm
     * transaction because managed Realm objects may only change inside one.
     */
    override fun onRowClicked(): Unit {
        onPrimaryActionPerformed(this)
        state.realm.executeTransaction{
            (data.value as Dataset).isVisible = true
        }
    }
    override fun onEyeClicked() {

        // The currently active dataset keeps its visibility
        if (state.activeData.value != null) {
            // The toggle is skipped when this row is the active dataset, matched by name, so the
            // active layer always stays as it is; the active dataset's name must be non-null here.
            if (state.activeData.value!!.name!! != data.value!!.name) {
                state.realm.executeTransaction {
                    (data.value as Dataset).isVisible = !(data.value as Dataset).isVisible
                }
            }
        }
        else {
            // With no active dataset, every row's eye button flips its own visibility.
            state.realm.executeTransaction {
                (data.value as Dataset).isVisible = !(data.value as Dataset).isVisible
            }
        }

    }


    /**
     * The menu is rebuilt on every read; the inherited list is copied so that the index inserts
     * below leave the base list untouched.
     */
    override val actions: List<FileAction>
        get() {
            val actions = super.actions.toMutableList()
            val context = itemView.context
            val requirements = state.requirements
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val isLoggedIn = state.authUtil.loggedIn.value == true
            // `isDownloaded` and `isUploaded` only test whether the transfer values are non-null;
            // the file-on-disk check is `isDownloaded2`.
            val isDownloaded = download.value != null

            val isUploaded = upload.value != null
            // Assigned inside the Upload action when it runs, not while the menu is being built.
            var layerID: String? = null



            // With no data, the inherited actions come back unchanged.
            if (data.value != null ) {
                // The data is expected to be a `Dataset`; both casts fail with
                // `ClassCastException` for any other type.
                val source = data.value as DataSource
                val dataset = source as Dataset
                val resource = dataset.resource
                // A null resource or null file counts as not on disk, the same as a missing file.
                val isDownloaded2 = resource?.file?.exists() ?: false
                // For example, an `onlyCloud` dataset never gets View, and neither does a viewable
                // one while a download or upload value is set.
                if (dataset.state in VIEWABLE_STATES && !isDownloaded && !isUploaded) {
                    actions.add(0, FileAction("View", true) {
                        state.selectData(source)
                        state.realm.executeTransaction{
                            source.isVisible = true
                        }
                        // View returns true while the other actions return false; what that
                        // Boolean changes is up to the `FileAction` caller.
                        true
                    })
                }

                // Share, Feature Table, the database action and Upload need the dataset file on
                // disk. Without View, Share lands at index 1, after the first inherited action.
                if (isDownloaded2) {
                    actions.add(1, FileAction("Share", true) {
                        context.share(dataset.resource!!.file!!)
                        false
                    })

                    with(actions) {



                        // The context must be a `MainActivity` here, because the menu sheet is
                        // closed after the table opens.
                        add(2, FileAction("Feature Table", true) {
                            context.featureTable(dataset)
                            (context as MainActivity).closeSheet()
                            false
                        })

                        // The label is fixed when the menu is built, so it shows the attach state
                        // from that moment.
                        var attachTxt: String="Attach Database"
                        if (dataset.isDBAttached){
                            attachTxt="Detach Database"
                        }
                        else{
                            attachTxt="Attach Database"
                        }

                        add(3, FileAction(attachTxt, true) {



                            // Attaching opens a content picker for any MIME type under
                            // `RC_OPEN_DATABASE`. The dataset title is stored in the shared
                            // `RC_DATABASE` only after the launch; this works only because the
                            // result comes back later.
                            if (!dataset.isDBAttached) {
                                val getIntent = Intent()
                                getIntent.action = Intent.ACTION_GET_CONTENT
                                getIntent.addCategory(Intent.CATEGORY_DEFAULT)
                                getIntent.type = "*/*"
                                val requestCode = RC_OPEN_DATABASE
                                getIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                getIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                (context as MainActivity).startActivityForResult(getIntent, requestCode)
                                // The title goes into the shared RC_DATABASE, which the result
                                // handler reads.
                                RC_DATABASE = dataset.title.toString()
                            }
                            else{

                                // Detaching first asks for a YES/NO confirmation.
                                val builder1 = AlertDialog.Builder(context)
                                builder1.setMessage("Are you sure want to detach database?")
                                val alert11 = builder1.create()
                                alert11.setButton(DialogInterface.BUTTON_POSITIVE, "YES",
                                        DialogInterface.OnClickListener { _, _ ->


                                            val imagesFolder = File(
                                                    MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path + "/"+dataset.title+"/")!!,
                                                    dataset.title+".db"
                                            )
                                            // For a title of "Roads", the file is Roads.db
                                            // inside a per-name folder under the app's external
                                            // files dir.
                                            val fdelete = File(imagesFolder.absolutePath)
                                            // The result of the delete is ignored. The flag is
                                            // cleared and the success toast shown even when no
                                            // file existed.
                                            if (fdelete.exists()) {
                                                fdelete.delete()
                                            }

                                            state.realm.executeTransaction{
                                                dataset.isDBAttached = false
                                            }
                                            Toast.makeText(context,  "Database detach successfully.", Toast.LENGTH_SHORT).show()

                                        })

                                // NO only closes the dialog, so nothing changes.
                                alert11.setButton(DialogInterface.BUTTON_NEGATIVE, "NO",
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss() })

                                alert11.show()

                            }
                            false
                        })

                        // Upload needs a stored login, read now (the user may have logged in since
                        // start), and an online dataset.
                        if (MaptilerApp.instance.prefs.getString("logindata", "") != "") {
                            if (dataset.isOnline){
                                // Upload is only offered for online datasets that have a stored
                                // login.
                                add(4, FileAction("Upload", true) {
                                    // Without a network, tapping Upload does nothing and shows no
                                    // feedback.
                                    if (MaptilerApp.instance.isNetworkAvailable()) {
                                        layerID = dataset.layerID
                                        // The helper is closed once the count is read, before any
                                        // dialog opens.
                                        val db = DataSyncSQLiteHandler(context)
                                        val rawDb = db.writableDatabase
                                        val unSyncedDataCount = db.getUnSyncedDataCount(layerID)
                                        db.close()
                                        // A count of zero shows the "no offline data" dialog. A
                                        // positive count either asks to upload or, if the service
                                        // is already running, asks the user to wait.
                                        if (unSyncedDataCount > 0) {
                                            if (isMyServiceRunning(DataSyncService::class.java) == false) {
                                                val builder1 = TextFieldDialog.newInstance(
                                                        TextFieldDialog.args(
                                                                "This layer has " + unSyncedDataCount + " offline data , Do you wish to upload to server?",
                                                                positive = "Upload", negative = "Cancel", title = "Upload "))
                                                builder1.show(fragmentManager, "Upload")


                                                // The coroutine runs on the main thread and waits
                                                // for the dialog result; an empty result gives null,
                                                // so no sync starts.
                                                GlobalScope.launch(Dispatchers.Main) {
                                                    if(builder1.result.awaitSingleOrNull() != null) {
                                                        val intent = Intent(context, DataSyncService::class.java)
                                                        // The service receives the layer to sync as the
                                                        // intent action.
                                                        intent.action = layerID
                                                        // Only the intent action, holding the layer ID,
                                                        // tells the service which layer to sync.
                                                        context.startService(intent)
                                                    }
                                                }
                                            } else {
                                                TextFieldDialog.newInstance(
                                                        TextFieldDialog.args(
                                                                "Uploading Service is already Running!,Please wait for some time and try again",
                                                                positive = "ok", title = "Upload ")).show(fragmentManager, "Upload")
                                            }

                                        } else {
                                            TextFieldDialog.newInstance(
                                                    TextFieldDialog.args(
                                                            "No offline feature data found to upload!",
                                                            positive = "ok", title = "Upload ")).show(fragmentManager, "Upload")
                                        }
                                    }
                                    false
                                })

                            }

                        }

                    }
                }


            } else return actions

            return actions

        }

    /**
     * Matches the full class name against the services that `ActivityManager.getRunningServices`
     * reports; on recent Android versions that list covers only the app's own services.
     */
    fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = itemView.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }


    companion object {
        /**
         * Only states in this list get the View action; `onlyCloud` is left out.
         */
        val VIEWABLE_STATES = listOf(
            Dataset.State.onlyLocal,
            Dataset.State.changedLocal,
            Dataset.State.changedCloud,
            Dataset.State.synchronized,
            Dataset.State.unsynchronized)
        /**
         * Holds the states that have local changes to send: `onlyLocal`, `changedLocal` and
         * `unsynchronized`.
         */
        val UPLOADABLE_STATES = listOf(
                Dataset.State.onlyLocal,
                Dataset.State.changedLocal,
                Dataset.State.unsynchronized)
        /**
         * Holds the states that have cloud content to fetch; `unsynchronized` is in both this list
         * and the upload list.
         */
        val DOWNLOADABLE_STATES = listOf(
                Dataset.State.onlyCloud,
                Dataset.State.changedCloud,
                Dataset.State.unsynchronized)
    }

}
