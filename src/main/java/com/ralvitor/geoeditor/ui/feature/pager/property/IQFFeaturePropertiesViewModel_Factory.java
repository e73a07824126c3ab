/*
 * Builds IQFFeaturePropertiesViewModel objects from one AppState. get asks the stored Provider for
 * the state on every call. newInstance skips the provider and takes the state directly, so both
 * paths end in the same constructor.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import com.ralvitor.geoeditor.state.AppState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IQFFeaturePropertiesViewModel_Factory implements Factory<IQFFeaturePropertiesViewModel> {
  private final Provider<AppState> stateProvider;

  public IQFFeaturePropertiesViewModel_Factory(Provider<AppState> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public IQFFeaturePropertiesViewModel get() {
    return new IQFFeaturePropertiesViewModel(stateProvider.get());
  }

  public static IQFFeaturePropertiesViewModel_Factory create(Provider<AppState> stateProvider) {
    return new IQFFeaturePropertiesViewModel_Factory(stateProvider);
  }

  public static IQFFeaturePropertiesViewModel newInstance(AppState state) {
    return new IQFFeaturePropertiesViewModel(state);
  }
}
