package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for item_idtool_photo. No variables and no views of its own.
 */
public abstract class ItemIdtoolPhotoBinding extends ViewDataBinding {
  protected ItemIdtoolPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
