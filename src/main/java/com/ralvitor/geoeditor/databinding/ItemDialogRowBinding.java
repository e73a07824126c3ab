package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for item_dialog_row: one row of the add-data and add-maps dialogs, a title over a
 * subtitle. No variables.
 */
public abstract class ItemDialogRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected ItemDialogRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
  }
}
