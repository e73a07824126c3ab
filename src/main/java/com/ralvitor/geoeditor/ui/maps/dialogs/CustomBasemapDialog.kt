/*
 * Builds an alert dialog around a bound layout, with a fixed message and two buttons; only the
 * positive one acts, opening URI_CLOUD with ACTION_VIEW.
 */
package com.ralvitor.geoeditor.ui.maps.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogMapCustomBasemapBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.main.sheet.settings.URI_CLOUD

/**
 * Custom basemaps are designed in the cloud and then listed in the maps catalog; this dialog
 * only points there.
 */
class CustomBasemapDialog : BaseDialogFragment<DialogMapCustomBasemapBinding, NoOpViewModel<CustomBasemapDialog>>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because AlertDialog hosts the view.
        val v = setAndBindContentView(LayoutInflater.from(context), null, null, R.layout.dialog_map_custom_basemap)

        return AlertDialog.Builder(context!!)
            .setTitle("Custom basemap")
            .setMessage("Design your own basemap in the cloud; it then appears in the maps catalog.")
            .setView(v)
            .setPositiveButton("Open cloud") { _, _ -> context!!.startActivity(Intent(Intent.ACTION_VIEW, URI_CLOUD)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
