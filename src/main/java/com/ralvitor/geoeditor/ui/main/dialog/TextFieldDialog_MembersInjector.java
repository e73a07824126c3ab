/*
 * Supplies a TextFieldDialog with its nested ViewModel type and a RefWatcher, pulled from two
 * providers and set through the base dialog fragment's injector helpers.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextFieldDialog_MembersInjector implements MembersInjector<TextFieldDialog> {
  private final Provider<TextFieldDialog.ViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  /**
   * The constructor and create only keep the providers, and no value is fetched here.
   */
  public TextFieldDialog_MembersInjector(Provider<TextFieldDialog.ViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<TextFieldDialog> create(
      Provider<TextFieldDialog.ViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new TextFieldDialog_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(TextFieldDialog instance) {
    // Both providers are queried on every injection, view model first.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
