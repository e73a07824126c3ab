/*
 * Holds the four item_dialog_row bindings of dialog_add_maps as public final fields set once by
 * the constructor. Each row's own views are reached through its binding.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_add_maps: four included item_dialog_row rows. No variables.
 */
public abstract class DialogAddMapsBinding extends ViewDataBinding {
  @NonNull
  public final ItemDialogRowBinding addWms;

  @NonNull
  public final ItemDialogRowBinding customBasemap;

  @NonNull
  public final ItemDialogRowBinding localFile;

  @NonNull
  public final ItemDialogRowBinding mapService;

  /**
   * Parameters are in field-name order and stored unchanged; passing rows in a different order
   * would swap which row each field names.
   */
  protected DialogAddMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemDialogRowBinding addWms,
      ItemDialogRowBinding customBasemap,
      ItemDialogRowBinding localFile,
      ItemDialogRowBinding mapService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWms = addWms;
    this.customBasemap = customBasemap;
    this.localFile = localFile;
    this.mapService = mapService;
  }
}
