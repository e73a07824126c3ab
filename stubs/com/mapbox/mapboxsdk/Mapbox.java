// Stand-in for the map SDK (no native renderer): the SDK's entry point, holding the context and the access token.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
  private static Mapbox instance;
  private final Context context;
  private final String accessToken;

  private Mapbox(Context context, String accessToken) {
    this.context = context;
    this.accessToken = accessToken;
  }

  public static synchronized Mapbox getInstance(Context context, String accessToken) {
    if (instance == null) instance = new Mapbox(context.getApplicationContext(), accessToken);
    return instance;
  }
}
