package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of view_point_edit that its code reaches; no variables.
 */
public abstract class ViewPointEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView target;

  protected ViewPointEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView target) {
    super(_bindingComponent, _root, _localFieldCount);
    this.target = target;
  }

  @NonNull
  public static ViewPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPointEditBinding>inflateInternal(inflater, R.layout.view_point_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPointEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPointEditBinding>inflateInternal(inflater, R.layout.view_point_edit, null, false, component);
  }

  public static ViewPointEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewPointEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPointEditBinding)bind(component, view, R.layout.view_point_edit);
  }
}
