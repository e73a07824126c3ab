/*
 * Exposes the feature table dialog's toolbar, its four icon buttons, the controls row and the rows
 * container as non-null fields. The subclass constructor sets them once, and the class keeps no
 * other state.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_feature_table: toolbar, the row controls and the table rows container. No
 * variables.
 */
public abstract class DialogFeatureTableBinding extends ViewDataBinding {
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
   * Parameters follow alphabetical field order, not slot order, so the subclass passes its slots
   * as 6, 5, 4, 3, 2, 7, 1 to match. Swapping two arguments of the same view type would still
   * compile but would wire the wrong views.
   */
  protected DialogFeatureTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose,
      ImageView btnDelete,
      ImageView btnEdit,
      ImageView btnZoom,
      LinearLayout llFeatureControls,
      LinearLayout mainLin,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnZoom = btnZoom;
    this.llFeatureControls = llFeatureControls;
    this.mainLin = mainLin;
    this.toolbar = toolbar;
  }
}
