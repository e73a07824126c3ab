/*
 * Keeps an injected Parcelable state and the attached view, writing the state into a Bundle on
 * save and restoring it when a view attaches with a saved Bundle.
 */
package com.ralvitor.geoeditor.ui.base.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.util.extensions.getParcelable
import javax.inject.Inject

abstract class BaseStateViewModel<V : MvvmView, S : Parcelable> : BaseObservable(), MvvmViewModel<V> {
    companion object {
        private const val KEY_STATE = "state"
    }

    /**
     * Set by injection; reading it before injection throws UninitializedPropertyAccessException,
     * and a restore replaces it.
     */
    @Inject
    protected lateinit var state: S
    var view: V? = null
        private set

    override fun attachView(view: V, savedInstanceState: Bundle?) {
        this.view = view
        // The view is set before restoring, so subclass overrides of restoreInstanceState can
        // already use it.
        savedInstanceState?.let { restoreInstanceState(it) }
    }

    override fun detachView() {
        this.view = null
    }

    override fun saveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_STATE, state)
    }

    protected open fun restoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(KEY_STATE)) {
            state = savedInstanceState.getParcelable(KEY_STATE, state)
        }
    }
}
