/*
 * Shows fix collection on a progress bar whose maximum is gpsCount read as an Int and whose
 * progress is the iteration, so iteration 3 of "10" fills 30%.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.util.maps.LocationAccurator

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class OpenDialogProgressListener(
    private val progressBar: MaterialProgressBar,
    private val gpsCount: String
) : LocationAccurator.OnProgressUpdateListener {
    override fun onProgressUpdate(progress: Int, iteration: Int) {
        progressBar.apply {
            // toInt throws a NumberFormatException if gpsCount is not numeric.
            max = gpsCount.toInt()
        }.progress = iteration
    }
}
