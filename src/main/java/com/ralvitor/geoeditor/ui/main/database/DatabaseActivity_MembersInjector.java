/*
 * Fills a DatabaseActivity's view model, RefWatcher and CompositeDisposable after the activity
 * exists. It pulls one value from each of three Dagger providers and hands it to the base
 * activity's injector helpers. The providers are stored at construction and read only when
 * injectMembers runs, so no dependency is built until an instance is injected.
 */
package com.ralvitor.geoeditor.ui.main.database;

import com.ralvitor.geoeditor.ui.base.BaseActivity_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DatabaseActivity_MembersInjector implements MembersInjector<DatabaseActivity> {
  private final Provider<DatabaseViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public DatabaseActivity_MembersInjector(
      Provider<DatabaseViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<DatabaseActivity> create(
      Provider<DatabaseViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new DatabaseActivity_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(DatabaseActivity instance) {
    // Each call asks every provider anew, so injecting two activities reads three values for each
    // one, and the base helpers do the field writes.
    BaseActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseActivity_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseActivity_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
