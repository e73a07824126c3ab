/*
 * Base type for view_map_selection that exposes the included map selector binding and the
 * foreground list. It also provides static factories that inflate the layout or bind an existing
 * view. Each short factory adds the default DataBindingComponent and calls the deprecated
 * overload, which inflates or binds through ViewDataBinding.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of view_map_selection that its code reaches; no variables.
 */
public abstract class ViewMapSelectionBinding extends ViewDataBinding {
  /**
   * Binding of the included item_map_selector layout rather than a plain view; the Impl registers
   * it as a child binding.
   */
  @NonNull
  public final ItemMapSelectorBinding background;

  /**
   * List found by its id; no binding expression in this layout touches it.
   */
  @NonNull
  public final RecyclerView foreground;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected ViewMapSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemMapSelectorBinding background, RecyclerView foreground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.foreground = foreground;
  }

  @NonNull
  public static ViewMapSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewMapSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_map_selection, attaching it to root when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ViewMapSelectionBinding>inflateInternal(inflater, R.layout.view_map_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMapSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewMapSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent's layout params are applied to the root.
    return ViewDataBinding.<ViewMapSelectionBinding>inflateInternal(inflater, R.layout.view_map_selection, null, false, component);
  }

  public static ViewMapSelectionBinding bind(@NonNull View view) {
    // Expects a view inflated from view_map_selection, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewMapSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (ViewMapSelectionBinding)bind(component, view, R.layout.view_map_selection);
  }
}
