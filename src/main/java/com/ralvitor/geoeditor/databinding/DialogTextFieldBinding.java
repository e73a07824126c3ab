package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog;

/**
 * Base type for dialog_text_field: a text field written back to vm.text, with vm.hint and vm.error
 * on its layout, between vm.textBefore and vm.textAfter.
 */
public abstract class DialogTextFieldBinding extends ViewDataBinding {
  @Bindable
  protected TextFieldDialog.ViewModel mVm;

  protected DialogTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TextFieldDialog.ViewModel vm);

  @Nullable
  public TextFieldDialog.ViewModel getVm() {
    return mVm;
  }
}
