/*
 * Gives a RequirePlanDialog its RequirePlanViewModel and RefWatcher by reading two providers and
 * writing the results through the base dialog fragment's injector helpers.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequirePlanDialog_MembersInjector implements MembersInjector<RequirePlanDialog> {
  private final Provider<RequirePlanViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  /**
   * Only stores the providers, which are not read until injectMembers runs.
   */
  public RequirePlanDialog_MembersInjector(Provider<RequirePlanViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<RequirePlanDialog> create(
      Provider<RequirePlanViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new RequirePlanDialog_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(RequirePlanDialog instance) {
    // The view model is passed first, then the RefWatcher, each fetched afresh from its provider
    // on every call.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
