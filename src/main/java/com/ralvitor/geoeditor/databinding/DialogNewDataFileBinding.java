/*
 * Declares the typed base for the new-data-file dialog binding: callers reach the name field and
 * the spinner through its final fields and attach a view model with setVm, while a subclass
 * applies model values to the views.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog;

/**
 * Base type for dialog_new_data_file: the name field, written back to vm.name, and the layer
 * type spinner.
 */
public abstract class DialogNewDataFileBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final Spinner spin;

  /**
   * Null until setVm runs; getVm returns the last value set.
   */
  @Bindable
  protected NewFileDialog.ViewModel mVm;

  protected DialogNewDataFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameEdit,
      Spinner spin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.spin = spin;
  }

  public abstract void setVm(@Nullable NewFileDialog.ViewModel vm);

  @Nullable
  public NewFileDialog.ViewModel getVm() {
    return mVm;
  }
}
