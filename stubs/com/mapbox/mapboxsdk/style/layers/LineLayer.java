// Stand-in for the map SDK: a line layer (see Layer).
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
  public LineLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }
}
