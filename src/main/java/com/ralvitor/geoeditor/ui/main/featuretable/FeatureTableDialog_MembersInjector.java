/*
 * Fills the view model and ref watcher of a FeatureTableDialog from two stored providers. Values
 * are fetched lazily: only injectMembers calls get, once per provider per call, and hands each
 * result to a static setter on BaseDialogFragment_MembersInjector.
 */
package com.ralvitor.geoeditor.ui.main.featuretable;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureTableDialog_MembersInjector
    implements MembersInjector<FeatureTableDialog> {
  private final Provider<FeatureTableDialog.ViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public FeatureTableDialog_MembersInjector(Provider<FeatureTableDialog.ViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<FeatureTableDialog> create(
      Provider<FeatureTableDialog.ViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new FeatureTableDialog_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(FeatureTableDialog instance) {
    // Injecting the same dialog twice calls each provider again and overwrites both members with
    // whatever the providers now return.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
