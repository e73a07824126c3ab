/*
 * Keeps a bindable info adapter in step with the active feature held in the shared app state.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info

import android.os.Bundle
import androidx.databinding.Bindable
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.util.NotifyPropertyChangedDelegate
import javax.inject.Inject

class FeatureInfoViewModel @Inject constructor(
        val state: AppState
): BaseViewModel<FeatureInfoFragment>()
{
    @get:Bindable
    var adapter by NotifyPropertyChangedDelegate<InfoAdapter?>(null, 1)

    override fun attachView(view: FeatureInfoFragment, savedInstanceState: Bundle?)
    {
        super.attachView(view, savedInstanceState)

        // Observed with the fragment as lifecycle owner. Each change builds a new InfoAdapter and
        // a null feature clears it, so the metrics are recomputed per feature.
        state.geojsonState.activeFeature.observe(view) {
            adapter = if (it == null) null else InfoAdapter(it)
        }
    }
}
