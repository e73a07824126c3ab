/*
 * Builds the settings sheet page: it inflates and binds the sheet_settings layout through the base
 * fragment, fills the header, gives the recycler a vertical list layout with dividers and wires
 * the close button. The host activity must be a MainActivity, because both the close action and
 * the bottom-sheet state check cast to it and call into it.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.SheetSettingsBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.ui.main.MainActivity

class SettingsFragment : BaseFragment<SheetSettingsBinding, SettingsViewModel>() {

    override fun inject(c: FragmentComponent) = c.inject(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inside apply, this refers to the bound result, so the fragment is kept here for
        // fragment.context.
        val fragment = this

        return setAndBindContentView(inflater, container, savedInstanceState, R.layout.sheet_settings)
            .apply {
                // title and dragHandle are nullable in the binding, so they are set only when the
                // inflated layout has them.
                binding.top.title?.text = "Settings"

                binding.top.version.visibility = View.VISIBLE
                binding.top.version.text = "Version : 3.0.10"

                // Closing first refreshes whatever adapter is bound to the recycler, then hides
                // the sheet; an adapter must already be set by then.
                binding.top.close.setOnClickListener { _ ->
                    with(binding.recycler.adapter!!) {
                        notifyDataSetChanged()
                    }
                    (activity as MainActivity).closeSheet()
                }


                val resources = requireContext().resources
                val isTablet = resources.getBoolean(com.ralvitor.geoeditor.R.bool.is_tablet)

                binding.recycler.layoutManager = LinearLayoutManager(requireContext())
                binding.recycler.addItemDecoration(DividerItemDecoration(fragment.context, DividerItemDecoration.VERTICAL))
                binding.image.setImageDrawable(resources.getDrawable(R.drawable.app_icon))

                binding.top.dragHandle?.setImageDrawable(resources.getDrawable(R.drawable.sheet_top_handle))

                if ((activity as MainActivity).behavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                    Log.e("state", "hidden")
                }
                else{
                    Log.e("state", "show")
                }

            }

    }

}
