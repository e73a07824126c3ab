// Stand-in for the code-scanner library: what happens after a code is decoded.
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Stops the preview after the first code. */
    SINGLE,
    /** Keeps decoding. */
    CONTINUOUS,
    /** Shows the preview and decodes nothing. */
    PREVIEW
}
