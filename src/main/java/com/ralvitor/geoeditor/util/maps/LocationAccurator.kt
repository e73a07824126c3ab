package com.ralvitor.geoeditor.util.maps

import android.content.Context
import android.location.Location
import android.os.Looper

import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.mapboxsdk.geometry.LatLng

import timber.log.Timber

/**
 * Averages a number of location fixes into one. With "CE50", "CE90" or "CE95" only the share of
 * fixes (50, 90 or 95 %) nearest to the mean of all fixes is averaged, which drops the outliers; the
 * result's accuracy is the circular error, the radius around the first mean that holds that share.
 * Every fix is reported as progress; the result comes once, after the last fix.
 */
class LocationAccurator(val context: Context) : LocationEngineCallback<LocationEngineResult> {

    interface OnProgressUpdateListener {
        /** [progress] in percent of the fixes asked for; [iteration] is the number of fixes so far. */
        fun onProgressUpdate(progress: Int, iteration: Int)
    }

    interface OnGetAccurateLocationListener {
        fun onAccurateLocation(location: Location)
        fun onAccurateLocationProgress(location: Location)
    }

    var engine: LocationEngine? = null
    private var count = 0
    private var percent = 0
    private val fixes = mutableListOf<Location>()
    private var onProgress: OnProgressUpdateListener? = null
    private var onLocation: OnGetAccurateLocationListener? = null

    fun setOnProgressUpdateListener(listener: OnProgressUpdateListener) {
        onProgress = listener
    }

    fun setOnGetAccurateLocationListener(listener: OnGetAccurateLocationListener) {
        onLocation = listener
    }

    /** @param ce "CE" and a percentage, as the location dialog offers them */
    fun startRecording(count: Int, ce: String) {
        percent = ce.removePrefix("CE").toInt()
        this.count = count
        fixes.clear()
        engine = LocationEngineProvider.getBestLocationEngine(context).also {
            it.requestLocationUpdates(
                LocationEngineRequest.Builder(1000)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                    .setDisplacement(0f)
                    .build(),
                this, Looper.getMainLooper())
        }
    }

    /** Stops listening; without [accepted] the fixes taken so far are dropped too. */
    fun stopRecording(accepted: Boolean) {
        engine?.removeLocationUpdates(this)
        engine = null
        if (!accepted) fixes.clear()
    }

    override fun onSuccess(result: LocationEngineResult?) {
        val location = result?.lastLocation ?: return
        if (engine == null || fixes.size >= count) return
        fixes.add(location)
        onProgress?.onProgressUpdate(fixes.size * 100 / count, fixes.size)
        onLocation?.onAccurateLocationProgress(location)
        if (fixes.size == count) {
            val accurate = average(fixes, percent)
            onLocation?.onAccurateLocation(accurate)
        }
    }

    override fun onFailure(exception: Exception) {
        Timber.e(exception, "Location failure")
    }

    companion object {
        private fun Location.latLng() = LatLng(latitude, longitude)

        private fun mean(fixes: List<Location>) = Location(fixes[0].provider).apply {
            latitude = fixes.sumOf { it.latitude } / fixes.size
            longitude = fixes.sumOf { it.longitude } / fixes.size
            if (fixes.all { it.hasAltitude() }) altitude = fixes.sumOf { it.altitude } / fixes.size
            time = fixes.last().time
        }

        /** The mean of the [percent] % of [fixes] nearest to the mean of all. */
        fun average(fixes: List<Location>, percent: Int): Location {
            val center = mean(fixes).latLng()
            val byDistance = fixes.sortedBy { it.latLng().distanceTo(center) }
            val kept = byDistance.take(Math.max(1, Math.ceil(fixes.size * percent / 100.0).toInt()))
            return mean(kept).apply { accuracy = kept.last().latLng().distanceTo(center).toFloat() }
        }
    }
}
