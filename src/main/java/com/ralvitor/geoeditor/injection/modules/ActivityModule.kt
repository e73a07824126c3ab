/*
 * Supplies Dagger with objects tied to one activity: its context, fragment manager, disposable
 * container, navigator and snack-bar helper. Each one is built from the activity passed to the
 * constructor.
 */
package com.ralvitor.geoeditor.injection.modules

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.ralvitor.geoeditor.injection.qualifier.ActivityContext
import com.ralvitor.geoeditor.injection.qualifier.ActivityDisposable
import com.ralvitor.geoeditor.injection.qualifier.ActivityFragmentManager
import com.ralvitor.geoeditor.injection.scopes.PerActivity
import com.ralvitor.geoeditor.ui.base.feedback.ActivitySnacker
import com.ralvitor.geoeditor.ui.base.feedback.Snacker
import com.ralvitor.geoeditor.ui.base.navigator.ActivityNavigator
import com.ralvitor.geoeditor.ui.base.navigator.Navigator

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ActivityModule(private val activity: AppCompatActivity) {

    /**
     * This provider is unscoped, but it returns the same activity object on every call.
     */
    @ActivityContext
    @Provides
    internal fun provideActivityContext(): Context = activity

    @ActivityFragmentManager
    @Provides
    internal fun provideFragmentManager(): FragmentManager = activity.supportFragmentManager

    /**
     * This is scoped per activity, so every consumer in one component adds to the same
     * CompositeDisposable, and disposing it ends all their subscriptions at once.
     */
    @ActivityDisposable
    @Provides
    @PerActivity
    internal fun provideActivityCompositeDisposable() = CompositeDisposable()

    @Provides
    @PerActivity
    internal fun provideNavigator(): Navigator = ActivityNavigator(activity)

    @Provides
    @PerActivity
    internal fun provideSnacker(): Snacker = ActivitySnacker(activity)
}
