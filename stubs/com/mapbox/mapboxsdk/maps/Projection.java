// Stand-in for the map SDK: Web Mercator (512 px tiles) around the camera, for the map view's size.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {
  public static final double TILE_SIZE = 512;
  private static final double MAX_LAT = 85.05112877980659;
  private final MapboxMap map;
  private final MapView view;

  Projection(MapboxMap map, MapView view) {
    this.map = map;
    this.view = view;
  }

  /** Position in the world square at zoom 0, both coordinates in [0, 1]. */
  public static double[] toWorld(LatLng p) {
    double lat = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, p.getLatitude())));
    return new double[] {(p.getLongitude() + 180) / 360, (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2};
  }

  public static LatLng fromWorld(double x, double y) {
    return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y))) - Math.PI / 2), x * 360 - 180);
  }

  public float getWidth() {
    return view.getWidth();
  }

  public float getHeight() {
    return view.getHeight();
  }

  private double scale(CameraPosition c) {
    return TILE_SIZE * Math.pow(2, c.zoom);
  }

  /**
   * Tilt is ignored, so the map is projected as if seen from straight above, while the SDK's
   * projection takes the camera's tilt into account.
   */
  public PointF toScreenLocation(LatLng location) {
    CameraPosition c = map.getCameraPosition();
    double[] w = toWorld(location), o = toWorld(c.target);
    double dx = (w[0] - o[0]) * scale(c), dy = (w[1] - o[1]) * scale(c), b = Math.toRadians(c.bearing);
    return new PointF((float) (getWidth() / 2 + dx * Math.cos(b) + dy * Math.sin(b)),
      (float) (getHeight() / 2 - dx * Math.sin(b) + dy * Math.cos(b)));
  }

  /**
   * The inverse of toScreenLocation, likewise without tilt.
   */
  public LatLng fromScreenLocation(PointF point) {
    CameraPosition c = map.getCameraPosition();
    double[] o = toWorld(c.target);
    double sx = point.x - getWidth() / 2, sy = point.y - getHeight() / 2, b = Math.toRadians(c.bearing);
    return fromWorld(o[0] + (sx * Math.cos(b) - sy * Math.sin(b)) / scale(c),
      o[1] + (sx * Math.sin(b) + sy * Math.cos(b)) / scale(c));
  }

  /** The box around the view's four corners (padding is not kept here, so both variants agree). */
  public VisibleRegion getVisibleRegion(boolean ignorePadding) {
    float w = getWidth(), h = getHeight();
    LatLngBounds.Builder b = new LatLngBounds.Builder();
    for (PointF p : new PointF[] {new PointF(0, 0), new PointF(w, 0), new PointF(0, h), new PointF(w, h)}) {
      b.include(fromScreenLocation(p));
    }
    return new VisibleRegion(b.build());
  }

  public double getMetersPerPixelAtLatitude(double latitude) {
    return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137 / scale(map.getCameraPosition());
  }
}
