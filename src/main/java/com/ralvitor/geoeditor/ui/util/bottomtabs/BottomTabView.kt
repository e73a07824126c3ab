/*
 * Shows a horizontal row of equally wide tabs built from BottomTabItem values. setItems inflates
 * one view per item and gives each a click handler. Tapping a selectable tab toggles its selection
 * through selectIndex or deselect, and tapping a non-selectable tab only calls
 * onTabClickedListener. selectedIndex is the state these paths share: it holds a child position or
 * NO_ITEM, and setItems resets it.
 */
package com.ralvitor.geoeditor.ui.util.bottomtabs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ItemBottomTabBinding
import com.ralvitor.geoeditor.util.drawable
import cz.touchart.utils.dpToPx

open class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Position of the selected child, or NO_ITEM (-1). It indexes the views inflated by setItems,
     * so it is valid only while those children stay unchanged.
     */
    var selectedIndex: Int = NO_ITEM

    var onTabSelectedListener: OnTabSelectedListener? = null
    var onTabClickedListener: OnTabClickedListener? = null

    init {
        setPadding(dpToPx(16).toInt(), paddingTop, dpToPx(16).toInt(), paddingBottom)
    }

    /**
     * If no tab is selected this does nothing at all, so the listener is not called even when
     * invokeCallback is true.
     */
    internal fun deselect(invokeCallback: Boolean = false) {
        if (selectedIndex != NO_ITEM) {
            getChildAt(selectedIndex).isSelected = false
            selectedIndex = NO_ITEM
            if (invokeCallback) {
                onTabSelectedListener?.onTabSelected(NO_ITEM)
            }
        }
    }

    /**
     * Unselecting the previous child first keeps at most one tab selected. index must be an
     * existing child position, because the result of getChildAt(index) is used without a null
     * check.
     */
    internal fun selectIndex(index: Int, invokeCallback: Boolean = false) {
        if (selectedIndex != NO_ITEM) getChildAt(selectedIndex)?.isSelected = false
        getChildAt(index).isSelected = true
        selectedIndex = index
        if (invokeCallback) {
            onTabSelectedListener?.onTabSelected(index)
        }
    }

    fun setItems(vararg items: BottomTabItem) {
        removeAllViews()
        // The old children were just removed, so an old index would point at the wrong view or at
        // no view.
        selectedIndex = NO_ITEM
        for ((index, item) in items.withIndex()) {
            val binding: ItemBottomTabBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_bottom_tab, this@BottomTabView, true)
            (binding.root.layoutParams as LayoutParams).apply {
                // Giving every tab weight 1 splits the row's width equally, for example four tabs
                // each get a quarter.
                weight = 1f
                gravity = Gravity.CENTER
            }

            binding.icon.setImageDrawable(
                binding.icon.context.drawable(item.icon, 2)
            )
            binding.text.text = item.name
            binding.root.setOnClickListener {
                if (item.selectable) {

                    // Tapping the selected tab again clears it. With tab 2 selected, tapping tab 2
                    // reports onTabSelected(-1), and tapping tab 0 reports onTabSelected(0).
                    if(index == selectedIndex) {
                        deselect(true)
                    } else {
                        selectIndex(index, invokeCallback = true)
                    }
                } else {
                    // Non-selectable tabs never change selectedIndex.
                    onTabClickedListener?.onTabClicked(index)
                }
            }
        }
    }

    data class BottomTabItem(val icon: String, val name: String, val selectable: Boolean = false)

    companion object {
        const val NO_ITEM = -1
    }

    interface OnTabSelectedListener {
        fun onTabSelected(index: Int)
    }

    interface OnTabClickedListener {
        fun onTabClicked(index: Int)
    }
}
