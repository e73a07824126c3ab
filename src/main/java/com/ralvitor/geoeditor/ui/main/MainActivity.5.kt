package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.location.Location
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.app.ActivityCompat
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.ralvitor.geoeditor.BR
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.util.calculateBounds
import com.ralvitor.geoeditor.util.getAttribute
import com.ralvitor.geoeditor.util.maps.AccuracyUpdater
import com.ralvitor.geoeditor.util.maps.LocationAccurator
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(),
    OnMapReadyCallback, com.google.android.gms.maps.OnMapReadyCallback {

    override val BINDING_VARIABLE: Int = BR.mainViewModel
    override val LAYOUT_RESOURCE: Int = R.layout.activity_main
    override val VM_CLASS: Class<MainViewModel> = MainViewModel::class.java

    private var mapboxMap: MapboxMap? = null

    private var savedCameraPos: CameraPosition? = null
    private var loginData = LoginData("", "", "")
    private var isResumeCalled = true



    /**
     * True only when the name contains a non-whitespace character.
     */
    fun isBookmarkEmpty(name: String) = name.trim().isNotEmpty()

    fun zoomToFeature(geom: Geometry) {
        viewModel._trackMode.value = MainViewModel.TrackMode.None

        // Top padding is 1.2 times the action bar height, e.g. a 168 px bar gives 201 px.
        val padding = (theme.getAttribute(android.R.attr.actionBarSize)
            .getDimension(resources.displayMetrics) * 1.2).toInt()
        // A negative peek height falls back to 500 px of bottom padding; otherwise the sheet's
        // peek height keeps the feature above the sheet.
        val bottomPadding = if (featureBehavior.peekHeight < 0) 500 else (featureBehavior.peekHeight * 1.0).toInt()
        val bbox = when (geom) {
            is Polygon, is LineString -> geom.calculateBounds()
            is Point -> {
                val ll = LatLng(geom.latitude(), geom.longitude())
                // A point has no extent to fit, so a box 0.1 degree of latitude tall (0.05 either
                // side, roughly 11 km) centred on it gives the camera a zoom level to frame.
                val south = LatLng(ll.latitude - 0.05, ll.longitude)
                val north = LatLng(ll.latitude + 0.05, ll.longitude)
                LatLngBounds.Builder()
                    .includes(listOf(south, north))
                    .build()
            }
            else -> throw RuntimeException("Invalid geometry")
        }

        // Saved before animating so zoomBack can return here; each call overwrites it, so after
        // two zooms in a row zoomBack returns to the view before the second.
        savedCameraPos = mapboxMap?.cameraPosition

        // Padding order is left, top, right, bottom, so only the top and bottom are inset.
        val bounds = CameraUpdateFactory.newLatLngBounds(bbox!!, 0, padding, 0, bottomPadding)
        mapboxMap?.animateCamera(bounds)
    }

    fun zoomBack() {
        savedCameraPos?.also {
            val oldCamera = CameraUpdateFactory.newCameraPosition(it)
            mapboxMap?.animateCamera(oldCamera)
            // Cleared so a second zoomBack without a new zoom does nothing.
            savedCameraPos = null
        }
    }


    private fun handleCamera() {
        // Runs one second later, after the sheet has had time to close.
        Handler().postDelayed({
            closeSheet()
            mapboxMap?.let {
                // Runtime permissions are only checked from Android M on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        if (viewModel.trackMode.value == MainViewModel.TrackMode.None) {
                            viewModel.onTrackClicked()
                        }
                        isResumeCalled = false
                    } else {
                        // Request code 111 routes the result back to handleCamera, which then
                        // finds the permission granted.
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            111
                        )
                    }
                }

            }


        }, 1000)

    }

    @SuppressLint("SetTextI18n")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result means the request was cancelled, with no answer either way.
        if (grantResults.isEmpty()) {
            return
        }
        // Continues if any requested permission was granted, so coarse-only location still
        // proceeds. The toast appears only when a single non-camera permission was requested and
        // refused.
        if (!grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            if (permissions[0] != Manifest.permission.CAMERA) {
                if (permissions.size == 1) {
                    Toast.makeText(
                        this,
                        "Permission required, You can enable permission from App settings",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            return
        }

        when (requestCode) {
            111 -> handleCamera()
            222 -> {
                if (binding.mapView.map != null) {

                    val accuracyUpdater = AccuracyUpdater(this)
                    accuracyUpdater.showAccuracy()
                    accuracyUpdater.setOnLocationUpdateListener(object :
                        AccuracyUpdater.OnLocationGetListener {
                        override fun onLocationUpdate(vararg locations: Location) {
                            // Shows the first location of the update, to two decimals.
                            binding.accuracy.text =
                                "Acc: ${String.format("%.2f", locations[0].accuracy)} m"
                        }
                    })

                    binding.mapView.applyTrackMode(viewModel.trackMode.value!!)
                }
            }
            333 -> {

                val cameraPosition = viewModel.cameraPosition.value

                // While not tracking, a rotated camera is first turned back to north; only then do
                // further taps cycle the track mode. A null camera position also counts as rotated
                // here.
                if (cameraPosition?.bearing != 0.0 && viewModel.trackMode.value == MainViewModel.TrackMode.None) {
                    resetCameraBearing()
                } else {

                    // Returning to None also resets the bearing so the map is not left rotated.
                    val mode = viewModel._trackMode.value!!.next()
                    viewModel._trackMode.value = mode
                    if (mode == MainViewModel.TrackMode.None) {
                        resetCameraBearing()
                    }
                }

                // Logged only when a login token is present.
                if (loginData.token != "") {
                    viewModel.eventLog(this, "0")

                }
            }
            444 -> viewModel.import.performImport(intent)


        }
    }

    fun openDialog() {
        val inputView = LayoutInflater
            .from(this).inflate(R.layout.dialog_location_panel, binding.root as ViewGroup, false)
        val dialog = AlertDialog.Builder(this)
            .setView(inputView)
            .setCancelable(false)
            .setPositiveButton("START", null)
            .setNeutralButton("CANCEL", null)
            .create()
        dialog.show()

        var latText = inputView.findViewById<TextView>(R.id.labLat)
        var longText = inputView.findViewById<TextView>(R.id.labLong)
        var altText = inputView.findViewById<TextView>(R.id.labAlt)
        var accText = inputView.findViewById<TextView>(R.id.labAcc)
        var spinnerCE = inputView.findViewById<AppCompatSpinner>(R.id.accurate_ce)
        var editTextGPSMC = inputView.findViewById<TextView>(R.id.edit_text)
        var progressBar = inputView.findViewById<MaterialProgressBar>(R.id.progress)
        var switchBeep = inputView.findViewById<Switch>(R.id.cswitch)
        var running = inputView.findViewById<TextView>(R.id.running)

        // Needs both a ready map and a known location; opening the dialog without them throws.
        val currentLocation = mapboxMap!!.locationComponent.lastKnownLocation!!

        latText.text = String.format("Lat: %.5f", currentLocation.latitude)
        longText.text = String.format("Long: %.5f", currentLocation.longitude)
        altText.text = String.format("Alt: %.5f", currentLocation.altitude)
        accText.text = String.format("Acc: %.5f", currentLocation.accuracy)

        var accurator = LocationAccurator(this)

        editTextGPSMC.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editTextGPSMC.isCursorVisible = false
                return@OnEditorActionListener false
            }
            editTextGPSMC.isCursorVisible = true
            return@OnEditorActionListener false
        })
        editTextGPSMC.setOnClickListener(View.OnClickListener { v -> editTextGPSMC.isCursorVisible = true })

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            try {
                val selectedCE = spinnerCE.selectedItem as String
                val GpsMeasureCount = editTextGPSMC.text.toString()

                // Blank or zero counts are rejected here; non-numeric text makes toInt throw,
                // which the catch below reports as a toast.
                if (GpsMeasureCount == "" || GpsMeasureCount.toInt() == 0) {
                    editTextGPSMC.error = "Invalid value"
                } else {
                    accurator.startRecording(GpsMeasureCount.toInt(), selectedCE)
                    accurator.setOnProgressUpdateListener(
                        object : LocationAccurator.OnProgressUpdateListener {
                            override fun onProgressUpdate(Progress: Int, iteration: Int) {
                                // Progress is a percentage of the requested count, e.g. iteration
                                // 3 of 12 gives 25.
                                progressBar.progress = (iteration.toDouble() /
                                        GpsMeasureCount.toInt() * 100).toInt()
                            }
                        }
                    )
                    accurator.setOnGetAccurateLocationListener(
                        object : LocationAccurator.OnGetAccurateLocationListener {
                            override fun onAccurateLocation(location: Location) {
                                accurator.stopRecording(true)
                                running.visibility = View.GONE
                                dialog.dismiss()

                                val markerResource = R.drawable.ic_pin

                                mapboxMap?.let {
                                    viewModel.selectLastKnownLocation(markerResource, it, this@MainActivity, location)
                                    if (switchBeep.isChecked) {
                                        playBeep()
                                    }
                                }
                            }

                            // Shows the map's last known location, not the value passed in;
                            // failures are swallowed so a bad refresh does not stop recording.
                            override fun onAccurateLocationProgress(location: Location) {
                                try {
                                    val loc =
                                        mapboxMap?.locationComponent?.lastKnownLocation

                                    loc?.let {
                                        val latText = dialog.findViewById<TextView>(R.id.labLat)
                                        val longText = dialog.findViewById<TextView>(R.id.labLong)
                                        val altText = dialog.findViewById<TextView>(R.id.labAlt)
                                        val accText = dialog.findViewById<TextView>(R.id.labAcc)
                                        latText.text = String.format("Lat: %.5f", it.latitude)
                                        longText.text = String.format("Long: %.5f", it.longitude)
                                        altText.text = String.format("Alt: %.5f", it.altitude)
                                        accText.text = String.format("Acc: %.5f", it.accuracy)
                                    }
                                } catch (ignore: java.lang.Exception) {
                                }
                            }
                        }
                    )

                    // Inputs are locked once recording starts so START cannot begin a second
                    // recording or change its settings.
                    it.isEnabled = false
                    editTextGPSMC.isEnabled = false
                    switchBeep.isEnabled = false
                    spinnerCE.isEnabled = false
                    running.visibility = View.VISIBLE

                }
            } catch (e: Exception) {

                running.visibility = View.GONE
                Toast.makeText(this, "Please Enter Valid GPS  Measure Count", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            .setOnClickListener {
                accurator.stopRecording(false)
                dialog.dismiss()
            }
        // Re-enabled however the dialog closes: success, cancel or otherwise.
        dialog.setOnDismissListener {
            binding.pointOnLocation.isEnabled = true
        }


        // Disabled while the dialog is open so it cannot be opened twice.
        binding.pointOnLocation.isEnabled = false
    }

    internal fun playBeep() {
        val mp = MediaPlayer.create(this, R.raw.beep)
        mp.start()
    }


}
