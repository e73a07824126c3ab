package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.content.SharedPreferences
import android.location.Location
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentStatePagerAdapter
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.google.android.gms.maps.GoogleMap
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.pluginscalebar.ScaleBarOptions
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.IDTool.BookmarkAdapter
import com.ralvitor.geoeditor.util.maps.LocationAccurator
import java.util.Timer
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Mapbox's OnMapReadyCallback is imported, so Google's interface of the same simple name has to be
 * written fully qualified.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), OnMapReadyCallback, com.google.android.gms.maps.OnMapReadyCallback {

    companion object {
        const val RC_SIGN_IN: Int = 2

        /**
         * The START button of the location panel, for MainActivityClickListener: the steps that
         * openDialog sets inline. first holds the number of fixes, second is the "running" text,
         * view is the clicked button.
         */
        fun handleDialogClick(spinner: AppCompatSpinner, first: TextView, accurator: LocationAccurator, beep: Switch,
                              second: TextView, activity: MainActivity, progress: MaterialProgressBar,
                              dialog: AlertDialog, view: View) {
            try {
                val count = first.text.toString()
                // Blank or zero counts are rejected; non-numeric text throws into the toast below.
                if (count == "" || count.toInt() == 0) {
                    first.error = "Invalid value"
                } else {
                    accurator.startRecording(count.toInt(), spinner.selectedItem as String)
                    accurator.setOnProgressUpdateListener(object : LocationAccurator.OnProgressUpdateListener {
                        override fun onProgressUpdate(percent: Int, iteration: Int) {
                            progress.progress = (iteration.toDouble() / count.toInt() * 100).toInt()
                        }
                    })
                    accurator.setOnGetAccurateLocationListener(object : LocationAccurator.OnGetAccurateLocationListener {
                        override fun onAccurateLocation(location: Location) {
                            accurator.stopRecording(true)
                            second.visibility = View.GONE
                            dialog.dismiss()
                            activity.mapboxMap?.let {
                                activity.viewModel.selectLastKnownLocation(R.drawable.ic_pin, it, activity, location)
                                if (beep.isChecked) activity.playBeep()
                            }
                        }

                        // Shows the map's last known location; a failed refresh does not stop
                        // recording.
                        override fun onAccurateLocationProgress(location: Location) {
                            try {
                                activity.mapboxMap?.locationComponent?.lastKnownLocation?.let {
                                    dialog.findViewById<TextView>(R.id.labLat).text = String.format("Lat: %.5f", it.latitude)
                                    dialog.findViewById<TextView>(R.id.labLong).text = String.format("Long: %.5f", it.longitude)
                                    dialog.findViewById<TextView>(R.id.labAlt).text = String.format("Alt: %.5f", it.altitude)
                                    dialog.findViewById<TextView>(R.id.labAcc).text = String.format("Acc: %.5f", it.accuracy)
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                    })
                    // Locked once recording starts, so START cannot begin a second recording.
                    view.isEnabled = false
                    first.isEnabled = false
                    beep.isEnabled = false
                    spinner.isEnabled = false
                    second.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                second.visibility = View.GONE
                Toast.makeText(activity, "Please Enter Valid GPS  Measure Count", Toast.LENGTH_SHORT).show()
            }
        }
    }

    var loginData: LoginData = LoginData("", "", "")
    /**
     * Both map references stay null until they are assigned, so every use has to handle null.
     */
    var googleMap: GoogleMap? = null
    var mapboxMap: MapboxMap? = null
    var savedCameraPos: CameraPosition? = null
    var scalBarOption: ScaleBarOptions? = null
    var scaleBarPlugin: ScaleBarPlugin? = null


    var isResumeCalled: Boolean = true

    var app: MaptilerApp = MaptilerApp.instance
    /**
     * Constructing a Timer starts its worker thread at once, for every activity instance, and the
     * thread runs until cancel is called.
     */
    var timer: Timer = Timer()

    /**
     * Reading any of these lateinit properties before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FragmentStatePagerAdapter
    lateinit var behavior: ViewPagerBottomSheetBehavior<View>
    lateinit var featureBehavior: ViewPagerBottomSheetBehavior<LinearLayout>

    var actionBarSize: Float? = null
    var mBackPressed: Long = 0
    var attrheight : Float? = null
    var height : Float? = null

    /**
     * Receives this activity while it is still being constructed, before the properties declared
     * below are initialised.
     */
    val myReceiver = MyReceiver(this)

    // Pushes changed preference values from the app into the view model.
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "zoom" ->
                viewModel.zoom.value = app.zoom
            "scale" ->
                viewModel.scale.value = app.scale
            "zoomlevel" ->
                viewModel.zoomLevel.value = app.zoomLevel
            "bookmark" ->
                viewModel.bookmark.value = app.bookmark

            "allbookmark" ->
                viewModel.allBookmark.value = app.allBookmark
        }
    }

    var bookmarkAdapter : BookmarkAdapter? = null

    private var bookList : ArrayList<ModelBookmark> = ArrayList()

}
