/*
 * Exposes the seven views of activity_feature_table that carry ids as final fields: a toolbar,
 * close, delete, edit and zoom image views, and two linear layouts. The inflate overloads create
 * the layout and bind wraps one already created; each passes R.layout.activity_feature_table to
 * ViewDataBinding so the concrete binding for that layout is built and fills the fields through
 * the constructor. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of activity_feature_table that its code reaches; no variables.
 */
public abstract class ActivityFeatureTableBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and not reassigned afterwards.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnZoom;

  @NonNull
  public final LinearLayout llFeatureControls;

  @NonNull
  public final LinearLayout mainLin;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in field name order and are stored one to one in the matching fields.
   */
  protected ActivityFeatureTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDelete, ImageView btnEdit, ImageView btnZoom, LinearLayout llFeatureControls, LinearLayout mainLin, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnZoom = btnZoom;
    this.llFeatureControls = llFeatureControls;
    this.mainLin = mainLin;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFeatureTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeatureTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityFeatureTableBinding>inflateInternal(inflater, R.layout.activity_feature_table, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeatureTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no parent at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeatureTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached, with no parent whose layout parameters could apply until
    // it is added.
    return ViewDataBinding.<ActivityFeatureTableBinding>inflateInternal(inflater, R.layout.activity_feature_table, null, false, component);
  }

  public static ActivityFeatureTableBinding bind(@NonNull View view) {
    // view is the root of a layout inflated from activity_feature_table.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeatureTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding chosen for this layout id extends this class.
    return (ActivityFeatureTableBinding)bind(component, view, R.layout.activity_feature_table);
  }
}
