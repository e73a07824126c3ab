/*
 * Typed handle on the item_search_item layout that exposes five views as final fields: the
 * afterTitle, subtitle and title TextViews, an ImageView icon and a SquareImageView chevron. No
 * binding variables are declared. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal with R.layout.item_search_item, bind wraps an existing root, and
 * a subclass supplies the located views.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvitor.geoeditor.R;
import cz.touchart.utils.SquareImageView;

public abstract class ItemSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView afterTitle;

  @NonNull
  public final SquareImageView chevron;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Views are taken in name order (afterTitle, chevron, icon, subtitle, title) and stored
   * unchanged.
   */
  protected ItemSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView afterTitle, SquareImageView chevron, ImageView icon, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afterTitle = afterTitle;
    this.chevron = chevron;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal creates.
    return ViewDataBinding.<ItemSearchItemBinding>inflateInternal(inflater, R.layout.item_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is returned detached.
    return ViewDataBinding.<ItemSearchItemBinding>inflateInternal(inflater, R.layout.item_search_item, null, false, component);
  }

  public static ItemSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if view is the root of an inflated item_search_item.
    return (ItemSearchItemBinding)bind(component, view, R.layout.item_search_item);
  }
}
