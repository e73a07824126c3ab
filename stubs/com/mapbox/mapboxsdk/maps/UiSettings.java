// Stand-in for the map SDK: the map's UI switches; the gestures switch gates panning by touch.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
  private boolean compassEnabled = true;
  private boolean scrollGesturesEnabled = true;

  public boolean isCompassEnabled() {
    return compassEnabled;
  }

  public void setCompassEnabled(boolean enabled) {
    compassEnabled = enabled;
  }

  public boolean isScrollGesturesEnabled() {
    return scrollGesturesEnabled;
  }

  public void setScrollGesturesEnabled(boolean enabled) {
    scrollGesturesEnabled = enabled;
  }

  public void setAllGesturesEnabled(boolean enabled) {
    scrollGesturesEnabled = enabled;
  }
}
