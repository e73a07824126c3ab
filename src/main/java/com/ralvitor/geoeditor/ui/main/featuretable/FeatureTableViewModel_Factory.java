/*
 * Creates FeatureTableViewModel objects from an AppState provider: get fetches a state and
 * constructs a new view model on every call, while newInstance builds one directly from a state
 * the caller passes in.
 */
package com.ralvitor.geoeditor.ui.main.featuretable;

import com.ralvitor.geoeditor.state.AppState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureTableViewModel_Factory implements Factory<FeatureTableViewModel> {
  private final Provider<AppState> stateProvider;

  public FeatureTableViewModel_Factory(Provider<AppState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public FeatureTableViewModel get() {
    return new FeatureTableViewModel(stateProvider.get());
  }

  public static FeatureTableViewModel_Factory create(Provider<AppState> stateProvider) {
    return new FeatureTableViewModel_Factory(stateProvider);
  }

  public static FeatureTableViewModel newInstance(AppState state) {
    return new FeatureTableViewModel(state);
  }
}
