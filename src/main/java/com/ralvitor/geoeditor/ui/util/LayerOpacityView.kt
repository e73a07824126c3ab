/*
 * A collapsible control for the opacity of foreground map layers. Its button toggles between a
 * collapsed state (list hidden, width wraps its content) and an expanded state (list shown, full
 * width). It observes the app state's active foreground sources and hides itself when none is set.
 * It hands the same LiveData to SliderAdapter, and slider changes are forwarded through
 * opacityCallback. The hosting context must be a LifecycleOwner because the constructor casts it
 * to one.
 */
package com.ralvitor.geoeditor.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.databinding.ViewOpacityControlBinding
import com.ralvitor.geoeditor.state.AppState

class LayerOpacityView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Visibility is always applied, but the width change is skipped while layoutParams is still
   * null, that is, before a parent has assigned them.
   */
  var expanded = false
    set(value) {
      field = value
      if (field) {
        binding.recycler.visibility = View.VISIBLE
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
      } else {
        binding.recycler.visibility = View.GONE
        layoutParams?.width = FrameLayout.LayoutParams.WRAP_CONTENT
      }
    }

  val state: AppState = MaptilerApp.appComponent.state()

  val binding: ViewOpacityControlBinding
  /**
   * The adapter's lambda reads this property each time it fires, so assigning a new callback after
   * construction still takes effect.
   */
  var opacityCallback : () -> Unit = {}

  val foregroundChangedObserver: Observer<Array<MapSource?>>
  val adapter: SliderAdapter

  init {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_opacity_control, this, true)
    val l = context as LifecycleOwner

    // Hidden while no foreground layer is active
    foregroundChangedObserver = object : Observer<Array<MapSource?>> {
      override fun onChanged(array: Array<MapSource?>) {
        // For example, an array [null, null] hides the view, while [null, source] shows it.
        if (array.isEmpty() || array.all { it == null }) {
          setVisibility(View.GONE)
        } else {
          setVisibility(View.VISIBLE)
        }
      }
    }
    state.activeForeground.observe(l, foregroundChangedObserver)

    adapter = SliderAdapter(l, state.activeForeground) {
      opacityCallback()
    }
    binding.recycler.also {
      val lm = LinearLayoutManager(context)
      // With reverse layout, the first adapter item is placed at the bottom of the list.
      lm.reverseLayout = true
      lm.stackFromEnd = true
      it.layoutManager = lm
      it.adapter = adapter
    }

    binding.btn.setOnClickListener { expanded = !expanded }
    // Going through the setter makes the list start hidden.
    expanded = false
  }
}
