/*
 * Wraps another RecyclerView adapter behind one header row, so every wrapped position appears here
 * one higher, and the wrapped rows are counted only while the section is expanded. The observer
 * registered at construction forwards the wrapped adapter's change events with that offset, and
 * drops them while collapsed because those rows are not in the count then. A header tap flips the
 * flag and announces the whole wrapped range as inserted or removed, so getItemCount must already
 * agree with the flag whenever a notify call runs.
 */
package com.ralvitor.geoeditor.util.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R

/**
 * A section: a header row titled title, then the rows of adapter while the section is expanded.
 * A tap on the header expands or collapses it; it starts collapsed.
 */
class ExpandableHeaderAdapter(
    val title: String,
    val adapter: RecyclerView.Adapter<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gates both getItemCount and the observer's forwarding; false at start, so the count begins
     * at 1.
     */
    private var expanded = false

    /**
     * Hands this adapter's holders to the wrapped adapter's create and bind calls; the wrapped
     * adapter creates every non-header holder itself.
     */
    @Suppress("UNCHECKED_CAST")
    private val inner = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        // The wrapped rows sit one position lower, behind the header, and only while expanded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (expanded) notifyDataSetChanged()
            }

            // Example: wrapped rows 0 to 2 changing become rows 1 to 3 here.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (expanded) notifyItemRangeChanged(positionStart + 1, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                if (expanded) notifyItemRangeChanged(positionStart + 1, itemCount, payload)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (expanded) notifyItemRangeInserted(positionStart + 1, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (expanded) notifyItemRangeRemoved(positionStart + 1, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // A move is forwarded as a full data-set change, not as a shifted move.
                if (expanded) notifyDataSetChanged()
            }
        })
    }

    /**
     * Example: 4 wrapped rows give 5 while expanded and 1 while collapsed; an empty wrapped
     * adapter still shows its header.
     */
    override fun getItemCount() = if (expanded) adapter.itemCount + 1 else 1

    /**
     * The wrapped adapter must not use the header layout id as a view type of its own, or its rows
     * would get header holders.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) HEADER_TYPE else adapter.getItemViewType(position - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER_TYPE)
            SectionHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false))
        else inner.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val header = holder as SectionHeaderHolder
            // The listener captures this holder, so toggle updates the holder that was tapped.
            header.bind(title, View.OnClickListener { toggle(header) })
            header.setExpanded(expanded)
        } else inner.onBindViewHolder(holder, position - 1)
    }

    private fun toggle(header: SectionHeaderHolder) {
        // The flag flips before the notify call, so RecyclerView reads the new count when it
        // handles the inserted or removed range.
        expanded = !expanded
        header.setExpanded(expanded, true)
        if (expanded) notifyItemRangeInserted(1, adapter.itemCount)
        else notifyItemRangeRemoved(1, adapter.itemCount)
    }

    companion object {
        /**
         * The header's layout resource id doubles as its view type.
         */
        private val HEADER_TYPE = R.layout.item_header
    }
}
