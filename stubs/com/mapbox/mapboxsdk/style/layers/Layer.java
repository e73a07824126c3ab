// Stand-in for the map SDK: a style layer keeping its id, source, properties and filter (nothing is drawn).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
  private final String id;
  private final String sourceId;
  private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
  private Expression filter;

  protected Layer(String id, String sourceId) {
    this.id = id;
    this.sourceId = sourceId;
  }

  public String getId() {
    return id;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setProperties(PropertyValue<?>... values) {
    for (PropertyValue<?> v : values) properties.put(v.name, v);
  }

  public Layer withProperties(PropertyValue<?>... values) {
    setProperties(values);
    return this;
  }

  /** The value set for a property name, e.g. "raster-opacity", or null. */
  PropertyValue<?> getProperty(String name) {
    return properties.get(name);
  }

  public Expression getFilter() {
    return filter;
  }

  public void setFilter(Expression filter) {
    this.filter = filter;
  }

  public Layer withFilter(Expression filter) {
    setFilter(filter);
    return this;
  }
}
