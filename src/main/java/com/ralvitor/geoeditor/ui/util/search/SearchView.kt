/*
 * Provides a collapsible search bar. While collapsed, the whole view takes every touch and a click
 * expands it. Expanding stretches the text field, focuses it, shows the keyboard and reveals the
 * close button. All of this runs in the setter of `expanded`, which also animates the left icon
 * and reports the new state to SearchListener. Text edits and the keyboard's search action are
 * forwarded to the same listener. The hosting context must be a LifecycleOwner.
 */
package com.ralvitor.geoeditor.ui.util.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ViewSearchBinding
import com.ralvitor.geoeditor.maptilerFont
import cz.touchart.utils.hideKeyboard
import cz.touchart.utils.showKeyboard
import kotlin.jvm.JvmStatic

/**
 * Search view with buttons
 */
open class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewSearchBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_search, this, true)

    var animatedIcon = false

    var listener: SearchListener? = null
    var hint: String
        get() = binding.searchText.hint as String
        set(value) {
            binding.searchText.hint = value
        }

    init {

        // This cast throws if the view is inflated with a context that is not a LifecycleOwner.
        binding.lifecycleOwner = context as LifecycleOwner

        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text is reported as "". This fires on every edit, including the clearing
                // done by clear() and by the buttons.
                listener?.onSearchTextChanged(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // Only the search action is consumed. Other actions return false, so the keyboard's
        // default handling still runs.
        binding.searchText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onSearchTriggered(v.text.toString())
                true
            } else false
        }
        binding.searchCloseBtn.setOnClickListener {
            // The close button works in two steps: the first tap empties the text, and a tap on an
            // already empty, expanded field collapses it.
            if (binding.searchText.text.isNullOrEmpty() && expanded) {
                expanded = false
            } else {
                binding.searchText.text.clear()
            }
        }

        binding.searchCloseBtn.setImageDrawable(
            IconicsDrawable(context).icon(maptilerFont().getIcon("map_close")).padding(IconicsSize.dp(4))
        )

        binding.searchMagIcon.setImageDrawable(
            IconicsDrawable(context).icon(maptilerFont().getIcon("map_search")).padding(IconicsSize.dp(3))
        )

        binding.searchMagIcon.setOnClickListener {
            // When expanded, this icon acts as a back button. It collapses first and then clears
            // the text, so the listener gets onSearchFocusChanged(false) before
            // onSearchTextChanged("").
            if (expanded) {
                expanded = false
                binding.searchText.text.clear()
            } else {
                // When collapsed, the tap is passed to this view's own click listener, which
                // expands the bar.
                callOnClick()
            }
        }

        binding.searchText.isClickable = false
        this.setOnClickListener {
            if (!expanded) expanded = true
        }
    }


    /**
     * The setter runs its full body even when the value does not change, so the listener can be
     * told the same state twice.
     */
    protected open var expanded: Boolean = false
        set(value) {
            if (!value) {
                binding.searchText.clearFocus()
                hideKeyboard(binding.searchText)
                (binding.searchText.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 0f
                }
                binding.closeWrapper.visibility = View.GONE
            } else {
                // The field gets its width (a new layout is requested) before it takes focus: a
                // laid-out view of zero size can't.
                binding.searchText.layoutParams = (binding.searchText.layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                }
                binding.searchText.requestFocus()
                showKeyboard(binding.searchText)
                binding.closeWrapper.visibility = View.VISIBLE
            }

            // The field is stored before the icon change and the listener call, so a listener that
            // reads `expanded` already sees the new value.
            field = value
            changeLeftIcon(value)
            listener?.onSearchFocusChanged(value)
        }

    private fun changeLeftIcon(expanded: Boolean) {
        // When animatedIcon is false, the static search icon set in init stays in place.
        if (!animatedIcon) return

        if (!expanded) {
            val vector = AnimatedVectorDrawableCompat.create(context, R.drawable.back_to_search)
            binding.searchMagIcon.setImageDrawable(vector)
            // create returns null if the drawable cannot be loaded, and the !! then throws.
            vector!!.start()

        } else {
            val vector = AnimatedVectorDrawableCompat.create(context, R.drawable.search_to_back)
            binding.searchMagIcon.setImageDrawable(vector)
            vector!!.start()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while collapsed sends every touch, even one on the text field, to this
        // view's own click handling. Once expanded, the children receive touches normally.
        return !expanded
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app:searchListener")
        fun setSearchListener(view: SearchView, list: SearchListener?) {
            view.listener = list
        }
    }

    fun clear() {
        // Setting the empty text first triggers onSearchTextChanged(""), and then collapsing
        // triggers onSearchFocusChanged(false).
        binding.searchText.setText("")
        expanded = false
    }

    interface SearchListener {
        fun onSearchFocusChanged(focused: Boolean)
        fun onSearchTextChanged(text: String)
        fun onSearchTriggered(text: String)
    }
}
