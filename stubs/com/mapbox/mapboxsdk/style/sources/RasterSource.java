// Stand-in for the map SDK: a raster source from a URL (TileJSON, mbtiles://) or a TileSet.
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {
  private final String url;
  private final TileSet tileSet;

  public RasterSource(String id, String url) {
    super(id);
    this.url = url;
    tileSet = null;
  }

  public RasterSource(String id, TileSet tileSet) {
    super(id);
    url = null;
    this.tileSet = tileSet;
  }

  public String getUrl() {
    return url;
  }
}
