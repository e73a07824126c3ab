/*
 * Declares typed handles for the settings-controls row (a title, spinner, text field and switch)
 * and the static entry points that inflate or attach that layout. Every inflate and bind overload
 * ends in the library's inflateInternal or bind with R.layout.item_settings_controls, using
 * DataBindingUtil's default component when none is given. The concrete subclass finds the views
 * and fills the four fields.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvitor.geoeditor.R;

public abstract class ItemSettingsControlsBinding extends ViewDataBinding {
    @NonNull
    public final Switch cswitch;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final Spinner spin;
    @NonNull
    public final TextView title;

    /**
     * Stores the views the subclass found; the fields are final, so the set of views is fixed for
     * the binding's life.
     */
    protected ItemSettingsControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Switch cswitch, TextInputEditText editText, Spinner spin, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cswitch = cswitch;
        this.editText = editText;
        this.spin = spin;
        this.title = title;
    }

  @NonNull
  public static ItemSettingsControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil; the deprecated overload below
    // takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemSettingsControlsBinding>inflateInternal(inflater, R.layout.item_settings_controls, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemSettingsControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // the view is not attached anywhere.
    return ViewDataBinding.<ItemSettingsControlsBinding>inflateInternal(inflater, R.layout.item_settings_controls, null, false, _bindingComponent);
  }

  public static ItemSettingsControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsControlsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds to an already inflated view; the cast assumes that view came from
    // item_settings_controls.
    return (ItemSettingsControlsBinding)bind(_bindingComponent, view, R.layout.item_settings_controls);
  }
}
