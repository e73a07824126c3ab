/*
 * Gives an ItemListAdapter.ViewHolder its NoOpViewModel, the only member set here. The stored
 * provider is untouched until injectMembers, which fetches one value per call and passes it to the
 * shared static setter on BaseActivityViewHolder_MembersInjector. Injecting the same holder again
 * replaces the earlier view model with a newly fetched one.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListAdapter_ViewHolder_MembersInjector
    implements MembersInjector<ItemListAdapter.ViewHolder> {
  private final Provider<NoOpViewModel<ItemListAdapter.ViewHolder>> viewModelProvider;

  public ItemListAdapter_ViewHolder_MembersInjector(
      Provider<NoOpViewModel<ItemListAdapter.ViewHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ItemListAdapter.ViewHolder> create(
      Provider<NoOpViewModel<ItemListAdapter.ViewHolder>> viewModelProvider) {
    return new ItemListAdapter_ViewHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ItemListAdapter.ViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
