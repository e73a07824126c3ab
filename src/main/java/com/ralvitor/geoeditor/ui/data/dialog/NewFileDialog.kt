/*
 * Shows a dialog where the user types a file name and picks a layer type from a spinner, and when
 * Create is tapped it hands both back through the emitter as a two-item list. The nested ViewModel
 * turns the typed name, together with the current datasets, into an error message. The dialog
 * observes that message and enables the positive button only while it is null. The chosen layer
 * type is kept in a local variable that the spinner listener updates and the Create handler reads.
 */
package com.ralvitor.geoeditor.ui.data.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogNewDataFileBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.util.RxBaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAll
import java.util.regex.Pattern
import javax.inject.Inject

class NewFileDialog: RxBaseDialogFragment<DialogNewDataFileBinding, NewFileDialog.ViewModel, ArrayList<String>>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater: LayoutInflater = LayoutInflater.from(requireContext())
        val view = setAndBindContentView(layoutInflater, layoutId = R.layout.dialog_new_data_file)
        // A null error means the name passed every check in ViewModel.error, so Create is enabled
        // only then and disabled for any message.
        viewModel.error.observe(this) {
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it == null
        }

        // spinner
        ArrayAdapter.createFromResource(this.requireContext(), R.array.layer_type,
            android.R.layout.simple_spinner_dropdown_item).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            binding.spin.adapter = adapter
        }

        // This default is used until the spinner reports a selection. Both the listener and the
        // Create handler capture this variable, so the click reads the latest pick.
        var layerType  = "Point"
        binding.spin.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                layerType = binding.spin.adapter.getItem(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nop
            }

        }
        return AlertDialog.Builder(requireContext())
            .setTitle("New file")
            .setView(view)
            .setPositiveButton("Create") { _, _ ->
                dialog!!.forceHideKeyboard(binding.root)
                // The receiver depends on this order: index 0 is the typed name, not trimmed, and
                // index 1 is the layer type text as the adapter shows it.
                val pair = arrayListOf (
                    viewModel.name.value!!, layerType
                )
                emitter?.onSuccess(pair)
            }
            .create()

        }

    class ViewModel @Inject constructor(val state: AppState) : BaseViewModel<NewFileDialog>() {
        // name may contain only letters and digits
        val pattern = Pattern.compile("[a-zA-Z0-9]*")!!
        val name: MutableLiveData<String> = MutableLiveData<String>() default ""

        /**
         * The checks run in order and the first match wins. A name that is blank after trimming
         * gives "Empty". Any character other than an ASCII letter or digit gives "Invalid Name". A
         * dataset whose title, cut at the first dot, lowercased and trimmed, equals the lowercased
         * trimmed name gives "Already exists". For example, "Roads" against the title
         * "roads.geojson" compares "roads" with "roads" and gives "Already exists".
         */
        val error = (name zipAll state.datasets) map {
            when {
                it.first.trim().isEmpty() -> "Empty"
                pattern.matcher(it.first.trim()).matches() == false -> "Invalid Name"
                it.second.any { dataset ->
                    dataset.title?.substringBefore(".")?.lowercase()!!.trim() == it.first.lowercase().trim()
                } -> "Already exists"
                else -> null
            }
        }

    }
}
