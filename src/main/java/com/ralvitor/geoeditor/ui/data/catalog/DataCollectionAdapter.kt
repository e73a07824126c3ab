/*
 * Shows one collection's datasets as file rows. It observes the dataset LiveData for as long as
 * the owner lives and redraws every row on each emission. Rows are DataFileHolder views inflated
 * from item_file_row, and each row's clicks go to onRowClickListener. Each row is bound to a
 * Dataset cast to DataSource, with its right icon turned off.
 */
package com.ralvitor.geoeditor.ui.data.catalog

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.ui.data.DataFileHolder
import com.ralvitor.geoeditor.ui.main.FileViewHolder

import cz.touchart.utils.inflateViewHolder

class DataCollectionAdapter(
        owner: LifecycleOwner,
        val items: LiveData<List<Dataset>>,
        val col: CollectionInfo,
        val onRowClickListener: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<FileViewHolder>() {


    init {
        // Every emission redraws all rows rather than applying per-item changes.
        items.observe(owner, Observer {

            notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return parent.inflateViewHolder(R.layout.item_file_row) { itemView ->
            DataFileHolder(itemView,onRowClickListener)
        }
    }

    /**
     * Reports zero rows until the LiveData has a value.
     */
    override fun getItemCount() = items.value?.size ?: 0

    override fun getItemViewType(position: Int) = 1

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // The !! holds because getItemCount is zero while the value is null. The cast requires
        // each Dataset to be a DataSource.
        holder.bind(null, items.value!![position] as DataSource, null, null)
        // Set after bind, so this value overrides whatever bind set.
        holder.rightIconEnabled.value = false
    }



}
