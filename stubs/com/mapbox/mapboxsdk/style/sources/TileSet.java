// Stand-in for the map SDK: a TileJSON version and tile URL templates.
package com.mapbox.mapboxsdk.style.sources;

public class TileSet {
  private final String tilejson;
  private final String[] tiles;

  public TileSet(String tilejson, String... tiles) {
    this.tilejson = tilejson;
    this.tiles = tiles;
  }

  public String[] getTiles() {
    return tiles;
  }
}
