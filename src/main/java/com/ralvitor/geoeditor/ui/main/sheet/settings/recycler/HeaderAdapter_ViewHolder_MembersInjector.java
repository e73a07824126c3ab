/*
 * Sets the NoOpViewModel of a HeaderAdapter.ViewHolder, the single member this injector handles.
 * create and the constructor just keep the provider; each injectMembers call fetches one value
 * from it and writes it through the static setter on BaseActivityViewHolder_MembersInjector. A
 * holder that is never passed to injectMembers keeps whatever its view model member held before.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderAdapter_ViewHolder_MembersInjector
    implements MembersInjector<HeaderAdapter.ViewHolder> {
  private final Provider<NoOpViewModel<HeaderAdapter.ViewHolder>> viewModelProvider;

  public HeaderAdapter_ViewHolder_MembersInjector(
      Provider<NoOpViewModel<HeaderAdapter.ViewHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<HeaderAdapter.ViewHolder> create(
      Provider<NoOpViewModel<HeaderAdapter.ViewHolder>> viewModelProvider) {
    return new HeaderAdapter_ViewHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(HeaderAdapter.ViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
