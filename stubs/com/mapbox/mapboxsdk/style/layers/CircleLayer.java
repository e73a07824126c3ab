// Stand-in for the map SDK: a circle layer (see Layer).
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
  public CircleLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }
}
