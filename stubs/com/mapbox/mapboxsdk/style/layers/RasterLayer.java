// Stand-in for the map SDK: a raster layer (see Layer).
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {
  public RasterLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  @SuppressWarnings("unchecked")
  public PropertyValue<Float> getRasterOpacity() {
    return (PropertyValue<Float>) getProperty("raster-opacity");
  }
}
