/*
 * Shows a slider for each non-null map source in a LiveData array, and refreshes whenever the
 * array changes. Each row maps 0 to 100 on the slider to opacity 0 to 1. A user move writes the
 * new opacity in a transaction on the app component's Realm, then calls onChange.
 */
package com.ralvitor.geoeditor.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.databinding.ItemOpacitySliderBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import kotlin.math.roundToInt

/**
 * One opacity slider per occupied overlay slot. Moving a slider sets that map's opacity, then
 * calls onChange so the map is redrawn with it.
 */
class SliderAdapter(
    owner: LifecycleOwner,
    items: LiveData<Array<MapSource?>>,
    val onChange: () -> Unit
) : RecyclerView.Adapter<SliderAdapter.Holder>() {

    private var sources: List<MapSource> = emptyList()

    init {
        items.observe(owner, Observer {
            // Null slots are dropped, so positions count occupied slots only: [a, null, b] shows a
            // at 0 and b at 1.
            sources = it.filterNotNull()
            // Every update rebinds all rows, without comparing the old and new lists.
            notifyDataSetChanged()
        })
    }

    override fun getItemCount() = sources.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_opacity_slider, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(sources[position], onChange)

    class Holder(itemView: View) :
        BaseActivityViewHolder<ItemOpacitySliderBinding, NoOpViewModel<Holder>>(itemView) {

        init { bindContentView(itemView) }

        override fun inject(component: ActivityViewHolderComponent) = component.inject(this)

        fun bind(source: MapSource, onChange: () -> Unit) {
            binding.title.text = source.title
            // The listener of the previous item must not see the progress set for this one.
            binding.slider.setOnSeekBarChangeListener(null)
            // max goes first because setting progress clamps to the current max.
            binding.slider.max = 100
            // An opacity of 0.456 shows as 46, and a user move to 46 stores 0.46, so values end up
            // in hundredths once touched.
            binding.slider.progress = (source.opacity * 100).roundToInt()
            binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    // The opacity change sits inside executeTransaction, so it is committed before
                    // onChange asks for a redraw.
                    MaptilerApp.appComponent.realm().executeTransaction { source.opacity = progress / 100f }
                    onChange()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }
}
