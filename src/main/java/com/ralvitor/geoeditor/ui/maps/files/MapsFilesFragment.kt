/*
 * Shows the map files page: a sample map row, a divided list and a floating button that opens the
 * dialog for adding maps. The layout is inflated and bound first, and only then are binding and
 * viewModel used. The sample row reuses MapFileHolder outside the recycler and follows
 * AppState.sampleMap from the view model. The list's layout manager and dividers are set here,
 * while its adapter is created by MapsFilesViewModel.
 */
package com.ralvitor.geoeditor.ui.maps.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.PageMapsFilesBinding
import com.ralvitor.geoeditor.maptilerFont
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.maps.MapFileHolder
import com.ralvitor.geoeditor.ui.maps.dialogs.AddMapsDialog
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import cz.touchart.utils.recycler.DividerItemDecoration

class MapsFilesFragment : BaseFragment<PageMapsFilesBinding, MapsFilesViewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            setAndBindContentView(inflater, container, savedInstanceState, R.layout.page_maps_files)

        // Observed with the fragment as lifecycle owner. Each emission binds the row to a new
        // MapFileHolder, even when the value is null, and a null sample hides the row.
        viewModel.state.sampleMap.observe(this) { sampleData ->
            binding.sampleRow.root.let {
                // Tapping the sample row closes the main activity's sheet. The cast assumes the
                // row's context is a MainActivity.
                MapFileHolder(it, { h -> (h.itemView.context as MainActivity).closeSheet() }).bind(sampleData)
                it.visibility = if(sampleData != null) View.VISIBLE else View.GONE
            }
        }


        binding.recycler.layoutManager = LinearLayoutManager(context)
        // Divider lines are drawn before the first row and after the last one as well as between
        // rows.
        binding.recycler.addItemDecoration(
            DividerItemDecoration(
                context!!,
                DividerItemDecoration.VERTICAL,
                drawFirstLine = true,
                drawEndLine = true
            )
        )

        binding.importFab.setImageDrawable(
            IconicsDrawable(context!!)
                .icon(maptilerFont().getIcon("map_plus"))
                .padding(IconicsSize.dp(4))
        )
        // Each tap creates a new AddMapsDialog and shows it under AddMapsDialog.TAG. The !! throws
        // if the fragment has no fragment manager at that moment.
        binding.importFab.setOnClickListener {
            val addDialog = AddMapsDialog()
            addDialog.show(fragmentManager!!, AddMapsDialog.TAG)
        }

        return view
    }

}
