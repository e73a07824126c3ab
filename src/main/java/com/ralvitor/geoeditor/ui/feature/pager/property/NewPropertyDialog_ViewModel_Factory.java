/*
 * Produces NewPropertyDialog.ViewModel objects, which need no dependencies. One shared factory
 * serves every create call, while get and newInstance each construct a new view model.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property;

import dagger.internal.Factory;

public final class NewPropertyDialog_ViewModel_Factory implements Factory<NewPropertyDialog.ViewModel> {
  /**
   * The factory has no state, so a single static instance is enough.
   */
  private static final NewPropertyDialog_ViewModel_Factory INSTANCE = new NewPropertyDialog_ViewModel_Factory();

  @Override
  public NewPropertyDialog.ViewModel get() {
    return new NewPropertyDialog.ViewModel();
  }

  public static NewPropertyDialog_ViewModel_Factory create() {
    return INSTANCE;
  }

  public static NewPropertyDialog.ViewModel newInstance() {
    return new NewPropertyDialog.ViewModel();
  }
}
