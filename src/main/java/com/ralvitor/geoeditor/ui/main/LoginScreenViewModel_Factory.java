/*
 * Creates LoginScreenViewModel instances from the app state and an auth utility. get() resolves
 * both providers at call time and builds a new view model, whereas newInstance builds one from
 * values the caller already holds.
 */
package com.ralvitor.geoeditor.ui.main;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.AuthUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginScreenViewModel_Factory implements Factory<LoginScreenViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<AuthUtil> authUtilProvider;

  public LoginScreenViewModel_Factory(
      Provider<AppState> stateProvider, Provider<AuthUtil> authUtilProvider) {
    this.stateProvider = stateProvider;
    this.authUtilProvider = authUtilProvider;
  }

  @Override
  public LoginScreenViewModel get() {
    // State comes before the auth utility to match the constructor's parameter order.
    return new LoginScreenViewModel(stateProvider.get(), authUtilProvider.get());
  }

  public static LoginScreenViewModel_Factory create(
      Provider<AppState> stateProvider, Provider<AuthUtil> authUtilProvider) {
    return new LoginScreenViewModel_Factory(stateProvider, authUtilProvider);
  }

  public static LoginScreenViewModel newInstance(AppState state, AuthUtil authUtil) {
    return new LoginScreenViewModel(state, authUtil);
  }
}
