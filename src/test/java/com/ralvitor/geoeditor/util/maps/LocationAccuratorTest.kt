/*
 * Feeds simulated GPS fixes to LocationAccurator, asking for four samples, and checks the averaged
 * result under the CE50 and CE95 settings. record() sets up the progress and result listeners. For
 * each fix it advances the clock and the main looper by two seconds and then gives the fix to the
 * shadow LocationManager, so every fix is newer than the one before. The result listener stops
 * recording, so the fifth fix must not produce a second result, and single() checks this.
 */
package com.ralvitor.geoeditor.util.maps

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The accurate location of the location dialog: n fixes averaged within the chosen circular error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationAccuratorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // the engine takes a fix only when it is newer than the last one
    private var clock = 0L

    private fun record(ce: String, percents: MutableList<Int>): List<Location> {
        val results = mutableListOf<Location>()
        val accurator = LocationAccurator(app)
        // Recording starts before the listeners are set; the fixes only arrive later, from the
        // loop.
        accurator.startRecording(4, ce)
        accurator.setOnProgressUpdateListener(object : LocationAccurator.OnProgressUpdateListener {
            override fun onProgressUpdate(progress: Int, iteration: Int) { percents.add(progress) }
        })
        accurator.setOnGetAccurateLocationListener(object : LocationAccurator.OnGetAccurateLocationListener {
            override fun onAccurateLocation(location: Location) {
                // stopRecording is called, with true, from inside the result callback.
                accurator.stopRecording(true)
                results.add(location)
            }
            override fun onAccurateLocationProgress(location: Location) {}
        })
        // three fixes close together and one 1.5 km off; a fifth comes after the result
        for ((lat, lng) in listOf(10.0 to 20.0, 10.0002 to 20.0, 10.0 to 20.0002, 10.01 to 20.01, 10.0 to 20.0)) {
            // Each fix is 2 s later than the one before, both in its time field and in looper
            // time.
            clock += 2000
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; accuracy = 5f; time = clock
                // elapsedRealtimeNanos follows the Robolectric clock, which idleFor has just moved
                // forward.
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }
        return results
    }

    @Test
    fun ce50AveragesTheNearestHalfAndCe95AllFixes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val progress = mutableListOf<Int>()
        val ce50 = record("CE50", progress).single()
        // Progress is reported once per fix as a share of the four asked for, so the first fix
        // gives 1/4 = 25 and the last gives 100.
        assertEquals(listOf(25, 50, 75, 100), progress)
        // The mean of all four fixes is (10.00255, 20.00255). The two fixes nearest to it are
        // (10.0002, 20) and (10, 20.0002), and their average is (10.0001, 20.0001).
        assertEquals(10.0001, ce50.latitude, 1e-9)
        assertEquals(20.0001, ce50.longitude, 1e-9)

        val ce95 = record("CE95", mutableListOf()).single()
        // (10 + 10.0002 + 10 + 10.01) / 4 = 10.00255, and the longitude works out the same way.
        assertEquals(10.00255, ce95.latitude, 1e-9)
        assertEquals(20.00255, ce95.longitude, 1e-9)
        // the circular error reaches the outlier
        assertEquals(1164.0, ce95.accuracy.toDouble(), 1.0)
    }
}
