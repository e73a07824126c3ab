package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_id_tool. No variables and no views of its own.
 */
public abstract class DialogIdToolBinding extends ViewDataBinding {
  protected DialogIdToolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
