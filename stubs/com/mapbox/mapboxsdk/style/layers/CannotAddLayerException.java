// Stand-in for the map SDK: thrown when a layer id is taken or its anchor layer is missing.
package com.mapbox.mapboxsdk.style.layers;

public class CannotAddLayerException extends RuntimeException {
  public CannotAddLayerException(String message) {
    super(message);
  }
}
