/*
 * Completes the accurate-location dialog. When the LocationAccurator delivers its final location,
 * the listener stops recording, hides the running indicator and dismisses the dialog. It beeps if
 * the switch is on, then moves the active feature's point to that location's latitude and
 * longitude through the view model.
 */
package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.location.Location
import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.mapbox.mapboxsdk.geometry.LatLng
import com.ralvitor.geoeditor.util.maps.LocationAccurator
import com.ralvitor.geoeditor.util.maps.withPointPos

class OpenDialogLocationListener(private val locationRecorder: LocationAccurator, private val running: TextView, private val dialog: AlertDialog, private val switchBeep: Switch, private val activity: MainActivity) : LocationAccurator.OnGetAccurateLocationListener {
    override fun onAccurateLocationProgress(location: Location) {}
    override fun onAccurateLocation(accurateLocation: Location) {
        locationRecorder.stopRecording(true)
        running.visibility = View.GONE
        dialog.dismiss()

        if (this.switchBeep.isChecked) {
            activity.playBeep()
        }

        // Requires an active feature: activeFeature.value is asserted non-null, so a null value
        // throws a NullPointerException here.
        activity.viewModel.onLocPinCLicked(
            activity.viewModel.state.geojsonState.activeFeature.value!!
                .withPointPos(
                    LatLng(
                        accurateLocation!!.latitude,
                        accurateLocation.longitude
                    )
                )
        )
    }
}
