/*
 * Supplies a MainActivity with its view model, LeakCanary RefWatcher and RxJava
 * CompositeDisposable by resolving each provider and passing the result to the base activity's
 * injector, which owns those fields. Nothing is resolved at construction, and providers are read
 * only when injectMembers runs.
 */
package com.ralvitor.geoeditor.ui.main;

import com.ralvitor.geoeditor.ui.base.BaseActivity_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public MainActivity_MembersInjector(
      Provider<MainViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new MainActivity_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each of the three providers is asked once per call, in this order, and injecting the same
    // activity again overwrites all three fields with whatever the providers return then.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
