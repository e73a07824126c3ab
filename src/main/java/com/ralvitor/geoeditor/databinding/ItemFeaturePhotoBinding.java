/*
 * Typed entry points for item_feature_photo. The inflate overloads inflate that layout and the
 * bind overloads wrap an existing view, all going through the default binding component when none
 * is given. The fields expose the add button, photo view, right icon and video play icon for
 * callers to use directly.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralvitor.geoeditor.R;

public abstract class ItemFeaturePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final SimpleDraweeView photoDrawer;

  @NonNull
  public final TextView rightIcon;

  @NonNull
  public final ImageView videoPlay;

  /**
   * The parameters come in alphabetical order, not in the order of the subclass's slot map, so a
   * caller of this constructor must match arguments by type and name.
   */
  protected ItemFeaturePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addButton, SimpleDraweeView photoDrawer, TextView rightIcon, ImageView videoPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.photoDrawer = photoDrawer;
    this.rightIcon = rightIcon;
    this.videoPlay = videoPlay;
  }

  @NonNull
  public static ItemFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturePhotoBinding>inflateInternal(inflater, R.layout.item_feature_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemFeaturePhotoBinding>inflateInternal(inflater, R.layout.item_feature_photo, null, false, component);
  }

  public static ItemFeaturePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeaturePhotoBinding)bind(component, view, R.layout.item_feature_photo);
  }
}
