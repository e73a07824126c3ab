/*
 * Sets the view model and RefWatcher of an existing NewPropertyDialog through the base dialog
 * fragment's static helpers. The view model is the dialog's nested ViewModel type. Unlike the
 * fragment injectors, this one injects no CompositeDisposable.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPropertyDialog_MembersInjector implements MembersInjector<NewPropertyDialog> {
  private final Provider<NewPropertyDialog.ViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public NewPropertyDialog_MembersInjector(Provider<NewPropertyDialog.ViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<NewPropertyDialog> create(
      Provider<NewPropertyDialog.ViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new NewPropertyDialog_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(NewPropertyDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
