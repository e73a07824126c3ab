/*
 * Declares the typed base for the require-plan dialog binding, exposing the bound
 * RequirePlanViewModel; a subclass shows its text.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.main.dialog.RequirePlanViewModel;

/**
 * Base type for dialog_require_plan: one text from vm.text.
 */
public abstract class DialogRequirePlanBinding extends ViewDataBinding {
  /**
   * Null until setVm; getVm returns it as last set.
   */
  @Bindable
  protected RequirePlanViewModel mVm;

  protected DialogRequirePlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses record the model and schedule a rebind.
   */
  public abstract void setVm(@Nullable RequirePlanViewModel vm);

  @Nullable
  public RequirePlanViewModel getVm() {
    return mVm;
  }
}
