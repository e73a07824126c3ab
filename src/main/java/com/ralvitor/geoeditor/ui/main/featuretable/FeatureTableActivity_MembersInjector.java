/*
 * Fills the injectable members of a FeatureTableActivity from three providers kept since
 * construction. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers is called. Each injectMembers call pulls one value from each provider and passes
 * it to the matching static setter on BaseActivity_MembersInjector, so the field writes themselves
 * live there.
 */
package com.ralvitor.geoeditor.ui.main.featuretable;

import com.ralvitor.geoeditor.ui.base.BaseActivity_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeatureTableActivity_MembersInjector
    implements MembersInjector<FeatureTableActivity> {
  private final Provider<FeatureTableViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public FeatureTableActivity_MembersInjector(Provider<FeatureTableViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider, Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<FeatureTableActivity> create(
      Provider<FeatureTableViewModel> viewModelProvider, Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FeatureTableActivity_MembersInjector(
        viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(FeatureTableActivity instance) {
    // Providers are stored unchecked, so a null one fails here with a NullPointerException rather
    // than at construction.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
