/*
 * Injects a RestoredPurchasesDialog with a NoOpViewModel typed to that dialog plus a RefWatcher.
 * Both come from providers held since construction and are passed to the base dialog fragment's
 * injector helpers, so this class chooses only the values, not the fields they land in.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestoredPurchasesDialog_MembersInjector implements MembersInjector<RestoredPurchasesDialog> {
  private final Provider<NoOpViewModel<RestoredPurchasesDialog>> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public RestoredPurchasesDialog_MembersInjector(
      Provider<NoOpViewModel<RestoredPurchasesDialog>> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<RestoredPurchasesDialog> create(
      Provider<NoOpViewModel<RestoredPurchasesDialog>> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new RestoredPurchasesDialog_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(RestoredPurchasesDialog instance) {
    // Each call reads both providers once, view model before RefWatcher.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
