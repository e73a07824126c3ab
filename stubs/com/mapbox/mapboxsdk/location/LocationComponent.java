// Stand-in for the map SDK: the map's location component; its last known location comes from the best LocationEngine while the map view is started.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

public final class LocationComponent {
  private final Context context;
  private LocationEngine engine;
  private Location lastKnownLocation;

  private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
    @Override
    public void onSuccess(LocationEngineResult result) {
      if (result != null && result.getLastLocation() != null) lastKnownLocation = result.getLastLocation();
    }

    @Override
    public void onFailure(Exception exception) {
    }
  };

  public LocationComponent(Context context) {
    this.context = context;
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
