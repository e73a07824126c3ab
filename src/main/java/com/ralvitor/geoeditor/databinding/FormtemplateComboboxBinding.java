/*
 * Gives typed access to a view built from the formtemplate_combobox layout. The root of that
 * layout must be a Combobox, and no child views are exposed. Both inflate overloads end in bind,
 * which only rejects null and casts the root.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvitor.geoeditor.R;
import com.ixrelio.fisrstkt.Combobox;

public final class FormtemplateComboboxBinding implements ViewBinding {
  @NonNull
  private final Combobox rootView;

  private FormtemplateComboboxBinding(@NonNull Combobox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Combobox getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateComboboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateComboboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attaching is left off
    // here and done by hand below.
    View root = inflater.inflate(R.layout.formtemplate_combobox, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateComboboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the layout root is not a Combobox.
    return new FormtemplateComboboxBinding((Combobox) rootView);
  }
}
