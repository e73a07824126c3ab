/*
 * Describes page_data_files as a typed object. The constructor stores the import floating action
 * button, the RecyclerView and the nested ItemFileRowBinding for the included sample row as final
 * public fields, all supplied by the subclass. mVm holds the FilesViewModel passed to setVm. Every
 * inflate and bind overload resolves to a ViewDataBinding helper with R.layout.page_data_files,
 * and the shorter ones first add DataBindingUtil.getDefaultComponent().
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.data.files.FilesViewModel;

public abstract class PageDataFilesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton importFab;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is a binding, not a view. The included row has its own binding, and the subclass forwards
   * invalidation, pending-pass checks and the lifecycle owner to it.
   */
  @NonNull
  public final ItemFileRowBinding sampleRow;

  @Bindable
  protected FilesViewModel mVm;

  protected PageDataFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton importFab, RecyclerView recycler, ItemFileRowBinding sampleRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importFab = importFab;
    this.recycler = recycler;
    this.sampleRow = sampleRow;
  }

  /**
   * Implementations register the vm so that a change to its adapter rebinds recycler.
   */
  public abstract void setVm(@Nullable FilesViewModel vm);

  @Nullable
  public FilesViewModel getVm() {
    // May return null when no vm has been set.
    return mVm;
  }

  @NonNull
  public static PageDataFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageDataFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageDataFilesBinding>inflateInternal(inflater, R.layout.page_data_files, root, attachToRoot, component);
  }

  @NonNull
  public static PageDataFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageDataFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is a detached inflate: no parent and attachToRoot false.
    return ViewDataBinding.<PageDataFilesBinding>inflateInternal(inflater, R.layout.page_data_files, null, false, component);
  }

  public static PageDataFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageDataFilesBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageDataFilesBinding)bind(component, view, R.layout.page_data_files);
  }
}
