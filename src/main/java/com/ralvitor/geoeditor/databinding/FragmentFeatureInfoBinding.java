/*
 * Declares the typed binding for the fragment_feature_info layout: a RecyclerView named recycler,
 * plus a bindable FeatureInfoViewModel variable. The class is abstract, and setVm is left to a
 * subclass. Every inflate overload funnels into ViewDataBinding's inflateInternal with this layout
 * id, and both bind overloads go to ViewDataBinding's bind. Overloads without a component argument
 * use DataBindingUtil's default component.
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

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel;

public abstract class FragmentFeatureInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the last model given to setVm, and getVm returns it. It stays null until a model is set.
   */
  @Bindable
  protected FeatureInfoViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is passed
   * unchanged to ViewDataBinding.
   */
  protected FragmentFeatureInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * Overrides must store vm in mVm and schedule a rebind. null is an accepted value.
   */
  public abstract void setVm(@Nullable FeatureInfoViewModel vm);

  @Nullable
  public FeatureInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFeatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_feature_info under root, attaching only if attachToRoot is true, and
    // returns the binding for it as this type.
    return ViewDataBinding.<FragmentFeatureInfoBinding>inflateInternal(inflater, R.layout.fragment_feature_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeatureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach off creates the view detached, without layout params from any
    // parent.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentFeatureInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_feature_info. A binding of another type makes
    // this cast throw ClassCastException.
    return (FragmentFeatureInfoBinding)bind(component, view, R.layout.fragment_feature_info);
  }
}
