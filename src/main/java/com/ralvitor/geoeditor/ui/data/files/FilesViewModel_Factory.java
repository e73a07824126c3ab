/*
 * Builds FilesViewModel objects from an AppState and an ImportUtil. get asks each stored Provider
 * for one value on every call and passes both to the constructor, so whether view models share
 * state depends on how those providers are bound. newInstance skips the providers and takes the
 * two values directly.
 */
package com.ralvitor.geoeditor.ui.data.files;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.ImportUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesViewModel_Factory implements Factory<FilesViewModel> {
  private final Provider<AppState> stateProvider;

  private final Provider<ImportUtil> importUtilProvider;

  public FilesViewModel_Factory(Provider<AppState> stateProvider,
      Provider<ImportUtil> importUtilProvider) {
    this.stateProvider = stateProvider;
    this.importUtilProvider = importUtilProvider;
  }

  @Override
  public FilesViewModel get() {
    return new FilesViewModel(stateProvider.get(), importUtilProvider.get());
  }

  public static FilesViewModel_Factory create(Provider<AppState> stateProvider,
      Provider<ImportUtil> importUtilProvider) {
    return new FilesViewModel_Factory(stateProvider, importUtilProvider);
  }

  public static FilesViewModel newInstance(AppState state, ImportUtil importUtil) {
    return new FilesViewModel(state, importUtil);
  }
}
