/*
 * Builds the maps catalog page. The layout is inflated and bound through BaseFragment, then the
 * recycler gets a vertical list layout and a divider decoration with its first-line and end-line
 * flags on.
 */
package com.ralvitor.geoeditor.ui.maps.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.PageMapsCatalogBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseFragment
import cz.touchart.utils.recycler.DividerItemDecoration

/**
 * The maps "CATALOG" tab: the recycler takes the view model's adapter through the binding.
 */
class MapsCatalogFragment : BaseFragment<PageMapsCatalogBinding, MapsCatalogviewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            setAndBindContentView(inflater, container, savedInstanceState, R.layout.page_maps_catalog)
        // Here context is the fragment's, which is set while onCreateView runs because the
        // fragment is attached by then; context!! below throws if it is not.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(
            DividerItemDecoration(
                context!!,
                DividerItemDecoration.VERTICAL,
                drawFirstLine = true,
                drawEndLine = true
            )
        )
        return view
    }
}
