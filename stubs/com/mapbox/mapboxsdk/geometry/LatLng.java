// Stand-in for the map SDK: a geographic position, with the great-circle distance in metres.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
  static final double EARTH_RADIUS = 6378137;
  private double latitude;
  private double longitude;

  public LatLng() {
  }

  /**
   * Values are stored unchecked here; the SDK's constructor and setters throw
   * IllegalArgumentException for NaN or for a latitude outside -90 to 90.
   */
  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  /** Haversine distance in metres. */
  public double distanceTo(LatLng other) {
    double la1 = Math.toRadians(latitude), la2 = Math.toRadians(other.latitude);
    double a = Math.pow(Math.sin((la2 - la1) / 2), 2)
      + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(other.longitude - longitude) / 2), 2);
    return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
  }

  @Override
  public String toString() {
    return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
  }
}
