/*
 * Holds the search state for the maps sheet. The search view's listener writes the typed text into
 * searchText. attachView builds a MapFilesAdapter over all maps that filters on that text and
 * publishes it in searchAdapter. Until attachView runs, searchAdapter stays null.
 */
package com.ralvitor.geoeditor.ui.maps

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter
import com.ralvitor.geoeditor.ui.util.search.SearchView
import cz.touchart.utils.livedata.mutableLiveDataOf
import io.realm.Realm
import javax.inject.Inject

class MapSheetViewModel @Inject constructor(
    val state: AppState,
    val realm: Realm
) : BaseViewModel<MapsSheetFragment>() {

    val searchAdapter = mutableLiveDataOf<MapFilesAdapter?>(null)
    val searchText = mutableLiveDataOf<String?>(null)
    val searchListener = object : SearchView.SearchListener {
        override fun onSearchFocusChanged(focused: Boolean) {
            // Any focus change, gained or lost, clears the filter text.
            searchText.value = null
        }

        override fun onSearchTextChanged(text: String) {
            searchText.value = text
        }

        override fun onSearchTriggered(text: String) {}
    }

    override fun attachView(view: MapsSheetFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        // A new adapter is built on each attach, and its row action closes the sheet. The filter
        // keeps maps whose title contains the text ignoring case, so "road" matches "Old Road". A
        // map with no title never matches.
        searchAdapter.value = MapFilesAdapter(
            view,
            state.allmaps,
            state,
            { (it.itemView.context as MainActivity).closeSheet() },
            searchText,
            { map, txt ->
                map.title?.contains(txt, true) ?: false
            }
        )
    }
}
