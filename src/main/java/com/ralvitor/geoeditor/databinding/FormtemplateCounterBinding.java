/*
 * Gives typed access to a view built from the formtemplate_counter layout. The root of that layout
 * must be a Counter, and no child views are exposed. Both inflate overloads end in bind, which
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
import com.ixrelio.fisrstkt.Counter;

public final class FormtemplateCounterBinding implements ViewBinding {
  @NonNull
  private final Counter rootView;

  private FormtemplateCounterBinding(@NonNull Counter rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Counter getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.formtemplate_counter, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateCounterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a Counter.
    return new FormtemplateCounterBinding((Counter) rootView);
  }
}
