/*
 * Keeps the search state for the data sheet's file list. The listener writes each text change into
 * searchText and clears it on any focus change. A submitted search adds nothing beyond what typing
 * already did. On attach, a DataFilesAdapter is built over state.myData with that LiveData and a
 * title filter, so the list can follow the search text.
 */
package com.ralvitor.geoeditor.ui.data

import android.os.Bundle

import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.ui.data.files.DataFilesAdapter
import com.ralvitor.geoeditor.ui.util.search.SearchView

import cz.touchart.utils.livedata.mutableLiveDataOf

import javax.inject.Inject

class DataViewModel @Inject constructor(
        val state: AppState
) : BaseViewModel<DataFragment>() {
    /**
     * Null until attachView runs; each attach replaces it with a new adapter bound to that view.
     */
    val searchAdapter = mutableLiveDataOf<DataFilesAdapter?>(null)


    val searchText = mutableLiveDataOf<String?>(null)

    val searchListener = object : SearchView.SearchListener {
        override fun onSearchFocusChanged(focused: Boolean) {
            searchText.value = null
        }

        override fun onSearchTextChanged(text: String) {
            searchText.value = text
        }

        override fun onSearchTriggered(text: String) {
        }
    }
    override fun attachView(view: DataFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        // Row clicks close the sheet through the row's context, which must be a MainActivity. The
        // filter matches titles containing the text in any case, so "Roads" matches "oad", and a
        // null title never matches.
        searchAdapter.value = DataFilesAdapter(view, state.myData,state ,{
            (it.itemView.context as MainActivity).closeSheet()
        }, searchText) { item: DataSource, text: String ->
            item.title?.contains(text, true) ?: false
        }

    }

}
