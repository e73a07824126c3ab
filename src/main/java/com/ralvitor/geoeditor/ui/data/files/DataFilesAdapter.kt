/*
 * Shows DataSource items from a LiveData list as DataFileHolder rows, optionally filtered by a
 * search string through LiveDataAdapter. Each bind looks up a matching upload and download by id
 * in AppState and passes them to the holder. It also registers an observer on state.activeData,
 * which colours the row orange while its item's title matches the active dataset. The
 * activeObservers map keeps one observer per holder and replaces it when a recycled holder is
 * bound to another item.
 */
package com.ralvitor.geoeditor.ui.data.files

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.data.DataFileHolder
import com.ralvitor.geoeditor.util.recycler.LiveDataAdapter
import cz.touchart.utils.inflateViewHolder
import io.realm.RealmModel
import io.realm.kotlin.isValid

private typealias OnClick = (RecyclerView.ViewHolder) -> Unit

class DataFilesAdapter(
    owner: LifecycleOwner,
    source: LiveData<List<DataSource>>,
    val state: AppState,
    val onRowClickListener: OnClick,
    search: LiveData<String?>? = null,
    filterFun: ((DataSource, String) -> Boolean)? = null
) : LiveDataAdapter<DataSource, DataFileHolder>(owner, source, search, filterFun) {
    /**
     * Keyed by holder, so a recycled holder drops the observer for its previous item before it
     * gets a new one. Otherwise old observers could still recolour the row for items it no longer
     * shows.
     */
    private val activeObservers = mutableMapOf<DataFileHolder, Observer<Any?>>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.inflateViewHolder(R.layout.item_file_row) {
        DataFileHolder(it, onRowClickListener)
    }

    override fun onBindViewHolder(holder: DataFileHolder, item: DataSource) {

        val id = item.id

        // This is null when no transfer for this id is listed or when the LiveData has no value
        // yet. The holder receives that null as it is.
        val upload = state.uploads.value?.firstOrNull() { it.id == id }
        val download = state.downloads.value?.firstOrNull() { it.id == id }

        activeObservers.remove(holder)?.let { state.activeData.removeObserver(it) }
        val observer = Observer<Any?> {
            // The row is highlighted only when an active dataset exists, the item is still a valid
            // Realm object, and its title equals the active title. Every other case resets the row
            // to white, which also clears colour left over from a recycled row. The casts assume
            // each DataSource here is also a RealmModel and a Dataset.
            if (state.activeData.value != null && (item as RealmModel).isValid() && (item as Dataset).title == state.activeData.value!!.title) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.light_orange))
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE)
            }
        }
        activeObservers[holder] = observer
        // LiveData passes the current value to a new observer once the owner is started, so the
        // background is set right after binding and not only on the next change.
        state.activeData.observe(owner, observer)

        holder.bind(null, item, download, upload)
    }
}
