/*
 * Backs a property editor for the active GeoJSON feature: two LiveData name lists feed list
 * adapters, and shared getter, setter and deleter lambdas read and write that feature's properties
 * directly. attachView observes the active feature, refills the normal list from every feature in
 * the active collection and the style list from the feature's geometry, then joins both adapters
 * into one concatenated adapter. The style part is wrapped in CondAdapter keyed to styleVisible,
 * and style and new-property edits post null to activeFeatureStyle afterwards.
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

class IQFFeaturePropertiesViewModel @Inject constructor(val state: AppState) : BaseViewModel<IQFFeaturePropertiesFragment>() {

    companion object {
        val EDITABLE_MARKER_PROPS = listOf("marker-color")
        val EDITABLE_LINE_PROPS = listOf("stroke")
        /**
         * Polygons get the line stroke plus the fill colour.
         */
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
                "uuid",GeojsonState.PHOTO_URL_PROP, GeojsonState.ATTACHMENTS_PROP
        )
        /**
         * Names kept out of the normal list; style colours are edited through stylePropNames
         * instead.
         */
        val FILTERED_PROPS = STYLE_PROPS + INTERNAL_PROPS

        /**
         * Seed of the fold in getPropNames, so "name" is listed even when no feature carries it.
         */
        val BASE_PROPS = setOf("name")
    }

    var normalAdapter: PropertyListAdapter? = null
    var styleAdapter: RecyclerView.Adapter<*>? = null

    val propNames = default_(MutableLiveData<List<String>>(), listOf())
    val stylePropNames = mutableLiveDataOf<List<String>>(listOf())

    /**
     * Yields a string only for JSON primitives; objects, arrays, JSON null, missing keys or no
     * active feature give null.
     */
    val getter = { propName: String ->
        var result: String? = null
        val activeFtr = state.geojsonState.activeFeature.value
        try {
            val obj = activeFtr?.properties()?.entrySet()?.find { it.key == propName }?.value
            if (obj is JsonPrimitive) {
                result = obj.asString
            }
        } catch (ex: Throwable) {
            result = null
        }
        result
    }

    /**
     * The old entry is always removed first, so a null value leaves the property deleted rather
     * than set.
     */
    val setter = { propName: String, value: String? ->
        val activeFtr = state.geojsonState.activeFeature.value
        activeFtr?.properties()?.entrySet()?.removeAll { it.key == propName }
        if (activeFtr != null && activeFtr.properties() != null && value != null) {
            activeFtr.addStringProperty(propName, value)
        }
    }

    /**
     * Reloading afterwards drops the name from the list unless another feature still has it.
     */
    val deleter: (String) -> Unit = { propName: String ->
        val activeFtr = state.geojsonState.activeFeature.value
        activeFtr?.properties()?.entrySet()?.removeAll { it.key == propName }
        if (activeFtr != null && activeFtr.properties() != null) {
            activeFtr.removeProperty(propName)
            reloadPropNames(activeFtr)
        }
    }

    val styleVisible = mutableLiveDataOf(false)
    

    var adapter: MutableLiveData<RecyclerView.Adapter<RecyclerView.ViewHolder>> = MutableLiveData()

    fun newProperty() {
        val dlg = NewPropertyDialog(propNames.value!! + stylePropNames.value!!)
        dlg.result.subscribe {
            // Appending the name first makes the new, empty-valued property appear in the list
            // before any reload.
            ensurePropNameAvailable(it!!)
            state.geojsonState.activeFeature.value?.addStringProperty(it, "")
            state.geojsonState.activeFeatureStyle.postValue(null)
        }
        dlg.show(view?.childFragmentManager!!,"new prop")
    }

    // Union of property names over all features, without style and internal ones
    fun getPropNames(col: FeatureCollection): List<String> {
        // Example: features {name, a, stroke} then {b, uuid}; foldRight visits the last one first,
        // giving {name, b, uuid}, then {name, b, uuid, a, stroke}, filtered to [name, b, a]. A
        // null features() list throws at the !!.
        return col.features()?.foldRight(BASE_PROPS) { ftr: Feature, acc: Set<String> ->
            val n = acc.union(ftr.properties()?.keySet()?.toList() ?: emptySet<String>())
            n
        }!!.filter { it !in FILTERED_PROPS }.toMutableList()
    }

    fun reloadPropNames(ftr: Feature) {
        Timber.e("Reloading properties")
        // The cast throws if the active GeoJSON is not a FeatureCollection.
        propNames.value = getPropNames(
                state.geojsonState.activeGeoJson.value as FeatureCollection
        )
        // Any other geometry type, such as MultiPoint, throws here.
        stylePropNames.value = when(ftr.geometry()) {
            is Point -> EDITABLE_MARKER_PROPS
            is LineString -> EDITABLE_LINE_PROPS
            is Polygon -> EDITABLE_POLY_PROPS
            else -> throw RuntimeException("Error")
        }
    }

    fun ensurePropNameAvailable(name: String) {
        // When the list is null the check is false, so nothing is added.
        if (propNames.value?.contains(name) == false) {
            propNames.value = propNames.value!! + name
        }
    }

    fun selectStyleColor(c: Int?) {
        // A null colour clears each editable style property instead of setting it.
        val hex = c?.let { it.colorToHex() }
        stylePropNames.value?.forEach { name ->
            if (hex != null)
                setter(name, hex)
            else
                deleter(name)
        }
        state.geojsonState.activeFeatureStyle.postValue(null)
        // Only values changed, not names, so the style adapter must be told to rebind.
        styleAdapter?.notifyDataSetChanged()
    }

    override fun attachView(view: IQFFeaturePropertiesFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        // Null features are ignored, keeping the previous lists on screen.
        state.geojsonState.activeFeature.observe(view) { ftr ->
            if (ftr == null) return@observe
            view.setData(null)
            reloadPropNames(ftr)
        }

        normalAdapter = PropertyListAdapter(
                propNames, getter, setter, deleter
            )

        // The style list gets no deleter, so its entries can be set but not removed from there.
        styleAdapter = CondAdapter(styleVisible,
            PropertyListAdapter(
                stylePropNames, getter, setter, null
        ))

        adapter.value = DynamicConcatAdapter(normalAdapter!!, styleAdapter!!)
    }
}
