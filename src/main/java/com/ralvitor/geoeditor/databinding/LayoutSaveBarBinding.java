/*
 * Describes layout_save_bar as a typed object. The constructor receives the two floating action
 * buttons and the frame, already located by the subclass, and keeps them as final public fields.
 * mVm holds the MainViewModel that the subclass's setVm assigns and getVm returns. Each inflate
 * and bind overload passes R.layout.layout_save_bar to a ViewDataBinding helper, and the shorter
 * ones first add DataBindingUtil.getDefaultComponent().
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.MainViewModel;

/**
 * Base type of the save bar that activity_main includes; its buttons save or delete the feature being edited.
 */
public abstract class LayoutSaveBarBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton cancelButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FloatingActionButton saveButton;

  @Bindable
  protected MainViewModel mVm;

  protected LayoutSaveBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton cancelButton, FrameLayout frame, FloatingActionButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.frame = frame;
    this.saveButton = saveButton;
  }

  /**
   * LayoutSaveBarBindingImpl stores the vm, registers it for change callbacks and schedules a
   * rebind, so the button listeners follow the new vm.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutSaveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSaveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSaveBarBinding>inflateInternal(inflater, R.layout.layout_save_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSaveBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSaveBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is a detached inflate: there is no parent, so the caller must attach the root itself.
    return ViewDataBinding.<LayoutSaveBarBinding>inflateInternal(inflater, R.layout.layout_save_bar, null, false, component);
  }

  public static LayoutSaveBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSaveBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSaveBarBinding)bind(component, view, R.layout.layout_save_bar);
  }
}
