package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_bookmark. No variables and no views of its own.
 */
public abstract class DialogBookmarkBinding extends ViewDataBinding {
  protected DialogBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
