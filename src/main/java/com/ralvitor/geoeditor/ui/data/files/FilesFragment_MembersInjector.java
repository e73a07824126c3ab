/*
 * Fills the inherited fields of a FilesFragment that already exists. Each injectMembers call asks
 * each of three stored javax.inject Providers once, for a FilesViewModel, a LeakCanary RefWatcher
 * and an RxJava CompositeDisposable, and hands each value to a static helper of the base
 * fragment's injector. create builds the same object as the constructor.
 */
package com.ralvitor.geoeditor.ui.data.files;

import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FilesFragment_MembersInjector implements MembersInjector<FilesFragment> {
  private final Provider<FilesViewModel> viewModelProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public FilesFragment_MembersInjector(Provider<FilesViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.viewModelProvider = viewModelProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.disposableProvider = disposableProvider;
  }

  public static MembersInjector<FilesFragment> create(Provider<FilesViewModel> viewModelProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new FilesFragment_MembersInjector(viewModelProvider, refWatcherProvider, disposableProvider);
  }

  @Override
  public void injectMembers(FilesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    BaseFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseFragment_MembersInjector.injectDisposable(instance, disposableProvider.get());
  }
}
