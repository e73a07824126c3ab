/*
 * Builds the data files page: a separate sample row driven by state.sampleData, a vertical
 * recycler list with dividers, and an import button that opens AddDataDialog. Each sampleData
 * emission creates a new DataFileHolder for the sample row, and tapping that row closes the
 * MainActivity sheet. The observation uses viewLifecycleOwner, so it ends when the view is
 * destroyed rather than with the fragment.
 */
package com.ralvitor.geoeditor.ui.data.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.PageDataFilesBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.maptilerFont
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.ui.data.DataFileHolder
import com.ralvitor.geoeditor.ui.data.dialog.AddDataDialog
import com.ralvitor.geoeditor.ui.main.MainActivity
import cz.touchart.utils.recycler.DividerItemDecoration

class FilesFragment : BaseFragment<PageDataFilesBinding, FilesViewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = setAndBindContentView(inflater, container, savedInstanceState, R.layout.page_data_files)

        // bind still runs when the value is null, and the row is then hidden with GONE; any
        // non-null value shows it again.
        viewModel.state.sampleData.observe( viewLifecycleOwner) {
            DataFileHolder(binding.sampleRow.root) {
                (it.itemView.context as MainActivity).closeSheet()
            }.bind(null, it)
            binding.sampleRow.root.visibility = if (it != null) View.VISIBLE else View.GONE

        }
        binding.recycler.run {
            layoutManager = LinearLayoutManager(context)
            // Adds dividers between the rows; the two boolean flags are passed unchanged to the
            // utility's DividerItemDecoration.
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL, true,true))
        }
        binding.importFab.run {
            // The icon is the "map_plus" glyph from the maptiler icon font, with 4dp of padding
            // inside the button.
            setImageDrawable(IconicsDrawable(requireContext())
                .icon(maptilerFont().getIcon("map_plus"))
                .padding(IconicsSize.dp(4)))
        }
        binding.importFab.setOnClickListener {
            // Uses AddDataDialog.TAG as the fragment tag, so the dialog can later be found by that
            // tag in the fragment manager.
            AddDataDialog().show(requireFragmentManager(), AddDataDialog.TAG)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
