/*
 * Declares the typed holder for the feature properties layout. It exposes the add button, the list
 * and the style picker as final fields set once by the constructor, and keeps the view model in
 * mVm for the subclass. All static factories fix R.layout.fragment_feature_properties and differ
 * only in parent, attachment and binding component. The non-deprecated forms are thin wrappers
 * that supply the default component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel;
import com.ralvitor.geoeditor.util.FeatureStylePicker;

/**
 * Callers depend on this abstract type, and the concrete subclass decides how mVm is observed and
 * applied to the views.
 */
public abstract class FragmentFeaturePropertiesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton newProperty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FeatureStylePicker stylePicker;

  /**
   * Read through getVm; only the subclass setter writes it and schedules a rebind.
   */
  @Bindable
  protected FeaturePropertiesViewModel mVm;

  protected FragmentFeaturePropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton newProperty, RecyclerView recycler,
      FeatureStylePicker stylePicker) {
    // _localFieldCount sizes the observer slots; the subclass passes 2, for the model and its
    // adapter LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.newProperty = newProperty;
    this.recycler = recycler;
    this.stylePicker = stylePicker;
  }

  public abstract void setVm(@Nullable FeaturePropertiesViewModel vm);

  @Nullable
  public FeaturePropertiesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is supplied here, so callers cannot bind a different layout through this
    // method.
    return ViewDataBinding.<FragmentFeaturePropertiesBinding>inflateInternal(inflater, R.layout.fragment_feature_properties, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeaturePropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeaturePropertiesBinding>inflateInternal(inflater, R.layout.fragment_feature_properties, null, false, component);
  }

  public static FragmentFeaturePropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeaturePropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_feature_properties.
    return (FragmentFeaturePropertiesBinding)bind(component, view, R.layout.fragment_feature_properties);
  }
}
