/*
 * Routes a click to MainActivity.handleDialogClick. The constructor captures the dialog's spinner,
 * two text views, beep switch and progress bar, along with the location accurator and the
 * activity. Each click passes all of these on, with the clicked view as the last argument.
 */
package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.ralvitor.geoeditor.util.maps.LocationAccurator

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Holds nothing but these references, so one instance can serve several views, and any change in
 * click behaviour belongs in handleDialogClick.
 */
class MainActivityClickListener (
    private val spinner: AppCompatSpinner,
    private val firstView: TextView,
    private val accurator: LocationAccurator,
    private val beepSwitch: Switch,
    private val secondView: TextView,
    private val activity: MainActivity,
    private val progressBar: MaterialProgressBar,
    private val dialog: AlertDialog
) : View.OnClickListener
{
    override fun onClick(view: View) {
        MainActivity.handleDialogClick(
                spinner,
                firstView,
                accurator,
                beepSwitch,
                secondView,
                activity,
                progressBar,
                dialog,
                view
        )
    }
}
