/*
 * Declares the typed view holder for the feature photo layout. Each named child view is a public
 * final field, set once by the constructor, and the bound view model sits in mVm for a subclass to
 * set. Every static factory ends in either ViewDataBinding.inflateInternal or the three-argument
 * bind with R.layout.fragment_feature_photo. The layout id is therefore fixed here, and callers
 * only choose the parent, the attachment and the binding component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel;

/**
 * Abstract so that a concrete subclass supplies setVm and the binding pass, while fragments hold
 * only this type.
 */
public abstract class FragmentFeaturePhotoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FloatingActionButton newProperty;

  @NonNull
  public final LinearLayout noAttachLayout;

  @NonNull
  public final SimpleDraweeView photoDrawee;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read through getVm, but written only by the subclass setVm, which also marks it dirty and
   * notifies listeners.
   */
  @Bindable
  protected FeaturePhotoViewModel mVm;

  protected FragmentFeaturePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imageLayout, FloatingActionButton newProperty, LinearLayout noAttachLayout,
      SimpleDraweeView photoDrawee, RecyclerView recyclerView) {
    // _localFieldCount sizes the base class's observer slots; the subclass passes 3, one for the
    // model and one for each of two of its LiveData fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLayout = imageLayout;
    this.newProperty = newProperty;
    this.noAttachLayout = noAttachLayout;
    this.photoDrawee = photoDrawee;
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable FeaturePhotoViewModel vm);

  @Nullable
  public FeaturePhotoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component that the deprecated four-argument form takes
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is passed here, so no caller can inflate a different layout through this
    // method.
    return ViewDataBinding.<FragmentFeaturePhotoBinding>inflateInternal(inflater, R.layout.fragment_feature_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeaturePhotoBinding>inflateInternal(inflater, R.layout.fragment_feature_photo, null, false, component);
  }

  public static FragmentFeaturePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeaturePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_feature_photo.
    return (FragmentFeaturePhotoBinding)bind(component, view, R.layout.fragment_feature_photo);
  }
}
