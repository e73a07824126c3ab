/*
 * Gives typed access to a view built from the formtemplate_edittext layout. The root of that
 * layout must be a TextEdit, and no child views are exposed. Both inflate overloads end in bind,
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
import com.ixrelio.fisrstkt.TextEdit;

public final class FormtemplateEdittextBinding implements ViewBinding {
  @NonNull
  private final TextEdit rootView;

  private FormtemplateEdittextBinding(@NonNull TextEdit rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextEdit getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.formtemplate_edittext, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateEdittextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a TextEdit.
    return new FormtemplateEdittextBinding((TextEdit) rootView);
  }
}
