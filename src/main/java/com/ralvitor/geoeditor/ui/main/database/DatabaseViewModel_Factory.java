/*
 * Builds DatabaseViewModel objects for Dagger from an AppState and a MainViewModel, each read from
 * its provider at the moment get runs.
 */
package com.ralvitor.geoeditor.ui.main.database;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.ui.main.MainViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseViewModel_Factory implements Factory<DatabaseViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public DatabaseViewModel_Factory(
      Provider<AppState> stateProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.stateProvider = stateProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public DatabaseViewModel get() {
    // Reads both providers on every call and passes them in constructor order, state first, so
    // each get yields a new view model.
    return new DatabaseViewModel(stateProvider.get(), mainViewModelProvider.get());
  }

  public static DatabaseViewModel_Factory create(Provider<AppState> stateProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new DatabaseViewModel_Factory(stateProvider, mainViewModelProvider);
  }

  /**
   * Builds the same object without providers, for callers that already hold both arguments.
   */
  public static DatabaseViewModel newInstance(AppState state, MainViewModel mainViewModel) {
    return new DatabaseViewModel(state, mainViewModel);
  }
}
