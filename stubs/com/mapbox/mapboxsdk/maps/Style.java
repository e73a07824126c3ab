// Stand-in for the map SDK: a loaded style with its ordered sources and layers and its images; ids are unique, anchors must exist.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads sources and layers straight from a style JSON string with no native map behind it. Source
 * types other than geojson and raster become a bare Source, and layer types other than the five
 * listed become a bare Layer, where the SDK gives typed objects such as VectorSource or
 * BackgroundLayer.
 */
public class Style {
  private final String uri;
  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, Bitmap> images = new HashMap<>();

  /** Reads the sources and layers of a style JSON document. */
  Style(String uri, String json) throws JSONException {
    this.uri = uri;
    JSONObject doc = new JSONObject(json);
    JSONObject src = doc.optJSONObject("sources");
    if (src != null) {
      for (Iterator<String> it = src.keys(); it.hasNext(); ) {
        String id = it.next();
        JSONObject s = src.getJSONObject(id);
        switch (s.optString("type")) {
          case "geojson":
            Object data = s.opt("data");
            // A GeoJSON source whose data is a URL string comes out empty here, while the SDK
            // loads the features from that URL.
            addSource(data instanceof JSONObject
              ? new GeoJsonSource(id, FeatureCollection.fromJson(data.toString())) : new GeoJsonSource(id));
            break;
          case "raster":
            addSource(new RasterSource(id, s.optString("url")));
            break;
          default:
            addSource(new Source(id) { });
        }
      }
    }
    JSONArray lay = doc.optJSONArray("layers");
    for (int i = 0; lay != null && i < lay.length(); i++) {
      JSONObject l = lay.getJSONObject(i);
      String id = l.getString("id"), source = l.optString("source", null);
      switch (l.optString("type")) {
        case "fill": addLayer(new FillLayer(id, source)); break;
        case "line": addLayer(new LineLayer(id, source)); break;
        case "symbol": addLayer(new SymbolLayer(id, source)); break;
        case "circle": addLayer(new CircleLayer(id, source)); break;
        case "raster": addLayer(new RasterLayer(id, source)); break;
        default: addLayer(new Layer(id, source) { });
      }
    }
  }

  public String getUri() {
    return uri;
  }

  public List<Source> getSources() {
    return new ArrayList<>(sources.values());
  }

  @SuppressWarnings("unchecked")
  public <T extends Source> T getSourceAs(String id) {
    return (T) sources.get(id);
  }

  public void addSource(Source source) {
    if (sources.containsKey(source.getId())) throw new CannotAddSourceException("Source " + source.getId() + " already exists");
    sources.put(source.getId(), source);
  }

  /** False when the source is missing or still used by a layer. */
  public boolean removeSource(String id) {
    for (Layer l : layers) if (id.equals(l.getSourceId())) return false;
    return sources.remove(id) != null;
  }

  public List<Layer> getLayers() {
    return new ArrayList<>(layers);
  }

  @SuppressWarnings("unchecked")
  public <T extends Layer> T getLayerAs(String id) {
    int i = indexOf(id);
    return i < 0 ? null : (T) layers.get(i);
  }

  private int indexOf(String id) {
    for (int i = 0; i < layers.size(); i++) if (layers.get(i).getId().equals(id)) return i;
    return -1;
  }

  private void insert(int index, Layer layer) {
    if (indexOf(layer.getId()) >= 0) throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
    layers.add(index, layer);
  }

  private int anchor(String id) {
    int i = indexOf(id);
    if (i < 0) throw new CannotAddLayerException("Could not find layer " + id);
    return i;
  }

  /** On top of all layers. */
  public void addLayer(Layer layer) {
    insert(layers.size(), layer);
  }

  public void addLayerAbove(Layer layer, String above) {
    insert(anchor(above) + 1, layer);
  }

  public void addLayerBelow(Layer layer, String below) {
    insert(anchor(below), layer);
  }

  public boolean removeLayer(String id) {
    int i = indexOf(id);
    return i >= 0 && layers.remove(i) != null;
  }

  public void addImage(String name, Bitmap image) {
    images.put(name, image);
  }

  public void removeImage(String name) {
    images.remove(name);
  }

  public Bitmap getImage(String name) {
    return images.get(name);
  }

  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }

  public static class Builder {
    private String uri;

    public Builder fromUri(String uri) {
      this.uri = uri;
      return this;
    }

    public Builder fromUrl(String url) {
      return fromUri(url);
    }

    public String getUri() {
      return uri;
    }
  }
}
