/*
 * Gives the import dialog's binding a typed editText field and the view model property vm. The
 * subclass implements setVm, which stores the model and triggers a rebind.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvitor.geoeditor.ui.importer.ImportDialogViewModel;

/**
 * Base type for dialog_import: the link field, written back to vm.link, between vm.textBefore and
 * vm.textAfter.
 */
public abstract class DialogImportBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editText;

  /**
   * Set only through the subclass's setVm and may be null. With a null model, every bound view
   * receives a null value.
   */
  @Bindable
  protected ImportDialogViewModel mVm;

  protected DialogImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setVm(@Nullable ImportDialogViewModel vm);

  @Nullable
  public ImportDialogViewModel getVm() {
    return mVm;
  }
}
