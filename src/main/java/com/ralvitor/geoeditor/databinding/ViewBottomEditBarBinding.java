package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.MainViewModel;

/**
 * Base type of the bottom edit bar that activity_main includes: the active feature's text and its edit button.
 */
public abstract class ViewBottomEditBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @Bindable
  protected MainViewModel mVm;

  protected ViewBottomEditBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }

  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewBottomEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBottomEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomEditBarBinding>inflateInternal(inflater, R.layout.view_bottom_edit_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBottomEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewBottomEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBottomEditBarBinding>inflateInternal(inflater, R.layout.view_bottom_edit_bar, null, false, component);
  }

  public static ViewBottomEditBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewBottomEditBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewBottomEditBarBinding)bind(component, view, R.layout.view_bottom_edit_bar);
  }
}
