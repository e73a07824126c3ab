/*
 * Injects a SigninBlockAdapter.Holder with a NoOpViewModel and a Navigator from two providers kept
 * since construction. The view model goes through the shared static setter on
 * BaseActivityViewHolder_MembersInjector. The navigator is written by this class's own
 * injectNavigator, which assigns the holder's navigator field directly.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler;

import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.navigator.Navigator;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SigninBlockAdapter_Holder_MembersInjector
    implements MembersInjector<SigninBlockAdapter.Holder> {
  private final Provider<NoOpViewModel<SigninBlockAdapter.Holder>> viewModelProvider;

  private final Provider<Navigator> navigatorProvider;

  public SigninBlockAdapter_Holder_MembersInjector(
      Provider<NoOpViewModel<SigninBlockAdapter.Holder>> viewModelProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SigninBlockAdapter.Holder> create(
      Provider<NoOpViewModel<SigninBlockAdapter.Holder>> viewModelProvider,
      Provider<Navigator> navigatorProvider) {
    return new SigninBlockAdapter_Holder_MembersInjector(viewModelProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SigninBlockAdapter.Holder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Public and static so the navigator can be set on a holder without an injector instance; it
   * assigns whatever it is given, null included.
   */
  public static void injectNavigator(SigninBlockAdapter.Holder instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
