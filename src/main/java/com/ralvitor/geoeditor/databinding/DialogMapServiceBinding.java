package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_map_service. No variables and no views of its own.
 */
public abstract class DialogMapServiceBinding extends ViewDataBinding {
  protected DialogMapServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
