/*
 * Typed handle on the item_info_row layout that exposes its name and value TextViews as final
 * fields and declares no binding variables. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated. In each case
 * the concrete subclass receives the located views through the protected constructor.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvitor.geoeditor.R;

public abstract class ItemInfoRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoName;

  @NonNull
  public final TextView infoValue;

  protected ItemInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView infoName, TextView infoValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoName = infoName;
    this.infoValue = infoValue;
  }

  @NonNull
  public static ItemInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app sets
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInfoRowBinding>inflateInternal(inflater, R.layout.item_info_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ItemInfoRowBinding>inflateInternal(inflater, R.layout.item_info_row, null, false, component);
  }

  public static ItemInfoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfoRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by R.layout.item_info_row, so view must be the root of that layout.
    return (ItemInfoRowBinding)bind(component, view, R.layout.item_info_row);
  }
}
