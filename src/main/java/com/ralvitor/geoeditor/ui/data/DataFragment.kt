/*
 * Builds the data bottom sheet: it binds the sheet layout, fills a pager with a "MY DATA" page of
 * files and a "CATALOG" page, and links the pager to the tab strip. The header shows a fixed
 * title, hides the version label and closes the sheet through the hosting MainActivity. The pager
 * is built and given its adapter in onCreateView, and onViewCreated then hands that pager to
 * BottomSheetUtils.
 */
package com.ralvitor.geoeditor.ui.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import biz.laenger.android.vpbs.BottomSheetUtils

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.SheetDataBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.ui.data.catalog.CatalogFragment
import com.ralvitor.geoeditor.ui.data.files.FilesFragment
import com.ralvitor.geoeditor.ui.main.MainActivity

import cz.touchart.utils.pager.Item
import cz.touchart.utils.pager.SimpleFragmentAdapter

class DataFragment : BaseFragment<SheetDataBinding, DataViewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        // Hands this fragment to the component so its injected members are filled.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = setAndBindContentView(inflater, container, savedInstanceState, R.layout.sheet_data)
        // Each Item pairs a tab title with a lambda that builds that page's fragment, and the
        // child fragment manager keeps those pages owned by this fragment.
        val adapter = 	SimpleFragmentAdapter(childFragmentManager,
                Item("MY DATA"){
                    FilesFragment()
                },
                Item("CATALOG"){
                    CatalogFragment()
                }
        )
        with(binding!!) {

            top.title.text = "Data"
            top.version.visibility = View.GONE
            // The cast means the sheet must be hosted by MainActivity; any other host throws when
            // close is tapped.
            top.close.setOnClickListener {
                (activity as MainActivity).closeSheet()
            }

            top.dragHandle.setImageDrawable(resources.getDrawable(R.drawable.sheet_top_handle))
            pager.adapter = adapter
            // Runs after the adapter is set, so the tabs can take their titles from the pager's
            // pages.
            tabs.setupWithViewPager(pager)
        }
        val catalogItem = adapter.items[0]
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the pager it receives already has its adapter.
        BottomSheetUtils.setupViewPager(binding!!.pager)

    }


}
