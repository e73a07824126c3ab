/*
 * Makes RequirePlanViewModel instances that take no arguments, serving them through a single
 * static factory.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import dagger.internal.Factory;

public final class RequirePlanViewModel_Factory implements Factory<RequirePlanViewModel> {
  private static final RequirePlanViewModel_Factory INSTANCE = new RequirePlanViewModel_Factory();

  @Override
  public RequirePlanViewModel get() {
    return new RequirePlanViewModel();
  }

  public static RequirePlanViewModel_Factory create() {
    // Hands out the one stored instance, which callers share, while get and newInstance each
    // return a new view model.
    return INSTANCE;
  }

  public static RequirePlanViewModel newInstance() {
    return new RequirePlanViewModel();
  }
}
