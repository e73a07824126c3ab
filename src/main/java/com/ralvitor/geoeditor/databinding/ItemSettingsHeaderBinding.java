/*
 * Declares the single title view of the settings header and the static ways to get that binding:
 * inflating R.layout.item_settings_header with or without a parent, or binding an existing view.
 * Overloads without a component use DataBindingUtil's default one.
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

public abstract class ItemSettingsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    /**
     * Called by the concrete subclass, which passes the title view it found.
     */
    protected ItemSettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot chooses whether the inflated header is added to root or root only supplies its
    // layout params.
    return ViewDataBinding.<ItemSettingsHeaderBinding>inflateInternal(inflater, R.layout.item_settings_header, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates detached, with no parent, so the caller adds the view later.
    return ViewDataBinding.<ItemSettingsHeaderBinding>inflateInternal(inflater, R.layout.item_settings_header, null, false, _bindingComponent);
  }

  public static ItemSettingsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsHeaderBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Reuses a view already inflated from the header layout.
    return (ItemSettingsHeaderBinding)bind(_bindingComponent, view, R.layout.item_settings_header);
  }
}
