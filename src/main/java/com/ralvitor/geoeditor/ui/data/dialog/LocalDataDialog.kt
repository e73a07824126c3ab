/*
 * Shows an import dialog that lets the user pick a local file, then passes the picked file to an
 * import routine when its extension is accepted. onCreateDialog inflates and binds the layout and
 * wires two buttons: one opens a file picker, the other opens URI_CLOUD in a viewer.
 * onActivityResult reads a display name from the content resolver, falling back to the URI path.
 * It then launches a main-thread coroutine that hands the intent to the injected ViewModel's
 * ImportUtil and dismisses the dialog. The request code decides which extensions are accepted.
 */
package com.ralvitor.geoeditor.ui.data.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.database.CursorIndexOutOfBoundsException
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogDataLocalFileBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.sheet.settings.URI_CLOUD
import com.ralvitor.geoeditor.util.LOCAL_MIMES_GEOJSON
import com.ralvitor.geoeditor.util.RC_OPEN_FILE_DATA
import com.ralvitor.geoeditor.util.RC_OPEN_FILE_MAP
import com.ralvitor.geoeditor.util.openLocalFile

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class LocalDataDialog
    : BaseDialogFragment<DialogDataLocalFileBinding, LocalDataDialog.ViewModel>()
{
    override fun inject(fragmentComponent: FragmentComponent)
    {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val contextView = setAndBindContentView(LayoutInflater.from(context), null, null, R.layout.dialog_data_local_file)

        binding.open.setOnClickListener { openLocalFile(LOCAL_MIMES_GEOJSON, "data") }
        binding.about.setOnClickListener { context!!.startActivity(Intent(Intent.ACTION_VIEW, URI_CLOUD)) }

        return AlertDialog.Builder(context!!)
            .setTitle("Import Data")
            .setView(contextView)
            .create()
    }

    // Holds the last picked intent; it is lateinit, so reading it before a successful pick throws
    // UninitializedPropertyAccessException.
    lateinit var intentData: Intent

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            var fileName: String? = null;
            // Stores the value into fileName and returns it, so the assignments below write the
            // same value twice.
            fun setFilename(value: String) = value.also { fileName = it }

            if (data!!.data != null)
            {
                intentData = data
                val intentDataType = data.type
                // get file name
                try
                {
                    // If the cursor has no row, getString throws CursorIndexOutOfBoundsException;
                    // if a column is absent, getColumnIndexOrThrow throws
                    // IllegalArgumentException. Both are swallowed so the path-based fallback can
                    // still run.
                    context!!.contentResolver.query(data.data!!, arrayOf("_display_name", "mime_type"), null, null, null)
                        ?.use { cursor ->
                            cursor.moveToFirst()
                            fileName = setFilename(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")).trim())
                            val mimeTypeIndex = cursor.getColumnIndexOrThrow("mime_type")
                            val mimeType = intentDataType ?: cursor.getString(mimeTypeIndex)
                                ?: context!!.contentResolver.getType(data.data!!)
                        }
                }
                catch (e: CursorIndexOutOfBoundsException) {
                }
                    catch (e: IllegalArgumentException) {
                }
                // Fallback for providers without a display name: a URI ending in
                // "/maps/area.geojson" yields the name "area.geojson".
                if (fileName == null && data.dataString != null && data.dataString!!.contains("."))
                {
                    fileName = setFilename(data.data!!.lastPathSegment!!.trim())
                }
                if (fileName != null && fileName!!.contains("."))
                {
                    val mimeType = data.data!!.scheme!!
                }
            }
            else
                Toast.makeText(context, "Invalid file", Toast.LENGTH_SHORT).show()
            // The two request codes accept different extension sets but call the same
            // performImport.
            if (requestCode == RC_OPEN_FILE_MAP)
            {
                GlobalScope.launch(Dispatchers.Main) {
                    try
                    {
                        when
                        {
                            // substringAfter(".") keeps everything after the first dot, so
                            // "tiles.v2.mbtiles" gives "v2.mbtiles", which still matches. A null
                            // fileName throws here and ends up in the catch below.
                            fileName!!.substringAfter(".").contains("mbtiles") -> viewModel.`import`.performImport(data)
                            else -> Toast.makeText(context, "Invalid File format.", Toast.LENGTH_SHORT).show()
                        }
                        dismiss()
                    }
                    catch (e: Exception) {
                        Timber.e(e)
                        dismiss()
                    }
                }
            }
            else if (requestCode == RC_OPEN_FILE_DATA)
            {
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        // With no dot, substringAfter returns the whole string, so "readme" stays
                        // "readme" and falls to the else branch. "roads.geojson" gives "geojson",
                        // which the first branch already matches because it contains "json".
                        val ext = fileName!!.substringAfter(".")
                        when {
                            ext.contains("json") -> viewModel.`import`.performImport(data)
                            ext.contains("geojson") -> viewModel.`import`.performImport(data)
                            ext.contains("iqf") -> viewModel.`import`.performImport(data)
                            ext.contains("zip") -> viewModel.`import`.performImport(data)
                            ext.contains("ngfp") -> viewModel.`import`.performImport(data)
                            else -> Toast.makeText(context, "Invalid File format.", Toast.LENGTH_SHORT).show()
                        }
                        dismiss()
                    }
                    catch (e: Exception) {
                        // Logs the failure, tells the user, and still closes the dialog so it does
                        // not stay open after an error.
                        Timber.e(e)
                        Toast.makeText(context, "Import failed.", Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    // Carries the injected ImportUtil. The backticks are needed because import is a Kotlin
    // keyword.
    class ViewModel @Inject constructor(val `import`: ImportUtil)
        : BaseViewModel<LocalDataDialog>()
}
