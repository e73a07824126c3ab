/*
 * Builds the properties page of the feature pager: a vertical list of property rows with dividers,
 * an icon for the new-property button and a style color picker. The picker is linked to the view
 * model both ways. When the active feature changes, the picker is preselected from the first style
 * property value, and picker state changes push a color or toggle the extra style panel. After the
 * view exists, it watches the editing mode and, while properties are being created or edited,
 * copies values selected from the database into rows whose hint matches a key.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.maptilerFont
import com.ralvitor.geoeditor.databinding.FragmentFeaturePropertiesBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.util.FeatureStylePicker

class FeaturePropertiesFragment : BaseFragment<FragmentFeaturePropertiesBinding, FeaturePropertiesViewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) = fragmentComponent.inject(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = setAndBindContentView(inflater, container, savedInstanceState, R.layout.fragment_feature_properties)
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(this@FeaturePropertiesFragment.context)
            addItemDecoration(
                DividerItemDecoration(
                    this@FeaturePropertiesFragment.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        with(binding.newProperty) {
            // The icon comes from the font returned by maptilerFont, drawn with 4 dp of padding.
            val drawable = IconicsDrawable(requireActivity())
                .icon(maptilerFont().getIcon("map_plus"))
                .padding(IconicsSize.dp(4))
            setImageDrawable(drawable)
        }

        with(binding.stylePicker.binding.itemAdd) {
            val drawable = resources.getDrawable(R.drawable.style_picker_checked_plus)
            setImageDrawable(drawable)
        }

        // Preselect the picker with the first style color of the active feature, if it parses
        viewModel.state.geojsonState.activeFeature.observe(this) { feature ->
            val colors = viewModel.stylePropNames.value?.map { viewModel.getter(it) }
            // Color.parseColor throws on strings it cannot read, so such a value becomes null, as
            // do an unset or empty list of style names. For example, "#FF0000" selects red, while
            // an unreadable value selects nothing.
            val color = try {
                colors?.firstOrNull()?.let { Color.parseColor(it) }
            } catch (t: Throwable) {
                null
            }
            binding.stylePicker.selectByColor(color)
        }

        // Unselected and a plain color both hide the extra style panel; unselected clears the
        // color, a color applies it.
        binding.stylePicker.state.observeForever {
            when(it) {
                is FeatureStylePicker.State.StateUnselected -> {
                    viewModel.styleVisible.value = false
                    viewModel.selectStyleColor(null)
                }
                is FeatureStylePicker.State.StateColor -> {
                    viewModel.styleVisible.value = false
                    viewModel.selectStyleColor(it.c)
                }
                is FeatureStylePicker.State.StateMore -> {
                    // Choosing more only shows the extra style panel and leaves the selected color
                    // unchanged.
                    viewModel.styleVisible.value = true
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel.view must be set and be a LifecycleOwner here, otherwise the !! or the cast
        // throws.
        viewModel.state.geojsonState.mode.observe(viewModel.view!! as LifecycleOwner, { mode ->
            if (viewModel.state.isSkip) return@observe

            // In any other mode the rows keep whatever they already hold.
            if (mode == GeojsonState.Mode.CreatingProperties || mode == GeojsonState.Mode.EditingProperties) {
                // Fill matching property fields with the values selected from the database
                val values = viewModel.state.selectedFromDatabase.value
                val size = binding.recycler.adapter?.itemCount
                if (!values.isNullOrEmpty()) {
                    values.forEach {
                        for (i in 0 until binding.recycler.adapter!!.itemCount) {
                            // A row matches when its value_layout hint text equals the key's
                            // toString. For example, key "name" fills the row hinted "name", and
                            // every row with that hint gets the value.
                            if (binding.recycler.Recycler().getViewForPosition(i)
                                .findViewById<TextInputLayout>(R.id.value_layout).hint.toString() == it.key.toString()
                            ) {
                                binding.recycler.Recycler().getViewForPosition(i)
                                    .findViewById<TextInputEditText>(R.id.value).setText(it.value)
                            binding.recycler.adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        })
    }
}
