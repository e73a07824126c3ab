/*
 * Gives typed access to the six ImageButtons of view_style_pickers: item1 to item5 and itemAdd.
 * Instances come from the inflate overloads, which inflate R.layout.view_style_pickers through
 * ViewDataBinding.inflateInternal, or from the bind overloads, which wrap a tree already inflated
 * from that layout. Either way the fields are set once in the constructor and never change.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of view_style_pickers that its code reaches; no variables.
 */
public abstract class ViewStylePickersBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton item1;

  @NonNull
  public final ImageButton item2;

  @NonNull
  public final ImageButton item3;

  @NonNull
  public final ImageButton item4;

  @NonNull
  public final ImageButton item5;

  @NonNull
  public final ImageButton itemAdd;

  /**
   * Only subclasses call this, passing the buttons in declared order; ViewStylePickersBindingImpl
   * passes 0 observables.
   */
  protected ViewStylePickersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton item1, ImageButton item2, ImageButton item3, ImageButton item4, ImageButton item5, ImageButton itemAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.itemAdd = itemAdd;
  }

  @NonNull
  public static ViewStylePickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewStylePickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root, if given, is used only
    // for layout parameters.
    return ViewDataBinding.<ViewStylePickersBinding>inflateInternal(inflater, R.layout.view_style_pickers, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStylePickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewStylePickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent at all, so layout parameters from the XML root are not resolved here.
    return ViewDataBinding.<ViewStylePickersBinding>inflateInternal(inflater, R.layout.view_style_pickers, null, false, component);
  }

  public static ViewStylePickersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewStylePickersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the library's lookup for this layout id yields a
    // ViewStylePickersBinding.
    return (ViewStylePickersBinding)bind(component, view, R.layout.view_style_pickers);
  }
}
