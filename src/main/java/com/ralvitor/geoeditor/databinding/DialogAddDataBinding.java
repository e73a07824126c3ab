/*
 * Gives callers the three row bindings of dialog_add_data. Each row is itself a binding, so its
 * own views are reached through it.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_add_data: three included item_dialog_row rows. No variables.
 */
public abstract class DialogAddDataBinding extends ViewDataBinding {
  @NonNull
  public final ItemDialogRowBinding importData;

  @NonNull
  public final ItemDialogRowBinding newFile;

  @NonNull
  public final ItemDialogRowBinding remoteLink;

  /**
   * Rows are stored as given; the caller decides which included slot fills which field.
   */
  protected DialogAddDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDialogRowBinding importData,
      ItemDialogRowBinding newFile,
      ItemDialogRowBinding remoteLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importData = importData;
    this.newFile = newFile;
    this.remoteLink = remoteLink;
  }
}
