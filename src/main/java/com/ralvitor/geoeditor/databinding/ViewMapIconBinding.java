package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralvitor.geoeditor.MapIconView;
import com.ralvitor.geoeditor.R;

/**
 * Base type of view_map_icon; the MapIconView is its own variable, its rounding LiveData shape the icon.
 */
public abstract class ViewMapIconBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @Bindable
  protected MapIconView mView;

  protected ViewMapIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setView(@Nullable MapIconView view);

  @Nullable
  public MapIconView getView() {
    return mView;
  }

  @NonNull
  public static ViewMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMapIconBinding>inflateInternal(inflater, R.layout.view_map_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMapIconBinding>inflateInternal(inflater, R.layout.view_map_icon, null, false, component);
  }

  public static ViewMapIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewMapIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMapIconBinding)bind(component, view, R.layout.view_map_icon);
  }
}
