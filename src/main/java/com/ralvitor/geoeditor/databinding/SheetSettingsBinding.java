/*
 * Declares the typed binding for the sheet_settings layout. It exposes the image, the RecyclerView
 * and the included top bar binding as final fields, plus a settings view model slot that a
 * concrete subclass fills through setVm. Each static inflate and bind overload ends in
 * ViewDataBinding, which looks up the concrete binding by R.layout.sheet_settings. The shorter
 * overloads only add the default binding component, and the inflater-only forms inflate without a
 * parent.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsViewModel;

public abstract class SheetSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SheetTopBinding top;

  @Bindable
  protected SettingsViewModel mVm;

  protected SheetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, RecyclerView recycler, SheetTopBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recycler = recycler;
    this.top = top;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind instead of updating views
   * at once.
   */
  public abstract void setVm(@Nullable SettingsViewModel vm);

  @Nullable
  public SettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SheetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated tree is returned unattached and root only supplies
    // layout parameters.
    return ViewDataBinding.<SheetSettingsBinding>inflateInternal(inflater, R.layout.sheet_settings, root, attachToRoot, component);
  }

  @NonNull
  public static SheetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<SheetSettingsBinding>inflateInternal(inflater, R.layout.sheet_settings, null, false, component);
  }

  public static SheetSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an already inflated sheet_settings layout, since the lookup
    // goes by that layout id.
    return (SheetSettingsBinding)bind(component, view, R.layout.sheet_settings);
  }
}
