// Stand-in for the map SDK: the map of a MapView without rendering; it keeps the camera, style, markers and listeners,
// pans on move gestures and answers feature queries from the GeoJSON sources of the named layers.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MapboxMap {
  private static final double MAX_LAT = 85.05112877980659;
  private final MapView view;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Projection projection;
  private final UiSettings uiSettings = new UiSettings();
  private final AndroidGesturesManager gesturesManager;
  private final LocationComponent locationComponent;
  private final List<Marker> markers = new ArrayList<>();
  private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
  private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
  private final List<OnMoveListener> moveListeners = new ArrayList<>();
  private final List<OnMapClickListener> clickListeners = new ArrayList<>();
  private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
  private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
  private CameraPosition camera = CameraPosition.DEFAULT;
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private Style style;
  private int styleRequest;

  MapboxMap(MapView view) {
    this.view = view;
    projection = new Projection(this, view);
    locationComponent = new LocationComponent(view.getContext(), this);
    gesturesManager = new AndroidGesturesManager(view.getContext());
    // Only panning and taps are wired up: pinch, rotate, tilt and double-tap gestures leave the
    // camera as it is, whereas the SDK zooms, rotates and tilts the map on them.
    gesturesManager.setMoveGestureListener(new MoveGestureDetector.OnMoveGestureListener() {
      @Override
      public boolean onMoveBegin(MoveGestureDetector detector) {
        if (!uiSettings.isScrollGesturesEnabled()) return false;
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveBegin(detector);
        return true;
      }

      @Override
      public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
        LatLng target = projection.fromScreenLocation(
          new PointF(projection.getWidth() / 2 + distanceX, projection.getHeight() / 2 + distanceY));
        apply(new CameraPosition.Builder().target(target).build(), false);
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMove(detector);
        return true;
      }

      @Override
      public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveEnd(detector);
        notifyIdle();
      }
    });
    gesturesManager.setStandardGestureListener(new StandardGestureDetector.SimpleStandardOnGestureListener() {
      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        LatLng point = projection.fromScreenLocation(new PointF(e.getX(), e.getY()));
        for (OnMapClickListener l : new ArrayList<>(clickListeners)) if (l.onMapClick(point)) return true;
        return false;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        LatLng point = projection.fromScreenLocation(new PointF(e.getX(), e.getY()));
        for (OnMapLongClickListener l : new ArrayList<>(longClickListeners)) if (l.onMapLongClick(point)) return;
      }
    });
  }

  void onStart() {
    locationComponent.onStart();
  }

  void onStop() {
    locationComponent.onStop();
  }

  // Style

  /** Null until the style set last has loaded. */
  public Style getStyle() {
    return style;
  }

  public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
    if (style != null) onStyleLoaded.onStyleLoaded(style);
    else styleWaiters.add(onStyleLoaded);
  }

  public void setStyle(Style.Builder builder) {
    setStyle(builder, null);
  }

  /** Loads the style JSON (file:, http(s): or asset:// URI) on the main looper, as the renderer does asynchronously. */
  public void setStyle(Style.Builder builder, Style.OnStyleLoaded onStyleLoaded) {
    style = null;
    int request = ++styleRequest;
    handler.post(() -> {
      if (request != styleRequest) return;
      String uri = builder.getUri();
      try (InputStream in = uri.startsWith("asset://")
        ? view.getContext().getAssets().open(uri.substring(8)) : new URL(uri).openStream()) {
        style = new Style(uri, new String(in.readAllBytes(), StandardCharsets.UTF_8));
      } catch (IOException | org.json.JSONException e) {
        // A failed load is only logged and getStyle stays null; no failure listener is told,
        // unlike the SDK's OnDidFailLoadingMapListener.
        Log.e("Mbgl-MapboxMap", "Failed to load style " + uri, e);
        return;
      }
      if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(style);
      for (Style.OnStyleLoaded l : new ArrayList<>(styleWaiters)) l.onStyleLoaded(style);
      styleWaiters.clear();
    });
  }

  // Camera

  public CameraPosition getCameraPosition() {
    return camera;
  }

  public void setCameraPosition(CameraPosition cameraPosition) {
    apply(cameraPosition, false);
    notifyIdle();
  }

  public void moveCamera(CameraUpdate update) {
    setCameraPosition(update.getCameraPosition(this));
  }

  /** Applied at once: nothing is drawn in between. */
  public void animateCamera(CameraUpdate update) {
    apply(update.getCameraPosition(this), true);
    notifyIdle();
  }

  /** Unset (negative) values of the position keep the current ones; the zoom is kept within the preferences. */
  private void apply(CameraPosition p, boolean animated) {
    LatLng t = p.target != null ? p.target : camera.target;
    double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, t.getLatitude()));
    double lng = ((t.getLongitude() + 180) % 360 + 360) % 360 - 180;
    double zoom = Math.max(minZoom, Math.min(maxZoom, p.zoom >= 0 ? p.zoom : camera.zoom));
    camera = new CameraPosition(new LatLng(lat, lng), zoom, p.tilt >= 0 ? p.tilt : camera.tilt,
      p.bearing >= 0 ? p.bearing % 360 : camera.bearing);
    for (OnCameraMoveListener l : new ArrayList<>(cameraMoveListeners)) l.onCameraMove();
    view.onCameraDidChange(animated);
  }

  private void notifyIdle() {
    for (OnCameraIdleListener l : new ArrayList<>(cameraIdleListeners)) l.onCameraIdle();
  }

  public double getMinZoomPreference() {
    return minZoom;
  }

  public void setMinZoomPreference(double minZoom) {
    this.minZoom = minZoom;
  }

  public double getMaxZoomPreference() {
    return maxZoom;
  }

  public void setMaxZoomPreference(double maxZoom) {
    this.maxZoom = maxZoom;
  }

  public Projection getProjection() {
    return projection;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public AndroidGesturesManager getGesturesManager() {
    return gesturesManager;
  }

  public LocationComponent getLocationComponent() {
    return locationComponent;
  }

  // Listeners

  public void addOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListeners.add(listener);
  }

  public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListeners.remove(listener);
  }

  public void addOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListeners.add(listener);
  }

  public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListeners.remove(listener);
  }

  public void addOnMoveListener(OnMoveListener listener) {
    moveListeners.add(listener);
  }

  public void removeOnMoveListener(OnMoveListener listener) {
    moveListeners.remove(listener);
  }

  public void addOnMapClickListener(OnMapClickListener listener) {
    clickListeners.add(listener);
  }

  public void addOnMapLongClickListener(OnMapLongClickListener listener) {
    longClickListeners.add(listener);
  }

  // Markers

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, this);
    markers.add(marker);
    return marker;
  }

  public void removeMarker(Marker marker) {
    markers.remove(marker);
  }

  /** A copy: removing markers while walking it is safe. */
  public List<Marker> getMarkers() {
    return new ArrayList<>(markers);
  }

  // Feature queries

  /**
   * Features of the GeoJSON sources of the named layers whose geometry meets the box (screen pixels),
   * top layer first, each source once. Layer filters are not evaluated.
   */
  public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
    List<Feature> result = new ArrayList<>();
    if (style == null) return result;
    List<Layer> layers = style.getLayers();
    Collections.reverse(layers);
    List<String> ids = Arrays.asList(layerIds), done = new ArrayList<>();
    for (Layer layer : layers) {
      if (!ids.contains(layer.getId()) || done.contains(layer.getSourceId())) continue;
      done.add(layer.getSourceId());
      Source source = layer.getSourceId() == null ? null : style.getSourceAs(layer.getSourceId());
      if (!(source instanceof GeoJsonSource)) continue;
      for (Feature f : ((GeoJsonSource) source).querySourceFeatures(null)) {
        if (f.geometry() != null && hits(f.geometry(), box)) result.add(f);
      }
    }
    return result;
  }

  private PointF screen(Point p) {
    return projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
  }

  private boolean hits(Geometry g, RectF box) {
    if (g instanceof Point) {
      PointF p = screen((Point) g);
      return box.contains(p.x, p.y);
    }
    if (g instanceof MultiPoint) return anyPath(Collections.singletonList(((MultiPoint) g).coordinates()), box, true);
    if (g instanceof LineString) return anyPath(Collections.singletonList(((LineString) g).coordinates()), box, false);
    if (g instanceof MultiLineString) return anyPath(((MultiLineString) g).coordinates(), box, false);
    if (g instanceof Polygon) return polygon(((Polygon) g).coordinates(), box);
    if (g instanceof MultiPolygon) {
      for (List<List<Point>> rings : ((MultiPolygon) g).coordinates()) if (polygon(rings, box)) return true;
    }
    if (g instanceof GeometryCollection) {
      for (Geometry c : ((GeometryCollection) g).geometries()) if (hits(c, box)) return true;
    }
    return false;
  }

  /** A ring crosses the box, or the box's centre lies inside (even-odd rule, so holes count). */
  private boolean polygon(List<List<Point>> rings, RectF box) {
    if (anyPath(rings, box, false)) return true;
    boolean inside = false;
    for (List<Point> ring : rings) {
      for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
        PointF a = screen(ring.get(i)), b = screen(ring.get(j));
        if ((a.y > box.centerY()) != (b.y > box.centerY())
          && box.centerX() < (b.x - a.x) * (box.centerY() - a.y) / (b.y - a.y) + a.x) inside = !inside;
      }
    }
    return inside;
  }

  private boolean anyPath(List<List<Point>> paths, RectF box, boolean pointsOnly) {
    for (List<Point> path : paths) {
      for (int i = 0; i < path.size(); i++) {
        PointF a = screen(path.get(i));
        if (box.contains(a.x, a.y)) return true;
        if (!pointsOnly && i > 0 && clips(screen(path.get(i - 1)), a, box)) return true;
      }
    }
    return false;
  }

  /** Liang-Barsky: whether segment ab meets the box. */
  private static boolean clips(PointF a, PointF b, RectF r) {
    float dx = b.x - a.x, dy = b.y - a.y, t0 = 0, t1 = 1;
    float[] p = {-dx, dx, -dy, dy}, q = {a.x - r.left, r.right - a.x, a.y - r.top, r.bottom - a.y};
    for (int i = 0; i < 4; i++) {
      if (p[i] == 0) {
        if (q[i] < 0) return false;
      } else {
        float t = q[i] / p[i];
        if (p[i] < 0) {
          if (t > t1) return false;
          t0 = Math.max(t0, t);
        } else {
          if (t < t0) return false;
          t1 = Math.min(t1, t);
        }
      }
    }
    return true;
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnMoveListener {
    void onMoveBegin(MoveGestureDetector detector);

    void onMove(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector);
  }

  public interface OnMapClickListener {
    boolean onMapClick(LatLng point);
  }

  public interface OnMapLongClickListener {
    boolean onMapLongClick(LatLng point);
  }
}
