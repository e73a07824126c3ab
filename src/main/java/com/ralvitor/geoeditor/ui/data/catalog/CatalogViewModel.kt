/*
 * Builds the catalog page's list as one concatenated adapter. attachView observes the related
 * collections of state.accData and rebuilds the whole adapter on every change. For each related
 * collection not named with a "sample" prefix, createAdapter looks up its child CollectionInfo
 * rows. genAdapterForSection turns each child into adapters, recursing depth-first through further
 * children. Only collections whose name contains "geodata" get a section: an expandable header
 * over a live Realm query of their datasets. The result goes out through the bindable adapter
 * property.
 */
package com.ralvitor.geoeditor.ui.data.catalog

import android.os.Bundle

import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.NotifyChangeDelegate
import com.ralvitor.geoeditor.util.recycler.ExpandableHeaderAdapter

import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.livedata.map
import cz.touchart.utils.recycler.adapters.DynamicConcatAdapter

import javax.inject.Inject

class CatalogViewModel @Inject constructor(
        val state: AppState
) : BaseViewModel<CatalogFragment>() {

    val col = RealmListLiveData(state.realm.where(CollectionInfo::class.java).findAll())
    /**
     * Emits null when accData holds null; the observer then rebuilds from an empty list.
     */
    val collections = state.accData.map {
        it?.relatedCollections
    }

    @get:Bindable
    var adapter by NotifyChangeDelegate<DynamicConcatAdapter<*>?>(null)

    /**
     * Returns this collection's own section before those of its children. For example, geodata A
     * with a child geodata B yields [A header, B header].
     */
    fun genAdapterForSection(col: CollectionInfo, listener: (RecyclerView.ViewHolder) -> Unit, view: LifecycleOwner): List<RecyclerView.Adapter<*>> {
        val list = ArrayList<RecyclerView.Adapter<*>>()
        // A case-insensitive "sample" prefix drops this collection and its whole subtree.
        if (col.name.startsWith("sample", true)){
            return list
        }

        if ("geodata" in col.name) {
            val data = RealmListLiveData(state.realm.where(Dataset::class.java).equalTo("collection.title", col.title).findAll()) as LiveData<List<Dataset>>
            list.add(ExpandableHeaderAdapter(col.title, DataCollectionAdapter(view, data, col, listener)))
        }
        // Children are CollectionInfo rows whose collection.pk equals this one's pk. Recursion
        // stops at a collection with no children.
        val relAdapters = state.realm.where(CollectionInfo::class.java).equalTo("collection.pk", col.pk).findAll()
                .takeIf { it.isNotEmpty() }?.flatMap {
                    genAdapterForSection(it, listener, view)
                }.orEmpty()
        return list + relAdapters
    }

    fun createAdapter(rel: List<CollectionInfo>) {
        val listener: (RecyclerView.ViewHolder) -> Unit = { vh ->
            (vh.itemView.context as MainActivity).closeSheet()
        }

        val list = ArrayList<RecyclerView.Adapter<*>>()
        // With no view attached nothing is built, and the previous adapter stays in place.
        view?.let { view ->
            for (col in rel.filterNot { it.name.startsWith("sample", true) }) {
                for (col in state.realm.where(CollectionInfo::class.java).equalTo("collection.pk", col.pk).findAll()) {
                    list += genAdapterForSection(col, listener, view)
                }
            }
            adapter = DynamicConcatAdapter(*list.toTypedArray())
        }
    }

    override fun attachView(view: CatalogFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)

        collections.observe(view) { rel ->
            createAdapter(rel.orEmpty())
        }
        createAdapter(emptyList())
    }
}
