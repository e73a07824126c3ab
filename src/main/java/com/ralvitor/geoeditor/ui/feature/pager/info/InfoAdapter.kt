/*
 * Computes readable facts about one feature's geometry once, at construction, and lists them as
 * name and value rows. A point gets its coordinates, a line its centre and length, and a polygon
 * its centre, area and perimeter. Values are strings that may carry HTML.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.maps.android.SphericalUtilCustom
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.util.calculateBounds
import com.ralvitor.geoeditor.util.maps.vertices
import cz.touchart.utils.inflateViewHolder
import java.text.DecimalFormat
import java.util.ArrayList

class InfoAdapter(feature: Feature) : RecyclerView.Adapter<InfoViewHolder>()
{
    class Item(val name: String, val value: String)

    private val mutableItems = ArrayList<Item>()
    /**
     * A read-only view of the rows, which never change after init.
     */
    val items: List<Item> get() = mutableItems

    init
    {
        val geom = feature.geometry()

        // Gives five fixed decimals, e.g. 48.1234567 becomes 48.12346.
        val formater = DecimalFormat("#.00000")

        // Any geometry other than these three types, such as a multi-part one, produces no rows.
        when (geom) {
            is Point -> {
                mutableItems.add(Item("Latitude", formater.format(geom.latitude())))
                mutableItems.add(Item("Longitude", formater.format(geom.longitude())))
            }
            is LineString -> {
                val bounds = geom.calculateBounds()
                // When calculateBounds returns null, no row is added and the list stays empty.
                if (bounds != null) {
                    mutableItems.add(Item("Center Latitude", formater.format(bounds.center.latitude)))
                    mutableItems.add(Item("Center Longitude", formater.format(bounds.center.longitude)))

                    // The length, taken as metres, is divided by 1000, e.g. 1234.5 m shows as
                    // 1.23450 km.
                    mutableItems.add(
                            Item("Length ", formater.format(SphericalUtilCustom.computeLength(geom.vertices()) / 1000) + " km")
                    )
                }
            }
            is Polygon -> {
                val bounds = geom.calculateBounds()
                if (bounds != null) {
                    mutableItems.add(Item("Center Latitude", formater.format(bounds.center.latitude)))
                    mutableItems.add(Item("Center Longitude", formater.format(bounds.center.longitude)))

                    // Square metres are divided by 1,000,000, e.g. 2,500,000 m² gives 2.50000
                    // km<sup>2</sup> here and 617.76250 acres in the next row. Both rows share the
                    // label "Area ".
                    mutableItems.add(
                            Item("Area ", formater.format(SphericalUtilCustom.computeArea(geom.vertices()) / 1000000) + " km<sup>2</sup>")
                    )
                    // square metres to acres
                    mutableItems.add(
                            Item("Area ", formater.format(SphericalUtilCustom.computeArea(geom.vertices()) * 0.000247105) + " acres")
                    )
                    // The perimeter reuses computeLength on the polygon's vertices and converts it
                    // to km as for a line.
                    mutableItems.add(
                            Item("Perimeter ", formater.format(SphericalUtilCustom.computeLength(geom.vertices()) / 1000) + " km")
                    )
                }
            }
        }
    }

    /**
     * Every row uses the same layout and a new InfoViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.inflateViewHolder(
            R.layout.item_info_row
    ) { InfoViewHolder(it) }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: InfoViewHolder, position: Int)
    {
        holder.bind(items[position])
    }
}
