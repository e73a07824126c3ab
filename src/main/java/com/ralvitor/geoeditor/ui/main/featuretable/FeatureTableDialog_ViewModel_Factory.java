/*
 * Builds FeatureTableDialog.ViewModel instances from an ImportUtil provider and an AppState
 * provider. get resolves both providers on every call and passes them to the two-argument
 * constructor, so each call yields a new view model. newInstance does the same construction from
 * values the caller already holds, without touching any provider.
 */
package com.ralvitor.geoeditor.ui.main.featuretable;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.ImportUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureTableDialog_ViewModel_Factory
    implements Factory<FeatureTableDialog.ViewModel> {
  private final Provider<ImportUtil> importUtilProvider;

  private final Provider<AppState> stateProvider;

  public FeatureTableDialog_ViewModel_Factory(
      Provider<ImportUtil> importUtilProvider, Provider<AppState> stateProvider) {
    this.importUtilProvider = importUtilProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public FeatureTableDialog.ViewModel get() {
    // Argument order must match the constructor: ImportUtil first, then AppState.
    return new FeatureTableDialog.ViewModel(importUtilProvider.get(), stateProvider.get());
  }

  public static FeatureTableDialog_ViewModel_Factory create(
      Provider<ImportUtil> importUtilProvider, Provider<AppState> stateProvider) {
    return new FeatureTableDialog_ViewModel_Factory(importUtilProvider, stateProvider);
  }

  public static FeatureTableDialog.ViewModel newInstance(ImportUtil importUtil, AppState state) {
    return new FeatureTableDialog.ViewModel(importUtil, state);
  }
}
