package com.ralvitor.geoeditor.util.recycler

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ItemHeaderBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import cz.touchart.utils.attr
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.map

/**
 * Header row whose chevron tracks the expanded state and whose click handling arrives through
 * onClickListener.
 */
class SectionHeaderHolder(itemView: View) :
    BaseActivityViewHolder<ItemHeaderBinding, NoOpViewModel<SectionHeaderHolder>>(itemView) {

    override fun inject(component: ActivityViewHolderComponent) = component.inject(this)

    var onClickListener = MutableLiveData<View.OnClickListener?>().default(null)

    // Rows with a click listener get the selectable ripple background
    val rowBackground: LiveData<Drawable?> = onClickListener.map {
        // A null listener maps to a null drawable, so a row that cannot be clicked gets no
        // background.
        it?. let {
            itemView.resources.getDrawable(
                itemView.context.attr(android.R.attr.selectableItemBackground)!!.resourceId
            )
        }
    }

    init {
        // binding is only usable once bindContentView has run, so it must come before setVariable.
        bindContentView(itemView)
        binding.setVariable(4, this)
    }

    fun bind(name: String, list: View.OnClickListener? = null) {
        binding.text.setText(name)
        // Setting the listener also recomputes rowBackground through the map above.
        onClickListener.value = list
    }

    fun setExpanded(expanded: Boolean, animate: Boolean = false) {
        // A new drawable is made on every call, so the animation always plays from its first
        // frame.
        // Without animation, the opposite drawable is left unstarted so its first frame shows the
        // final state.
        val drawable = if (expanded == animate) {
            AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.chevron_down_to_up)
        } else {
            AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.chevron_up_to_down)
        }
        binding.rightIcon.setImageDrawable(drawable)
        if (animate) drawable!!.start()
    }

}
