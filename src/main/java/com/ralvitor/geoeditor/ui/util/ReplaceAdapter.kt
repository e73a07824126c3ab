/*
 * Wraps another adapter: the item count, view types and holder creation come from it. Its change
 * events are forwarded through an observer registered at construction, and moves are sent as a
 * full change. At most one position is replaced at a time, and setReplacePosition rebinds the rows
 * it affects.
 */
package com.ralvitor.geoeditor.ui.util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the rows of adapter, except that the row at the replace position (if any) is bound by
 * onBindReplaced instead.
 */
abstract class ReplaceAdapter<VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<*>>(val adapter: A) :
    RecyclerView.Adapter<VH>() {

    /**
     * Null when no row is replaced; after rows are removed it may point past the end, and then no
     * row matches it.
     */
    private var replaced: Int? = null

    /**
     * Unchecked cast so the wrapped adapter can create and bind holders typed VH; it only holds if
     * that adapter really uses VH.
     */
    @Suppress("UNCHECKED_CAST")
    private val inner = adapter as RecyclerView.Adapter<VH>

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyDataSetChanged()
        })
    }

    abstract fun onBindReplaced(holder: VH)

    fun setReplacePosition(pos: Int?) {
        val old = replaced
        if (old == pos) return
        replaced = pos
        // Both the row that gets its own binding back and the newly replaced row are rebound.
        old?.takeIf { it < itemCount }?.let { notifyItemChanged(it) }
        // Positions at or past itemCount are stored but not notified: with 3 rows,
        // setReplacePosition(5) rebinds nothing.
        pos?.takeIf { it < itemCount }?.let { notifyItemChanged(it) }
    }

    fun getReplacePosition(): Int? = replaced

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = inner.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position == replaced) onBindReplaced(holder) else inner.onBindViewHolder(holder, position)
    }
}
