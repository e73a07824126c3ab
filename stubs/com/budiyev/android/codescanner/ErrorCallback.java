// Stand-in for the code-scanner library: receives a camera error.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable error);
}
