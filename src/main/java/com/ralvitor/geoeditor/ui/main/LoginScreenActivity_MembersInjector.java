/*
 * Injects LoginScreenActivity with a view model, a LeakCanary RefWatcher and an RxJava
 * CompositeDisposable, handing every assignment to the base activity's injector since those fields
 * are declared there.
 */
package com.ralvitor.geoeditor.ui.main;

import com.ralvitor.geoeditor.ui.base.BaseActivity_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginScreenActivity_MembersInjector
    implements MembersInjector<LoginScreenActivity> {
  private final Provider<LoginScreenViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public LoginScreenActivity_MembersInjector(
      Provider<LoginScreenViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Wraps the three providers without calling them, so nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<LoginScreenActivity> create(
      Provider<LoginScreenViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new LoginScreenActivity_MembersInjector(
        viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(LoginScreenActivity instance) {
    // Order is view model, ref watcher, then disposable. Each provider is asked once per call, so
    // the scoping of the bindings decides whether instances are shared between activities.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
