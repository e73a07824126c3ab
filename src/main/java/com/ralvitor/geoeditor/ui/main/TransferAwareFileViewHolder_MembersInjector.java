/*
 * Injects a TransferAwareFileViewHolder in the same steps as its parent holder. The view model is
 * set through the base view holder's injector, and the app state and data transfer utility through
 * FileViewHolder_MembersInjector's static setters. Reusing those setters compiles only because
 * this holder is a FileViewHolder.
 */
package com.ralvitor.geoeditor.ui.main;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.DataTransferUtil;
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferAwareFileViewHolder_MembersInjector
    implements MembersInjector<TransferAwareFileViewHolder> {
  /**
   * The provider is typed for a NoOpViewModel of FileViewHolder, not of this subclass, so this
   * holder receives the same view model binding as a plain FileViewHolder.
   */
  private final Provider<NoOpViewModel<FileViewHolder>> viewModelProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<DataTransferUtil> transferProvider;

  public TransferAwareFileViewHolder_MembersInjector(
      Provider<NoOpViewModel<FileViewHolder>> viewModelProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stateProvider = stateProvider;
    this.transferProvider = transferProvider;
  }

  public static MembersInjector<TransferAwareFileViewHolder> create(
      Provider<NoOpViewModel<FileViewHolder>> viewModelProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider) {
    return new TransferAwareFileViewHolder_MembersInjector(
        viewModelProvider, stateProvider, transferProvider);
  }

  @Override
  public void injectMembers(TransferAwareFileViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    FileViewHolder_MembersInjector.injectState(instance, stateProvider.get());
    FileViewHolder_MembersInjector.injectTransfer(instance, transferProvider.get());
  }
}
