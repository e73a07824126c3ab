/*
 * Builds FeaturePropertiesViewModel objects from a single AppState. get fetches that state from
 * the stored Provider on every call. newInstance takes the state directly, for callers that
 * already hold one.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import com.ralvitor.geoeditor.state.AppState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturePropertiesViewModel_Factory implements Factory<FeaturePropertiesViewModel> {
  private final Provider<AppState> stateProvider;

  public FeaturePropertiesViewModel_Factory(Provider<AppState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public FeaturePropertiesViewModel get() {
    return new FeaturePropertiesViewModel(stateProvider.get());
  }

  public static FeaturePropertiesViewModel_Factory create(Provider<AppState> stateProvider) {
    return new FeaturePropertiesViewModel_Factory(stateProvider);
  }

  public static FeaturePropertiesViewModel newInstance(AppState state) {
    return new FeaturePropertiesViewModel(state);
  }
}
