// Stand-in for the map SDK: a symbol layer (see Layer).
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
  public SymbolLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }
}
