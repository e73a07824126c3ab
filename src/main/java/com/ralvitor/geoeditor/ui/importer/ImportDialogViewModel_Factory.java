/*
 * Builds ImportDialogViewModel instances for Dagger: get() pulls the app state and import utility
 * from their providers at call time, while newInstance takes ready values and skips the providers
 * entirely.
 */
package com.ralvitor.geoeditor.ui.importer;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.ImportUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportDialogViewModel_Factory implements Factory<ImportDialogViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<ImportUtil> utilProvider;

  public ImportDialogViewModel_Factory(
      Provider<AppState> stateProvider, Provider<ImportUtil> utilProvider) {
    this.stateProvider = stateProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public ImportDialogViewModel get() {
    // Arguments must stay in constructor order, state first and util second, and a new view model
    // is constructed on every call.
    return new ImportDialogViewModel(stateProvider.get(), utilProvider.get());
  }

  public static ImportDialogViewModel_Factory create(
      Provider<AppState> stateProvider, Provider<ImportUtil> utilProvider) {
    return new ImportDialogViewModel_Factory(stateProvider, utilProvider);
  }

  public static ImportDialogViewModel newInstance(AppState state, ImportUtil util) {
    return new ImportDialogViewModel(state, util);
  }
}
