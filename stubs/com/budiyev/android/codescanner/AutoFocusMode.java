// Stand-in for the code-scanner library: how the camera focuses.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    /** Focuses again and again by auto-focus requests. */
    SAFE,
    /** The camera's own continuous focus. */
    CONTINUOUS
}
