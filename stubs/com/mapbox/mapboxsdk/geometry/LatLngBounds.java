// Stand-in for the map SDK: a latitude/longitude box, built from its sides or from at least two points.
package com.mapbox.mapboxsdk.geometry;

import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
  private final double latitudeNorth;
  private final double latitudeSouth;
  private final double longitudeEast;
  private final double longitudeWest;

  LatLngBounds(double north, double east, double south, double west) {
    latitudeNorth = north;
    longitudeEast = east;
    latitudeSouth = south;
    longitudeWest = west;
  }

  /**
   * The sides are stored as given, with no checks; the SDK's from throws IllegalArgumentException
   * on bad values, for instance when latNorth is less than latSouth.
   */
  public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
    return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
  }

  /** The bounds of Web Mercator tile x, y at zoom z. */
  public static LatLngBounds from(int z, int x, int y) {
    double n = Math.pow(2, z);
    return new LatLngBounds(tileLat(y, n), (x + 1) / n * 360 - 180, tileLat(y + 1, n), x / n * 360 - 180);
  }

  private static double tileLat(int y, double n) {
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / n))));
  }

  public double getLatNorth() {
    return latitudeNorth;
  }

  public double getLatSouth() {
    return latitudeSouth;
  }

  public double getLonEast() {
    return longitudeEast;
  }

  public double getLonWest() {
    return longitudeWest;
  }

  public LatLng getNorthWest() {
    return new LatLng(latitudeNorth, longitudeWest);
  }

  public LatLng getSouthEast() {
    return new LatLng(latitudeSouth, longitudeEast);
  }

  public LatLng getCenter() {
    return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LatLngBounds)) return false;
    LatLngBounds b = (LatLngBounds) o;
    return b.latitudeNorth == latitudeNorth && b.latitudeSouth == latitudeSouth
      && b.longitudeEast == longitudeEast && b.longitudeWest == longitudeWest;
  }

  @Override
  public int hashCode() {
    return getNorthWest().hashCode() * 31 + getSouthEast().hashCode();
  }

  @Override
  public String toString() {
    return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
  }

  public static final class Builder {
    private final List<LatLng> points = new ArrayList<>();

    public Builder include(LatLng point) {
      points.add(point);
      return this;
    }

    public Builder includes(List<LatLng> list) {
      points.addAll(list);
      return this;
    }

    /** Throws with fewer than two points. */
    public LatLngBounds build() {
      if (points.size() < 2) throw new InvalidLatLngBoundsException(points.size());
      double n = -90, s = 90, e = -180, w = 180;
      for (LatLng p : points) {
        n = Math.max(n, p.getLatitude());
        s = Math.min(s, p.getLatitude());
        e = Math.max(e, p.getLongitude());
        w = Math.min(w, p.getLongitude());
      }
      return new LatLngBounds(n, e, s, w);
    }
  }
}
