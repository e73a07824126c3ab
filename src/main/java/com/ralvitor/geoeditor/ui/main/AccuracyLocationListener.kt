/*
 * Writes the accuracy of each reported location into the main activity's accuracy text view
 * through its binding, formatted in meters.
 */
package com.ralvitor.geoeditor.ui.main

import android.location.Location

import com.ralvitor.geoeditor.util.maps.AccuracyUpdater

class AccuracyLocationListener(
    private val activity : MainActivity
) : AccuracyUpdater.OnLocationGetListener {
    override fun onLocationUpdate(vararg values: Location) {
        // Each call replaces the whole text, so only the latest reading is shown.
        activity.binding.accuracy.text = buildString {
            append("Acc: ")
            // Reads only values[0]; 3.456 shows as "Acc: 3.46 m".
            append(String.format("%.2f", values[0].accuracy))
            append(" m")
        }
    }
}
