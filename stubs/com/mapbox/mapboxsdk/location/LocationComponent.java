// Stand-in for the map SDK: the map's location component; its last known location comes from the best LocationEngine while the map view is started,
// and in a tracking camera mode the camera follows it.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationComponent {
  private final Context context;
  private final MapboxMap map;
  private int cameraMode = CameraMode.NONE;
  private LocationEngine engine;
  private Location lastKnownLocation;

  private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
    @Override
    public void onSuccess(LocationEngineResult result) {
      if (result != null && result.getLastLocation() != null) {
        lastKnownLocation = result.getLastLocation();
        follow();
      }
    }

    @Override
    public void onFailure(Exception exception) {
    }
  };

  public LocationComponent(Context context, MapboxMap map) {
    this.context = context;
    this.map = map;
  }

  public int getCameraMode() {
    return cameraMode;
  }

  /**
   * Works without activateLocationComponent; the SDK throws
   * LocationComponentNotInitializedException from this and its other calls until the component is
   * activated.
   */
  public void setCameraMode(int cameraMode) {
    this.cameraMode = cameraMode;
    follow();
  }

  private void follow() {
    if (cameraMode == CameraMode.NONE || lastKnownLocation == null) return;
    CameraPosition.Builder p = new CameraPosition.Builder()
      .target(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
    if (cameraMode == CameraMode.TRACKING_GPS && lastKnownLocation.hasBearing()) p.bearing(lastKnownLocation.getBearing());
    // The camera jumps straight to the fix, where the SDK animates it there.
    map.setCameraPosition(p.build());
  }

  public Location getLastKnownLocation() {
    return lastKnownLocation;
  }

  /** Starts listening; without the location permission no location arrives. */
  public void onStart() {
    if (engine != null) return;
    engine = LocationEngineProvider.getBestLocationEngine(context);
    try {
      engine.getLastLocation(callback);
      engine.requestLocationUpdates(new LocationEngineRequest.Builder(1000).build(), callback, Looper.getMainLooper());
    } catch (SecurityException e) {
      engine = null;
    }
  }

  public void onStop() {
    if (engine != null) engine.removeLocationUpdates(callback);
    engine = null;
  }
}
