/*
 * Supplies Dagger with objects tied to one fragment: its child fragment manager, a navigator and a
 * disposable container. It mirrors the activity module, but everything is built from the fragment
 * passed to the constructor.
 */
package com.ralvitor.geoeditor.injection.modules

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ralvitor.geoeditor.injection.qualifier.ChildFragmentManager
import com.ralvitor.geoeditor.injection.qualifier.FragmentDisposable
import com.ralvitor.geoeditor.injection.scopes.PerFragment
import com.ralvitor.geoeditor.ui.base.navigator.ChildFragmentNavigator
import com.ralvitor.geoeditor.ui.base.navigator.FragmentNavigator

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class FragmentModule(private val fragment: Fragment) {

    /**
     * This uses the child manager, so transactions made through it stay nested inside this
     * fragment.
     */
    @ChildFragmentManager
    @Provides
    @PerFragment
    internal fun provideChildFragmentManager(): FragmentManager = fragment.childFragmentManager

    @PerFragment
    @Provides
    internal fun provideFragmentNavigator(): FragmentNavigator = ChildFragmentNavigator(fragment)

    /**
     * This container is separate from the activity's, so fragment subscriptions can be disposed on
     * their own.
     */
    @FragmentDisposable
    @Provides
    @PerFragment
    internal fun provideFragmentCompositeDisposable() = CompositeDisposable()
}
