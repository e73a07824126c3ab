// Stand-in for cz.touchart.utils (recycler): an adapter showing another one's rows only while a condition holds.
package cz.touchart.utils.recycler.adapters

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

/** Shows the rows of [adapter] while [cond] is true, none otherwise; observes [cond] for its whole life. */
class CondAdapter<VH : RecyclerView.ViewHolder>(cond: LiveData<Boolean>, private val adapter: RecyclerView.Adapter<VH>) :
    RecyclerView.Adapter<VH>() {

    private var shown = false

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { if (shown) notifyDataSetChanged() }
            override fun onItemRangeChanged(start: Int, count: Int) { if (shown) notifyItemRangeChanged(start, count) }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) {
                if (shown) notifyItemRangeChanged(start, count, payload)
            }
            override fun onItemRangeInserted(start: Int, count: Int) { if (shown) notifyItemRangeInserted(start, count) }
            override fun onItemRangeRemoved(start: Int, count: Int) { if (shown) notifyItemRangeRemoved(start, count) }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { if (shown) notifyItemMoved(from, to) }
        })
        cond.observeForever {
            val show = it == true
            if (show != shown) {
                val count = adapter.itemCount
                shown = show
                if (show) notifyItemRangeInserted(0, count) else notifyItemRangeRemoved(0, count)
            }
        }
    }

    override fun getItemCount() = if (shown) adapter.itemCount else 0

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = adapter.onBindViewHolder(holder, position)
}
