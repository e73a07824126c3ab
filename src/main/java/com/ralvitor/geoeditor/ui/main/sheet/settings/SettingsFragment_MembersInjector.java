/*
 * Fills a SettingsFragment's view model, ref watcher and composite disposable from three providers
 * stored at construction. create only wraps the constructor, and the work happens in
 * injectMembers. Each call fetches one value from each provider and passes it to the matching
 * static setter on BaseFragment_MembersInjector.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings;

import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new SettingsFragment_MembersInjector(
        viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Calling injectMembers again on the same fragment asks every provider anew and replaces the
    // earlier view model, ref watcher and disposable; a null provider fails here, not in the
    // constructor.
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
