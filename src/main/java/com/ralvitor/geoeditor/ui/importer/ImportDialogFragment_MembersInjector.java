/*
 * Fills an ImportDialogFragment by pulling a view model and a LeakCanary RefWatcher from their
 * providers. Both values go to the base dialog fragment's injector, because those fields are
 * declared on the base class rather than on this fragment.
 */
package com.ralvitor.geoeditor.ui.importer;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportDialogFragment_MembersInjector
    implements MembersInjector<ImportDialogFragment> {
  private final Provider<ImportDialogViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public ImportDialogFragment_MembersInjector(
      Provider<ImportDialogViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<ImportDialogFragment> create(
      Provider<ImportDialogViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new ImportDialogFragment_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(ImportDialogFragment instance) {
    // Providers are asked anew on every injectMembers call, so whether two fragments share a view
    // model depends on how the provider is bound.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
