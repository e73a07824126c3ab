/*
 * Builds TextFieldDialog.ViewModel, the nested view model class, which takes no arguments, so a
 * single static factory instance is reused.
 */
package com.ralvitor.geoeditor.ui.main.dialog;

import dagger.internal.Factory;

public final class TextFieldDialog_ViewModel_Factory implements Factory<TextFieldDialog.ViewModel> {
  private static final TextFieldDialog_ViewModel_Factory INSTANCE = new TextFieldDialog_ViewModel_Factory();

  @Override
  public TextFieldDialog.ViewModel get() {
    return new TextFieldDialog.ViewModel();
  }

  public static TextFieldDialog_ViewModel_Factory create() {
    // This instance is shared, but its get still returns a new view model each time.
    return INSTANCE;
  }

  public static TextFieldDialog.ViewModel newInstance() {
    return new TextFieldDialog.ViewModel();
  }
}
