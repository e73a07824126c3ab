/*
 * Shows a buttonless "Add data" dialog with three rows, each given a title and a hidden subtitle;
 * tapping a row opens the matching follow-up dialog (new file, local import or remote link) and
 * closes this one. On the new-file path, NewFileDialog's success result passes through a premium
 * check before a GeoJSON dataset is created in the shared app state and selected. isFileExist
 * looks through every stored dataset for a matching name.
 */
package com.ralvitor.geoeditor.ui.data.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.databinding.DialogAddDataBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.RequirementUtil
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.importer.ImportDialogFragment
import com.ralvitor.geoeditor.ui.main.dialog.requirePremium
import cz.touchart.utils.livedata.RealmListLiveData
import javax.inject.Inject

class AddDataDialog : BaseDialogFragment<DialogAddDataBinding, NoOpViewModel<AddDataDialog>>() {

    companion object {
        const val TAG = "AddDataDialog"

        fun getTAG() = TAG
    }

    @Inject
    lateinit var req: RequirementUtil
    @Inject
    lateinit var state: AppState

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    // Compares dataset names ignoring everything from the first dot on
    fun isFileExist(name: String): Boolean {
        // For example, "report.json" and a stored " report.geojson" both reduce to "report" and
        // count as a match.
        val name = name.substringBefore(".").trim()
        val results = state.realm.where(Dataset::class.java).findAll()
        // The query results are read through this wrapper's value, which the loop treats as
        // non-null, as it does each dataset name.
        val list = RealmListLiveData(results)
        for (i in 0 until list.value!!.size) {
            val n = list.value!![i].name!!
            if (name == n.substringBefore(".").trim())
                return true
        }
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val v = setAndBindContentView(inflater, null, null, R.layout.dialog_add_data)

        binding.newFile.title.text = "New file"
        binding.newFile.subtitle.visibility = View.GONE
        binding.newFile.root.setOnClickListener {

            val dialog = NewFileDialog()
            dialog.result.doOnSuccess {
                // The block runs only if requirePremium allows it. The new dialog's activity is
                // used because this dialog is dismissed as soon as NewFileDialog is shown.
                requirePremium(dialog.activity!!, req.canImportGeojson, RequirementUtil.TOO_MANY_LOCAL_DATAS) {
                    state.createNewGeoJSON(it[0], it[1]).also {
                        state.selectData(it)
                    }
                    dismiss()
                }
            }.subscribe()
            // The tag suffix keeps each follow-up dialog's fragment tag distinct from the others.
            dialog.show(fragmentManager!!, TAG + "New")
            dismiss()
        }

        binding.importData.title.text = "Import data"
        binding.importData.subtitle.visibility = View.GONE
        binding.importData.root.setOnClickListener {
            val dialog = LocalDataDialog()
            dialog.show(fragmentManager!!, TAG + "Import")
            dismiss()
        }

        binding.remoteLink.title.text = "Remote link"
        binding.remoteLink.subtitle.visibility = View.GONE
        binding.remoteLink.root.setOnClickListener {
            dismiss()
            ImportDialogFragment.withArgs(ImportDialogFragment.MODE_DATA).show(fragmentManager!!, TAG + "Remote")
        }

        // The dialog sets no buttons, so picking an option happens only by tapping one of the
        // rows.
        return AlertDialog.Builder(context!!)
            .setTitle("Add data")
            .setView(v)
            .create()
    }

}
