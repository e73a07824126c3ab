package com.ralvitor.geoeditor.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.GoogleMap
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.database.DatabaseAccess
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.util.RC_DATABASE
import com.ralvitor.geoeditor.util.RC_OPEN_DATABASE
import com.ralvitor.geoeditor.util.copyStreams

import cz.touchart.utils.toast

import java.io.File
import java.util.TimerTask

/**
 * The bare OnMapReadyCallback is the Mapbox one; the Google one is fully qualified because both
 * share the same simple name.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(),
        OnMapReadyCallback, com.google.android.gms.maps.OnMapReadyCallback

{
    private var googleMap: GoogleMap? = null
    var mapboxMap: MapboxMap? = null


    companion object

    // Any result other than RESULT_OK, or any other request code, clears RC_DATABASE.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                RC_OPEN_DATABASE -> {

                    RC_DATABASE
                    var fileName: String? = null
                    var mimeType: String? = null
                    if (data!!.data != null) {
                        mimeType = data.type
                        try {
                            val cursor: Cursor? = contentResolver.query(data.data!!,
                                    arrayOf(OpenableColumns.DISPLAY_NAME, "mime_type"), null, null, null)
                            cursor?.use { cursor ->
                                cursor.moveToFirst()
                                // On an empty cursor moveToFirst fails and this read throws
                                // CursorIndexOutOfBoundsException, which is caught below.
                                fileName = cursor.getString(cursor.getColumnIndexOrThrow
                                    (OpenableColumns.DISPLAY_NAME)).trim()
                                // A missing mime_type column throws IllegalArgumentException, so
                                // the file name read above is kept but the mime type stays as the
                                // intent gave it.
                                val mimeIndex = cursor.getColumnIndexOrThrow("mime_type")
                                // Order of preference: the intent's type, then the cursor column,
                                // then the content resolver.
                                if (mimeType == null) {
                                    mimeType = cursor.getString(mimeIndex)
                                    if (mimeType == null) {
                                        mimeType = contentResolver.getType(data.data!!)
                                    }
                                }

                            }
                        } catch (e: CursorIndexOutOfBoundsException) {
                            // keep whatever name was read before the failure
                        } catch (e: IllegalArgumentException) {
                            // keep whatever name was read before the failure
                        }

                        // The last path segment is used only when the cursor gave no name and the
                        // full URI string contains a dot.
                        if (fileName == null) {
                            val dataString = data.dataString
                            if (dataString != null) {
                                if (dataString.contains(".")) {
                                    fileName = data.data!!.lastPathSegment!!.trim()
                                }
                            }
                        }

                        if (fileName?.contains(".") == true) {
                            val scheme = data.data!!.scheme!!
                        }
                    } else {
                        Toast.makeText(this, "Invalid file", Toast.LENGTH_SHORT).show()
                    }

                    // Takes everything after the first dot, so "roads.v2.db" gives "v2.db", which
                    // still passes the check below.
                    val ext = fileName?.substringAfter(".")


                    if (ext != null && ext.contains("db")) {

                        // The lookup below needs a file with exactly the display name in the
                        // database folder; without one no table dialog is shown.
                        viewModel.`import`.performImport(data)

                        val externalPath = MaptilerApp.appComponent.appContext()
                                .getExternalFilesDir(
                                        Environment.getRootDirectory().path + "/" +
                                                "database" + "/")!!.absolutePath
                        val refdir = File(externalPath)
                        var newDatabasePath = ""
                        for (child in refdir.listFiles()) {
                            if (child.name == fileName) {
                                newDatabasePath = child.absolutePath
                                break
                            }
                        }
                        if (newDatabasePath.isNotEmpty()) {
                            val dbAccess = DatabaseAccess(this, newDatabasePath)
                            dbAccess.Open()
                            dbAccess.getTableList()

                            // CREATE CUSTOM ALERTDIALOG
                            val dialogview: View = LayoutInflater.from(this).inflate(
                                    R.layout.dialog_tablelist, this@MainActivity
                                    .findViewById<CoordinatorLayout?>
                                (R.id.root), false)

                            val table = AlertDialog.Builder(this)

                            table.run {
                                setCancelable(false)
                                setView(dialogview)
                                // Null listeners here; the real ones are set on the buttons after
                                // show(), since the buttons exist only then.
                                setPositiveButton("OK", null)
                                setNeutralButton("CANCEL", null)
                            }
                            val radioGroup = dialogview.findViewById<RadioGroup>(R.id.rg_table)

                            /*creating radio buttons*/
                            for (tableName in dbAccess.getTableList()) {
                                val radioButton = RadioButton(this)
                                radioButton.text = tableName
                                radioGroup.addView(radioButton)
                            }

                            val mDailog = table.create()
                            mDailog.show()
                            // A listener set directly on the button stops the dialog from closing
                            // on its own, so it stays open until a table is chosen.
                            val postiveBtn = mDailog.getButton(AlertDialog.BUTTON_POSITIVE)
                            val activity = this

                            val db = newDatabasePath
                            /*mDailog - created AlertDialog*/
                            postiveBtn.setOnClickListener {

                                val selctdId = radioGroup.checkedRadioButtonId
                                // RadioGroup reports -1 when no button is checked.
                                if (selctdId == -1) {
                                    activity.toast("Please select any table.")
                                } else {

                                    val radiobutton = dialogview.findViewById<RadioButton>(
                                            radioGroup.checkedRadioButtonId)

                                    val folder = MaptilerApp.appComponent.appContext()
                                            .getExternalFilesDir(
                                                    Environment.getRootDirectory().path +
                                                            "/" + RC_DATABASE + "/"
                                            )!!

                                    val attachedDB = File(folder.resolve(RC_DATABASE + ".db").absolutePath)
                                    if (!attachedDB.exists()) {
                                        attachedDB.createNewFile()
                                    }
                                    // outputStream() truncates, so an existing attached copy is
                                    // fully replaced by the picked database.
                                    copyStreams(contentResolver.openInputStream(Uri.fromFile(File(db)))!!, attachedDB.outputStream())
                                    val dbAccess2 = DatabaseAccess(this, attachedDB.absolutePath)
                                    dbAccess2.Open()
                                    // Concatenating with "" turns the CharSequence label into a
                                    // String.
                                    dbAccess2.sortTable("" + radiobutton.text)

                                    toast("Database attached successfully with layer")

                                    // Mark the matching dataset as having a database attached
                                    viewModel.state.realm.executeTransaction {
                                        // myData must hold a value here; only datasets whose title
                                        // equals RC_DATABASE are flagged, inside a Realm
                                        // transaction because managed objects can only change
                                        // within one.
                                        viewModel.state.myData.value!!.iterator().forEach { rlmobj ->
                                            if (rlmobj.title.equals(RC_DATABASE)) {
                                                rlmobj as Dataset
                                                rlmobj.DBAttached = true
                                            }
                                        }
                                    }
                                    mDailog.dismiss()
                                }
                            }

                            val neutralBtn = mDailog.getButton(AlertDialog.BUTTON_NEUTRAL)
                            neutralBtn.setOnClickListener {

                                mDailog.dismiss()
                                // Cancelling clears RC_DATABASE, just as a failed or foreign
                                // result does.
                                RC_DATABASE = ""
                            }
                        }


                    } else {
                        Toast.makeText(this, "Invalid File format.", Toast.LENGTH_SHORT).show()
                    }
                }

                else -> RC_DATABASE = ""
            }

        } else {
            RC_DATABASE = ""
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType
        val uiSettings = googleMap.uiSettings

        uiSettings.isCompassEnabled = false
        viewModel.attribMarginBottom.observe(this) {
            // Leaves a band 200 px wide in the middle, e.g. a 1080 px root gives 440 px on each
            // side.
            val xPadding = (binding.root.width / 2) - 100
            // Only an explicit false uses the bottom margin (0 if unset); true or null uses 4.
            val yPadding = if (viewModel.tablet.value == false) it ?: 0
            else 4
            googleMap.setPadding(xPadding, yPadding, xPadding, yPadding)
        }
    }

    // mContext must be a FragmentActivity, or the cast throws ClassCastException.
    class MyReceiver(var mContext: Context) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.action == "sync_success") {
                val fragmentManager = (mContext as FragmentActivity).supportFragmentManager
                TextFieldDialog.newInstance(
                        TextFieldDialog.args("Features data uploaded successfully",
                                null, null, null,
                                "Ok", null, "Upload ",

                        )).show(fragmentManager,
                        "Upload")
            }
        }
    }

    inner class EventLogTask : TimerTask() {
        override fun run() {
            // Runs on the timer thread; logs only while the Mapbox location component is
            // available.
            if (mapboxMap?.locationComponent != null) viewModel.eventLog(this@MainActivity, "1")
        }
    }
}
