/*
 * Gives typed access to a view built from the formtemplate_datetime layout. The root of that
 * layout must be a DateTime, and no child views are exposed. Both inflate overloads end in bind,
 * which rejects null and casts the root.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvitor.geoeditor.R;
import com.ixrelio.fisrstkt.DateTime;

public final class FormtemplateDatetimeBinding implements ViewBinding {
  @NonNull
  private final DateTime rootView;

  private FormtemplateDatetimeBinding(@NonNull DateTime rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DateTime getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params. Attaching stays off here and is
    // handled below.
    View root = inflater.inflate(R.layout.formtemplate_datetime, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateDatetimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a DateTime.
    return new FormtemplateDatetimeBinding((DateTime) rootView);
  }
}
