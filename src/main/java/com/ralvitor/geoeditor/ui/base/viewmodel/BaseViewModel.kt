package com.ralvitor.geoeditor.ui.base.viewmodel

import android.os.Bundle
import androidx.databinding.BaseObservable
import com.ralvitor.geoeditor.ui.base.view.MvvmView

/**
 * Base view model that keeps a reference to the attached view.
 *
 * @param V the type of view that is being attached to
 */
abstract class BaseViewModel<V : MvvmView> : BaseObservable(), MvvmViewModel<V> {
    var view: V? = null
        private set

    override fun attachView(view: V, savedInstanceState: Bundle?) {
        this.view = view
        // Runs after the view is set, so overrides can use it; a null bundle means nothing is
        // restored.
        savedInstanceState?.let { restoreInstanceState(it) }
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Does nothing by default; subclasses override it to restore their own fields.
     */
    protected open fun restoreInstanceState(savedInstanceState: Bundle) {}
    override fun saveInstanceState(outState: Bundle) {}
}
