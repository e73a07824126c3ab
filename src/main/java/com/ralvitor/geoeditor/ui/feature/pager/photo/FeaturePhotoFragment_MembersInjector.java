/*
 * Fills the inherited fields of an existing FeaturePhotoFragment. It holds Providers for a
 * FeaturePhotoViewModel, a LeakCanary RefWatcher and an RxJava CompositeDisposable. On each
 * injectMembers call it pulls one value from each provider and passes it to the matching static
 * helper of the base fragment's injector. create builds the same object as the constructor.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo;

import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeaturePhotoFragment_MembersInjector implements MembersInjector<FeaturePhotoFragment> {
  private final Provider<FeaturePhotoViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public FeaturePhotoFragment_MembersInjector(Provider<FeaturePhotoViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<FeaturePhotoFragment> create(
      Provider<FeaturePhotoViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FeaturePhotoFragment_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(FeaturePhotoFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
