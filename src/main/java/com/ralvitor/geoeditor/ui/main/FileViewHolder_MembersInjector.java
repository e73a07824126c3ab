/*
 * Fills a FileViewHolder in three steps. The view model goes through the base view holder's
 * injector because that field lives on the base class, while the app state and data transfer
 * utility are written straight into the holder's own fields. The two static setters are also
 * reused by a subclass's injector, so these fields are assigned in one place.
 */
package com.ralvitor.geoeditor.ui.main;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.DataTransferUtil;
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileViewHolder_MembersInjector implements MembersInjector<FileViewHolder> {
  private final Provider<NoOpViewModel<FileViewHolder>> viewModelProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<DataTransferUtil> transferProvider;

  public FileViewHolder_MembersInjector(
      Provider<NoOpViewModel<FileViewHolder>> viewModelProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stateProvider = stateProvider;
    this.transferProvider = transferProvider;
  }

  public static MembersInjector<FileViewHolder> create(
      Provider<NoOpViewModel<FileViewHolder>> viewModelProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider) {
    return new FileViewHolder_MembersInjector(viewModelProvider, stateProvider, transferProvider);
  }

  @Override
  public void injectMembers(FileViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectState(instance, stateProvider.get());
    injectTransfer(instance, transferProvider.get());
  }

  /**
   * Direct assignment needs FileViewHolder.state to be visible within this package, and any
   * FileViewHolder subtype can be passed.
   */
  public static void injectState(FileViewHolder instance, AppState state) {
    instance.state = state;
  }

  /**
   * Same pattern as injectState, writing the transfer field directly with no checks on the value.
   */
  public static void injectTransfer(FileViewHolder instance, DataTransferUtil transfer) {
    instance.transfer = transfer;
  }
}
