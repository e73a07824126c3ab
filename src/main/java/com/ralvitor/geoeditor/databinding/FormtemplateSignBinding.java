/*
 * Gives typed access to a view built from the formtemplate_sign layout. The root of that layout
 * must be a Sign, and no child views are exposed. Both inflate overloads end in bind, which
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
import com.ixrelio.fisrstkt.Sign;

public final class FormtemplateSignBinding implements ViewBinding {
  @NonNull
  private final Sign rootView;

  private FormtemplateSignBinding(@NonNull Sign rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Sign getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.formtemplate_sign, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateSignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a Sign.
    return new FormtemplateSignBinding((Sign) rootView);
  }
}
