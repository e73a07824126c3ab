/*
 * Supplies LoginViewModel instances whose only dependency is the AppState; get() resolves it from
 * the provider on each call, while newInstance uses one the caller passes in.
 */
package com.ralvitor.geoeditor.ui.login;

import com.ralvitor.geoeditor.state.AppState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AppState> stateProvider;

  public LoginViewModel_Factory(Provider<AppState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public LoginViewModel get() {
    // A new LoginViewModel is built on every call.
    return new LoginViewModel(stateProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AppState> stateProvider) {
    return new LoginViewModel_Factory(stateProvider);
  }

  public static LoginViewModel newInstance(AppState state) {
    return new LoginViewModel(state);
  }
}
