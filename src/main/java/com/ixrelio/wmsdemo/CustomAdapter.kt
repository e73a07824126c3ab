/*
 * An ArrayAdapter of strings that shades the rows whose positions are in selectedItems light grey
 * and paints every other row white; changes to selectedItems show when the list redraws its rows.
 */
package com.ixrelio.wmsdemo

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class CustomAdapter(context: Context, resource: Int, items: ArrayList<String>) :
    ArrayAdapter<String>(context, resource, items) {
    var items = items
    var selectedItems: ArrayList<Int> = ArrayList()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Both colours are set explicitly because a recycled convertView keeps the background left
        // over from its previous row.
        val view = super.getView(position, convertView, parent)
        if (selectedItems != null) {
            if (selectedItems.contains(position)) {
                view.setBackgroundColor(Color.rgb(220, 220, 220))
            } else if (!selectedItems.contains(position)) {
                view.setBackgroundColor(Color.WHITE)
            }
        }
        return view
    }

}
