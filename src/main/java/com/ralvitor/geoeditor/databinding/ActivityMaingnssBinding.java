/*
 * Holds typed references to the views of the activity_maingnss layout, a LinearLayout holding a
 * run of text fields, a checkbox and a nested LinearLayout. inflate inflates the layout and hands
 * its root to bind. bind checks all ten ids in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitor.geoeditor.R;

/**
 * Fields are final and set once by the private constructor, so they are non-null for the life of
 * the instance.
 */
public final class ActivityMaingnssBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accuracy;

  @NonNull
  public final LinearLayout bgDevice;

  /**
   * The only CheckBox here; the lookup in bind fails with ClassCastException if the cbmock id
   * belongs to another widget class.
   */
  @NonNull
  public final CheckBox cbmock;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView hdop;

  @NonNull
  public final TextView lat;

  @NonNull
  public final TextView lon;

  @NonNull
  public final TextView nbSat;

  @NonNull
  public final TextView speed;

  private ActivityMaingnssBinding(@NonNull LinearLayout rootView, @NonNull TextView accuracy,
      @NonNull LinearLayout bgDevice, @NonNull CheckBox cbmock, @NonNull TextView deviceName,
      @NonNull TextView deviceStatus, @NonNull TextView hdop, @NonNull TextView lat,
      @NonNull TextView lon, @NonNull TextView nbSat, @NonNull TextView speed) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.bgDevice = bgDevice;
    this.cbmock = cbmock;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.hdop = hdop;
    this.lat = lat;
    this.lon = lon;
    this.nbSat = nbSat;
    this.speed = speed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaingnssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaingnssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; attaching is done separately, so the
    // returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_maingnss, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaingnssBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view; if lat is
    // missing, accuracy through hdop pass, id is R.id.lat, and lon, nbSat and speed are never
    // searched.
    missingId: {
      id = R.id.accuracy;
      TextView accuracy = ViewBindings.findChildViewById(rootView, id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.bgDevice;
      LinearLayout bgDevice = ViewBindings.findChildViewById(rootView, id);
      if (bgDevice == null) {
        break missingId;
      }

      id = R.id.cbmock;
      CheckBox cbmock = ViewBindings.findChildViewById(rootView, id);
      if (cbmock == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceStatus;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.hdop;
      TextView hdop = ViewBindings.findChildViewById(rootView, id);
      if (hdop == null) {
        break missingId;
      }

      id = R.id.lat;
      TextView lat = ViewBindings.findChildViewById(rootView, id);
      if (lat == null) {
        break missingId;
      }

      id = R.id.lon;
      TextView lon = ViewBindings.findChildViewById(rootView, id);
      if (lon == null) {
        break missingId;
      }

      id = R.id.nbSat;
      TextView nbSat = ViewBindings.findChildViewById(rootView, id);
      if (nbSat == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the LinearLayout cast checks the root's
      // own type.
      return new ActivityMaingnssBinding((LinearLayout) rootView, accuracy, bgDevice, cbmock,
          deviceName, deviceStatus, hdop, lat, lon, nbSat, speed);
    }
    // Builds the exception text from the id's resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
