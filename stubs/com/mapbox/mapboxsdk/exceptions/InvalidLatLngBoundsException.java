// Stand-in for the map SDK: thrown when bounds are built from fewer than two points.
package com.mapbox.mapboxsdk.exceptions;

public class InvalidLatLngBoundsException extends RuntimeException {
  public InvalidLatLngBoundsException(int points) {
    super("Cannot create a LatLngBounds from " + points + " items");
  }
}
