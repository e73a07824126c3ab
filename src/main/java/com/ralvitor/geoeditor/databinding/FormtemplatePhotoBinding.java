/*
 * Gives typed access to a view built from the formtemplate_photo layout. The root of that layout
 * must be a PhotoPicker, and no child views are exposed. Both inflate overloads end in bind, which
 * rejects null and casts the root.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvitor.geoeditor.R;
import com.ixrelio.fisrstkt.PhotoPicker;

public final class FormtemplatePhotoBinding implements ViewBinding {
  @NonNull
  private final PhotoPicker rootView;

  private FormtemplatePhotoBinding(@NonNull PhotoPicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PhotoPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching stays off here and is handled below.
    View root = inflater.inflate(R.layout.formtemplate_photo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplatePhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a PhotoPicker.
    return new FormtemplatePhotoBinding((PhotoPicker) rootView);
  }
}
