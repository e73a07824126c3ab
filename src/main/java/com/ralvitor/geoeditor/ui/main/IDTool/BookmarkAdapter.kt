/*
 * Lists bookmarks in a dialog and keeps one map marker per shown bookmark in step with its pin
 * toggle. Binding a row sets its texts. When the app-wide allBookmark flag is on, binding applies
 * the bookmark's showBookmark state through showPin or hidePin. When the flag is off, pin buttons
 * are hidden and every marker on the map is removed. Tapping a row moves the camera to the
 * bookmark and dismisses mainDlg, and dataFilter narrows pArray in place from the dataCopy
 * snapshot before rows rebind through notifyDataSetChanged.
 */
package com.ralvitor.geoeditor.ui.main.IDTool

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.ui.main.ModelBookmark
import cz.touchart.utils.inflateViewHolder

class BookmarkAdapter(
    var context: Context,
    var mapboxMap: MapboxMap,
    var mapView: MapView,
    var pArray: ArrayList<ModelBookmark>,
    var mainDlg: AlertDialog
) :
    RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    /**
     * Holds the same ModelBookmark objects as pArray at construction, so showBookmark flags set
     * through pArray are kept when a filter refills the list from here.
     */
    var dataCopy: ArrayList<ModelBookmark> = ArrayList(pArray)

    /**
     * Loaded once and shared by every row rather than fetched on each bind.
     */
    var pinOn: Drawable? = context.getDrawable(R.drawable.ic_round_location_on_org_24)
    var pinOff: Drawable? = context.getDrawable(R.drawable.ic_round_location_off_24)

    class BookmarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var bName = itemView.findViewById<TextView>(R.id.bname)
        var lName = itemView.findViewById<TextView>(R.id.layerName)
        var bIcon = itemView.findViewById<ImageView>(R.id.icon)
        var bPin = itemView.findViewById<FloatingActionButton>(R.id.pin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        // The snapshot is taken once when the adapter is built, so it holds the unfiltered pArray.
        return parent.inflateViewHolder(R.layout.item_bookmark) { BookmarkViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return pArray.size
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val bookmark = pArray[position]

            holder.bName.text = bookmark.name
            holder.lName.text = bookmark.layerName
            holder.bIcon.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_bookmarks))

        // With the flag on, each bind also syncs the map, so a row scrolled back into view re-adds
        // a missing marker or removes a present one.
        if (MaptilerApp.instance.allBookmark) {
            if (!bookmark.showBookmark) {
                hidePin(holder, position)
            } else {
                showPin(holder, position)
            }
        } else {
            holder.bPin.visibility = View.GONE
            mapboxMap.markers.forEach {
                it.remove()
            }
        }
        // Uses the bookmark captured at bind, whose showBookmark flag showPin and hidePin update,
        // so repeated taps alternate.
        holder.bPin.setOnClickListener {
            if (bookmark.showBookmark) {
                hidePin(holder, position)
            } else {
                showPin(holder, position)
            }
        }

        holder.itemView.setOnClickListener {

            val latitude = bookmark.latitude
            val longitude = bookmark.longitude
            val zoomLevel = bookmark.zoomLevel

            mapboxMap.cameraPosition = CameraPosition.Builder()
                .target(LatLng(latitude, longitude))
                .zoom(zoomLevel)
                .build()

            mainDlg.dismiss()
        }
    }
    /**
     * Markers are tied to bookmarks only by title, so removal drops every marker whose title
     * equals this bookmark's name, including one added for another bookmark with the same name.
     */
    private fun addOrRemoveMarker(add: Boolean, position: Int) {
        if (add) {
            val latitude = pArray[position].latitude
            val longitude = pArray[position].longitude
            mapboxMap.addMarker(
                MarkerOptions()
                    .setTitle(pArray[position].name)
                    .position(
                        LatLng(latitude, longitude)
                    )
            )
        } else {
            mapboxMap.markers.forEach {
                if (it.title == pArray[position].name) {
                    it.remove()
                }
            }
        }
    }

    /**
     * Titles of all markers now on the map, used by showPin to avoid a second marker for the same
     * name.
     */
    private fun getMarkersName(): ArrayList<String> {
        val arrList = ArrayList<String>()
        mapboxMap.markers.forEach {
            arrList.add(it.title)
        }
        return arrList
    }

    /**
     * Example: for "Home" with no marker titled "Home" a marker is added; a second call finds the
     * title and only restyles the button.
     */
    private fun showPin(holder: BookmarkViewHolder, position: Int) {
        if (!getMarkersName().contains(pArray[position].name)) {
            addOrRemoveMarker(true, position)
        }
        holder.bPin.setImageDrawable(pinOn)
        holder.bPin.imageTintList = ColorStateList.valueOf(Color.RED)
        pArray[position].showBookmark = true
    }

    /**
     * No presence check is needed, because removing by title simply matches nothing when no marker
     * exists.
     */
    private fun hidePin(holder: BookmarkViewHolder, position: Int) {
        addOrRemoveMarker(false, position)
        holder.bPin.setImageDrawable(pinOff)
        holder.bPin.imageTintList = ColorStateList.valueOf(Color.GRAY)
        pArray[position].showBookmark = false
    }

    var dataFilter: Filter = object : Filter() {
        override fun performFiltering(conSequence: CharSequence?): FilterResults {
            val arrayListFiltered = ArrayList<ModelBookmark>()
            // Null or empty text restores the full snapshot. Otherwise the trimmed text is a
            // case-sensitive substring match on the name, so "Park" keeps "Central Park" but not
            // "park". Whitespace-only text trims to empty, which every name contains.
            if (conSequence == null || conSequence.isEmpty()) {
                arrayListFiltered.addAll(dataCopy)
            } else {
                val prefix = conSequence.toString().trim()
                for (line in dataCopy) {
                    if (line.name.contains(prefix)) {
                        arrayListFiltered.add(line)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = arrayListFiltered
            return filterResults
        }

        // Clears and refills the list the caller passed in, in place, then rebinds every row.
        override fun publishResults(conSequence: CharSequence?, filterResults: FilterResults?) {
            pArray.clear()
            pArray.addAll(filterResults!!.values as ArrayList<ModelBookmark>)
            notifyDataSetChanged()
        }
    }
}
