/*
 * Typed handle on the item_opacity_slider layout, exposing its SeekBar and title TextView as final
 * fields. It declares no binding variables, so callers configure the slider directly. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal and bind attaches to an
 * existing root, with the concrete subclass supplying the views to the protected constructor.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralvitor.geoeditor.R;

public abstract class ItemOpacitySliderBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar slider;

  @NonNull
  public final TextView title;

  /**
   * slider comes before title here; the subclass passes its array slots in this order.
   */
  protected ItemOpacitySliderBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar slider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slider = slider;
    this.title = title;
  }

  @NonNull
  public static ItemOpacitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpacitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<ItemOpacitySliderBinding>inflateInternal(inflater, R.layout.item_opacity_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOpacitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOpacitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOpacitySliderBinding>inflateInternal(inflater, R.layout.item_opacity_slider, null, false, component);
  }

  public static ItemOpacitySliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOpacitySliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through R.layout.item_opacity_slider, so view must be that layout's
    // root.
    return (ItemOpacitySliderBinding)bind(component, view, R.layout.item_opacity_slider);
  }
}
