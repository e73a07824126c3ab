/*
 * Sets the viewModel field of a BaseActivityViewHolder from a Provider. injectMembers takes one
 * view model per call and hands it to the static setter, which writes the field directly. Dagger
 * can only do this because the field is visible within the package. Every holder injected gets
 * whatever instance the provider returns at that moment.
 */
package com.ralvitor.geoeditor.ui.base;

import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityViewHolder_MembersInjector<B extends ViewDataBinding, VM extends MvvmViewModel<?>>
    implements MembersInjector<BaseActivityViewHolder<B, VM>> {
  private final Provider<VM> viewModelProvider;

  public BaseActivityViewHolder_MembersInjector(Provider<VM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>>
      MembersInjector<BaseActivityViewHolder<B, VM>> create(Provider<VM> viewModelProvider) {
    return new BaseActivityViewHolder_MembersInjector<B, VM>(viewModelProvider);
  }

  @Override
  public void injectMembers(BaseActivityViewHolder<B, VM> instance) {
    // Calling this again replaces the view model with a fresh value from the provider.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <B extends ViewDataBinding, VM extends MvvmViewModel<?>> void injectViewModel(
      BaseActivityViewHolder<B, VM> instance, VM viewModel) {
    instance.viewModel = viewModel;
  }
}
