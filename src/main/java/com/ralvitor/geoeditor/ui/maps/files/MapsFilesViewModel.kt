/*
 * Holds the adapter for the map files list, built from AppState.myMaps once a MapsFilesFragment
 * attaches.
 */
package com.ralvitor.geoeditor.ui.maps.files

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainActivity
import javax.inject.Inject

class MapsFilesViewModel @Inject constructor(val state: AppState,
                                             val `import`: ImportUtil
    ) :
        BaseViewModel<MapsFilesFragment>() {
    var adapter = MutableLiveData<MapFilesAdapter>()


    override fun attachView(view: MapsFilesFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        // The fragment serves as the adapter's lifecycle owner. Every attach replaces the previous
        // adapter, and a row tap closes the main activity's sheet.
        adapter.value = MapFilesAdapter(view, state.myMaps, state, { (it.itemView.context as MainActivity).closeSheet() })
    }
}
