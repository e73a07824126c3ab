/*
 * Injects a ControlAdapter.ViewHolder with its NoOpViewModel, the only member this injector sets.
 * The provider is stored at construction and asked for a value only inside injectMembers, once per
 * call. The result goes to the shared static setter on BaseActivityViewHolder_MembersInjector, so
 * each holder instance needs its own injectMembers call.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlAdapter_ViewHolder_MembersInjector
    implements MembersInjector<ControlAdapter.ViewHolder> {
  private final Provider<NoOpViewModel<ControlAdapter.ViewHolder>> viewModelProvider;

  public ControlAdapter_ViewHolder_MembersInjector(
      Provider<NoOpViewModel<ControlAdapter.ViewHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ControlAdapter.ViewHolder> create(
      Provider<NoOpViewModel<ControlAdapter.ViewHolder>> viewModelProvider) {
    return new ControlAdapter_ViewHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ControlAdapter.ViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
