/*
 * Sets the view model on an InfoViewHolder through the base activity view holder's static helper.
 * The only value is a NoOpViewModel typed to InfoViewHolder, fetched once from the stored Provider
 * on each injectMembers call. No RefWatcher or CompositeDisposable is injected, unlike in the
 * fragment injectors.
 */
package com.ralvitor.geoeditor.ui.feature.pager.info;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoViewHolder_MembersInjector implements MembersInjector<InfoViewHolder> {
  private final Provider<NoOpViewModel<InfoViewHolder>> viewModelProvider;

  public InfoViewHolder_MembersInjector(
      Provider<NoOpViewModel<InfoViewHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<InfoViewHolder> create(
      Provider<NoOpViewModel<InfoViewHolder>> viewModelProvider) {
    return new InfoViewHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(InfoViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
