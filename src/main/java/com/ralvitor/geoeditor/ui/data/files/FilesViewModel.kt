/*
 * Supplies the files screen with a bindable list adapter over the app's own data, built each time
 * the fragment attaches. The adapter's callback closes the sheet of the hosting activity.
 */
package com.ralvitor.geoeditor.ui.data.files

import android.os.Bundle
import androidx.databinding.Bindable
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.NotifyChangeDelegate
import javax.inject.Inject

class FilesViewModel @Inject constructor(
        val state: AppState,
        val import: ImportUtil
): BaseViewModel<FilesFragment>() {

    @get:Bindable
    var adapter by NotifyChangeDelegate<DataFilesAdapter?>(null)

    override fun attachView(view: FilesFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)

        // The callback casts the context of the view holder it receives to MainActivity, so any
        // other host throws ClassCastException. A new adapter replaces the old one on every
        // attach.
        adapter = DataFilesAdapter(view, state.myData, state, {
            ((it.itemView.context) as MainActivity).closeSheet()
        })
    }
}
