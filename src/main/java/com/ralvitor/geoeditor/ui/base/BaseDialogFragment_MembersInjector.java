/*
 * Sets the RefWatcher and view model fields of a BaseDialogFragment. injectMembers takes one value
 * from each of its two providers, first refWatcher and then viewModel, and assigns them through
 * static setters that write the fields directly. There is no disposable provider, which matches
 * the dialog class having no disposable field. Each injection draws fresh values from the
 * providers.
 */
package com.ralvitor.geoeditor.ui.base;

import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<B extends ViewDataBinding, VM extends MvvmViewModel<?>>
    implements MembersInjector<BaseDialogFragment<B, VM>> {
  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<VM> viewModelProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<RefWatcher> refWatcherProvider,
      Provider<VM> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>>
      MembersInjector<BaseDialogFragment<B, VM>> create(
          Provider<RefWatcher> refWatcherProvider,
          Provider<VM> viewModelProvider) {
    return new BaseDialogFragment_MembersInjector<B, VM>(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<B, VM> instance) {
    // If refWatcher's provider throws, viewModel stays unset as well.
    injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectRefWatcher(
      BaseDialogFragment<B, VM> instance, RefWatcher refWatcher) {
    instance.refWatcher = refWatcher;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectViewModel(
      BaseDialogFragment<B, VM> instance, VM viewModel) {
    // Writes the field directly, so a second call replaces the view model without detaching the
    // old one.
    instance.viewModel = viewModel;
  }
}
