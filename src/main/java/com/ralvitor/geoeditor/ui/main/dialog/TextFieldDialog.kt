/*
 * Shows a dialog that asks for one line of text and reports the result through the base class's
 * emitter: the positive button emits the current text as a success, and the negative button
 * completes with no value. Title, button labels, hint and surrounding text travel in the arguments
 * Bundle that args builds. newInstance pairs that Bundle with an optional validator, which
 * onCreateDialog hands to the ViewModel before it builds the AlertDialog. The ViewModel derives an
 * error message and a validity flag from the text.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogTextFieldBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.util.RxBaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAny
import javax.inject.Inject

open class TextFieldDialog : RxBaseDialogFragment<DialogTextFieldBinding, TextFieldDialog.ViewModel, String>() {

    val title by lazy { arguments?.getString(TITLE) }
    val positive by lazy { arguments?.getString(POSITIVE) }
    val negative by lazy { arguments?.getString(NEGATIVE) }
    val hint by lazy { arguments?.getString(HINT) }
    var validator: ((String) -> String?)? = null

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    val alertDialog
        get() = dialog as AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = setAndBindContentView(LayoutInflater.from(context), layoutId = R.layout.dialog_text_field)
        // The ViewModel's error mapping reads its validator each time the text changes, so the
        // function given to newInstance only takes effect once it is copied here.
        viewModel.validator = validator

        return AlertDialog.Builder(context!!)
                .setView(view)
                .apply {
                    title?.let { setTitle(it) }
                    positive?.let { positive ->
                        setPositiveButton(positive) { _, _ ->
                            dialog!!.forceHideKeyboard(binding.root)
                            // A null text value is sent as an empty string rather than null.
                            emitter?.onSuccess(viewModel.text.value ?: "")
                        }
                    }
                    // The positive button's enabled state follows valid only when a hint argument
                    // was given. For example, empty text or a non-null validator message disables
                    // the button.
                    if (hint != null) {
                        viewModel.valid.observe(this@TextFieldDialog, Observer {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = it
                        })
                    }
                    negative?.let { negative ->
                        setNegativeButton(negative) { _, _ ->
                            dialog!!.forceHideKeyboard(binding.root)
                            emitter?.onComplete()
                        }
                    }
                }
                .create()
    }

    class ViewModel @Inject constructor() : BaseViewModel<TextFieldDialog>() {

        var validator: ((String) -> String?)? = null

        val textBefore = MutableLiveData<String>()
        val textAfter = MutableLiveData<String>()
        val hint = MutableLiveData<String>()
        val text = MutableLiveData<String>().default_("")
        /**
         * The value is null when there is no validator or when the validator accepts the text;
         * otherwise it is the validator's message.
         */
        val error = text.map { validator?.invoke(it) }
        // Valid when there is no validation error and the text is not empty
        val valid = error.zipAny(text).map { it.first == null && !it.second.isNullOrEmpty() }

        /**
         * Copies the argument strings into LiveData. If no TEXT argument was given, text becomes
         * null, so valid is false until the user types something.
         */
        override fun attachView(view: TextFieldDialog, savedInstanceState: Bundle?) {
            super.attachView(view, savedInstanceState)
            textBefore.value = view.arguments?.getString(BEFORE)
            textAfter.value = view.arguments?.getString(AFTER)
            text.value = view.arguments?.getString(TEXT)
            hint.value = view.arguments?.getString(HINT)
        }
    }

    companion object {
        val BEFORE = "before"
        val AFTER = "after"
        val TEXT = "text"
        val HINT = "hint"
        val POSITIVE = "positive"
        val NEGATIVE = "negative"
        val TITLE = "title"

        /**
         * Each parameter left null is stored as null. The lazy getters then read it back as null,
         * so that title or button is left off the dialog.
         */
        fun args(
                before: String? = null,
                after: String? = null,
                text: String? = null,
                hint: String? = null,
                positive: String? = null,
                negative: String? = null,
                title: String? = null
        ) =
                Bundle().apply {
                    putString(BEFORE, before)
                    putString(AFTER, after)
                    putString(TEXT, text)
                    putString(HINT, hint)
                    putString(POSITIVE, positive)
                    putString(NEGATIVE, negative)
                    putString(TITLE, title)
                }

        /**
         * The validator is kept in a field rather than in the Bundle, so it must be passed here.
         */
        fun newInstance(args: Bundle, validate: ((String) -> String?)? = null) =
                TextFieldDialog().apply {
                    arguments = args
                    validator = validate
                }
    }
}
