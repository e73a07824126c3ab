/*
 * Builds FeaturePhotoViewModel objects from an AppState, then sets their ApplicationToaster field.
 * get does both steps on every call, pulling one value from each stored Provider.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturePhotoViewModel_Factory implements Factory<FeaturePhotoViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<ApplicationToaster> toasterProvider;

  public FeaturePhotoViewModel_Factory(Provider<AppState> stateProvider,
      Provider<ApplicationToaster> toasterProvider) {
    this.stateProvider = stateProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public FeaturePhotoViewModel get() {
    FeaturePhotoViewModel instance = new FeaturePhotoViewModel(stateProvider.get());
    FeaturePhotoViewModel_MembersInjector.injectToaster(instance, toasterProvider.get());
    return instance;
  }

  public static FeaturePhotoViewModel_Factory create(Provider<AppState> stateProvider,
      Provider<ApplicationToaster> toasterProvider) {
    return new FeaturePhotoViewModel_Factory(stateProvider, toasterProvider);
  }

  public static FeaturePhotoViewModel newInstance(AppState state) {
    return new FeaturePhotoViewModel(state);
  }
}
