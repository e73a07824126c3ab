/*
 * Holds typed references to the dialog's two buttons, so callers can reach them without a view
 * lookup. The subclass constructor supplies both views, and this class only stores them.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_data_local_file: the open and about buttons. No variables.
 */
public abstract class DialogDataLocalFileBinding extends ViewDataBinding {
  @NonNull
  public final Button about;

  @NonNull
  public final Button open;

  /**
   * Arguments come in field-name order, about before open. _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected DialogDataLocalFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button about,
      Button open) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.open = open;
  }
}
