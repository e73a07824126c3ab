/*
 * Shows a feature's info page as a vertical list with dividers between rows. The fragment injects
 * itself, then inflates and binds its layout. It sets no adapter itself: the rows come from
 * FeatureInfoViewModel, whose adapter is rebuilt for each active feature.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.FragmentFeatureInfoBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseFragment

class FeatureInfoFragment : BaseFragment<FragmentFeatureInfoBinding, FeatureInfoViewModel>()
{
    override fun inject(fragmentComponent: FragmentComponent)
    {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = setAndBindContentView(inflater, container, savedInstanceState, R.layout.fragment_feature_info)

        // This runs after setAndBindContentView, which produced the binding read here, so the
        // recycler is configured only once the layout exists.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        return view
    }
}
