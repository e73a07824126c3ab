/*
 * Reuses the file-list row binding for catalog entries, then turns each row into a single-choice
 * row. The right icon is disabled, the radio button is shown, and the row is checked and tinted
 * orange only when the item is an active GoogleMap. Rows are recycled, so both branches set the
 * checked state and the background explicitly; a reused row never keeps the previous item's
 * highlight.
 */
package com.ralvitor.geoeditor.ui.maps.catalog

import android.view.View
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.GoogleMap
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.maps.MapFileHolder
import com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter

class MapCatalogAdapter(
        owner: LifecycleOwner,
        source: LiveData<List<MapSource>>,
        state: AppState,
        onRowClickListener: ((RecyclerView.ViewHolder) -> Unit)
) : MapFilesAdapter(owner, source, state, onRowClickListener) {
    override fun onBindViewHolder(holder: MapFileHolder, item: MapSource) {
        // The base bind runs first, so the settings below override whatever it set on the shared
        // views.
        super.onBindViewHolder(holder, item)
        holder.rightIconEnabled.value = false
        holder.itemView.findViewById<RadioButton>(R.id.radio_btn).visibility = View.VISIBLE
        // Only a GoogleMap carries an active flag; any other MapSource is shown as inactive.
        if((item as? GoogleMap)?.isMapActive == true) {
            holder.itemView.findViewById<RadioButton>(R.id.radio_btn).isChecked = true
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.light_orange))
        }
        else{
            holder.itemView.findViewById<RadioButton>(R.id.radio_btn).isChecked = false
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }
    }
}
