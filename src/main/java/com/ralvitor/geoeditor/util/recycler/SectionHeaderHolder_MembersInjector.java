/*
 * Dagger members injector that gives a SectionHeaderHolder its view model. create wraps the
 * provider. Each injectMembers call asks the provider for a value and passes it to the base
 * holder's injector. The provider's scoping therefore decides whether holders share one view model
 * instance.
 */
package com.ralvitor.geoeditor.util.recycler;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionHeaderHolder_MembersInjector
    implements MembersInjector<SectionHeaderHolder> {
  private final Provider<NoOpViewModel<SectionHeaderHolder>> viewModelProvider;

  public SectionHeaderHolder_MembersInjector(
      Provider<NoOpViewModel<SectionHeaderHolder>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SectionHeaderHolder> create(
      Provider<NoOpViewModel<SectionHeaderHolder>> viewModelProvider) {
    return new SectionHeaderHolder_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SectionHeaderHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
