/*
 * Base type for view_floating_search that exposes its card root, search field and result list. It
 * also provides static factories that inflate the layout or bind an existing view. Each short
 * factory fills in the default DataBindingComponent and hands off to the deprecated overload,
 * which does the work through ViewDataBinding.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.util.search.SearchView;

/**
 * Holds the views of view_floating_search that its code reaches; no variables.
 */
public abstract class ViewFloatingSearchBinding extends ViewDataBinding {
  /**
   * Root of the layout; it is the view at binding slot 0.
   */
  @NonNull
  public final CardView card;

  /**
   * List below the search field; no binding expression touches it, so callers set it up.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Search input of the project's own SearchView type, found by its id.
   */
  @NonNull
  public final SearchView search;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected ViewFloatingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, RecyclerView recycler, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.recycler = recycler;
    this.search = search;
  }

  @NonNull
  public static ViewFloatingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewFloatingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_floating_search, attaching it to root only when attachToRoot
    // is true, and returns the binding created for it.
    return ViewDataBinding.<ViewFloatingSearchBinding>inflateInternal(inflater, R.layout.view_floating_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFloatingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewFloatingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent's layout params are applied to the root card.
    return ViewDataBinding.<ViewFloatingSearchBinding>inflateInternal(inflater, R.layout.view_floating_search, null, false, component);
  }

  public static ViewFloatingSearchBinding bind(@NonNull View view) {
    // Expects a view already inflated from view_floating_search, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewFloatingSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ViewFloatingSearchBinding)bind(component, view, R.layout.view_floating_search);
  }
}
