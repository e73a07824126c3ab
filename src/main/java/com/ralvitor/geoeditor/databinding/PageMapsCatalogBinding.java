/*
 * Holds page_maps_catalog's RecyclerView as a final public field, plus a protected
 * MapsCatalogviewModel behind setVm and getVm. The inflate and bind overloads all resolve to
 * ViewDataBinding helpers with R.layout.page_maps_catalog, and the shorter forms first supply
 * DataBindingUtil.getDefaultComponent() as the component.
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
import com.ralvitor.geoeditor.ui.maps.catalog.MapsCatalogviewModel;

public abstract class PageMapsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Null until a vm is set; getVm returns it as stored.
   */
  @Bindable
  protected MapsCatalogviewModel mVm;

  protected PageMapsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * The base only declares the setter; concrete bindings decide how the vm feeds recycler.
   */
  public abstract void setVm(@Nullable MapsCatalogviewModel vm);

  @Nullable
  public MapsCatalogviewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PageMapsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, in which case the default binding behaviour applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageMapsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageMapsCatalogBinding>inflateInternal(inflater, R.layout.page_maps_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static PageMapsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageMapsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // LayoutParams until the caller adds it to a container.
    return ViewDataBinding.<PageMapsCatalogBinding>inflateInternal(inflater, R.layout.page_maps_catalog, null, false, component);
  }

  public static PageMapsCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageMapsCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of this layout. The layout id selects the binding type, and the result is
    // cast to PageMapsCatalogBinding.
    return (PageMapsCatalogBinding)bind(component, view, R.layout.page_maps_catalog);
  }
}
