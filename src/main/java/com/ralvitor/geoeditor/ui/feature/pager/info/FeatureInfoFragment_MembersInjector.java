/*
 * Fills the inherited fields of an existing FeatureInfoFragment through the base fragment's static
 * inject helpers. It holds Providers for a FeatureInfoViewModel, a LeakCanary RefWatcher and an
 * RxJava CompositeDisposable. Each injectMembers call pulls one value from each provider, so every
 * injection gets whatever those providers return at that moment. create builds the same object as
 * the constructor.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info;

import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeatureInfoFragment_MembersInjector implements MembersInjector<FeatureInfoFragment> {
  private final Provider<FeatureInfoViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public FeatureInfoFragment_MembersInjector(Provider<FeatureInfoViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<FeatureInfoFragment> create(
      Provider<FeatureInfoViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FeatureInfoFragment_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(FeatureInfoFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
