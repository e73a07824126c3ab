/*
 * Gives typed access to a view built from the formtemplate_radiogroup layout. The root of that
 * layout must be the RadioGroup imported from com.ixrelio.fisrstkt, and no child views are
 * exposed. Both inflate overloads end in bind, which rejects null and casts the root.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvitor.geoeditor.R;
import com.ixrelio.fisrstkt.RadioGroup;

public final class FormtemplateRadiogroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  private FormtemplateRadiogroupBinding(@NonNull RadioGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.formtemplate_radiogroup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateRadiogroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not that RadioGroup.
    return new FormtemplateRadiogroupBinding((RadioGroup) rootView);
  }
}
