/*
 * Typed handle on the item_settings_row layout that exposes the icon, rightIcon and text views and
 * carries one bindable variable, an ItemListAdapter.ItemSettingsRowBinds holder. A caller inflates
 * or binds the layout through the static methods, then calls setHolder. The concrete subclass
 * stores the holder in mHolder and re-evaluates the row's expressions from it. getHolder returns
 * whatever was last set, or null before the first call.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter;

public abstract class ItemSettingsRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView text;

  /**
   * Set by setHolder in the subclass, and read back by getHolder and executeBindings.
   */
  @Bindable
  protected ItemListAdapter.ItemSettingsRowBinds mHolder;

  protected ItemSettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView rightIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.text = text;
  }

  /**
   * The subclass stores the holder, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setHolder(@Nullable ItemListAdapter.ItemSettingsRowBinds holder);

  @Nullable
  public ItemListAdapter.ItemSettingsRowBinds getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsRowBinding>inflateInternal(inflater, R.layout.item_settings_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the root has no parent layout params until it is added.
    return ViewDataBinding.<ItemSettingsRowBinding>inflateInternal(inflater, R.layout.item_settings_row, null, false, component);
  }

  public static ItemSettingsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_settings_row, as the binding is found by that layout id.
    return (ItemSettingsRowBinding)bind(component, view, R.layout.item_settings_row);
  }
}
