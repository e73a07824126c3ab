/*
 * Stand-in for the support library's ContextCompat, which LeakCanary 1.6.3 calls when it starts its heap
 * analysis. A phone build has LeakCanary's support references jetified to AndroidX; no Jetifier runs here,
 * so this class hands the call on to androidx.core.
 */
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

public final class ContextCompat {
    private ContextCompat() {}

    public static void startForegroundService(Context context, Intent intent) {
        androidx.core.content.ContextCompat.startForegroundService(context, intent);
    }
}
