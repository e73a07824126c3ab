/*
 * Injects a RenameDialog with a RenameViewModel and a RefWatcher taken from two providers kept
 * since construction, writing both through the base dialog fragment's helpers.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenameDialog_MembersInjector implements MembersInjector<RenameDialog> {
  private final Provider<RenameViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public RenameDialog_MembersInjector(Provider<RenameViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Static entry point that wraps the two providers without reading them.
   */
  public static MembersInjector<RenameDialog> create(Provider<RenameViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new RenameDialog_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(RenameDialog instance) {
    // Both providers are read on each call, view model first, so nothing is fetched until a dialog
    // instance is injected.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
