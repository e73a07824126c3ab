// Stand-in for the map SDK: the camera modes of the location component (the values the SDK uses).
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
  /** The camera stays where the user puts it. */
  public static final int NONE = 8;
  /** The camera follows the location. */
  public static final int TRACKING = 24;
  /** The camera follows the location and turns to its direction of travel. */
  public static final int TRACKING_GPS = 34;

  private CameraMode() {
  }
}
