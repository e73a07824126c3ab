/*
 * Exposes the three views of the item_feature_property layout as typed final fields and offers
 * static factories that either inflate that layout or attach to an already inflated view tree.
 * Every factory passes the layout id to ViewDataBinding.inflateInternal or bind, so the concrete
 * binding object is produced by the data binding library rather than constructed here. The
 * overloads without a component parameter pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvitor.geoeditor.R;

public abstract class ItemFeaturePropertyBinding extends ViewDataBinding {

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * Called by the concrete subclass with views it has already located in the inflated tree;
   * _localFieldCount is how many observable fields that subclass tracks.
   */
  protected ItemFeaturePropertyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rightIcon, TextInputEditText value, TextInputLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightIcon = rightIcon;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static ItemFeaturePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged into the inflation of R.layout.item_feature_property,
    // with the same meaning they have for LayoutInflater.inflate.
    return ViewDataBinding.<ItemFeaturePropertyBinding>inflateInternal(inflater, R.layout.item_feature_property, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ItemFeaturePropertyBinding>inflateInternal(inflater, R.layout.item_feature_property, null, false, component);
  }

  public static ItemFeaturePropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturePropertyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_feature_property tree, since the library
    // picks the binding class from the layout id.
    return (ItemFeaturePropertyBinding)bind(component, view, R.layout.item_feature_property);
  }
}
