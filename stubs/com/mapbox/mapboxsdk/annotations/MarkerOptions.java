// Stand-in for the map SDK: what a marker is added with.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
  LatLng position;
  String title;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions setTitle(String title) {
    this.title = title;
    return this;
  }
}
