/*
 * Sets the view model on an AttachViewHolder through the static helper of
 * BaseActivityViewHolder_MembersInjector. It holds one Provider of a NoOpViewModel typed to
 * AttachViewHolder. Each injectMembers call asks that provider once. Only the view model is set:
 * no RefWatcher or CompositeDisposable.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachViewHolder_MembersInjector implements MembersInjector<AttachViewHolder> {
  private final Provider<NoOpViewModel<AttachViewHolder>> viewModelProvider;

  public AttachViewHolder_MembersInjector(
      Provider<NoOpViewModel<AttachViewHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AttachViewHolder> create(
      Provider<NoOpViewModel<AttachViewHolder>> viewModelProvider) {
    return new AttachViewHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AttachViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
