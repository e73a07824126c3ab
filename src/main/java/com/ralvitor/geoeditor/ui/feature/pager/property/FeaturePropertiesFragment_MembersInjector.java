/*
 * Fills the inherited fields of an existing FeaturePropertiesFragment. It holds Providers for a
 * FeaturePropertiesViewModel, a LeakCanary RefWatcher and an RxJava CompositeDisposable. Each
 * injectMembers call asks each provider once and passes the value to the matching static helper of
 * the base fragment's injector. create builds the same object as the constructor.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeaturePropertiesFragment_MembersInjector implements MembersInjector<FeaturePropertiesFragment> {
  private final Provider<FeaturePropertiesViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public FeaturePropertiesFragment_MembersInjector(
      Provider<FeaturePropertiesViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<FeaturePropertiesFragment> create(
      Provider<FeaturePropertiesViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FeaturePropertiesFragment_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(FeaturePropertiesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
