/*
 * Creates RenameViewModel objects, which need no dependencies, so one shared factory instance
 * serves every request.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import dagger.internal.Factory;

public final class RenameViewModel_Factory implements Factory<RenameViewModel> {
  private static final RenameViewModel_Factory INSTANCE = new RenameViewModel_Factory();

  @Override
  public RenameViewModel get() {
    return new RenameViewModel();
  }

  public static RenameViewModel_Factory create() {
    // The shared factory still builds a fresh view model on each get.
    return INSTANCE;
  }

  public static RenameViewModel newInstance() {
    return new RenameViewModel();
  }
}
