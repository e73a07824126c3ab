/*
 * Bare holder for key/value rows; the adapter finds views itself.
 */
package com.ralvitor.geoeditor.ui.main.IDTool

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IdToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
