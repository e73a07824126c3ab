/*
 * Declares the typed binding for the sheet_top layout. It exposes the close label, drag handle
 * image, title and version text as final fields and has no bound variables. Each inflate and bind
 * overload looks up the concrete binding through ViewDataBinding by R.layout.sheet_top. The
 * shorter overloads supply the default binding component, and the inflater-only forms inflate
 * without a parent.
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

public abstract class SheetTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView version;

  protected SheetTopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView close, ImageView dragHandle, TextView title, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dragHandle = dragHandle;
    this.title = title;
    this.version = version;
  }

  @NonNull
  public static SheetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree comes back unattached and root only provides layout
    // parameters.
    return ViewDataBinding.<SheetTopBinding>inflateInternal(inflater, R.layout.sheet_top, root, attachToRoot, component);
  }

  @NonNull
  public static SheetTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root view to a container.
    return ViewDataBinding.<SheetTopBinding>inflateInternal(inflater, R.layout.sheet_top, null, false, component);
  }

  public static SheetTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an already inflated sheet_top layout, because the lookup goes
    // by that layout id.
    return (SheetTopBinding)bind(component, view, R.layout.sheet_top);
  }
}
