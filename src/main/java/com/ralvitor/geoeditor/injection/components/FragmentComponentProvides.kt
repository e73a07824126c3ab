/*
 * Adds the fragment-level CompositeDisposable to the activity-level bindings a dependent component
 * can reach.
 */
package com.ralvitor.geoeditor.injection.components

import com.ralvitor.geoeditor.injection.qualifier.FragmentDisposable
import io.reactivex.disposables.CompositeDisposable

interface FragmentComponentProvides : ActivityComponentProvides {
    @FragmentDisposable
    fun fragmentDisposable(): CompositeDisposable
}
