/*
 * Binds one name and value row of the info list, rendering the value as HTML so unit markup shows
 * formatted.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info

import android.text.Html
import android.view.View
import com.ralvitor.geoeditor.databinding.ItemInfoRowBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel

class InfoViewHolder(itemView: View)
    : BaseActivityViewHolder<ItemInfoRowBinding, NoOpViewModel<InfoViewHolder>>(itemView)
{
    init
    {
        // This is done once in init, ahead of any bind call that reads binding.
        bindContentView(itemView)
    }

    override fun inject(component: ActivityViewHolderComponent)
    {
        component.inject(this)
    }

    fun bind(item: InfoAdapter.Item)
    {
        binding.infoName.text = item.name
        binding.infoValue.text = Html.fromHtml(item.value) // renders HTML markup in values, e.g. <sup> in units
    }
}
