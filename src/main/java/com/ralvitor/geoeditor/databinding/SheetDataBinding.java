/*
 * Declares the typed view handles and the bindable view model for the sheet_data layout, plus
 * static factories that inflate or bind it. Overloads without a component use DataBindingUtil's
 * default component and delegate to the component-taking ones, which pass the layout id to
 * ViewDataBinding. setVm is left to a concrete subclass, which also holds the logic that fills the
 * views.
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
import com.ralvitor.geoeditor.ui.data.DataViewModel;

public abstract class SheetDataBinding extends ViewDataBinding {
  /**
   * Pager and tabs are exposed for setup outside the binding; no bound expression writes to them.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Binding of the included top layout, run as a child of this binding.
   */
  @NonNull
  public final SheetTopBinding top;

  @Bindable
  protected DataViewModel mVm;

  /**
   * _localFieldCount is the number of observed slots the subclass will register.
   */
  protected SheetDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, TabLayout tabs, SheetTopBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
    this.top = top;
  }

  public abstract void setVm(@Nullable DataViewModel vm);

  @Nullable
  public DataViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static SheetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetDataBinding>inflateInternal(inflater, R.layout.sheet_data, root, attachToRoot, component);
  }

  @NonNull
  public static SheetDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SheetDataBinding>inflateInternal(inflater, R.layout.sheet_data, null, false, component);
  }

  public static SheetDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a sheet_data layout, since that layout id is passed and the result
    // is cast to this type.
    return (SheetDataBinding)bind(component, view, R.layout.sheet_data);
  }
}
