/*
 * Shows each ModelIDTool as a key and value text row, one row per list entry in order. Views are
 * looked up by id on every bind because IdToolViewHolder keeps no references, and changes to
 * pArray appear only after the caller notifies the adapter.
 */
package com.ralvitor.geoeditor.ui.main.IDTool

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R
import cz.touchart.utils.inflateViewHolder

class IdToolAdapter(var context: Context, var pArray: ArrayList<ModelIDTool>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.inflateViewHolder(R.layout.item_id_tool) { IdToolViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return (pArray.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val textView: TextView = holder.itemView.findViewById(R.id.txt_key)
        textView.text = pArray[position].key
        val textView1: TextView = holder.itemView.findViewById(R.id.txt_value)
        textView1.text = pArray[position].value
    }
}
