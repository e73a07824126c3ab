/*
 * Describes page_data_catalog as a typed object. It holds the RecyclerView found by the subclass
 * as a final public field and a protected CatalogViewModel that setVm assigns and getVm returns.
 * The inflate and bind overloads all resolve to ViewDataBinding helpers with
 * R.layout.page_data_catalog, and the shorter forms first supply
 * DataBindingUtil.getDefaultComponent(). PageDataCatalogBindingImpl reads the vm's adapter and
 * sets it on recycler.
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
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel;

public abstract class PageDataCatalogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected CatalogViewModel mVm;

  /**
   * recycler arrives already located by the subclass's view mapping and stays fixed for the life
   * of the binding.
   */
  protected PageDataCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * Implementations register the vm for change callbacks as well as storing it. Without that
   * registration, adapter changes would not cause a rebind.
   */
  public abstract void setVm(@Nullable CatalogViewModel vm);

  @Nullable
  public CatalogViewModel getVm() {
    // May return null when no vm has been set.
    return mVm;
  }

  @NonNull
  public static PageDataCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageDataCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageDataCatalogBinding>inflateInternal(inflater, R.layout.page_data_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static PageDataCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageDataCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is a detached inflate with no parent, so the caller attaches the root.
    return ViewDataBinding.<PageDataCatalogBinding>inflateInternal(inflater, R.layout.page_data_catalog, null, false, component);
  }

  public static PageDataCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageDataCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageDataCatalogBinding)bind(component, view, R.layout.page_data_catalog);
  }
}
