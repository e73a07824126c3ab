/*
 * Lets the user pick a map file and import it. The Open button calls openLocalFile with the
 * MBTiles MIME types. onActivityResult takes the picked Uri, works out its file name, checks the
 * name for mbtiles and passes the whole Intent to ImportUtil through the nested ViewModel. The
 * check and the import run in a coroutine on the main thread, and the dialog closes after an
 * import, a rejected name or a caught failure alike.
 */
package com.ralvitor.geoeditor.ui.maps.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogMapLocalFileBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.sheet.settings.URI_CLOUD
import com.ralvitor.geoeditor.util.LOCAL_MIMES_MBTILES
import com.ralvitor.geoeditor.util.RC_OPEN_FILE_MAP
import com.ralvitor.geoeditor.util.openLocalFile

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Opens a local .mbtiles map file and imports it.
 */
class LocalFileDialog
    : BaseDialogFragment<DialogMapLocalFileBinding, LocalFileDialog.ViewModel>()
{
    override fun inject(fragmentComponent: FragmentComponent)
    {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val contextView = setAndBindContentView(LayoutInflater.from(context), null, null, R.layout.dialog_map_local_file)

        binding.open.setOnClickListener { openLocalFile(LOCAL_MIMES_MBTILES, "map") }
        binding.about.setOnClickListener { context!!.startActivity(Intent(Intent.ACTION_VIEW, URI_CLOUD)) }

        return AlertDialog.Builder(context!!)
            .setTitle("Import Map")
            .setView(contextView)
            .create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Only an OK result for RC_OPEN_FILE_MAP that carries a Uri is handled here; a cancel or
        // another request goes to the superclass.
        if (requestCode == RC_OPEN_FILE_MAP && resultCode == Activity.RESULT_OK && data?.data != null)
        {
            // The display name, else the last path segment, tells the file type.
            val fileName = context!!.contentResolver.query(data.data!!, arrayOf("_display_name"), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                ?: data.data!!.lastPathSegment.orEmpty()
            GlobalScope.launch(Dispatchers.Main) {
                try
                {
                    // substringAfter cuts at the first dot and keeps the whole name when there is
                    // none: "city.v2.mbtiles" gives "v2.mbtiles" and passes, while "notes.txt"
                    // gives "txt" and is rejected.
                    if (fileName.substringAfter(".").contains("mbtiles"))
                        viewModel.`import`.performImport(data)
                    else
                        Toast.makeText(context, "Invalid File format.", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
                catch (e: Exception) {
                    // Any Exception from the check or the import is logged and shown as a toast,
                    // and the dialog still closes.
                    Timber.e(e)
                    Toast.makeText(context, "Could not import the map.", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    // Dagger builds it through the @Inject constructor, which gives the dialog its ImportUtil.
    class ViewModel @Inject constructor(val `import`: ImportUtil)
        : BaseViewModel<LocalFileDialog>()
}
