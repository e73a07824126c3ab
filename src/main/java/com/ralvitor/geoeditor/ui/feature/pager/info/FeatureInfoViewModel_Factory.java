/*
 * Builds FeatureInfoViewModel objects, which need only an AppState. get fetches that state from
 * the stored Provider on each call, and newInstance takes the state directly without any provider.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info;

import com.ralvitor.geoeditor.state.AppState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureInfoViewModel_Factory implements Factory<FeatureInfoViewModel> {
  private final Provider<AppState> stateProvider;

  public FeatureInfoViewModel_Factory(Provider<AppState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public FeatureInfoViewModel get() {
    return new FeatureInfoViewModel(stateProvider.get());
  }

  public static FeatureInfoViewModel_Factory create(Provider<AppState> stateProvider) {
    return new FeatureInfoViewModel_Factory(stateProvider);
  }

  public static FeatureInfoViewModel newInstance(AppState state) {
    return new FeatureInfoViewModel(state);
  }
}
