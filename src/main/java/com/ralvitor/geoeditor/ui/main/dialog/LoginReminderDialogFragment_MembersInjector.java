/*
 * Supplies a LoginReminderDialogFragment with a NoOpViewModel typed to that fragment and a
 * RefWatcher, through the base dialog fragment's injector helpers. The two providers are captured
 * once by the constructor or create and consulted only inside injectMembers.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginReminderDialogFragment_MembersInjector implements MembersInjector<LoginReminderDialogFragment> {
  private final Provider<NoOpViewModel<LoginReminderDialogFragment>> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  public LoginReminderDialogFragment_MembersInjector(
      Provider<NoOpViewModel<LoginReminderDialogFragment>> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<LoginReminderDialogFragment> create(
      Provider<NoOpViewModel<LoginReminderDialogFragment>> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new LoginReminderDialogFragment_MembersInjector(viewModelProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(LoginReminderDialogFragment instance) {
    // The view model is passed before the RefWatcher, and each call reads both providers again, so
    // every injection hands over freshly fetched values.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
