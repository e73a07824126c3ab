/*
 * Backs a feature's property editor. It builds the list of property names from the active GeoJSON
 * collection, reads and writes string values on the active feature, and picks which style keys a
 * colour choice writes for the feature's geometry. attachView must run first, because it
 * subscribes to active-feature changes and builds the list adapters that share the getter and
 * setter lambdas. Each active-feature change runs reloadPropNames, which refreshes propNames and
 * stylePropNames for the adapters to show.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.util.colorToHex
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.mutableLiveDataOf
import cz.touchart.utils.recycler.adapters.CondAdapter
import cz.touchart.utils.recycler.adapters.DynamicConcatAdapter
import timber.log.Timber
import javax.inject.Inject

class FeaturePropertiesViewModel @Inject constructor(
    val state: AppState
) : BaseViewModel<FeaturePropertiesFragment>() {

    companion object {
        /**
         * Keys a colour pick writes for each geometry; a polygon gets stroke and fill set to the
         * same colour.
         */
        val EDITABLE_MARKER_PROPS = listOf("marker-color")
        val EDITABLE_LINE_PROPS = listOf("stroke")
        val EDITABLE_POLY_PROPS = EDITABLE_LINE_PROPS + listOf("fill")

        val STYLE_PROPS = listOf(
            "marker-size",
            "marker-symbol",
            "marker-color",
            "stroke",
            "stroke-opacity",
            "stroke-width",
            "fill",
            "fill-opacity"
        )

        val INTERNAL_PROPS = listOf(
            "uuid",
            GeojsonState.PHOTO_URL_PROP,
            GeojsonState.ATTACHMENTS_PROP
        )

        /**
         * Keys kept out of the general list; the editable style keys reach the user only through
         * stylePropNames.
         */
        val FILTERED_PROPS = STYLE_PROPS + INTERNAL_PROPS

        val BASE_PROPS = setOf("name")
    }

    var normalAdapter: PropertyListAdapter? = null
    var styleAdapter: RecyclerView.Adapter<*>? = null

    val propNames = MutableLiveData<List<String>>().default_(listOf())

    // Base props first, then the keys of all features (last feature first), minus style/internal ones
    fun getPropNames(col: FeatureCollection): List<String> {
        // A null features() throws here. Union keeps first-seen order, so features A{name,height}
        // then B{color} give name, color, height.
        return col.features()
            ?.foldRight(BASE_PROPS) { feature, acc ->
                acc union (feature.properties()?.keySet() ?: setOf())
            }!!
            .filter { it !in FILTERED_PROPS }
            .toMutableList()
    }

    fun reloadPropNames(ftr: Feature) {
        Timber.e("Reloading properties")
        propNames.value = getPropNames(state.geojsonState.activeGeoJson.value!!)

        // Any other geometry, such as MultiPolygon, makes this throw, so such a feature cannot be
        // selected without an exception.
        stylePropNames.value = when (ftr.geometry()) {
            is Point -> EDITABLE_MARKER_PROPS
            is LineString -> EDITABLE_LINE_PROPS
            is Polygon -> EDITABLE_POLY_PROPS
            else -> throw RuntimeException("Error")
        }
    }

    /**
     * Only primitive values come back as text; objects, arrays, JSON null and any thrown exception
     * all give null.
     */
    val getter: (String) -> String? = { name ->
        try {
            (state.geojsonState.activeFeature.value
                ?.properties()
                ?.entrySet()
                ?.find { it.key == name }
                ?.value as? JsonPrimitive)?.asString
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * The old entry is removed before adding, so a key appears once. A null value only removes the
     * key, with no name reload or change notification.
     */
    val setter: (name: String, value: String?) -> Unit = { name, value ->
        val ft = state.geojsonState.activeFeature.value
        ft?.properties()?.entrySet()?.removeAll { it.key == name }
        if (ft != null && ft.properties() != null && value != null) {
            ft.addStringProperty(name, value)
        }
    }

    /**
     * The name list is then rebuilt from the whole collection, so a name stays listed while
     * another feature still has it.
     */
    val deleter: (name: String) -> Unit = { name ->
        val ft = state.geojsonState.activeFeature.value
        ft?.properties()?.entrySet()?.removeAll { it.key == name }
        if (ft != null && ft.properties() != null) {
            ft.removeProperty(name)
            reloadPropNames(ft)
        }
        notifyChange()
    }

    fun newProperty() {
        // Handed to the dialog as the names already in use.
        val allProps = propNames.value!! + stylePropNames.value!!
        val newPDialog = NewPropertyDialog(allProps)

        newPDialog.result.subscribe { propName ->
            ensurePropNameAvailable(propName)
            state.geojsonState.activeFeature.value?.addStringProperty(propName, "")
            state.geojsonState.activeFeatureStyle.postValue(null)
        }

        val frag = view?.childFragmentManager
        // Needs an attached fragment; with no view this throws.
        newPDialog.show(frag!!, "new prop")
    }

    fun ensurePropNameAvailable(propName: String) {
        if (propNames.value != null && !propNames.value!!.contains(propName)) {
            propNames.value = propNames.value!! + propName
        }
    }

    val styleVisible = mutableLiveDataOf(false)
    val stylePropNames = mutableLiveDataOf(listOf<String>())

    fun selectStyleColor(c: Int?) {
        // A null colour removes every editable style key; otherwise each key gets the same hex
        // string.
        val col = c?.let { it.colorToHex() }
        stylePropNames.value?.forEach { propName ->
            if (col != null) setter(propName, col) else deleter(propName)
        }
        state.geojsonState.activeFeatureStyle.postValue(null)
        // The style list is refreshed by hand, because setter does not notify anyone.
        styleAdapter?.notifyDataSetChanged()
    }

    var adapter : MutableLiveData<RecyclerView.Adapter<RecyclerView.ViewHolder>> = MutableLiveData()

    override fun attachView(view: FeaturePropertiesFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)

        state.geojsonState.activeFeature.observe(view) {
            it?.run { reloadPropNames(it) }
        }

        // The general list can delete keys; the style list below gets no deleter and is gated by
        // styleVisible.
        normalAdapter = PropertyListAdapter(propNames, getter, setter, deleter)
        styleAdapter = CondAdapter(styleVisible, PropertyListAdapter(stylePropNames, getter, setter, null))
        adapter.value = DynamicConcatAdapter(normalAdapter!!, styleAdapter!!)
    }

}
