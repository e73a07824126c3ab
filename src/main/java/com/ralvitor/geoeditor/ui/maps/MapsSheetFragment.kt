/*
 * Builds the maps bottom sheet. It inflates and binds the sheet layout, fills a view pager with
 * two tabs (the user's map files and a catalog) linked to a tab strip, and wires the close button
 * to the main activity. When a drag ends anywhere on the sheet root, the DragState carried as the
 * drag's local state is finalized. The pager's bottom-sheet setup runs in onViewCreated, after
 * onCreateView has attached the adapter.
 */
package com.ralvitor.geoeditor.ui.maps

import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import biz.laenger.android.vpbs.BottomSheetUtils

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.SheetMapBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.maps.catalog.MapsCatalogFragment
import com.ralvitor.geoeditor.ui.maps.files.MapsFilesFragment
import com.ralvitor.geoeditor.ui.util.DragState

import cz.touchart.utils.pager.Item
import cz.touchart.utils.pager.SimpleFragmentAdapter

class MapsSheetFragment : BaseFragment<SheetMapBinding, MapSheetViewModel>() {
    override fun inject(fragmentComponent: FragmentComponent) = fragmentComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = setAndBindContentView(inflater, container, savedInstanceState, R.layout.sheet_map)
        // The child fragment manager ties the tab fragments to this fragment, and each Item pairs
        // a tab title with a lambda that builds a new fragment.
        val pagerAdapter = SimpleFragmentAdapter(
                childFragmentManager,
                Item("MY MAPS", { MapsFilesFragment() }),
                Item("CATALOG", { MapsCatalogFragment() })
        )
        binding.top.title.text = "Maps"
        // The cast assumes the host is MainActivity and throws ClassCastException under any other
        // activity.
        binding.top.close.setOnClickListener { (activity as MainActivity).closeSheet() }
        binding.top.dragHandle.setImageDrawable(resources.getDrawable(R.drawable.sheet_top_handle))
        binding.pager.adapter = pagerAdapter
        binding.mapSelectionView.state = viewModel.state
        // This is called after the adapter is assigned, so the tabs are built from the pager's
        // pages.
        binding.tabs.setupWithViewPager(binding.pager)
        binding.root.setOnDragListener { view, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_ENDED -> {
                    // A drag that did not start from a DragState is not handled here
                    val state = event.localState as? DragState ?: return@setOnDragListener false
                    state.finalize()
                }
            }
            // Returning true for every other action, including ACTION_DRAG_STARTED, keeps the root
            // receiving the rest of the drag's events.
            true
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetUtils.setupViewPager(binding.pager)
    }
}
