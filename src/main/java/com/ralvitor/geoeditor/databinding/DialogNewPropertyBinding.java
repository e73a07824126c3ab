/*
 * Declares the typed base for the new-property dialog binding; it exposes no views, only the bound
 * model, which the subclass applies to the layout.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.feature.pager.property.NewPropertyDialog;

/**
 * Base type for dialog_new_property: a name field written back to vm.name, showing vm.error.
 */
public abstract class DialogNewPropertyBinding extends ViewDataBinding {
  /**
   * Null until setVm is called.
   */
  @Bindable
  protected NewPropertyDialog.ViewModel mVm;

  protected DialogNewPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setVm(@Nullable NewPropertyDialog.ViewModel vm);

  @Nullable
  public NewPropertyDialog.ViewModel getVm() {
    return mVm;
  }
}
