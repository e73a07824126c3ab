/*
 * Gives typed access to the four views of view_search that code uses: the search icon, the text
 * field, the close button and the FrameLayout around that button. The inflate overloads inflate
 * R.layout.view_search through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree
 * already inflated from it. The overloads without a component pass DataBindingUtil's default one.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Holds the views of view_search that its code reaches; no variables.
 */
public abstract class ViewSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeWrapper;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final ImageView searchMagIcon;

  @NonNull
  public final EditText searchText;

  /**
   * Fields are set once here, by ViewSearchBindingImpl, from views it found by id;
   * _localFieldCount is how many observables the subclass watches, and ViewSearchBindingImpl
   * passes 0.
   */
  protected ViewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout closeWrapper, ImageView searchCloseBtn, ImageView searchMagIcon, EditText searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeWrapper = closeWrapper;
    this.searchCloseBtn = searchCloseBtn;
    this.searchMagIcon = searchMagIcon;
    this.searchText = searchText;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // parameters, and a null root gives none.
    return ViewDataBinding.<ViewSearchBinding>inflateInternal(inflater, R.layout.view_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so layout parameters from the XML root are not resolved until the caller
    // adds the view somewhere.
    return ViewDataBinding.<ViewSearchBinding>inflateInternal(inflater, R.layout.view_search, null, false, component);
  }

  public static ViewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from view_search instead of inflating new ones.
    return (ViewSearchBinding)bind(component, view, R.layout.view_search);
  }
}
