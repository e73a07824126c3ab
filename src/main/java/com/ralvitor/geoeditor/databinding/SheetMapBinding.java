/*
 * Declares the typed view handles and the bindable view model for the sheet_map layout, plus
 * static factories that inflate or bind it. Overloads without a component use DataBindingUtil's
 * default component and delegate to the component-taking ones, which pass the layout id to
 * ViewDataBinding. A concrete subclass provides setVm and pushes view model values into the views.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.maps.MapSheetViewModel;
import com.ralvitor.geoeditor.ui.util.MapSelectionView;

public abstract class SheetMapBinding extends ViewDataBinding {
  @NonNull
  public final MapSelectionView mapSelectionView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Binding of the included top layout, whose bindings are run by this one.
   */
  @NonNull
  public final SheetTopBinding top;

  @Bindable
  protected MapSheetViewModel mVm;

  /**
   * _localFieldCount is the number of observed slots the subclass will register.
   */
  protected SheetMapBinding(Object _bindingComponent, View _root, int _localFieldCount, MapSelectionView mapSelectionView, ViewPager pager, TabLayout tabs, SheetTopBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapSelectionView = mapSelectionView;
    this.pager = pager;
    this.tabs = tabs;
    this.top = top;
  }

  public abstract void setVm(@Nullable MapSheetViewModel vm);

  @Nullable
  public MapSheetViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SheetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetMapBinding>inflateInternal(inflater, R.layout.sheet_map, root, attachToRoot, component);
  }

  @NonNull
  public static SheetMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SheetMapBinding>inflateInternal(inflater, R.layout.sheet_map, null, false, component);
  }

  public static SheetMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a sheet_map layout, since that layout id is passed and the result
    // is cast to this type.
    return (SheetMapBinding)bind(component, view, R.layout.sheet_map);
  }
}
