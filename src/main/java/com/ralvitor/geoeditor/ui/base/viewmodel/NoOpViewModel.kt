package com.ralvitor.geoeditor.ui.base.viewmodel

import android.os.Bundle
import androidx.databinding.BaseObservable
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import javax.inject.Inject

/**
 * View model that ignores the attached view and keeps no state.
 *
 * @param V the type of view that is being attached to
 */
open class NoOpViewModel<V : MvvmView> @Inject constructor() : BaseObservable(), MvvmViewModel<V> {
    /**
     * Never keeps the view or the bundle, so detaching has nothing to clear and nothing is saved.
     */
    override fun attachView(view: V, savedInstanceState: Bundle?) {}
    override fun detachView() {}
    override fun saveInstanceState(outState: Bundle) {}
}
