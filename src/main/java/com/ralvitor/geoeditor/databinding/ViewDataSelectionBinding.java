package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of view_data_selection that its code reaches; no variables.
 */
public abstract class ViewDataSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ItemFileRowBinding item;

  protected ViewDataSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemFileRowBinding item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  @NonNull
  public static ViewDataSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewDataSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDataSelectionBinding>inflateInternal(inflater, R.layout.view_data_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDataSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewDataSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDataSelectionBinding>inflateInternal(inflater, R.layout.view_data_selection, null, false, component);
  }

  public static ViewDataSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewDataSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewDataSelectionBinding)bind(component, view, R.layout.view_data_selection);
  }
}
