/*
 * Gives typed access to the eight views of the activity_database layout that carry ids. Callers
 * either inflate the layout through one of the inflate overloads or wrap a view already inflated
 * through bind. Every path ends in ViewDataBinding with R.layout.activity_database, which builds
 * the concrete binding and passes the found views to the constructor. Overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.ralvitor.geoeditor.R;

/**
 * Holds the views of activity_database that its code reaches; no variables.
 */
public abstract class ActivityDatabaseBinding extends ViewDataBinding {
  /**
   * All view fields are final and are set once, by the constructor.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout llDatabaseControls;

  @NonNull
  public final LinearLayout mainLin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final Button txtSkip;

  /**
   * The view parameters come in field name order and are stored one to one in the matching fields.
   */
  protected ActivityDatabaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnEdit, ChipGroup chipGroup, LinearLayout llDatabaseControls, LinearLayout mainLin, Toolbar toolbar, TextView txtInfo, Button txtSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.chipGroup = chipGroup;
    this.llDatabaseControls = llDatabaseControls;
    this.mainLin = mainLin;
    this.toolbar = toolbar;
    this.txtInfo = txtInfo;
    this.txtSkip = txtSkip;
  }

  @NonNull
  public static ActivityDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need none of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated view joins it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityDatabaseBinding>inflateInternal(inflater, R.layout.activity_database, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the binding's root to a view
    // group later.
    return ViewDataBinding.<ActivityDatabaseBinding>inflateInternal(inflater, R.layout.activity_database, null, false, component);
  }

  /**
   * For a view already inflated from activity_database; view is that layout's root.
   */
  public static ActivityDatabaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDatabaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding, and the cast holds because that binding extends
    // this class.
    return (ActivityDatabaseBinding)bind(component, view, R.layout.activity_database);
  }
}
