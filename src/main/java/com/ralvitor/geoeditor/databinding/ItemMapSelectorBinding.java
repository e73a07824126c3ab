/*
 * Typed handle on the item_map_selector layout, exposing a cancel TextView, a MapIconView and a
 * name TextView as final fields with no binding variables. Instances come from the inflate
 * overloads, which go through ViewDataBinding.inflateInternal with R.layout.item_map_selector, or
 * from bind on an existing root view. The concrete subclass passes the located views into the
 * protected constructor.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvitor.geoeditor.MapIconView;
import com.ralvitor.geoeditor.R;

public abstract class ItemMapSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final MapIconView icon;

  @NonNull
  public final TextView mapName;

  /**
   * Parameter order is cancelBtn, icon, mapName; the subclass must pass views in this order,
   * whatever array slots they hold.
   */
  protected ItemMapSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelBtn, MapIconView icon, TextView mapName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.icon = icon;
    this.mapName = mapName;
  }

  @NonNull
  public static ItemMapSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMapSelectorBinding>inflateInternal(inflater, R.layout.item_map_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the root to a container itself.
    return ViewDataBinding.<ItemMapSelectorBinding>inflateInternal(inflater, R.layout.item_map_selector, null, false, component);
  }

  public static ItemMapSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_map_selector, since the binding is chosen by that
    // layout id.
    return (ItemMapSelectorBinding)bind(component, view, R.layout.item_map_selector);
  }
}
