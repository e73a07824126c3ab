/*
 * Declares the typed binding for the top bar layout: final references to the app bar, three text
 * views and the close button, plus the bound MainViewModel in mVm. Callers get an instance through
 * inflate, which inflates R.layout.layout_top_bar through ViewDataBinding.inflateInternal, or
 * through bind for a view that is already inflated. The concrete subclass then implements setVm
 * and pushes view-model values into these views.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.MainViewModel;

public abstract class LayoutTopBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final TextView segmentText;

  @NonNull
  public final ImageButton topClose;

  @NonNull
  public final TextView topText;

  /**
   * Assigned by setVm in each subclass shown and returned as-is by getVm; it is null until a view
   * model has been set.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * must be the instances already located in the inflated layout, since these fields are final and
   * never reassigned.
   */
  protected LayoutTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView lengthText, TextView segmentText, ImageButton topClose,
      TextView topText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.lengthText = lengthText;
    this.segmentText = segmentText;
    this.topClose = topClose;
    this.topText = topText;
  }

  /**
   * The implementations shown record the model, observe it and schedule a rebind; passing null
   * makes the next pass write null text, icon 0 and style 0.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopBarBinding>inflateInternal(inflater, R.layout.layout_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutTopBarBinding>inflateInternal(inflater, R.layout.layout_top_bar, null, false, component);
  }

  public static LayoutTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.layout_top_bar lets the base class choose the implementation that matches
    // the view; the result is then cast to this abstract type.
    return (LayoutTopBarBinding)bind(component, view, R.layout.layout_top_bar);
  }
}
