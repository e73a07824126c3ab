/*
 * Tells the user that an action needs a paid plan or an account, using text passed through the
 * arguments. newInstance stores the text, and onCreateDialog copies it plus a fixed sign-up line
 * into RequirePlanViewModel.text. The Ok button completes the emitter without ever emitting a
 * value.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogRequirePlanBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.util.RxBaseDialogFragment

class RequirePlanDialog : RxBaseDialogFragment<DialogRequirePlanBinding, RequirePlanViewModel, Any>() {
    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context!!)
        val view = setAndBindContentView(layoutInflater, null, savedInstanceState,R.layout.dialog_require_plan)
        // Without an argument, a placeholder line is used instead. For example, the text "Export"
        // shows "Export" followed by the sign-up sentence on a new line.
        viewModel.text.value = (arguments?.getString(ARG_TEXT) ?: "TODO: REQUIRE PREMIUM") + "\nTo perform this action, please sign up or upgrade your account"

        return AlertDialog
            .Builder(context!!)
            .setView(view)
            .setTitle("Error")
            .setNegativeButton("Ok") { _, _ ->

                emitter?.onComplete()
                // Completes before dismissing, so a subscriber sees completion rather than a
                // value.
                dismiss()
            }
            .create()

    }

    companion object {

        val ARG_TEXT = "text"

        /**
         * The text travels in the arguments bundle, so it is read back from there in
         * onCreateDialog.
         */
        fun newInstance(text: String) = RequirePlanDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TEXT, text)
            }
        }
    }
}
