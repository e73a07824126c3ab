/*
 * Shows the sign-up reminder layout in a plain AlertDialog and reports through the Rx emitter when
 * its single button is pressed. The button hides the keyboard, emits true and dismisses the
 * dialog. Nothing else in this file emits a value.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogSignupReminderBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.util.RxBaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard

class LoginReminderDialogFragment :
    RxBaseDialogFragment<DialogSignupReminderBinding, NoOpViewModel<LoginReminderDialogFragment>, Boolean>() {
    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated and bound first, so binding.button exists before the listener
        // below is set.
        val view = setAndBindContentView(
            layoutInflater,
            null,
            savedInstanceState,
            R.layout.dialog_signup_reminder
        )


        binding.button.setOnClickListener {
            forceHideKeyboard(dialog!!, binding.root)
            // The emitter is nullable, so with no subscriber the dialog just closes without
            // emitting.
            emitter?.onSuccess(true)
            dismiss()
        }



        return AlertDialog
            .Builder(context)
            .setView(view)
            .create()
    }
}
