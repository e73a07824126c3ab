package com.ralvitor.geoeditor.ui.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.widget.Toast
import androidx.core.app.ActivityCompat
import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.google.gson.Gson
import com.google.maps.android.SphericalUtilCustom
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.pluginscalebar.ScaleBarOptions
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.IDTool.BookmarkAdapter
import com.ralvitor.geoeditor.util.getAttribute
import java.text.DecimalFormat
import timber.log.Timber

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), OnMapReadyCallback,
    com.google.android.gms.maps.OnMapReadyCallback {


    private var mapboxMap: MapboxMap? = null
    private var scaleBarPlugin: ScaleBarPlugin? = null
    private var scalBarOption: ScaleBarOptions? = null
    private var mBackPressed: Long = 0
    private var height: Float? = null
    private var actionBarSize: Float? = null
    private var attrheight: Float? = null

    private var isResumeCalled = true

    private var app = MaptilerApp.instance


    private var bookmarkAdapter: BookmarkAdapter? = null
    private lateinit var bookList: ArrayList<ModelBookmark>//get list of data
    private lateinit var listener: SharedPreferences.OnSharedPreferenceChangeListener

    private fun onMeasureLine(): Boolean {
        // Callers must have a non-null geojsonLayer and polyEditLayer here, or the !! throws.
        // Fewer than two vertices clears both texts and returns false.
        if (binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.size!! < 2) {
            viewModel.lengthText.value = ""
            viewModel.segmentText.value = ""
            return false
        }

        val format = DecimalFormat("#0.000")
        // The distance is divided by 1000 and shown in km, so 1500 becomes "1.500 km" under the
        // "#0.000" pattern.
        val length = SphericalUtilCustom.computeLength(
            binding.mapView.geojsonLayer?.polyEditLayer?.vertices
        ) / 1000
        // The segment is the last drawn leg, between the final two vertices. Size is at least 2
        // here, so both indices are valid.
        val segmentLength = binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.size
        val points: MutableList<LatLng> = ArrayList()
        points.add(
            binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.get(
                segmentLength!! - 1
            )!!
        )
        points.add(
            binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.get(
                segmentLength!! - 2
            )!!
        )
        val segmentLine = SphericalUtilCustom.computeLength(points) / 1000

        val finalLengthMsg = format.format(length) + " km"
        val finalSegmentMsg = format.format(segmentLine) + " km"

        viewModel.lengthText.value = "Length: $finalLengthMsg"
        viewModel.segmentText.value = "Segment: $finalSegmentMsg"

        return true

    }

    fun onMeasureArea(): Boolean {
        // A polygon needs three vertices. Below that, both texts are cleared and false is
        // returned.
        if (binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.size!! < 3) {
            viewModel.lengthText.value = ""
            viewModel.segmentText.value = ""
            return false
        }

        val format = DecimalFormat("#0.000")
        val length = SphericalUtilCustom.computeLength(
            binding.mapView.geojsonLayer?.polyEditLayer?.vertices
        ) / 1000
        val segmentLength = binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.size
        val points: MutableList<LatLng> = ArrayList()
        points.add(binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.get(segmentLength!! - 1)!!)
        // This is the closing edge from the last vertex back to the first. It is not part of the
        // open path length.
        points.add(binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.get(0)!!)
        val segmentLine = SphericalUtilCustom.computeLength(points) / 1000

        // The perimeter is the open path plus the closing edge, e.g. 3.000 + 1.200 = 4.200 km.
        val perimeterLength = length + segmentLine
        // Dividing by 1000 * 1000 converts square metres to km², as the unit label says.
        val polygonArea =
            SphericalUtilCustom.computeArea(binding.mapView.geojsonLayer?.polyEditLayer?.vertices) / (1000 * 1000)


        val finalLengthMsg = format.format(perimeterLength) + " km"
        val finalLineMsg = format.format(polygonArea) + " km<sup>2</sup>"

        // fromHtml(...).toString() keeps only the text, so the sup tag is dropped and the label
        // reads "km2".
        viewModel.lengthText.value = Html.fromHtml("Area: $finalLineMsg").toString()
        viewModel.segmentText.value = "Perimeter: $finalLengthMsg"
        Timber.d("lenth$finalLineMsg")

        return true

    }

    override fun onPostResume() {
        super.onPostResume()
        BottomSheetUtils.setupViewPager(binding.sheetPager)
        BottomSheetUtils.setupViewPager(binding.bottomPanelPager)
        viewModel.zoom.value = app.zoom
        viewModel.zoomLevel.value = app.zoomLevel

        if (isResumeCalled) handleCamera()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            when {
                // Deep-link paths pick the nav tab (0 for map, 1 for data) and expand the sheet.
                data?.path?.startsWith("main/map") == true -> {
                    binding.nav.selectIndex(0, true)
                    behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
                }
                data?.path?.startsWith("main/data") == true -> {
                    binding.nav.selectIndex(1, true)
                    behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
                }
                // Any other intent that carries data and is not a launcher intent is treated as a
                // file to import.
                data != null && action != Intent.ACTION_MAIN -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Check READ and WRITE permissions
                        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            viewModel.import.performImport(this)
                        } else {
                            // The import is not retried here. The result comes back under
                            // INTENT_FILE_SYNC_PERM.
                            ActivityCompat.requestPermissions(
                                this@MainActivity, arrayOf(
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), INTENT_FILE_SYNC_PERM
                            )
                        }
                    } else viewModel.import.performImport(this)
                }
            }
        }
    }

    fun getFeature() = binding.mapView.geojsonLayer?.getActiveFeature()

    fun finishEditingAndGetFeature() = binding.mapView.geojsonLayer?.finishEditing()!!

    override fun onStart() {
        binding.mapView.onStart()
        binding.googleMapView.onStart()
        // The casts pick between the Mapbox and Google OnMapReadyCallback overloads this class
        // implements.
        binding.mapView.getMapAsyncMaptiler(
            this,
            viewModel.state,
            this as OnMapReadyCallback
        )
        binding.googleMapView.getMapAsync(this as com.google.android.gms.maps.OnMapReadyCallback)
        super.onStart()
    }

    override fun onBackPressed() {
        viewModel.lengthText.value = ""
        viewModel.segmentText.value = ""
        if (closeSheet()) return
        if (viewModel.onBackPressed()) return

        // A second back press within 1000 ms exits. The timestamp is updated on every press that
        // gets this far.
        if (mBackPressed + 1000 > System.currentTimeMillis()) {
            super.onBackPressed()
        } else if (behavior.state == ViewPagerBottomSheetBehavior.STATE_HIDDEN)
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()

        mBackPressed = System.currentTimeMillis()
    }

    fun closeSheet(): Boolean {
        behavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN
        // Returns true only if the state still reads expanded or collapsed after the hide request.
        return behavior.state == ViewPagerBottomSheetBehavior.STATE_EXPANDED || behavior.state == ViewPagerBottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        Timber.e("MapboxMap ready")
        this.mapboxMap = mapboxMap

        mapboxMap.gesturesManager.rotateGestureDetector.angleThreshold = 12f

        mapboxMap.uiSettings.isCompassEnabled = false

        // For example, a zoom of 12.6 is shown as "Zoom Level:13".
        viewModel.zoomLevelIndex.value =
            "Zoom Level:" + java.lang.String.format("%.0f", mapboxMap.cameraPosition.zoom)

        // bookList must already be initialised before the map is ready, or iterating it throws.
        if (app.allBookmark) {
            for (value in bookList) {
                if (value.showBookmark)
                    mapboxMap.addMarker(
                        MarkerOptions()
                            .setTitle(value.name)
                            .position(LatLng(value.latitude, value.longitude))
                    )
            }

        } else {
            for (marker in mapboxMap.markers)
                marker.remove()
        }
        // The null check ensures the scale bar is created only once, even if onMapReady runs
        // again.
        if (scaleBarPlugin == null) {
            scaleBarPlugin = ScaleBarPlugin(mapView(), mapboxMap)
            height = binding.root.height.toFloat()
            // The action bar size is taken from the theme and scaled by 1.2.
            actionBarSize = (theme.getAttribute(android.R.attr.actionBarSize)
                .getDimension(resources.displayMetrics) * 1.2).toFloat()
            attrheight = binding.attributionLogo.height.toFloat()

            scalBarOption = ScaleBarOptions(this)
                .setMetricUnit(true)
                .setBarHeight(5f)
                .setTextSize(30f)
                .setTextBarMargin(8f)
                .setMarginLeft(24f)
                .setMarginTop(2f)


            scaleBarPlugin!!.create(scalBarOption!!)
            scaleBarPlugin!!.isEnabled = app.scale

        }

        mapboxMap.addOnCameraMoveListener {
            viewModel._cameraPosition.value = mapboxMap.cameraPosition
        }

        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                // no-op
            }

            override fun onMove(detector: MoveGestureDetector) {
                // A user drag ends any camera tracking mode.
                viewModel._trackMode.value = MainViewModel.TrackMode.None
                viewModel._cameraPosition.value = mapboxMap.cameraPosition
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                // no-op
            }
        })





        // handleCamera runs from both here and onPostResume, so the camera is set up whichever
        // finishes last.
        if (isResumeCalled) handleCamera()


    }


    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        binding.googleMapView.onResume()
        (app.prefs).registerOnSharedPreferenceChangeListener(listener);
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        binding.googleMapView.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        binding.googleMapView.onStop()
        (app.prefs).unregisterOnSharedPreferenceChangeListener(listener);

        // Bookmarks are saved as JSON under "bookmarkslist" in the "QPAD" prefs before the
        // activity stops.
        if (bookmarkAdapter != null) {
            if ((bookmarkAdapter as BookmarkAdapter).dataCopy != null) {
                val prefs = getSharedPreferences("QPAD", Context.MODE_PRIVATE)
                val bookmarkgson = Gson().toJson(bookmarkAdapter?.dataCopy)
                val editor = prefs.edit()
                editor.putString("bookmarkslist", bookmarkgson).apply()
                editor.commit()
            }
        }

        super.onStop()

    }


}

/**
 * This is the request code that ties the storage permission result back to a pending file import.
 */
const val INTENT_FILE_SYNC_PERM = 444
