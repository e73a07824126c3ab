/*
 * Gives typed access to a view built from the formtemplate_textlabel layout. The root of that
 * layout must be a TextLabel, and no child views are exposed. Both inflate overloads end in bind,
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
import com.ixrelio.fisrstkt.TextLabel;

public final class FormtemplateTextlabelBinding implements ViewBinding {
  @NonNull
  private final TextLabel rootView;

  private FormtemplateTextlabelBinding(@NonNull TextLabel rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextLabel getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateTextlabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateTextlabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params. Attaching stays off here and is
    // handled below.
    View root = inflater.inflate(R.layout.formtemplate_textlabel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateTextlabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a TextLabel.
    return new FormtemplateTextlabelBinding((TextLabel) rootView);
  }
}
