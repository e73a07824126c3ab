// Stand-in for the map SDK: a GeoJSON source keeping the last FeatureCollection it was given.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {
  private FeatureCollection featureCollection;

  public GeoJsonSource(String id) {
    super(id);
  }

  public GeoJsonSource(String id, FeatureCollection features) {
    super(id);
    featureCollection = features;
  }

  public void setGeoJson(FeatureCollection features) {
    featureCollection = features;
  }

  /** All features held; filters are not evaluated here, so only a null filter is taken. */
  public List<Feature> querySourceFeatures(Expression filter) {
    if (filter != null) throw new UnsupportedOperationException("filters are not evaluated");
    List<Feature> features = featureCollection == null ? null : featureCollection.features();
    return features == null ? new ArrayList<>() : new ArrayList<>(features);
  }
}
