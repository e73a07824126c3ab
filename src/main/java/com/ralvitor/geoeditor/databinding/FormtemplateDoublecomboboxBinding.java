/*
 * Gives typed access to a view built from the formtemplate_doublecombobox layout. The root of that
 * layout must be a DoubleCombobox, and no child views are exposed. Both inflate overloads end in
 * bind, which rejects null and casts the root.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvitor.geoeditor.R;
import com.ixrelio.fisrstkt.DoubleCombobox;

public final class FormtemplateDoublecomboboxBinding implements ViewBinding {
  @NonNull
  private final DoubleCombobox rootView;

  private FormtemplateDoublecomboboxBinding(@NonNull DoubleCombobox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DoubleCombobox getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateDoublecomboboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateDoublecomboboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params. Attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.formtemplate_doublecombobox, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateDoublecomboboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a DoubleCombobox.
    return new FormtemplateDoublecomboboxBinding((DoubleCombobox) rootView);
  }
}
