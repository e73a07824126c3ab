/*
 * Records a track of positions while recording is on. startRecording clears the vertex list,
 * stamps the start time and asks the best location engine for updates at a priority taken from the
 * app's accuracy setting. Each fix, whether from the engine callback or from a broadcast carrying
 * ACTION_LOCATION, is appended and republished through vertices, from which length and time are
 * derived. stopRecording clears the flag and removes the engine updates; the broadcast receiver is
 * registered once, in init.
 */
package com.ralvitor.geoeditor.util.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.mapboxsdk.geometry.LatLng
import com.ralvitor.geoeditor.MaptilerApp
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.map
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder
import timber.log.Timber

class LocationRecorder(val context: Context) : LocationEngineCallback<LocationEngineResult> {

    var startTime: DateTime? = null

    var recording = false

    /**
     * verts is the one list that vertices holds; every change reassigns it to vertices so that
     * observers are notified, since mutating the list alone emits nothing.
     */
    var verts = mutableListOf<LatLng>()
    val vertices = MutableLiveData<List<LatLng>>().default(verts)

    val length = vertices.map {
        // With zero or one point, zipWithNext yields nothing, so the length is 0.
        it.zipWithNext { a, b -> a.distanceTo(b) }.sum()
    }

    val time = vertices.map {
        // Stays null until startRecording sets startTime, and is recomputed only when vertices
        // emits, measuring up to that moment.
        startTime?.let { s ->
            val end = DateTime.now()
            // Counts whole minutes and splits them into hours and minutes; for example, 135
            // minutes becomes 2 hours and 15 minutes.
            val period = Minutes.minutesBetween(s, end).toPeriod().normalizedStandard(PeriodType.time())
            val fmt = PeriodFormatterBuilder()
                .appendHours().appendSuffix("hour", "hours")
                .appendMinutes().appendSuffix("minute", "minutes")
                .toFormatter()
            fmt.print(period)
        }
    }

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val loc = LocationEngineResult.extractResult(intent!!)?.lastLocation

            Timber.e("Location update $loc")

            loc?.let {
                // Fixes that arrive after stopRecording are dropped.
                if (recording)
                    addPoint(it)
            }
        }
    }

    var engine: LocationEngine? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(ACTION_LOCATION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(ACTION_LOCATION))
        }
    }

    fun startRecording() {
        startTime = DateTime.now()
        verts.clear()
        vertices.value = verts

        recording = true
        engine = LocationEngineProvider.getBestLocationEngine(context)
        // Any value other than the three names falls back to PRIORITY_NO_POWER.
        val accuracy = when(MaptilerApp.instance.lAccuracy){
            "High" -> LocationEngineRequest.PRIORITY_HIGH_ACCURACY
            "Medium" -> LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY
            "Low" -> LocationEngineRequest.PRIORITY_LOW_POWER
            else -> LocationEngineRequest.PRIORITY_NO_POWER
        }
        // Requests a 1000 ms interval, lets the engine batch fixes for up to 10 s, and sets a
        // minimum displacement of 0.1 m.
        engine?.requestLocationUpdates(
            LocationEngineRequest.Builder(1000)
                .setPriority(accuracy)
                .setMaxWaitTime(1000 * 10)
                .setDisplacement(
                    0.1f //in metre
                )
                .build(),
            this,
            null)

        vertices.value = verts
    }
    fun stopRecording() {
        recording = false
        engine?.removeLocationUpdates(this)
    }

    fun addPoint(loc: Location) {
        verts.add(LatLng(loc.latitude, loc.longitude))
        vertices.value = verts
    }

    override fun onSuccess(result: LocationEngineResult?) {
        val loc = result!!.lastLocation
        Timber.e("Location update $loc")
        // A result without a last location adds nothing.
        loc?.let {
            if (recording)
                addPoint(it)
        }
    }

    override fun onFailure(exception: Exception) {
        Timber.e(exception, "Location failure")
    }

    companion object {
        val ACTION_LOCATION = "com.ralvitor.geoeditor.LOCATION_UPDATE"
    }
}
