/*
 * Builds the catalog list as one concatenated adapter from collection metadata held in AppState.
 * attachView first publishes an adapter that holds only the Google Maps section, then rebuilds it
 * whenever the account's related collections change. The child collections of each related
 * collection are walked recursively. Dataset and map collections each become an expandable section
 * of Realm query results, and names starting with "sample" are skipped. Assigning adapter notifies
 * data binding so the view picks up the new list.
 */
package com.ralvitor.geoeditor.ui.maps.catalog

import android.os.Bundle

import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.NotifyChangeDelegate
import com.ralvitor.geoeditor.util.recycler.ExpandableHeaderAdapter

import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.livedata.map
import cz.touchart.utils.recycler.adapters.DynamicConcatAdapter

import io.realm.kotlin.where

import javax.inject.Inject

class MapsCatalogviewModel @Inject constructor(val state: AppState) : BaseViewModel<MapsCatalogFragment>() {
    /**
     * A null accData or a null relatedCollections yields null, which attachView turns into an
     * empty list.
     */
    val collections: LiveData<List<CollectionInfo>?> = state.accData.map { it?.relatedCollections }
    @get:Bindable
    var adapter by NotifyChangeDelegate<DynamicConcatAdapter<*>?>(null)

    /**
     * Sections come out depth-first, with a collection's own section ahead of its subcollections'
     * sections. For example, a "topo" collection with one "maps" child gives [topo section, maps
     * section].
     */
    fun genAdapterForSection(col: CollectionInfo, listener: ((RecyclerView.ViewHolder) -> Unit), view: LifecycleOwner): List<RecyclerView.Adapter<*>> {
        val adapters = mutableListOf<RecyclerView.Adapter<*>>()
        // The prefix check ignores case and drops the whole subtree, so "Sample_Topo" and all its
        // children contribute nothing.
        if (col.name.startsWith("sample", true)) {
            return adapters
        }
        if(col.name in DATASET_TYPES) {
            // Datasets are matched by the title of their parent collection, not by its pk.
            val source = RealmListLiveData(state.realm.where<Dataset>().equalTo("collection.title", col.title).findAll()) as LiveData<List<MapSource>>
            adapters.add(ExpandableHeaderAdapter(col.title, MapCatalogAdapter(view, source, state, listener)))
        }
        else if(col.name == "maps") {
            val source = RealmListLiveData(state.realm.where<StyleMap>().equalTo("collection.title", col.title).findAll()) as LiveData<List<MapSource>>
            adapters.add(ExpandableHeaderAdapter(col.title, MapCatalogAdapter(view, source, state, listener)))
        }

        // The children are the collections whose parent pk equals this collection's pk. The
        // recursion stops at collections with no children.
        val subCollections = state.realm.where<CollectionInfo>().equalTo("collection.pk", col.pk).findAll()
        if (subCollections.isNotEmpty()) {
            adapters.addAll(subCollections.map { subs -> genAdapterForSection(subs, listener, view) }.flatten())
        }
        return adapters
    }

    fun createAdapter(rel: List<CollectionInfo>) {
        // Clicking any row closes the sheet; the row's context must be a MainActivity.
        val listener: (RecyclerView.ViewHolder) -> Unit = {
            (it.itemView.context as MainActivity).closeSheet()
        }
        val adapters = mutableListOf<RecyclerView.Adapter<*>>()
        // With no attached view nothing is built, and the previous adapter stays in place.
        view?.let { view ->
            rel
                    .filterNot { it.name.startsWith("sample", true) }
                    .forEach {
                        // The top-level related collections get no section of their own; only
                        // their children are passed to genAdapterForSection.
                        val subs = state.realm.where<CollectionInfo>()
                                .equalTo("collection.pk", it.pk).findAll()

                        subs.forEach {
                            val ad = genAdapterForSection(it, listener, view)
                            ad?.let { adapters.addAll(it) }
                        }

                    }
            // The Google Maps section goes at index 1 when at least one section exists, otherwise
            // at 0. With 3 sections it becomes the second of 4; with none it is the only one.
            adapters.add(Math.min(1, adapters.size), ExpandableHeaderAdapter("Google Maps", MapCatalogAdapter(view, state.googleMaps as LiveData<List<MapSource>>, state, listener)))
            adapter = DynamicConcatAdapter(*adapters.toTypedArray())
        }
    }

    override fun attachView(view: MapsCatalogFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        collections.observe(view, Observer { rel -> createAdapter(rel ?: listOf()) })
        // The immediate call shows a Google-Maps-only list before the LiveData delivers its first
        // value.
        createAdapter(listOf())
    }

    companion object {
        /**
         * These are collection names (not titles) whose entries are loaded as Dataset rows; "maps"
         * loads StyleMap rows instead.
         */
        val DATASET_TYPES = arrayListOf("topo", "satellite", "raster_tiles")
    }
}
