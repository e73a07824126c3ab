/*
 * Sets the view model on a PropertyListAdapter.PropertyViewHolder through the static helper of
 * BaseActivityViewHolder_MembersInjector. It holds one Provider of a NoOpViewModel typed to that
 * nested holder class. Each injectMembers call asks the provider once. No RefWatcher or
 * CompositeDisposable is injected.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyListAdapter_PropertyViewHolder_MembersInjector implements MembersInjector<PropertyListAdapter.PropertyViewHolder> {
  private final Provider<NoOpViewModel<PropertyListAdapter.PropertyViewHolder>> viewModelProvider;

  public PropertyListAdapter_PropertyViewHolder_MembersInjector(
      Provider<NoOpViewModel<PropertyListAdapter.PropertyViewHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PropertyListAdapter.PropertyViewHolder> create(
      Provider<NoOpViewModel<PropertyListAdapter.PropertyViewHolder>> viewModelProvider) {
    return new PropertyListAdapter_PropertyViewHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PropertyListAdapter.PropertyViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
