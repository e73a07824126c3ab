/*
 * Lists the activity-level objects a component hands on to the components that depend on it, on
 * top of everything in AppComponentProvides.
 */
package com.ralvitor.geoeditor.injection.components

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ralvitor.geoeditor.injection.qualifier.ActivityContext
import com.ralvitor.geoeditor.injection.qualifier.ActivityDisposable
import com.ralvitor.geoeditor.injection.qualifier.ActivityFragmentManager
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.feedback.Snacker
import com.ralvitor.geoeditor.ui.base.navigator.Navigator
import io.reactivex.disposables.CompositeDisposable

interface ActivityComponentProvides : AppComponentProvides {
    fun importUtil(): ImportUtil
    fun navigator(): Navigator
    fun snacker() : Snacker

    /**
     * The qualifier keeps this Context apart from the application Context exposed as appContext.
     */
    @ActivityContext
    fun activityContext(): Context

    /**
     * Qualified separately from the fragment-level CompositeDisposable.
     */
    @ActivityDisposable
    fun activityDisposable(): CompositeDisposable

    @ActivityFragmentManager
    fun defaultFragmentManager(): FragmentManager
}
