// Stand-in for cz.touchart.utils (recycler): an adapter showing its child adapters one after another.
package cz.touchart.utils.recycler.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of every child in order. Child notifications move up shifted by the child's offset, and
 * view types are kept apart per child, so two children may use the same type number.
 */
@Suppress("UNCHECKED_CAST")
open class DynamicConcatAdapter<VH : RecyclerView.ViewHolder>(vararg adapters: RecyclerView.Adapter<out VH>) :
    RecyclerView.Adapter<VH>() {

    private val children = ArrayList<Pair<RecyclerView.Adapter<VH>, RecyclerView.AdapterDataObserver>>()
    private val types = ArrayList<Pair<RecyclerView.Adapter<VH>, Int>>()

    init {
        adapters.forEach { add(it as RecyclerView.Adapter<VH>) }
    }

    private fun add(adapter: RecyclerView.Adapter<VH>) {
        val observer = object : RecyclerView.AdapterDataObserver() {
            fun offset() = offsetOf(adapter)
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(offset() + start, count)
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(offset() + start, count, payload)
            override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(offset() + start, count)
            override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(offset() + start, count)
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyItemMoved(offset() + from, offset() + to)
        }
        adapter.registerAdapterDataObserver(observer)
        children.add(adapter to observer)
    }

    private fun offsetOf(adapter: RecyclerView.Adapter<*>) =
        children.takeWhile { it.first !== adapter }.sumOf { it.first.itemCount }

    /** Removes the child at [index]; later children move down one place. */
    fun removeAdapterAt(index: Int) {
        val (adapter, observer) = children[index]
        val offset = offsetOf(adapter)
        val count = adapter.itemCount
        adapter.unregisterAdapterDataObserver(observer)
        children.removeAt(index)
        notifyItemRangeRemoved(offset, count)
    }

    /** The child holding [position] and the position within it. */
    private fun locate(position: Int): Pair<RecyclerView.Adapter<VH>, Int> {
        var local = position
        for ((adapter, _) in children) {
            if (local < adapter.itemCount) return adapter to local
            local -= adapter.itemCount
        }
        throw IndexOutOfBoundsException("position $position, item count $itemCount")
    }

    override fun getItemCount() = children.sumOf { it.first.itemCount }

    override fun getItemViewType(position: Int): Int {
        val (adapter, local) = locate(position)
        val type = adapter to adapter.getItemViewType(local)
        return types.indexOfFirst { it.first === type.first && it.second == type.second }
            .takeIf { it >= 0 } ?: types.size.also { types.add(type) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        types[viewType].let { (adapter, type) -> adapter.onCreateViewHolder(parent, type) }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val (adapter, local) = locate(position)
        adapter.onBindViewHolder(holder, local)
    }
}
