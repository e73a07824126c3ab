/*
 * Fills the dependencies of an already built AWMSFragment by fetching a view model and a
 * RefWatcher from their providers and handing each to the base dialog fragment's static injection
 * helpers. The providers are kept from construction, and each injectMembers call asks them again.
 */
package com.ralvitor.geoeditor.addWMS;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AWMSFragment_MembersInjector implements MembersInjector<AWMSFragment> {
  private final Provider<AWMSViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public AWMSFragment_MembersInjector(Provider<AWMSViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<AWMSFragment> create(Provider<AWMSViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new AWMSFragment_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(AWMSFragment instance) {
    // Whether repeated calls share one instance depends on each provider's scope.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
