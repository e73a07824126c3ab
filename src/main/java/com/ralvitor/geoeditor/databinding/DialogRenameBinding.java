/*
 * Declares the typed base for the rename dialog binding; callers set a RenameViewModel through
 * setVm and read it back with getVm, while a subclass wires it to the views.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.main.dialog.RenameViewModel;

/**
 * Base type for dialog_rename: a name field written back to vm.name, showing vm.error.
 */
public abstract class DialogRenameBinding extends ViewDataBinding {
  /**
   * Null before the first setVm.
   */
  @Bindable
  protected RenameViewModel mVm;

  protected DialogRenameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable RenameViewModel vm);

  @Nullable
  public RenameViewModel getVm() {
    return mVm;
  }
}
