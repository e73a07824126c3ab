/*
 * Shows property names as editable rows, reading each value through getProp and writing it back
 * through setProp as it is edited. From construction on, the adapter observes props without a
 * lifecycle and redraws every row when the list changes. Each recycled row swaps its text watcher
 * on bind and saves on every keystroke and on the keyboard's confirm actions. When removal is
 * allowed, it offers a popup that calls delProp.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ItemFeaturePropertyBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import cz.touchart.utils.hideKeyboard
import cz.touchart.utils.inflateViewHolder

class PropertyListAdapter(
    val props: LiveData<List<String>>,
    val getProp: (name: String) -> String?,
    val setProp: (name: String, value: String?) -> Unit,
    val delProp: ((name: String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val observer = Observer<List<String>> {
        notifyDataSetChanged()
    }

    init {
        props.observeForever(observer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.inflateViewHolder(R.layout.item_feature_property) { PropertyViewHolder(it) }

    /**
     * Requires props to hold a value; the row count is the size of that list.
     */
    override fun getItemCount(): Int = props.value!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (props.value?.get(position))?.let {
            // The "name" property can never be removed
            val isRemovable = delProp != null && it != "name"
            (holder as PropertyViewHolder).bind(it, isRemovable, getProp, setProp) {
                // Redraws at once after deleting, in addition to any redraw the props observer
                // makes if delProp changes the list.
                delProp?.invoke(it)
                notifyDataSetChanged()
            }
        }
    }

    class PropertyViewHolder(
        itemView: View
    ) : BaseActivityViewHolder<ItemFeaturePropertyBinding, NoOpViewModel<PropertyViewHolder>>(
        itemView
    ) {

        init {
            bindContentView(itemView)
        }

        override fun inject(component: ActivityViewHolderComponent) {
            component.inject(this)
        }

        var listener: TextWatcher? = null

        fun bind(
            name: String,
            removable: Boolean,
            get: (name: String) -> String?,
            save: (name: String, value: String?) -> Unit,
            delete: ((name: String) -> Unit)
        ) {
            // The old watcher must go before setText below, or a recycled row would save the new
            // row's text under the previous row's name.
            binding.value.removeTextChangedListener(listener)
            // Encoding first keeps characters such as < or & in a name shown literally inside the
            // italic hint.
            binding.valueLayout.hint = Html.fromHtml("<i>${TextUtils.htmlEncode(name)}</i>")
            binding.value.setText(get(name), TextView.BufferType.EDITABLE)
            // Writes the shown text back at once, so a property whose value is null is stored as
            // an empty string after its row is first bound.
            save(name, binding.value.text?.toString())
            listener = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Saves on every edit, so the stored value follows the field character by
                // character.
                override fun afterTextChanged(s: Editable?) {
                    save(name, binding.value.text?.toString())
                }
            }
            binding.value.addTextChangedListener(listener)
            // Go, Next and Done save, close the keyboard and drop focus, while Previous reloads
            // the stored value; returning true consumes the action, and false leaves it to the
            // default handling.
            binding.value.setOnEditorActionListener { textView, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> {
                        val v = binding.value.text
                        save(name, v?.toString())
                        textView.hideKeyboard()
                        textView.clearFocus()
                        true
                    }
                    EditorInfo.IME_ACTION_PREVIOUS -> {
                        // Restore the stored value
                        binding.value.setText(get(name), TextView.BufferType.EDITABLE)
                        // setText fires the watcher added above, which saves the reloaded text
                        // back.
                        true
                    }
                    else -> false
                }
            }
            if (removable) {
                binding.rightIcon.visibility = View.VISIBLE
                binding.rightIcon.setOnClickListener {
                    // The popup holds a single item with id 0, and choosing it removes this row's
                    // property.
                    val popup = PopupMenu(itemView.context, it)
                    popup.menu.add(0, 0, 0, "Remove property")
                    popup.setOnMenuItemClickListener {
                        when (it.itemId) {
                            0 -> delete(name)
                        }
                        true
                    }
                    popup.show()
                }
            } else {
                // Hiding is needed on fixed rows too, since a recycled view may still show the
                // icon from a removable row.
                binding.rightIcon.visibility = View.GONE
            }
        }
    }
}
