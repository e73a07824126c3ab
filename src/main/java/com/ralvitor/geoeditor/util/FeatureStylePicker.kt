/*
 * A frame view with five color swatch buttons and a "more" button, whose selection lives in a
 * LiveData State. Clicks and selectByColor only set state; the observer, registered forever in
 * init, then clears every button and marks the one matching the new state, with a check icon on a
 * chosen swatch. A color is matched to a swatch by its index in colors.
 */
package com.ralvitor.geoeditor.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ViewStylePickersBinding
import cz.touchart.utils.livedata.mutableLiveDataOf
import org.jetbrains.anko.attr

@Suppress("unused")
class FeatureStylePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    val binding = DataBindingUtil.inflate<ViewStylePickersBinding>(LayoutInflater.from(context), R.layout.view_style_pickers, this, true)
    protected val items = listOf(binding.item1, binding.item2, binding.item3, binding.item4, binding.item5)
    /**
     * Each swatch color is read from that button's own themed context, so the list follows the
     * order of items and indexOf gives the button to select.
     */
    protected val colors = items.map { it.context.attr(R.attr.colorTmpFill).data }.toList()
    protected val itemMore = binding.itemAdd
    val state = mutableLiveDataOf<State>(State.StateUnselected())
    val observer = Observer<State> { state ->
        when (state) {
            is State.StateUnselected  -> deselect()
            is State.StateColor -> {
                // A color not found in colors leaves the buttons as they were; selectByColor sends
                // such colors to StateMore instead.
                colors.indexOf(state.c).also { index ->
                    if (index >= 0) selectItem(index)
                }
            }
            is State.StateMore -> {
                deselect()
                itemMore.isSelected = true
            }
        }
    }

    private fun deselect() {
        items.forEach {
            it.isSelected = false
            it.setImageDrawable(null)
        }
        itemMore.isSelected = false
    }

    private fun selectItem(i: Int?) {
        deselect()
        if (i == null) return
        items[i].isSelected = true
        items[i].setImageDrawable(resources.getDrawable(R.drawable.check))
    }

    fun selectByColor(c: Int?) {
        if (c == null) {
            state.value = State.StateUnselected()
            return
        }
        // Example: a color equal to the third swatch's gives StateColor and selects item3, while
        // any other non-null color gives StateMore.
        if (colors.indexOf(c) >= 0) {
            state.value = State.StateColor(c)
            return
        }
        state.value = State.StateMore()
    }

    init {
        items.forEach { button ->
            button.setOnClickListener { view ->
                view.context.attr(R.attr.colorTmpFill).data.also {
                    state.value = State.StateColor(it)
                }
            }
        }

        // The more button toggles, so a second tap while in StateMore clears the selection.
        itemMore.setOnClickListener { view ->
            if (state.value is State.StateMore) {
                state.value = State.StateUnselected()
            } else {
                state.value = State.StateMore()
            }
        }
        state.observeForever(observer)
    }

    sealed class State {
        class StateUnselected: State()
        class StateColor(val c: Int): State()
        class StateMore: State()
    }
}
