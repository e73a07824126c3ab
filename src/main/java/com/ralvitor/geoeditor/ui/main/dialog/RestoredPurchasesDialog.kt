/*
 * Shows the restored-purchases layout in a plain AlertDialog whose single button hides the
 * keyboard and closes it. Unlike the Rx dialogs, it extends BaseDialogFragment and reports no
 * result, so callers only see it dismissed.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogRestoredPurchasesBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard

class RestoredPurchasesDialog : BaseDialogFragment<DialogRestoredPurchasesBinding, NoOpViewModel<RestoredPurchasesDialog>>() {
    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        // The binding is set up here, which must happen before binding.button is used below.
        val view = setAndBindContentView(
            layoutInflater,
            null,
            savedInstanceState,
            R.layout.dialog_restored_purchases
        )


        binding.button.setOnClickListener {
            // Hides the keyboard first, then dismisses the dialog.
            forceHideKeyboard(dialog!!, binding.root)
            dismiss()
        }

        return AlertDialog
            .Builder(context)
            .setView(view)
            .create()
    }
}
