/*
 * Collects location fixes from two sources at once, a Mapbox location engine and the platform GPS
 * provider, and passes each one that is not from a mock provider to a single listener. Creating
 * the object registers a broadcast receiver that only logs. showAccuracy starts both update
 * streams with this object as the callback, and stopAccuracy removes them. Set the listener before
 * fixes arrive, because fixes that arrive while it is null are dropped.
 */
package com.ralvitor.geoeditor.util.maps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult

import timber.log.Timber

class AccuracyUpdater(val context: Context) :
    LocationEngineCallback<LocationEngineResult>,
    LocationListener {

    /**
     * Stays null until showAccuracy runs, and is kept so that stopAccuracy can detach this
     * callback from the same engine.
     */
    var engine: LocationEngine? = null

    /**
     * Both onSuccess and onLocationChanged call this through a safe call, so a missing listener
     * means the fix is ignored.
     */
    var mOnLocation: OnLocationGetListener? = null

    var recording = false

    /**
     * Only logs the extracted result and never forwards it to mOnLocation.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val result = LocationEngineResult.extractResult(intent!!)
            Timber.e("Location update ${result?.lastLocation}")
        }
    }

    init {
        // Runs on construction, so this registration stays in place until stopAccuracy unregisters
        // it.
        context.registerReceiver(receiver, IntentFilter(ACTION_LOCATION))
    }

    fun showAccuracy() {
        engine = LocationEngineProvider.getBestLocationEngine(context)
        // The interval and maximum wait are both 20 ms and the displacement is 0, so updates are
        // requested whether or not the device moves.
        engine?.requestLocationUpdates(
            LocationEngineRequest.Builder(20)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(20)
                .setDisplacement(0f)
                .build(),
            this, null)

        // The GPS request runs alongside the fused engine, so the listener can receive interleaved
        // fixes from both. Inside apply, this@AccuracyUpdater is needed because plain this refers
        // to the system service.
        context.getSystemService(Context.LOCATION_SERVICE).apply {
            (this as LocationManager)
                .requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    20L, 0F, this@AccuracyUpdater)
        }

    }

    /** Undoes [showAccuracy] and the receiver's registration, so the context is no longer held. */
    fun stopAccuracy() {
        engine?.removeLocationUpdates(this)
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        context.unregisterReceiver(receiver)
    }

    /**
     * Forwards only lastLocation, as a single vararg element.
     */
    override fun onSuccess(result: LocationEngineResult?) {
        val location = result?.lastLocation
        if (!result?.lastLocation!!.isFromMockProvider ) {
            mOnLocation?.onLocationUpdate(location!!)
            Timber.e("Location update from FUSED $location")
        }
    }

    // The GPS listener only forwards fixes that do not come from a mock provider
    override fun onLocationChanged(location: Location) {
        if (!location.isFromMockProvider) {
            mOnLocation?.onLocationUpdate(location)
            Timber.e("Location update from GPS: $location")
        }
    }

    override fun onFailure(exception: Exception) {
        Timber.e(exception, "Location failure")
    }

    fun setOnLocationUpdateListener(onLocationUpdateListener: OnLocationGetListener) {
        mOnLocation = onLocationUpdateListener
    }

    /**
     * Being a fun interface, it can be set with a lambda, and both shown callers pass exactly one
     * Location.
     */
    fun interface OnLocationGetListener {
        fun onLocationUpdate(vararg value: Location)
    }

    /**
     * These are left empty, so provider status changes have no effect on forwarding.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    companion object {

        /**
         * The intent action that the receiver filters on in init.
         */
        const val ACTION_LOCATION = "com.ralvitor.geoeditor.LOCATION_UPDATE"
    }
}
