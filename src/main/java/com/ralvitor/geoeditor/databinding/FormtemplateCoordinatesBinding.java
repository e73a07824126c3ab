/*
 * Gives typed access to the formtemplate_coordinates layout. Its root must be a Coordinates view
 * that holds two TextViews, found by the ids cordValue and tag. Both inflate overloads pass the
 * new root to bind. bind looks the two children up in order and either returns a binding holding
 * all three views or throws, naming the first id it could not find.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitor.geoeditor.R;
import com.ixrelio.fisrstkt.Coordinates;

public final class FormtemplateCoordinatesBinding implements ViewBinding {
  @NonNull
  private final Coordinates rootView;

  @NonNull
  public final TextView cordValue;

  @NonNull
  public final TextView tag;

  private FormtemplateCoordinatesBinding(@NonNull Coordinates rootView,
      @NonNull TextView cordValue, @NonNull TextView tag) {
    this.rootView = rootView;
    this.cordValue = cordValue;
    this.tag = tag;
  }

  @Override
  @NonNull
  public Coordinates getRoot() {
    return rootView;
  }

  @NonNull
  public static FormtemplateCoordinatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormtemplateCoordinatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.formtemplate_coordinates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormtemplateCoordinatesBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found
    int id;
    // The labeled block lets either lookup jump to the error path with id still holding the
    // failing id. The block can only fall through by a break, because its last step returns.
    missingId: {
      id = R.id.cordValue;
      // The search covers only views below rootView, and null means the inflated layout lacks this
      // id.
      TextView cordValue = ViewBindings.findChildViewById(rootView, id);
      if (cordValue == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a Coordinates.
      return new FormtemplateCoordinatesBinding((Coordinates) rootView, cordValue, tag);
    }
    // Example: if cordValue is found but tag is not, id is R.id.tag here, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
