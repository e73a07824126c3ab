/*
 * Shows map sources from a LiveData array as selector rows, each with a title, an icon and an
 * optional cancel button. Two observers registered in init call notifyDataSetChanged. One fires
 * when the array changes. The other fires when the drag state changes, after it updates the shared
 * highlighted flag that every row's icon receives. onBindViewHolder picks the entry for a position
 * and hands it to MapHolder, which forwards long clicks and cancel clicks to the callbacks passed
 * into the adapter.
 */
package com.ralvitor.geoeditor.ui.util

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.databinding.ItemMapSelectorBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel

import cz.touchart.utils.inflateViewHolder

import io.realm.kotlin.isValid

import timber.log.Timber

class MapSelectAdapter(
        msv: MapSelectionView,
        items: LiveData<Array<MapSource?>>,
        val onLongClickListener: (holder: MapHolder) -> Unit,
        val cancelClickListener: ((holder: MapHolder) -> Unit)? = null
) : RecyclerView.Adapter<MapSelectAdapter.MapHolder>() {

    /**
     * True while the item being dragged reports canBeForeground; the same value is applied to
     * every row on the next rebind.
     */
    var highlighted: Boolean = false
    lateinit var mState: AppState



    /**
     * Reassigning this does not move itemsObserver, which init attaches only to the constructor's
     * LiveData.
     */
    var items : LiveData<Array<MapSource?>> = items

    // Named so that the selection view can remove it from the app-wide state when it detaches.
    val itemsObserver = Observer<Array<MapSource?>> { notifyDataSetChanged() }

    init {
        items.observeForever(itemsObserver)
        mState = msv.state
        // A null drag state counts as not highlighted, and every change rebinds all rows.
        msv.currentlyDragged.observeForever {
            highlighted = it?.canBeForeground ?: false
            Timber.e("Drag state changed : $highlighted")
            notifyDataSetChanged()
        }
    }


    class MapHolder(
            itemView: View,
            val longClickListener : (holder: MapHolder) -> Unit,
            val cancelClickListener : ((holder: MapHolder) -> Unit)? = null
    )
        : BaseActivityViewHolder<ItemMapSelectorBinding, NoOpViewModel<MapHolder>>(itemView) {

        var item: MapSource? = null

        init { bindContentView(itemView) }


        override fun inject(component: ActivityViewHolderComponent) = component.inject(this)


        fun bindEmpty(highlighted: Boolean) {
            item = null
            binding.mapName.text = ""
            binding.icon.bindMap(null, highlighted)
            binding.root.setOnDragListener(null)
            binding.cancelBtn.visibility = View.INVISIBLE
        }

        fun bindTransparent(item: MapSource?, highlighted: Boolean) {
            // A null item returns early through bindEmpty, so the lines below always see a
            // non-null item.
            this.item = item ?: return bindEmpty(highlighted)
            binding.mapName.text = item.title
            binding.icon.bindMap(item, highlighted)
            binding.cancelBtn.visibility = View.INVISIBLE
            binding.root.setOnLongClickListener {
                longClickListener.invoke(this)
                true
            }

        }


        fun bind(item: MapSource?, highlighted: Boolean) {
            this.item = item ?: return bindEmpty(highlighted)
            binding.mapName.text = item.title
            binding.icon.bindMap(item, highlighted)
            binding.cancelBtn.visibility = View.VISIBLE
            // With no cancel callback supplied, a click here only logs.
            binding.cancelBtn.setOnClickListener {
                Timber.e("Cancel btn clicked")
                cancelClickListener?.invoke(this)
            }
            binding.root.setOnLongClickListener {
                longClickListener.invoke(this)
                true
            }
        }
    }




            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapHolder
            = parent.inflateViewHolder(R.layout.item_map_selector) { MapHolder(it, onLongClickListener, cancelClickListener) }



    /**
     * Zero while the LiveData holds no array yet, so nothing is bound.
     */
    override fun getItemCount(): Int =  items.value?.size ?: 0

    override fun getItemId(position: Int): Long {
        // Rows whose entry or id is null all report 0.
        return items.value?.get(position)?.id?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: MapHolder, position: Int) {
        val size : Int = items.value?.size ?: 0
        // Because getItemCount returns the same size, the modulo leaves in-range positions
        // unchanged; with size 3, position 2 stays index 2.
        val map = items.value?.get(position % size)

        // A null map makes this check null rather than false, so it still reaches bind and shows
        // an empty row; a skipped row is shown empty.
        if (map?.isValid() == false) {
            // Skip map sources that Realm has already invalidated
            holder.bindEmpty(highlighted)
            return
        }

        // A null map also lands here, and bind then falls back to bindEmpty.
        holder.bind(map, highlighted)
    }



}
