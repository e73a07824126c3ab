/*
 * Declares the typed holder for the IQF feature properties layout, whose root is a lockable scroll
 * view wrapping a linear container. Both views are final fields assigned once, and the model lives
 * in mVm. Every static factory fixes R.layout.fragment_iqf_feature_properties and differs only in
 * parent, attachment and binding component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesViewModel;
import com.ixrelio.fisrstkt.LockableScrollView;

/**
 * Abstract so the subclass supplies setVm, while callers hold only this type.
 */
public abstract class FragmentIqfFeaturePropertiesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLin;

  /**
   * The layout's root view, which the subclass fills from slot 0.
   */
  @NonNull
  public final LockableScrollView scroll;

  @Bindable
  protected IQFFeaturePropertiesViewModel mVm;

  protected FragmentIqfFeaturePropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mainLin, LockableScrollView scroll) {
    // The subclass passes a field count of 1, which covers only the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLin = mainLin;
    this.scroll = scroll;
  }

  public abstract void setVm(@Nullable IQFFeaturePropertiesViewModel vm);

  @Nullable
  public IQFFeaturePropertiesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentIqfFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIqfFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIqfFeaturePropertiesBinding>inflateInternal(inflater, R.layout.fragment_iqf_feature_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIqfFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIqfFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIqfFeaturePropertiesBinding>inflateInternal(inflater, R.layout.fragment_iqf_feature_properties, null, false, component);
  }

  public static FragmentIqfFeaturePropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIqfFeaturePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is this layout's root scroll view.
    return (FragmentIqfFeaturePropertiesBinding)bind(component, view, R.layout.fragment_iqf_feature_properties);
  }
}
