// Stand-in for the map SDK: camera updates; fitting bounds is done in Web Mercator for the view's size.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Projection;

public final class CameraUpdateFactory {
  public static CameraUpdate newCameraPosition(CameraPosition position) {
    return map -> position;
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return map -> new CameraPosition.Builder().target(latLng).build();
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return newLatLngBounds(bounds, padding, padding, padding, padding);
  }

  /** Centres the bounds in the view less the padding, at the largest zoom that shows them whole. */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
    return map -> {
      Projection p = map.getProjection();
      double[] nw = Projection.toWorld(bounds.getNorthWest()), se = Projection.toWorld(bounds.getSouthEast());
      double w = p.getWidth() - left - right, h = p.getHeight() - top - bottom;
      double zoom = Math.log(Math.min(w / (se[0] - nw[0]), h / (se[1] - nw[1])) / Projection.TILE_SIZE) / Math.log(2);
      zoom = Math.max(map.getMinZoomPreference(), Math.min(map.getMaxZoomPreference(), zoom));
      double scale = Projection.TILE_SIZE * Math.pow(2, zoom);
      LatLng target = Projection.fromWorld((nw[0] + se[0]) / 2 - (left - right) / 2.0 / scale,
        (nw[1] + se[1]) / 2 - (top - bottom) / 2.0 / scale);
      return new CameraPosition.Builder().target(target).zoom(zoom).build();
    };
  }

  public static CameraUpdate bearingTo(double bearing) {
    return map -> new CameraPosition.Builder().bearing(bearing).build();
  }

  public static CameraUpdate zoomIn() {
    return map -> new CameraPosition.Builder().zoom(map.getCameraPosition().zoom + 1).build();
  }

  public static CameraUpdate zoomOut() {
    return map -> new CameraPosition.Builder().zoom(map.getCameraPosition().zoom - 1).build();
  }
}
