/*
 * Supplies SettingsViewModel objects built from an AppState and a Navigator. get resolves both
 * stored providers and constructs a fresh view model on each call. create wraps the providers into
 * a factory, and newInstance constructs directly from values already in hand.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.ui.base.navigator.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<Navigator> navigatorProvider;

  public SettingsViewModel_Factory(
      Provider<AppState> stateProvider, Provider<Navigator> navigatorProvider) {
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // State is fetched before the navigator, and the constructor takes them in that order.
    return new SettingsViewModel(stateProvider.get(), navigatorProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AppState> stateProvider, Provider<Navigator> navigatorProvider) {
    return new SettingsViewModel_Factory(stateProvider, navigatorProvider);
  }

  public static SettingsViewModel newInstance(AppState state, Navigator navigator) {
    return new SettingsViewModel(state, navigator);
  }
}
