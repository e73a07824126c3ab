/*
 * Fills three injected fields of a BaseActivity: its CompositeDisposable, its LeakCanary
 * RefWatcher and its view model. injectMembers takes one value from each provider and passes it to
 * a static setter that assigns the field directly. Those setters can also be called on their own
 * to set a single field.
 */
package com.ralvitor.geoeditor.ui.base;

import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<B extends ViewDataBinding, VM extends MvvmViewModel<?>>
    implements MembersInjector<BaseActivity<B, VM>> {
  /**
   * Holds the provider for the disposable that BaseActivity owns, taken once for each injection.
   */
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<VM> viewModelProvider;

  public BaseActivity_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<VM> viewModelProvider) {
    this.disposableProvider = disposableProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>>
      MembersInjector<BaseActivity<B, VM>> create(
          Provider<CompositeDisposable> disposableProvider,
          Provider<RefWatcher> refWatcherProvider,
          Provider<VM> viewModelProvider) {
    return new BaseActivity_MembersInjector<B, VM>(
        disposableProvider, refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BaseActivity<B, VM> instance) {
    // The order is disposable, refWatcher, viewModel. A provider that throws stops the later
    // fields from being set, and any lateinit fields left unset fail on their first read.
    injectDisposable(instance, disposableProvider.get());
    injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectDisposable(
      BaseActivity<B, VM> instance, CompositeDisposable disposable) {
    // Assigns the field directly and does not dispose any value it replaces.
    instance.disposable = disposable;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectRefWatcher(
      BaseActivity<B, VM> instance, RefWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectViewModel(
      BaseActivity<B, VM> instance, VM viewModel) {
    instance.viewModel = viewModel;
  }
}
