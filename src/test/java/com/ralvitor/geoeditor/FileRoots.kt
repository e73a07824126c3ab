package com.ralvitor.geoeditor

import androidx.core.content.FileProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part: each test (and the `Launcher`) gets new app folders, which a phone never changes, so
 * FileProvider's roots, cached per authority at first use, are dropped before each test's application starts.
 */
class FileRoots : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
