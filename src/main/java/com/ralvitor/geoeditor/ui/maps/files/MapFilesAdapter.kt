/*
 * Feeds map sources into a RecyclerView through LiveDataAdapter, which receives the source list
 * already sorted by name, using title when the name is null, plus the optional search text and
 * filter function. Each row is a MapFileHolder. Binding a row looks up any matching upload and
 * download in AppState, and a long press on the row starts a map drag.
 */
package com.ralvitor.geoeditor.ui.maps.files

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.maps.MapFileHolder
import com.ralvitor.geoeditor.ui.util.startMapDrag
import com.ralvitor.geoeditor.util.recycler.LiveDataAdapter
import cz.touchart.utils.inflateViewHolder
import cz.touchart.utils.livedata.mapNow

/**
 * Adapter with map files, sorted by name (or title when the name is missing)
 */
open class MapFilesAdapter(
    owner: LifecycleOwner,
    source: LiveData<List<MapSource>>,
    val state: AppState,
    val onRowClickListener: (RecyclerView.ViewHolder) -> Unit,
    search: LiveData<String?>? = null,
    filterFun: ((MapSource, String) -> Boolean)? = null
) :
    LiveDataAdapter<MapSource, MapFileHolder>(
        owner,
        source.mapNow { it.sortedBy { m -> m.name ?: m.title } },
        search,
        filterFun) {
    // Inflates item_file_row and wraps it in a MapFileHolder whose click callback hands the holder
    // to onRowClickListener, so the adapter's owner decides what a row tap does.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapFileHolder = parent.inflateViewHolder(R.layout.item_file_row,
        { MapFileHolder(it) { holder -> onRowClickListener(holder) } })

    // Every row uses the same view type, so any recycled holder can be bound to any item.
    override fun getItemViewType(position: Int) = 1

    override fun onViewAttachedToWindow(holder: MapFileHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onBindViewHolder(holder: MapFileHolder, item: MapSource) {

        var progressListener = {}

        // Transfers are matched by id against the current values of state.uploads and
        // state.downloads and read once per bind. If a LiveData has no value yet or no entry
        // matches, null is passed, and a transfer that starts later appears only after the row is
        // bound again.
        val upload = state.uploads.value?.firstOrNull { it.id == item.id }
        val download = state.downloads.value?.firstOrNull { it.id == item.id }

        holder.bind(item, down = download, up = upload)
        // Returning true consumes the long press, so no normal click follows the drag.
        holder.itemView.setOnLongClickListener {
            startMapDrag(it, holder.iconView, item, progressListener)
            return@setOnLongClickListener true
        }
    }

}
