package com.google.maps.android;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

/** Lengths and areas on a sphere of the Earth's mean radius, in metres and square metres. */
public final class SphericalUtilCustom {
  static final double EARTH_RADIUS = 6371009;

  private SphericalUtilCustom() {
  }

  /** Central angle between two positions, in radians (haversine form, exact for short distances). */
  private static double angle(LatLng a, LatLng b) {
    double la1 = Math.toRadians(a.getLatitude()), la2 = Math.toRadians(b.getLatitude());
    double h = hav(la2 - la1) + Math.cos(la1) * Math.cos(la2) * hav(Math.toRadians(b.getLongitude() - a.getLongitude()));
    return 2 * Math.asin(Math.min(1, Math.sqrt(h)));
  }

  private static double hav(double x) {
    double s = Math.sin(x / 2);
    return s * s;
  }

  public static double computeDistanceBetween(LatLng from, LatLng to) {
    return angle(from, to) * EARTH_RADIUS;
  }

  /** Length of the open path: the last position is not joined to the first. */
  public static double computeLength(List<LatLng> path) {
    double length = 0;
    for (int i = 1; i < path.size(); i++) length += angle(path.get(i - 1), path.get(i));
    return length * EARTH_RADIUS;
  }

  /**
   * Area enclosed by the ring, closed or not, whichever way it turns (a ring around the south pole is
   * not expected). Each edge adds the signed excess of the spherical triangle it makes with the south
   * pole, tan(E/2) = t1 t2 sin(dLng) / (1 + t1 t2 cos(dLng)) with t = tan of half the polar distance;
   * the magnitude of the sum is the area.
   */
  public static double computeArea(List<LatLng> ring) {
    int n = ring.size();
    if (n < 3) return 0;
    double excess = 0;
    LatLng prev = ring.get(n - 1);
    for (LatLng p : ring) {
      double t = Math.tan(Math.PI / 4 + Math.toRadians(prev.getLatitude()) / 2)
        * Math.tan(Math.PI / 4 + Math.toRadians(p.getLatitude()) / 2);
      double dLng = Math.toRadians(p.getLongitude() - prev.getLongitude());
      excess += 2 * Math.atan2(t * Math.sin(dLng), 1 + t * Math.cos(dLng));
      prev = p;
    }
    return Math.abs(excess) * EARTH_RADIUS * EARTH_RADIUS;
  }
}
