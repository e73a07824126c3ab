/*
 * Asks the user for a new name and emits it as a String when Confirm is pressed. The current name
 * comes from the arguments and is pushed into RenameViewModel. The view model's error LiveData
 * then enables the positive button only while there is no error.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogRenameBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.util.RxBaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard

class RenameDialog() : RxBaseDialogFragment<DialogRenameBinding, RenameViewModel, String>() {
    // The name goes in the arguments bundle, so a dialog restored after rotation still has it.
    constructor(name: String) : this() { arguments = Bundle().apply { putString("name", name) } }

    /**
     * Falls back to an empty string when there are no arguments or no name in them, as with the
     * no-arg constructor.
     */
    val name: String get() = arguments?.getString("name") ?: ""

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    val alertDialog: AlertDialog
        get() = dialog as AlertDialog


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        val view = setAndBindContentView(layoutInflater, null, null, R.layout.dialog_rename)
        // Each time the dialog is created, the view model's name is reset to the argument value.
        viewModel.name.value = name
        // Runs on every error change: an empty name maps to "Empty", which disables Confirm, and a
        // null error enables it again.
        viewModel.error.observe(this) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .isEnabled = it == null
        }
        return AlertDialog
            .Builder(context!!)
            .setTitle("Rename")
            .setView(view)
            .setPositiveButton("Confirm") { _, _ ->
                forceHideKeyboard(dialog!!, binding.root)
                // Emits the edited name and then completes the emitter. Confirm is only enabled
                // while the name is non-empty.
                emitter?.onSuccess(viewModel.name.value!!)
                emitter?.onComplete()
            }
            .create()
    }
}
