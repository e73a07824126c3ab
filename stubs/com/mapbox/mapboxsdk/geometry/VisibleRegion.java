// Stand-in for the map SDK: the area the map view shows.
package com.mapbox.mapboxsdk.geometry;

public class VisibleRegion {
  public final LatLngBounds latLngBounds;

  public VisibleRegion(LatLngBounds latLngBounds) {
    this.latLngBounds = latLngBounds;
  }
}
