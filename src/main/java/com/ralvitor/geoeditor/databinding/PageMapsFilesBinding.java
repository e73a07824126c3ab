/*
 * Declares the typed view handles and the bindable view model for the page_maps_files layout, plus
 * static factories that inflate or bind it. Overloads without a component fill in
 * DataBindingUtil's default component and delegate to their component-taking versions, which pass
 * the layout id to ViewDataBinding. A concrete subclass supplies setVm and the logic that pushes
 * view model values into the views.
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
import com.ralvitor.geoeditor.ui.maps.files.MapsFilesViewModel;

public abstract class PageMapsFilesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton importFab;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Binding of the included row layout, kept as a child whose bindings are run by the page
   * binding.
   */
  @NonNull
  public final ItemFileRowBinding sampleRow;

  /**
   * Written only by the subclass's setVm and read back through getVm.
   */
  @Bindable
  protected MapsFilesViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass will use.
   */
  protected PageMapsFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton importFab, RecyclerView recycler, ItemFileRowBinding sampleRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importFab = importFab;
    this.recycler = recycler;
    this.sampleRow = sampleRow;
  }

  public abstract void setVm(@Nullable MapsFilesViewModel vm);

  @Nullable
  public MapsFilesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PageMapsFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageMapsFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageMapsFilesBinding>inflateInternal(inflater, R.layout.page_maps_files, root, attachToRoot, component);
  }

  @NonNull
  public static PageMapsFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageMapsFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageMapsFilesBinding>inflateInternal(inflater, R.layout.page_maps_files, null, false, component);
  }

  public static PageMapsFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageMapsFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a page_maps_files layout, since the layout id is passed along and
    // the result is cast to this type.
    return (PageMapsFilesBinding)bind(component, view, R.layout.page_maps_files);
  }
}
