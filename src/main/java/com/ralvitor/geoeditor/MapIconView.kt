/*
 * Shows the icon for either a data source or a map, using a Fresco image view reached through a
 * data-bound layout. bindData and bindMap store their last argument, so calling either with only
 * highlight redraws the same source in a new state. bindMap also fills the three rounding LiveData
 * fields. The companion's binding adapter applies radius, border width and border colour
 * attributes to a drawee's RoundingParams.
 */
package com.ralvitor.geoeditor

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.databinding.ViewMapIconBinding

import cz.touchart.utils.livedata.default_
import cz.touchart.utils.color
import cz.touchart.utils.dimen
import cz.touchart.utils.dpToPx

class MapIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewMapIconBinding

    val cornerRadius = MutableLiveData<Float>().default_(0f)
    val borderColor = MutableLiveData<Int>().default_(0)
    val borderWidth = MutableLiveData<Float>().default_(0f)

    init {
        // Inflated with attachToRoot true, so the layout's root becomes a child of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_map_icon, this, true)
        binding.view = this
        // The context must be a LifecycleOwner, or this cast throws ClassCastException. LiveData
        // in the binding only refreshes the layout while an owner is set.
        binding.setLifecycleOwner(context as LifecycleOwner)
    }

    private var data: DataSource? = null
    private var map: MapSource? = null

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["fresco:roundedCornerRadius", "fresco:roundingBorderWidth", "fresco:roundingBorderColor"], requireAll = false)
        fun bindRoundingParams(view: SimpleDraweeView, radius: Float?, width: Float?, color: Int?) {
            // Reuses the current params when present, so a null width or colour keeps the earlier
            // value, while a null radius resets the corners to 0. Because requireAll is false,
            // setting only a radius of 8 gives corners of 8 and leaves the border untouched.
            val roundingParams = view.hierarchy.roundingParams ?: RoundingParams()
            roundingParams.setCornersRadius(radius ?: 0f)
            roundingParams.setBorderColor(color ?: roundingParams.borderColor)
            roundingParams.setBorderWidth(width ?: roundingParams.borderWidth)
            view.hierarchy.roundingParams = roundingParams
        }
    }

    /**
     * The default ds = data lets bindData(highlight = true) redraw the stored source. Only whether
     * ds is null picks the image, and null always shows the light placeholder.
     */
    fun bindData(ds: DataSource? = data, highlight: Boolean = false) {
        data = ds
        if (ds == null) {
            binding.icon.setImageResource(R.drawable.data_placeholder_light)
        } else if (highlight) {
                binding.icon.setImageResource(R.drawable.data_placeholder_main)
            } else {
                binding.icon.setImageResource(R.drawable.data_placeholder)
            }
    }

    fun bindMap(map: MapSource? = this.map, highlight: Boolean = false) {

        this.map = map
        cornerRadius.value = dimen(R.dimen.map_corner_radius).toFloat()
        val m = map
        if (m == null) {
            borderWidth.value = dpToPx(0)
            // The cast selects the String overload, which a bare null would leave ambiguous with
            // the Uri one.
            binding.icon.setImageURI(null as String?)

            binding.icon.hierarchy.setPlaceholderImage(if (highlight) R.drawable.dashed_outline_main else R.drawable.dashed_outline)
        } else {
            borderWidth.value = dpToPx(1)
            binding.icon.hierarchy.setPlaceholderImage(m.placeholderThumbnailId)
            // A map without a thumbnail passes a null Uri, so its placeholder image stays visible.
            binding.icon.setImageURI(m.thumbnail?.let { Uri.parse(it) })
        }
        // This runs in both branches, so with no map the colour is set even though the border
        // width is 0.
        borderColor.value = color(if (highlight) R.color.colorMain else R.color.colorButtonExtraLight)
    }
}
