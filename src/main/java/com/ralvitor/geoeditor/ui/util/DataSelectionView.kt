/*
 * Shows a row for the data source that is active in the app state. It implements FileRowBinds, so
 * the included row layout reads its text, icons and listeners from this view's LiveData fields.
 * While attached to a window it observes state.activeData, and it removes that observer on detach.
 * Each change goes through setData, which fills and styles the title and shows a close icon whose
 * click clears the selection. With no source, the row shows an italic "Select data" placeholder in
 * the secondary text colour.
 */
package com.ralvitor.geoeditor.ui.util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.databinding.ViewDataSelectionBinding
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.main.FileRowBinds
import com.ralvitor.geoeditor.util.drawable
import cz.touchart.utils.attr

class DataSelectionView : FrameLayout, FileRowBinds {

    /**
     * Detach removes the observer from whichever state is current at that time, so reassigning
     * this while attached leaves the observer on the old state.
     */
    var state: AppState = MaptilerApp.appComponent.state()

    val binding: ViewDataSelectionBinding

    /**
     * Kept as one instance so the same object can be passed to removeObserver.
     */
    val observer = Observer<DataSource?> { setData(it) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, and this is the only place where binding is
     * assigned.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_data_selection, this, true)
        // The context must be a LifecycleOwner, such as an activity; otherwise the cast throws.
        binding.item.lifecycleOwner = context as LifecycleOwner
        binding.lifecycleOwner = context
        binding.item.binds = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever ignores lifecycle, so updates stop only because of the removal in
        // onDetachedFromWindow.
        state.activeData.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        state.activeData.removeObserver(observer)
    }

    override val title = MutableLiveData<String?>()
    override val subtitle = MutableLiveData<Spannable?>()
    override val progress: MutableLiveData<Int?> = MutableLiveData()
    override val statusIcon = MutableLiveData<Drawable?>()
    override val eyeClickListener: OnClickListener? = null
    override val statusClickListener: OnClickListener? = null
    override val rightIcon = MutableLiveData<Drawable?>()
    /**
     * Asks the state to clear the active selection.
     */
    override val rightClickListener = View.OnClickListener { state.selectData(null) }
    override val onRowClickListener: OnClickListener? = null

    private fun setData(it: DataSource?) {
        // The icon receives the source only when it is a Dataset; the second argument still
        // reports whether any source exists.
        binding.item.icon.bindData(it as? Dataset, it != null)
        if(it != null) {
            title.value = it.title
            // attr result is forced non-null, so this throws if the theme does not resolve the
            // attribute.
            binding.item.title.setTextColor(context.attr(android.R.attr.textColorPrimary)!!.data)
            binding.item.title.setTypeface(null, Typeface.NORMAL)
            rightIcon.value = context.drawable("map-close", 6)
        } else {
            title.value = "Select data"
            binding.item.title.setTextColor(context.attr(android.R.attr.textColorSecondary)!!.data)
            binding.item.title.setTypeface(null, Typeface.ITALIC)
            rightIcon.value = null
        }
    }
}
