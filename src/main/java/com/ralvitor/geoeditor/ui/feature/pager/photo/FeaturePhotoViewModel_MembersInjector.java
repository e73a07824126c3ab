/*
 * Sets the ApplicationToaster field of a FeaturePhotoViewModel. injectMembers asks the stored
 * Provider once per call. The static injectToaster also lets FeaturePhotoViewModel_Factory set the
 * field right after construction without holding an injector.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo;

import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturePhotoViewModel_MembersInjector implements MembersInjector<FeaturePhotoViewModel> {
  private final Provider<ApplicationToaster> toasterProvider;

  public FeaturePhotoViewModel_MembersInjector(Provider<ApplicationToaster> toasterProvider) {
    this.toasterProvider = toasterProvider;
  }

  public static MembersInjector<FeaturePhotoViewModel> create(
      Provider<ApplicationToaster> toasterProvider) {
    return new FeaturePhotoViewModel_MembersInjector(toasterProvider);
  }

  @Override
  public void injectMembers(FeaturePhotoViewModel instance) {
    injectToaster(instance, toasterProvider.get());
  }

  /**
   * Writes the field directly, so toaster must be visible from this package. The field is
   * overwritten on each call, including with null.
   */
  public static void injectToaster(FeaturePhotoViewModel instance, ApplicationToaster toaster) {
    instance.toaster = toaster;
  }
}
