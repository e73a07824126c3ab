/*
 * Builds AWMSViewModel instances for Dagger from an AppState and an ImportUtil. get pulls fresh
 * values from the stored providers on every call, while newInstance takes ready-made arguments
 * directly.
 */
package com.ralvitor.geoeditor.addWMS;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.ImportUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AWMSViewModel_Factory implements Factory<AWMSViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<ImportUtil> importUtilProvider;

  public AWMSViewModel_Factory(Provider<AppState> stateProvider,
      Provider<ImportUtil> importUtilProvider) {
    this.stateProvider = stateProvider;
    this.importUtilProvider = importUtilProvider;
  }

  @Override
  public AWMSViewModel get() {
    // Each call builds a new view model, though the state and import utility it receives may be
    // shared, depending on the providers' scope.
    return new AWMSViewModel(stateProvider.get(), importUtilProvider.get());
  }

  public static AWMSViewModel_Factory create(Provider<AppState> stateProvider,
      Provider<ImportUtil> importUtilProvider) {
    return new AWMSViewModel_Factory(stateProvider, importUtilProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies both dependencies.
   */
  public static AWMSViewModel newInstance(AppState state, ImportUtil importUtil) {
    return new AWMSViewModel(state, importUtil);
  }
}
