/*
 * Injects a MapFileHolder for Dagger. The four providers given to the constructor each supply one
 * value per injectMembers call. The view model, state and transfer values go through the static
 * setters of the BaseActivityViewHolder and FileViewHolder injectors, and the toaster goes through
 * injectToaster below.
 */
package com.ralvitor.geoeditor.ui.maps;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.DataTransferUtil;
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;
import com.ralvitor.geoeditor.ui.main.FileViewHolder;
import com.ralvitor.geoeditor.ui.main.FileViewHolder_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields inherited from FileViewHolder, then the toaster that MapFileHolder declares itself.
 */
public final class MapFileHolder_MembersInjector implements MembersInjector<MapFileHolder> {
  /**
   * Typed with FileViewHolder rather than MapFileHolder; its value lands in the view model field
   * set through BaseActivityViewHolder's injector.
   */
  private final Provider<NoOpViewModel<FileViewHolder>> viewModelProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<DataTransferUtil> transferProvider;

  private final Provider<ApplicationToaster> toasterProvider;

  public MapFileHolder_MembersInjector(
      Provider<NoOpViewModel<FileViewHolder>> viewModelProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider,
      Provider<ApplicationToaster> toasterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stateProvider = stateProvider;
    this.transferProvider = transferProvider;
    this.toasterProvider = toasterProvider;
  }

  public static MembersInjector<MapFileHolder> create(
      Provider<NoOpViewModel<FileViewHolder>> viewModelProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider,
      Provider<ApplicationToaster> toasterProvider) {
    return new MapFileHolder_MembersInjector(
        viewModelProvider, stateProvider, transferProvider, toasterProvider);
  }

  /**
   * Every provider is asked anew on each call, so injecting the same holder twice replaces all
   * four fields.
   */
  @Override
  public void injectMembers(MapFileHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    FileViewHolder_MembersInjector.injectState(instance, stateProvider.get());
    FileViewHolder_MembersInjector.injectTransfer(instance, transferProvider.get());
    injectToaster(instance, toasterProvider.get());
  }

  /**
   * Static, so the toaster can be set on its own; the field is assigned directly, so it must be
   * visible from this package.
   */
  public static void injectToaster(MapFileHolder instance, ApplicationToaster toaster) {
    instance.toaster = toaster;
  }
}
