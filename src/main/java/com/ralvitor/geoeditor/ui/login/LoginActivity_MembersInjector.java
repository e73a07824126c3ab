/*
 * Injects a LoginActivity with its view model, a LeakCanary RefWatcher and an RxJava
 * CompositeDisposable. All three are stored in fields the base activity declares, so each value
 * goes to the base activity's injector rather than being set here, and create() is how Dagger
 * wraps the three providers.
 */
package com.ralvitor.geoeditor.ui.login;

import com.ralvitor.geoeditor.ui.base.BaseActivity_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new LoginActivity_MembersInjector(
        viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each provider is read once per call, so the activity gets its own disposable container only
    // if that binding yields a new one each time.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
