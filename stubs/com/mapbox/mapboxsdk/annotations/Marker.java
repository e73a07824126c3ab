// Stand-in for the map SDK: a marker on a map (nothing is drawn); remove() takes it off its map.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class Marker {
  private final LatLng position;
  private final String title;
  private MapboxMap map;

  public Marker(MarkerOptions options, MapboxMap map) {
    position = options.position;
    title = options.title;
    this.map = map;
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }

  public void remove() {
    if (map != null) map.removeMarker(this);
    map = null;
  }
}
