/*
 * Gives typed access to the formtemplate_double_spinner layout, whose root is a single
 * AppCompatTextView with no children. bind exposes that one view twice, as the root and as text1,
 * so text set through either reaches the same view. Both inflate overloads end in bind.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralvitor.geoeditor.R;

public final class FormtemplateDoubleSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as the root, not to a child view.
   */
  @NonNull
  public final AppCompatTextView text1;

  private FormtemplateDoubleSpinnerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateDoubleSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateDoubleSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.formtemplate_double_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateDoubleSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // text1 is the root itself, not a child looked up by id. The cast throws ClassCastException if
    // the root is another view type.
    AppCompatTextView text1 = (AppCompatTextView) rootView;

    return new FormtemplateDoubleSpinnerBinding((AppCompatTextView) rootView, text1);
  }
}
