/*
 * Declares the typed view handles of the item_file_row layout and the bindable FileRowBinds
 * holder, plus static inflate and bind factories for that layout. The view fields are filled once
 * in the constructor from views the subclass locates, while the holder lives in mBinds, written by
 * the subclass's setBinds and read back by getBinds. Every factory hands R.layout.item_file_row to
 * ViewDataBinding, which produces the concrete binding; the overloads without a component use the
 * default one.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.MapIconView;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.FileRowBinds;

public abstract class ItemFileRowBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout dataRow;

  @NonNull
  public final MapIconView icon;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView stateEye;

  @NonNull
  public final ImageView stateMarker;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass's setBinds can write it and its executeBindings can read it; it
   * stays null until setBinds is called.
   */
  @Bindable
  protected FileRowBinds mBinds;

  protected ItemFileRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dataRow, MapIconView icon, RadioButton radioBtn, ImageView rightIcon,
      ImageView stateEye, ImageView stateMarker, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataRow = dataRow;
    this.icon = icon;
    this.radioBtn = radioBtn;
    this.rightIcon = rightIcon;
    this.stateEye = stateEye;
    this.stateMarker = stateMarker;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The implementation stores the holder and schedules a rebind; passing null makes the next
   * rebind read null for every text, drawable and listener.
   */
  public abstract void setBinds(@Nullable FileRowBinds binds);

  @Nullable
  public FileRowBinds getBinds() {
    return mBinds;
  }

  @NonNull
  public static ItemFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through to the inflation of the file-row layout.
    return ViewDataBinding.<ItemFileRowBinding>inflateInternal(inflater, R.layout.item_file_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller is responsible for adding the returned root view.
    return ViewDataBinding.<ItemFileRowBinding>inflateInternal(inflater, R.layout.item_file_row, null, false, component);
  }

  public static ItemFileRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_file_row tree.
    return (ItemFileRowBinding)bind(component, view, R.layout.item_file_row);
  }
}
