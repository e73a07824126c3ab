/*
 * Injects an AddDataDialog for Dagger. Of its four providers, the ref watcher and view model
 * values go through the static setters of BaseDialogFragment's injector. The req and state values
 * go through this class's own setters, and every value is written straight into a field.
 */
package com.ralvitor.geoeditor.ui.data.dialog;

import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.RequirementUtil;
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDataDialog_MembersInjector implements MembersInjector<AddDataDialog> {
  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<NoOpViewModel<AddDataDialog>> viewModelProvider;

  private final Provider<RequirementUtil> reqProvider;

  private final Provider<AppState> stateProvider;

  public AddDataDialog_MembersInjector(
      Provider<RefWatcher> refWatcherProvider,
      Provider<NoOpViewModel<AddDataDialog>> viewModelProvider,
      Provider<RequirementUtil> reqProvider,
      Provider<AppState> stateProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.reqProvider = reqProvider;
    this.stateProvider = stateProvider;
  }

  public static MembersInjector<AddDataDialog> create(
      Provider<RefWatcher> refWatcherProvider,
      Provider<NoOpViewModel<AddDataDialog>> viewModelProvider,
      Provider<RequirementUtil> reqProvider,
      Provider<AppState> stateProvider) {
    return new AddDataDialog_MembersInjector(
        refWatcherProvider, viewModelProvider, reqProvider, stateProvider);
  }

  /**
   * Each call asks every provider once more, so injecting the same dialog again replaces all four
   * fields.
   */
  @Override
  public void injectMembers(AddDataDialog instance) {
    BaseDialogFragment_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    BaseDialogFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectReq(instance, reqProvider.get());
    injectState(instance, stateProvider.get());
  }

  /**
   * Public and static so req can be set alone; the direct write needs the field to be visible from
   * this package.
   */
  public static void injectReq(AddDataDialog instance, RequirementUtil req) {
    instance.req = req;
  }

  /**
   * Like injectReq, it writes the state field directly and can be called on its own.
   */
  public static void injectState(AddDataDialog instance, AppState state) {
    instance.state = state;
  }
}
