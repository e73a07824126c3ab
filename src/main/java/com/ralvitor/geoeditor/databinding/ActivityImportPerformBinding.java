/*
 * Provides the entry points for the activity_import_perform layout. Every inflate and bind
 * overload ends in a ViewDataBinding helper given R.layout.activity_import_perform, which returns
 * the binding for that layout. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvitor.geoeditor.R;

public abstract class ActivityImportPerformBinding extends ViewDataBinding {
  /**
   * Holds no views or variables of its own; the local field count goes straight to
   * ViewDataBinding.
   */
  protected ActivityImportPerformBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityImportPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImportPerformBinding>inflateInternal(inflater, R.layout.activity_import_perform, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportPerformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<ActivityImportPerformBinding>inflateInternal(inflater, R.layout.activity_import_perform, null, false, component);
  }

  public static ActivityImportPerformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportPerformBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view that is already inflated; the cast assumes the view is the root
    // of activity_import_perform.
    return (ActivityImportPerformBinding)bind(component, view, R.layout.activity_import_perform);
  }
}
