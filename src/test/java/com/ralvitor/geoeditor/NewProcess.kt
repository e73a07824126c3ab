package com.ralvitor.geoeditor

import androidx.core.content.FileProvider
import com.squareup.leakcanary.internal.LeakCanaryInternals
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part: on a phone each start of the app is a new process, while here every test (and the
 * `Launcher`) builds a new application in the same JVM, with new app folders. So before each test's application
 * starts, what a new process wouldn't hold yet is dropped: FileProvider's roots, cached per authority at first
 * use, and LeakCanary's installed watcher (it installs once per process).
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        LeakCanaryInternals.installedRefWatcher = null
    }
}
