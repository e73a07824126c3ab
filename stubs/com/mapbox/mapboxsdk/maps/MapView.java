// Stand-in for the map SDK: the map's view, a plain FrameLayout (nothing is drawn) that owns its MapboxMap and feeds it touches.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
  private static final String STATE_CAMERA = "mapbox_cameraPosition";
  private final MapboxMap map;
  private final List<OnCameraDidChangeListener> cameraDidChangeListeners = new ArrayList<>();
  private boolean destroyed;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    map = new MapboxMap(this);
  }

  public void onCreate(Bundle savedInstanceState) {
    double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
    if (c != null) map.setCameraPosition(new CameraPosition(new LatLng(c[0], c[1]), c[2], c[3], c[4]));
  }

  public void onSaveInstanceState(Bundle outState) {
    CameraPosition c = map.getCameraPosition();
    outState.putDoubleArray(STATE_CAMERA, new double[] {c.target.getLatitude(), c.target.getLongitude(), c.zoom, c.tilt, c.bearing});
  }

  public void onStart() {
    map.onStart();
  }

  /**
   * Empty because nothing is drawn; the SDK resumes its render surface in onResume and pauses it
   * in onPause.
   */
  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
    map.onStop();
  }

  public void onLowMemory() {
  }

  /**
   * Only marks the view and stops location updates, so the map object keeps working; the SDK
   * destroys its native map here.
   */
  public void onDestroy() {
    destroyed = true;
    map.onStop();
  }

  /** The map is handed over on the main looper, unless the view is destroyed by then. */
  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed) callback.onMapReady(map);
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return map.getGesturesManager().onTouchEvent(event) || super.onTouchEvent(event);
  }

  public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
    cameraDidChangeListeners.add(listener);
  }

  public void removeOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
    cameraDidChangeListeners.remove(listener);
  }

  void onCameraDidChange(boolean animated) {
    for (OnCameraDidChangeListener l : new ArrayList<>(cameraDidChangeListeners)) l.onCameraDidChange(animated);
  }

  public interface OnCameraDidChangeListener {
    void onCameraDidChange(boolean animated);
  }
}
