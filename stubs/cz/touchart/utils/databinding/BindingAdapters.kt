// Stand-in for cz.touchart.utils (databinding): binding adapters that generated bindings call.
package cz.touchart.utils.databinding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("adapter")
    fun setAdapter(recycler: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recycler.adapter = adapter
    }
}
