package com.ralvitor.geoeditor.ui.base.viewmodel

import android.os.Bundle
import androidx.databinding.Observable
import com.ralvitor.geoeditor.ui.base.view.MvvmView

/**
 * View model in a model view viewmodel (MVVM) pattern; the view attaches on bind and detaches on
 * destroy.
 *
 * @param V the type of view that is being attached to
 */
interface MvvmViewModel<V : MvvmView> : Observable {
    fun attachView(view: V, savedInstanceState: Bundle?)
    fun detachView()
    fun saveInstanceState(outState: Bundle)
}
