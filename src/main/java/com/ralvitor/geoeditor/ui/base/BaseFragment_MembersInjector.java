/*
 * Fills the injected fields of a BaseFragment, implementing Dagger's MembersInjector.
 * injectMembers takes one value from each of three providers and hands it to a static setter that
 * assigns the field directly, first the disposable, then the ref watcher, then the view model. The
 * setters are public and static, so an injector for a subclass can reuse them for these inherited
 * fields.
 */
package com.ralvitor.geoeditor.ui.base;

import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<B extends ViewDataBinding, VM extends MvvmViewModel<?>>
    implements MembersInjector<BaseFragment<B, VM>> {
  private final Provider<CompositeDisposable> disposableProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<VM> viewModelProvider;

  public BaseFragment_MembersInjector(
      Provider<CompositeDisposable> disposableProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<VM> viewModelProvider) {
    this.disposableProvider = disposableProvider;
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Does the same as the constructor, but lets the caller fix B and VM and returns the general
   * MembersInjector type.
   */
  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>>
      MembersInjector<BaseFragment<B, VM>> create(
          Provider<CompositeDisposable> disposableProvider,
          Provider<RefWatcher> refWatcherProvider,
          Provider<VM> viewModelProvider) {
    return new BaseFragment_MembersInjector<B, VM>(
        disposableProvider, refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BaseFragment<B, VM> instance) {
    // Each call asks every provider again, so injecting the same fragment twice replaces all three
    // fields with whatever the providers return then.
    injectDisposable(instance, disposableProvider.get());
    injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectDisposable(
      BaseFragment<B, VM> instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectRefWatcher(
      BaseFragment<B, VM> instance, RefWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectViewModel(
      BaseFragment<B, VM> instance, VM viewModel) {
    instance.viewModel = viewModel;
  }
}
