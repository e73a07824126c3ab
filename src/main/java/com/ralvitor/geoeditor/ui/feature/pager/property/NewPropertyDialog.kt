/*
 * Lets the user type a name for a new property and returns it once accepted. The names already in
 * use go into the fragment arguments, are read back through list and given to the view model,
 * which maps each change of the typed name to an error or null. That error enables or disables
 * Add, and pressing Add hides the keyboard and emits the name.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogNewPropertyBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.util.RxBaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import javax.inject.Inject

class NewPropertyDialog() :
    RxBaseDialogFragment<DialogNewPropertyBinding, NewPropertyDialog.ViewModel, String>() {
    // The names go in the arguments bundle, so a dialog restored after rotation still has them.
    constructor(list: List<String>) : this() { arguments = Bundle().apply { putStringArrayList("list", ArrayList(list)) } }

    /**
     * Empty when the dialog was built with the no-argument constructor, so then only blank names
     * are rejected.
     */
    val list: List<String> get() = arguments?.getStringArrayList("list") ?: emptyList()

    override fun inject(fragmentComponent: FragmentComponent) = fragmentComponent.inject(this)

    val alertDialog: AlertDialog get() = (dialog as AlertDialog)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        val inflater = LayoutInflater.from(context)
        val contentView = setAndBindContentView(inflater, null, null, R.layout.dialog_new_property)

        // The "Add" button is only enabled while the name is valid
        viewModel.error.observe(this) {
            // The observer first fires once the fragment is started, after onCreateDialog has
            // built the AlertDialog, so the cast in alertDialog holds by then.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = it == null
        }

        viewModel.list = list

        return AlertDialog.Builder(context)
            .setTitle("New property")
            .setView(contentView)
            .setPositiveButton("Add") { _, _ ->
                dialog!!.forceHideKeyboard(binding.root)
                // Add can only be pressed while error is null, so the name emitted here is neither
                // blank nor already in list.
                emitter?.onSuccess(viewModel.name.value!!)
            }
            .create()
    }

    class ViewModel @Inject constructor() :
        BaseViewModel<NewPropertyDialog>() {

        val name = MutableLiveData<String>().default_("")

        var list: List<String> = emptyList()

        // A name is invalid when it already exists or is blank
        val error = name.map {
            // With list ["name", "height"], both "height" and "   " give "Invalid name", while
            // "depth" gives null; the match is exact, so "Height" also passes.
            if (list.contains(it) || it.trim().isEmpty()) {
                "Invalid name"
            } else {
                null
            }
        }
    }
}
