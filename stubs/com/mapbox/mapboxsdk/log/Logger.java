// Stand-in for the map SDK: its logger (used by the served scale bar plugin).
package com.mapbox.mapboxsdk.log;

import android.util.Log;

public final class Logger {
  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }
}
