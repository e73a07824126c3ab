/*
 * Builds a dialog that lists four ways to add a map, with each row's title and subtitle set in
 * code. Tapping a row shows the next dialog in the same fragment manager as this one and dismisses
 * this one. The next dialog is a LocalFileDialog, an AWMSFragment in maps mode, an
 * ImportDialogFragment in maps mode or a CustomBasemapDialog.
 */
package com.ralvitor.geoeditor.ui.maps.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.addWMS.AWMSFragment
import com.ralvitor.geoeditor.databinding.DialogAddMapsBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.importer.ImportDialogFragment

class AddMapsDialog : BaseDialogFragment<DialogAddMapsBinding, NoOpViewModel<AddMapsDialog>>() {

    companion object {
        /**
         * The tags of the follow-up dialogs are this plus a suffix, e.g. "AddMapsDialogLocal", so
         * each one gets its own tag.
         */
        const val TAG = "AddMapsDialog"
    }

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the AlertDialog below takes the view; the rows are then
        // reached through binding.
        val v = setAndBindContentView(LayoutInflater.from(context), null, null, R.layout.dialog_add_maps)

        binding.localFile.title.text = "Local file"
        binding.localFile.subtitle.text = "MBTiles"
        binding.localFile.root.setOnClickListener {
            // fragmentManager!! throws when the dialog has no manager; here it is read before
            // dismiss.
            LocalFileDialog().show(fragmentManager!!, TAG + "Local")
            dismiss()
        }

        binding.addWms.title.text = "Add WMS"
        binding.addWms.subtitle.text = "Web Map Service layer"
        binding.addWms.root.setOnClickListener {
            AWMSFragment.withArgs(AWMSFragment.MODE_MAPS, "", null).show(fragmentManager!!, TAG + "WMS")
            dismiss()
        }

        binding.mapService.title.text = "Map service"
        binding.mapService.subtitle.text = "TileJSON, WMTS or URL with {z}/{x}/{y}"
        binding.mapService.root.setOnClickListener {
            dismiss()
            ImportDialogFragment.withArgs(ImportDialogFragment.MODE_MAPS).show(fragmentManager!!, TAG + "Service")
        }

        binding.customBasemap.title.text = "Custom basemap"
        binding.customBasemap.subtitle.text = "Designed in the cloud"
        binding.customBasemap.root.setOnClickListener {
            CustomBasemapDialog().show(fragmentManager!!, TAG + "Custom")
            dismiss()
        }

        // context!! throws if the fragment is detached; onCreateDialog runs while it is attached.
        return AlertDialog.Builder(context!!)
            .setTitle("Add map")
            .setView(v)
            .create()
    }
}
