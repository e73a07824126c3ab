// Stand-in for the map SDK: a fill layer (see Layer).
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
  public FillLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }
}
