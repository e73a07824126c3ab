package com.ralvitor.geoeditor.util.recycler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the items of source while owner is active. When a search text and filterFun are given,
 * only the items filterFun accepts for a non-empty text are listed.
 */
abstract class LiveDataAdapter<T, VH : RecyclerView.ViewHolder>(
    val owner: LifecycleOwner,
    source: LiveData<out List<T>>,
    search: LiveData<out String?>? = null,
    private val filterFun: ((T, String) -> Boolean)? = null
) : RecyclerView.Adapter<VH>() {

    private var all: List<T> = emptyList()
    private var text: String? = null
    private var items: List<T> = emptyList()

    init {
        source.observe(owner, Observer { all = it.orEmpty(); refresh() })
        search?.observe(owner, Observer { text = it; refresh() })
    }

    private fun refresh() {
        val text = text
        items = if (text.isNullOrEmpty() || filterFun == null) all else all.filter { filterFun.invoke(it, text) }
        notifyDataSetChanged()
    }

    abstract fun onBindViewHolder(holder: VH, item: T)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, items[position])

    override fun getItemCount() = items.size
}
