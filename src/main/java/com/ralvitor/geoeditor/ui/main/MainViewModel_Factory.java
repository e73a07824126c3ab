/*
 * Builds MainViewModel from six dependencies: a Gson serializer, the app state, a Realm database
 * handle, the import utility, a navigator and a location recorder. The factory only holds
 * providers. get() resolves all six at the moment it is called and passes them to the constructor,
 * while newInstance accepts already resolved objects, which suits callers that build the view
 * model by hand.
 */
package com.ralvitor.geoeditor.ui.main;

import com.google.gson.Gson;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.ImportUtil;
import com.ralvitor.geoeditor.ui.base.navigator.Navigator;
import com.ralvitor.geoeditor.util.maps.LocationRecorder;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ImportUtil> utilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<LocationRecorder> locationRecorderProvider;

  public MainViewModel_Factory(
      Provider<Gson> gsonProvider,
      Provider<AppState> stateProvider,
      Provider<Realm> realmProvider,
      Provider<ImportUtil> utilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LocationRecorder> locationRecorderProvider) {
    this.gsonProvider = gsonProvider;
    this.stateProvider = stateProvider;
    this.realmProvider = realmProvider;
    this.utilProvider = utilProvider;
    this.navigatorProvider = navigatorProvider;
    this.locationRecorderProvider = locationRecorderProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are resolved in argument order on the thread that calls get(), so the Realm handle
    // comes from that thread; Realm instances are tied to the thread that opened them.
    return new MainViewModel(
        gsonProvider.get(),
        stateProvider.get(),
        realmProvider.get(),
        utilProvider.get(),
        navigatorProvider.get(),
        locationRecorderProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<Gson> gsonProvider,
      Provider<AppState> stateProvider,
      Provider<Realm> realmProvider,
      Provider<ImportUtil> utilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LocationRecorder> locationRecorderProvider) {
    return new MainViewModel_Factory(
        gsonProvider,
        stateProvider,
        realmProvider,
        utilProvider,
        navigatorProvider,
        locationRecorderProvider);
  }

  /**
   * Argument order must mirror the constructor. All six types differ, so swapping two parameters
   * fails to compile rather than passing wrong objects silently.
   */
  public static MainViewModel newInstance(
      Gson gson,
      AppState state,
      Realm realm,
      ImportUtil util,
      Navigator navigator,
      LocationRecorder locationRecorder) {
    return new MainViewModel(gson, state, realm, util, navigator, locationRecorder);
  }
}
