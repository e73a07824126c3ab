/*
 * Declares the typed views of the item_header layout, a square right icon and a text view,
 * together with the bindable SectionHeaderHolder that drives them. The subclass stores the holder
 * in mHolder through setHolder, and getHolder returns it. The static factories inflate
 * R.layout.item_header or attach to an existing view by handing that layout id to ViewDataBinding,
 * which supplies the concrete binding.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.util.recycler.SectionHeaderHolder;

import cz.touchart.utils.SquareImageView;

public abstract class ItemHeaderBinding extends ViewDataBinding {

  @NonNull
  public final SquareImageView rightIcon;

  @NonNull
  public final TextView text;

  /**
   * Written by the subclass's setHolder and read during its executeBindings; null until a holder
   * is set.
   */
  @Bindable
  protected SectionHeaderHolder mHolder;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView rightIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightIcon = rightIcon;
    this.text = text;
  }

  /**
   * The implementation stores the holder and schedules a rebind; a null holder leads to a null
   * click listener on the next pass.
   */
  public abstract void setHolder(@Nullable SectionHeaderHolder holder);

  @Nullable
  public SectionHeaderHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass unchanged into the inflation of the header layout.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, leaving the caller to insert the returned root.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
  }

  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_header tree.
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
