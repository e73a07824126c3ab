/*
 * Fills the inherited fields of an existing IQFFeaturePropertiesFragment. It holds Providers for
 * an IQFFeaturePropertiesViewModel, a LeakCanary RefWatcher and an RxJava CompositeDisposable.
 * Each injectMembers call asks each provider once and hands the value to the matching static
 * helper of the base fragment's injector. create builds the same object as the constructor.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class IQFFeaturePropertiesFragment_MembersInjector implements MembersInjector<IQFFeaturePropertiesFragment> {
  private final Provider<IQFFeaturePropertiesViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public IQFFeaturePropertiesFragment_MembersInjector(
      Provider<IQFFeaturePropertiesViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<IQFFeaturePropertiesFragment> create(
      Provider<IQFFeaturePropertiesViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new IQFFeaturePropertiesFragment_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(IQFFeaturePropertiesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
