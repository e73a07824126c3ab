// Stand-in for the map SDK: thrown when a source id is taken.
package com.mapbox.mapboxsdk.style.sources;

public class CannotAddSourceException extends RuntimeException {
  public CannotAddSourceException(String message) {
    super(message);
  }
}
