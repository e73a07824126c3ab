/*
 * Builds the data catalog page: BaseFragment's setAndBindContentView inflates and binds the
 * layout, then the recycler gets a vertical list layout and dividers.
 */
package com.ralvitor.geoeditor.ui.data.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.PageDataCatalogBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseFragment
import cz.touchart.utils.recycler.DividerItemDecoration

/**
 * The data "CATALOG" tab: the recycler takes the view model's adapter through the binding.
 */
class CatalogFragment : BaseFragment<PageDataCatalogBinding, CatalogViewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = setAndBindContentView(inflater, container, savedInstanceState, R.layout.page_data_catalog)
        binding.recycler.run {
            // Inside run the receiver is the recycler, so context here is the view's own context,
            // which is never null, unlike the fragment's.
            layoutManager = LinearLayoutManager(context)
            // The two trues are the drawFirstLine and drawEndLine flags, as the named call in
            // MapsCatalogFragment shows.
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL, true, true))
        }
        return view
    }
}
