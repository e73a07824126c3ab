// Stand-in for the map SDK: the camera's target, zoom, bearing and tilt (-1 in a Builder leaves a value unchanged).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Objects;

public final class CameraPosition {
  public static final CameraPosition DEFAULT = new CameraPosition(new LatLng(0, 0), 0, 0, 0);

  public final LatLng target;
  public final double zoom;
  public final double bearing;
  public final double tilt;

  public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CameraPosition)) return false;
    CameraPosition p = (CameraPosition) o;
    return Objects.equals(target, p.target) && zoom == p.zoom && bearing == p.bearing && tilt == p.tilt;
  }

  @Override
  public int hashCode() {
    return Objects.hash(target, zoom, bearing, tilt);
  }

  @Override
  public String toString() {
    return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt;
  }

  public static final class Builder {
    private LatLng target;
    private double zoom = -1;
    private double bearing = -1;
    private double tilt = -1;

    public Builder() {
    }

    public Builder(CameraPosition p) {
      target = p.target;
      zoom = p.zoom;
      bearing = p.bearing;
      tilt = p.tilt;
    }

    public Builder target(LatLng target) {
      this.target = target;
      return this;
    }

    public Builder zoom(double zoom) {
      this.zoom = zoom;
      return this;
    }

    public Builder bearing(double bearing) {
      this.bearing = bearing;
      return this;
    }

    /**
     * The tilt is stored as given here, while the SDK's Builder clamps it to its allowed tilt
     * range.
     */
    public Builder tilt(double tilt) {
      this.tilt = tilt;
      return this;
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom, tilt, bearing);
    }
  }
}
