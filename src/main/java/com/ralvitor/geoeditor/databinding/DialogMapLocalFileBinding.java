/*
 * Holds the open and about buttons of the map local-file dialog as non-null fields. The subclass
 * constructor fills them once, and nothing else is stored.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_map_local_file: the open and about buttons. No variables.
 */
public abstract class DialogMapLocalFileBinding extends ViewDataBinding {
  @NonNull
  public final Button about;

  @NonNull
  public final Button open;

  /**
   * Parameters come in field-name order, about then open, and the subclass must pass its slots in
   * that order.
   */
  protected DialogMapLocalFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button about,
      Button open) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.open = open;
  }
}
