/*
 * Bare holder for photo rows; the adapter finds views itself.
 */
package com.ralvitor.geoeditor.ui.main.IDTool

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IdToolAttchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
