/*
 * Base type for view_opacity_control that exposes its button and list. It also provides static
 * factories that inflate the layout or bind an existing view. Each short factory adds the default
 * DataBindingComponent and calls the deprecated overload, which inflates or binds through
 * ViewDataBinding.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of view_opacity_control that its code reaches; no variables.
 */
public abstract class ViewOpacityControlBinding extends ViewDataBinding {
  /**
   * Button found by its id; the layout binds no click handler or text to it.
   */
  @NonNull
  public final Button btn;

  /**
   * List found by its id; no binding expression touches it, so callers set it up.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * _localFieldCount is the count of observable fields the subclass watches; the Impl passes 0.
   */
  protected ViewOpacityControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.recycler = recycler;
  }

  @NonNull
  public static ViewOpacityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewOpacityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_opacity_control, attaching it to root when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<ViewOpacityControlBinding>inflateInternal(inflater, R.layout.view_opacity_control, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOpacityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewOpacityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent's layout params are applied to the root.
    return ViewDataBinding.<ViewOpacityControlBinding>inflateInternal(inflater, R.layout.view_opacity_control, null, false, component);
  }

  public static ViewOpacityControlBinding bind(@NonNull View view) {
    // Expects a view inflated from view_opacity_control, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewOpacityControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (ViewOpacityControlBinding)bind(component, view, R.layout.view_opacity_control);
  }
}
