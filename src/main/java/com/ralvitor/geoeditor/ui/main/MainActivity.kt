/*
 * Runs the main map screen: a Mapbox map with a Google map kept in step behind it, a navigation
 * bottom sheet, a feature-property sheet, distance and area measuring, bookmarks, a GPS-averaging
 * dialog and import of database files. onCreate binds views and registers LiveData observers, so
 * most of the screen follows view-model state. Map events flow back into the view model. The
 * Mapbox map reaches mapboxMap only in onMapReady, after onStart asks for it; code running before
 * then sees null. handleCamera runs after resume and turns on location tracking once permission is
 * held.
 */
package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.OpenableColumns
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.maps.android.SphericalUtilCustom
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.pluginscalebar.ScaleBarOptions
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.BR
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.maptilerFont
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.feature.pager.FeaturePagerAdapter
import com.ralvitor.geoeditor.ui.feature.pager.IQFFeaturePagerAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.BookmarkAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.IdToolAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.IdToolAttachAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.ModelIDTool
import com.ralvitor.geoeditor.ui.main.database.DatabaseAccess
import com.ralvitor.geoeditor.ui.main.dialog.RestoredPurchasesDialog
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.ui.util.LayerOpacityView
import com.ralvitor.geoeditor.ui.util.bottomtabs.BottomTabView
import com.ralvitor.geoeditor.util.RC_DATABASE
import com.ralvitor.geoeditor.util.RC_OPEN_DATABASE
import com.ralvitor.geoeditor.util.calculateBounds
import com.ralvitor.geoeditor.util.copyStreams
import com.ralvitor.geoeditor.util.getAttribute
import com.ralvitor.geoeditor.util.maps.AccuracyUpdater
import com.ralvitor.geoeditor.util.maps.LocationAccurator
import com.ralvitor.geoeditor.util.maps.MaptilerMapView
import cz.touchart.utils.color
import cz.touchart.utils.toast
import java.io.File
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import timber.log.Timber

/**
 * Implements both the Mapbox and the Google OnMapReadyCallback. The two onMapReady overloads below
 * are told apart by their parameter type, MapboxMap or GoogleMap, and onStart passes the activity
 * to each map view cast to the matching interface.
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
            // The whole START flow sits in one try. A failed toInt on the count or a failed cast
            // of the spinner item ends in the toast at the bottom, and nothing is recorded.
            try {
                val count = first.text.toString()
                // Blank or zero counts are rejected; non-numeric text throws into the toast below.
                if (count == "" || count.toInt() == 0) {
                    first.error = "Invalid value"
                } else {
                    // The spinner's selected item is cast to String before it reaches the
                    // accurator. A spinner holding other item types would fall into the catch
                    // below.
                    accurator.startRecording(count.toInt(), spinner.selectedItem as String)
                    accurator.setOnProgressUpdateListener(object : LocationAccurator.OnProgressUpdateListener {
                        override fun onProgressUpdate(percent: Int, iteration: Int) {
                            // Progress is the share of completed fixes out of the requested count.
                            // For example, iteration 3 of a count of 10 gives 3.0 / 10 * 100 = 30,
                            // and the last iteration gives 100.
                            progress.progress = (iteration.toDouble() / count.toInt() * 100).toInt()
                        }
                    })
                    accurator.setOnGetAccurateLocationListener(object : LocationAccurator.OnGetAccurateLocationListener {
                        override fun onAccurateLocation(location: Location) {
                            // Recording is stopped before the dialog is dismissed. The marker is
                            // then placed at the averaged location the accurator delivered, not at
                            // the map's last known location.
                            accurator.stopRecording(true)
                            second.visibility = View.GONE
                            dialog.dismiss()
                            // With no Mapbox map yet, the averaged location is dropped and no beep
                            // plays, although the dialog has already closed.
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


    /**
     * Starts with empty strings and is replaced in onCreate from the "logindata" JSON preference.
     * An empty token skips the eventLog calls in onDestroy and in the 333 permission branch. An
     * empty serverURL skips getProjectDetails.
     */
    var loginData: LoginData = LoginData("", "", "")
    /**
     * Set by the Google onMapReady. The Mapbox map view's camera drives this map, with an offset
     * of one zoom level.
     */
    var googleMap: GoogleMap? = null
    /**
     * Null until the Mapbox onMapReady stores the instance. Most uses go through ?. so they do
     * nothing before the map is ready.
     */
    var mapboxMap: MapboxMap? = null
    /**
     * Holds the camera from before an automatic zoom to bounds, a location or a feature. zoomBack
     * animates back to it and clears it, so a second zoomBack in a row does nothing.
     */
    var savedCameraPos: CameraPosition? = null
    /**
     * Built once in the first Mapbox onMapReady, together with scaleBarPlugin. Both stay null
     * until then.
     */
    var scalBarOption: ScaleBarOptions? = null
    var scaleBarPlugin: ScaleBarPlugin? = null
    // The accuracy readout's updater; a newer one or onDestroy stops it.
    var runningAccuracyUpdater: AccuracyUpdater? = null


    /**
     * Stays true until handleCamera finds fine location permission granted. After that, later
     * resumes and map callbacks no longer rerun handleCamera.
     */
    var isResumeCalled: Boolean = true

    var app: MaptilerApp = MaptilerApp.instance
    /**
     * Cancelled in onDestroy, which also stops any task scheduled on it, such as EventLogTask.
     */
    var timer: Timer = Timer()

    lateinit var adapter: FragmentStatePagerAdapter
    /**
     * Assigned in onCreate. Observers registered there with this as lifecycle owner fire only once
     * the activity is started, so both sheet behaviors are assigned before any observer uses them.
     */
    lateinit var behavior: ViewPagerBottomSheetBehavior<View>
    lateinit var featureBehavior: ViewPagerBottomSheetBehavior<LinearLayout>

    /**
     * actionBarSize, attrheight and height are measured in the first onMapReady, when the scale
     * bar is created, from the layout as it stands at that moment.
     */
    var actionBarSize: Float? = null
    /**
     * Time in milliseconds of the last back press that reached the exit logic. Two presses less
     * than 1000 ms apart close the activity.
     */
    var mBackPressed: Long = 0
    var attrheight : Float? = null
    var height : Float? = null

    /**
     * Receives this activity while it is still being constructed, before the properties declared
     * below are initialised. Registered with LocalBroadcastManager for "sync_success" in onCreate.
     */
    val myReceiver = MyReceiver(this)

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; a listener
     * held nowhere else may be collected.
     */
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

    /**
     * Created by openBookmark. onStop saves its dataCopy list under "bookmarkslist" when it
     * exists, so changes made in the dialog survive the activity stopping.
     */
    var bookmarkAdapter : BookmarkAdapter? = null

    /**
     * Bookmarks loaded from the "bookmarkslist" JSON in onCreate. The same list is read to draw
     * markers in onMapReady and in the allBookmark observer, and the bookmark dialog edits it.
     */
    private var bookList : ArrayList<ModelBookmark> = ArrayList()

    /**
     * Kept in a field so that onDestroy can pass the same instance to removeObserver. An observer
     * added with observeForever is not removed with the lifecycle.
     */
    private val sampleCollectionLogger = SampleCollectionLogger()

    /**
     * onCreate
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class call comes first. The map fields are then reset to null, so a recreated
        // activity never reuses a map from an earlier instance until onMapReady provides one.
        super.onCreate(savedInstanceState)

        /**
         * mapBox map null
         */
        mapboxMap = null
        /**
         * googleMap null
         */
        googleMap = null

        /**
         * Sync broadcast receiver
         */
        val filter = IntentFilter("sync_success")
        // Registered before the content view exists and unregistered in onDestroy. The receiver
        // builds its dialog from the context it was given, not from the binding.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, filter)

        // Must run before any use of binding or viewModel below, because it inflates the layout
        // and sets up the binding.
        setAndBindContentView(savedInstanceState, R.layout.activity_main)
        /**
         * mutable live data viewModel tablet
         */
        viewModel.tablet.value = resources.getBoolean(R.bool.is_tablet)
        /**
         *bottom bar observer
         */
        binding.bottomEditBar.vm = viewModel
        // Each included bar gets the view model and this lifecycle owner, so its data-binding
        // expressions on LiveData refresh as the values change.
        binding.bottomEditBar.lifecycleOwner = this
        /**
         *saveBar observer
         */
        binding.saveBar.vm = viewModel
        binding.saveBar.lifecycleOwner = this
        /**
         *top bar observer
         */
        binding.topBar.vm = viewModel
        binding.topBar.lifecycleOwner = this
        /**
         *restore purchase
         */
        viewModel.state.restoredPurchases.subscribe() {
            // Every emission of restoredPurchases shows a new RestoredPurchasesDialog with the tag
            // "Restore".
            RestoredPurchasesDialog().show(supportFragmentManager, "Restore")
        }

        // In the two property modes the feature sheet is collapsed and made non-hideable, so it
        // cannot be swiped away while the save bar shows. In any other mode isHideable is set
        // before STATE_HIDDEN is requested, because the behavior hides only a hideable sheet.
        viewModel.state.geojsonState.mode.observe(this) {
            if (it == GeojsonState.Mode.EditingProperties || it == GeojsonState.Mode.CreatingProperties) {
                featureBehavior.state = ViewPagerBottomSheetBehavior.STATE_COLLAPSED
                featureBehavior.isHideable = false
                binding.saveBar.root.visibility = View.VISIBLE
            } else {
                featureBehavior.isHideable = true
                featureBehavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN
                binding.saveBar.root.visibility = View.GONE
            }
        }
        viewModel.state.geojsonState.mode.observe(this) { }

        // Chooses the panel adapter. The dataset's folder is found with getExternalFilesDir from
        // the root directory path plus the title. For a title of "Trees" that is the app's
        // external files dir resolved with "/system/Trees/", then form.json. If form.json exists,
        // IQFFeaturePagerAdapter is used; otherwise, or with no dataset, FeaturePagerAdapter.
        viewModel.state.activeData.observe(this) { ds ->
            if (ds != null) {
                val path =
                    MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/")!!.resolve(
                        "form.json"
                    ).absolutePath

                if (File(path).exists() && viewModel.state.activeData.value != null) {
                    binding.bottomPanelPager.adapter = IQFFeaturePagerAdapter(
                        supportFragmentManager
                    )
                    // Tabs are linked again after each adapter swap, so their titles come from the
                    // new adapter.
                    binding.bottomPanelTabs.setupWithViewPager(binding.bottomPanelPager)
                    // Keeps up to four pages on each side of the current one alive, so form pages
                    // keep their views when the user switches tabs.
                    binding.bottomPanelPager.offscreenPageLimit = 4
                } else {
                    binding.bottomPanelPager.adapter = FeaturePagerAdapter(
                        supportFragmentManager
                    )
                    binding.bottomPanelTabs.setupWithViewPager(binding.bottomPanelPager)
                    binding.bottomPanelPager.offscreenPageLimit = 4
                }
            } else {
                binding.bottomPanelPager.adapter = FeaturePagerAdapter(
                    supportFragmentManager
                )
                binding.bottomPanelTabs.setupWithViewPager(binding.bottomPanelPager)
                binding.bottomPanelPager.offscreenPageLimit = 4
            }
        }

        /**
         * Hide the keyboard when leaving the first page of the bottom panel
         */
        binding.bottomPanelPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only leaving page 0 hides the keyboard. Returning to page 0 leaves the keyboard
                // as it is.
                if (position > 0) {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                        hideSoftInputFromWindow(
                            binding.bottomPanelPager.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )

                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        /**
         * MapBox
         */
        binding.mapView.onCreate(savedInstanceState)
        /**
         * Google Map
         */
        binding.googleMapView.onCreate(savedInstanceState)

        // behavior drives the navigation sheet that holds sheetPager. It is separate from
        // featureBehavior, which drives the feature-property sheet.
        behavior = ViewPagerBottomSheetBehavior.from(binding.bottomSheet)
        behavior.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    ViewPagerBottomSheetBehavior.STATE_EXPANDED -> {
                        // Only the expanded state reports anything. It sends update(false) to the
                        // shared state; other states are ignored.
                        viewModel.state.update.update(false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Timber.e("Slide: $slideOffset")
                // On a hideable sheet, slideOffset runs from -1 (hidden) to 0 (collapsed) and on
                // to 1 (expanded). The nav is forced gone once the sheet passes the halfway point,
                // so -0.7 gives false and -0.3 gives true. NaN also counts as open.
                viewModel.forceNavGone.value = slideOffset >= -0.5f || slideOffset.isNaN()
            }
        })
        // The bookmark list is rebuilt from its stored JSON. If the key is absent, bookList stays
        // the empty list it was given at construction.
        getSharedPreferences("QPAD", Context.MODE_PRIVATE).getString("bookmarkslist", null)?.let {
            val gson = Gson()
            val type = object : TypeToken<List<ModelBookmark?>?>() {}.type
            bookList = gson.fromJson<Any>(it, type) as ArrayList<ModelBookmark>
        }

        // The peek height is one pixel short of the screen, so collapsed and expanded look almost
        // alike. The sheet is set expanded and then hidden, and it starts hidden.
        behavior.peekHeight = resources.displayMetrics.heightPixels - 1
        behavior.isHideable = true
        behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
        behavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN

        /**
         * Feature sheet; the panel pager grows with the sheet while sliding
         */
        featureBehavior = ViewPagerBottomSheetBehavior.from(binding.featureSheet)
        featureBehavior.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // Resizes the panel pager to fill the space between the tabs and the save bar. With
            // root 2000, tabs 100 + margin 20 (ymin 120), save bar 150 + margin 30 (ymax 1820) and
            // peek 600, minHeight is 600 - 180 - 120 = 300. Offset 0 gives 302, 0.5 gives 1002 and
            // 1 gives 1702.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val max = binding.root.height
                val ymin =
                    binding.bottomPanelTabsWrapper.height + (binding.bottomPanelTabsWrapper.layoutParams as ViewGroup.MarginLayoutParams).topMargin

                val ymax =
                    max - (binding.saveBar.frame.height + (binding.saveBar.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)

                val minHeight = featureBehavior.peekHeight - (max - ymax) - ymin
                binding.bottomPanelPager.layoutParams.height =
                    (minHeight + ((ymax - ymin) - minHeight) * slideOffset + 2).toInt()

                // A NaN offset would turn the formula into NaN, so the pager is given the full
                // span ymax - ymin instead, 1700 in the example above.
                if (slideOffset.isNaN()) {
                    binding.bottomPanelPager.layoutParams.height = ymax - ymin
                }
                binding.bottomPanelPager.requestLayout()
            }
        })

        // The feature sheet starts hidden. The mode observer above reveals it when properties are
        // edited or created.
        featureBehavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN

        // One tab per NavItem, in enum order, so a tab index equals the item's ordinal. The third
        // argument is true for items with pagerIdx -1, the ones that do not open a sheet page.
        binding.nav.setItems(*MainViewModel.NavItem.values().map {
            BottomTabView.BottomTabItem(it.icon, it.text, it.pagerIdx == -1)
        }.toTypedArray())

        binding.nav.onTabClickedListener = object : BottomTabView.OnTabClickedListener {
            override fun onTabClicked(index: Int) {
                val item = MainViewModel.NavItem.values()[index]
                // Items tied to a pager page jump there without animation, expand the navigation
                // sheet and clear the tab selection. Items with pagerIdx -1 are handled by
                // onTabSelected instead.
                if (item.pagerIdx >= 0) {
                    binding.sheetPager.setCurrentItem(item.pagerIdx, false)
                    behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
                    binding.nav.deselect(true)
                }

            }
        }

        binding.nav.onTabSelectedListener = object : BottomTabView.OnTabSelectedListener {
            override fun onTabSelected(index: Int) {
                val activeData = viewModel.state.activeData.value
                // With an active dataset, selecting a tab opens the editor and index -1, a
                // deselection, closes it. Without a dataset, a dialog appears instead, offering
                // only file selection.
                if (activeData != null) {
                    viewModel.editorOpen.value = index != -1
                } else {
                    val dialogView = LayoutInflater.from(this@MainActivity)
                        .inflate(R.layout.dialog_new_feature, null, false)
                    val builder = AlertDialog.Builder(this@MainActivity)
                    builder.setView(dialogView)
                    val alertDialog = builder.create()
                    val createNew = dialogView.findViewById<Button>(R.id.btnCreate_new)
                    val selectFile = dialogView.findViewById<Button>(R.id.btnSelect_file)
                    // Only the "select file" choice is offered here. It opens page 1 of the
                    // navigation sheet and clears the nav selection.
                    createNew.visibility = View.GONE
                    selectFile.setOnClickListener {
                        val panelView =
                            ViewPagerBottomSheetBehavior.from(viewModel.view!!.findViewById<View>(R.id.bottom_sheet))
                        viewModel.view!!.findViewById<ViewPager>(R.id.sheet_pager)
                            .setCurrentItem(1, false)
                        panelView.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
                        viewModel.view!!.findViewById<BottomTabView>(R.id.nav).deselect(false)
                        alertDialog.dismiss()

                    }
                    alertDialog.show()
                }
            }
        }

        // Opacities are reapplied only when the map and its style are loaded. Slider changes
        // before that are ignored.
        binding.opacityControl.opacityCallback = {
            mapboxMap?.style?.let {
                binding.mapView.applyOpacities(it)
            }
        }

        // A plain feature click closes the editor and selects the feature only when none is active
        // yet. An active selection is left as it is.
        binding.mapView.addOnFeatureClickListener {
            viewModel.editorOpen.value = false
            if (viewModel.state.geojsonState.activeFeature.value == null) {
                viewModel.state.geojsonState.selectFeature(it)
            }

        }

        /**
         * mapBox PolyLine and Polygon
         * feature get on long click
         */
        binding.mapView.addOnFeatureLongClickListener { feat ->
            if (viewModel.state.geojsonState.mode.value != GeojsonState.Mode.Normal || viewModel.editorOpen.value!!) {
                return@addOnFeatureLongClickListener
            }
            if (viewModel.state.geojsonState.activeFeature.value == null) {
                viewModel.state.geojsonState.selectFeature(feat)
            }
            // Finds the long-clicked feature's index in the active GeoJSON by comparing ids,
            // stopping at the first match. That index seeds the previous and next stepping below;
            // without a match it stays 0.
            val featureList: List<Feature>? = viewModel.state.geojsonState.activeGeoJson.value!!.features()
            var selectedFeature: Feature? = null
            var selectedPos = 0
            for (i in 0..featureList!!.size - 1) {
                if (featureList.get(i).id()!! == feat!!.id()){
                    selectedFeature = feat
                    selectedPos = i
                    break
                }
            }

            /**
             * alert Dialog for properties
             */
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_id_tool, binding.root, false)
            val recycler_geoJson = dialogView.findViewById<RecyclerView>(R.id.recycler_idTool)
            val recycler_attachment = dialogView.findViewById<RecyclerView>(R.id.recycler_attachments)
            val text_title = dialogView.findViewById<TextView>(R.id.txt_title)
            val feature_title = dialogView.findViewById<TextView>(R.id.txt_feature_name)
            val close = dialogView.findViewById<ImageView>(R.id.btn_close)
            val edit = dialogView.findViewById<ImageView>(R.id.btn_edit)
            val previous = dialogView.findViewById<ImageView>(R.id.btn_previous)
            val next = dialogView.findViewById<ImageView>(R.id.btn_next)

            close.setImageDrawable(getDrawable(R.drawable.clear))
            edit.setImageDrawable(getDrawable(R.drawable.edit))
            previous.setImageDrawable(getDrawable(R.drawable.ic_arrow_back_ios_24))
            next.setImageDrawable(getDrawable(R.drawable.ic_arrow_forward_ios_24))
            recycler_geoJson.addItemDecoration(
                DividerItemDecoration(
                    this@MainActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
            // The property rows start with a Feature-ID row and then one row per property.
            // Attachment entries go to a separate list, each shown as its type and url.
            val list_one: ArrayList<ModelIDTool> = ArrayList()
            val attachmentList : ArrayList<ModelIDTool> = ArrayList()
            list_one.add(ModelIDTool("Feature-ID", feat!!.id()!!))
            var features = feat.properties()
            if (features!!.keySet() != null && features!!.keySet().size > 0) {
                for (x in 0..features!!.keySet().size - 1) {
                    if (features!!.keySet().elementAt(x)
                            .contains("attaches") || features!!.keySet()
                            .elementAt(x) == "attachments"
                    ) {
                        // Only the "attachments" key is listed; other "attaches" keys are skipped
                        if (features!!.keySet().elementAt(x) == "attachments") {
                            val jsonArrayAttachment =
                                features!!.get(features!!.keySet().elementAt(x)) as JsonArray
                            if (jsonArrayAttachment.size() > 0) {
                                for (y in 0..jsonArrayAttachment.size() - 1) {
                                    attachmentList.add(
                                        ModelIDTool(
                                            key = (jsonArrayAttachment[y] as JsonObject).get("type").asString,
                                            value = (jsonArrayAttachment[y] as JsonObject).get("url").asString
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // The styling keys marker-color, stroke and fill are not listed as
                        // properties.
                        if (features!!.keySet()
                                .elementAt(x) != "marker-color" && features!!.keySet()
                                .elementAt(x) != "stroke" && features!!.keySet()
                                .elementAt(x) != "fill"
                        ) {
                            // Primitive values are shown as plain strings. Objects and arrays are
                            // shown as their JSON text.
                            list_one.add(
                                ModelIDTool(
                                    features!!.keySet().elementAt(x),
                                    features!!.get(features!!.keySet().elementAt(x)).let { if (it.isJsonPrimitive) it.asString else it.toString() }
                                )
                            )
                        }
                    }
                }
            }

            // The dialog title is the active dataset's title, and the dataset's features are what
            // the arrows step through.
            text_title.setText(viewModel.state.activeData.value!!.title)
            recycler_geoJson.adapter = IdToolAdapter(this@MainActivity, list_one)
            recycler_attachment.adapter = IdToolAttachAdapter(this@MainActivity, attachmentList)
            val builder = AlertDialog.Builder(this@MainActivity)
            builder.setView(dialogView)
            val alert = builder.create()
            alert.show()

            // Besides closing the dialog, close goes through onBackPressed. That clears the
            // measure texts and closes the navigation sheet, or passes the press to the view
            // model.
            close.setOnClickListener {
                alert.dismiss()
                onBackPressed()
            }
            // Edit moves the shared GeoJSON state from the selected feature into property editing,
            // which the mode observer shows as the collapsed feature sheet with its save bar.
            edit.setOnClickListener {
                viewModel.state.geojsonState.selectedToEditingProps()
                alert.dismiss()
            }
            // With one feature or none there is nothing to step to, so both arrows are greyed and
            // disabled.
            if (!(featureList.size > 1)) {
                next.isEnabled = false
                next.setColorFilter(resources.getColor(R.color.ef_grey))
                previous.isEnabled = false
                previous.setColorFilter(resources.getColor(R.color.ef_grey))
            } else {
                next.isEnabled = true
                next.setColorFilter(resources.getColor(R.color.ef_white))
                previous.isEnabled = true
                previous.setColorFilter(resources.getColor(R.color.ef_white))
            }
            // Steps back one feature, selects it on the map and rebuilds both lists for it. From
            // position 1 of 5 it moves to 0, and previous is then disabled. At 0 a press only
            // greys the arrow.
            previous.setOnClickListener {
                if (selectedPos > 0) {
                    selectedFeature = featureList.get(selectedPos - 1)
                    selectedPos--

                    viewModel.state.geojsonState.selectFeature(selectedFeature!!)
                    next.isEnabled = true
                    next.setColorFilter(resources.getColor(R.color.ef_white))
                    val list_previous: ArrayList<ModelIDTool> = ArrayList()
                    val list_attachments : ArrayList<ModelIDTool> = ArrayList()
                    list_previous.add(
                        ModelIDTool(
                            "Feature-ID",
                            selectedFeature!!.id()!!
                        )
                    )
                    var features_previous: JsonObject = selectedFeature!!.properties()!!

                    for (x in 0..features_previous!!.keySet().size - 1) {
                        if (features_previous!!.keySet().elementAt(x)
                                .contains("attaches") || features_previous!!.keySet()
                                .elementAt(x) == "attachments"
                        ) {
                            if (features_previous!!.keySet().elementAt(x) == "attachments") {
                                val jsonArrayAttachment =
                                    features_previous!!.get(features_previous!!.keySet().elementAt(x)) as JsonArray
                                for (y in 0..jsonArrayAttachment.size() - 1) {
                                    list_attachments.add(
                                        ModelIDTool(
                                            key = (jsonArrayAttachment[y] as JsonObject).get("type").asString,
                                            value = (jsonArrayAttachment[y] as JsonObject).get("url").asString
                                        )
                                    )
                                }
                            }

                        }else{
                            if (features_previous!!.keySet()
                                    .elementAt(x) != "marker-color" && features_previous!!.keySet()
                                    .elementAt(x) != "stroke" && features_previous!!.keySet()
                                    .elementAt(x) != "fill"
                            ) {
                                list_previous.add(
                                    ModelIDTool(
                                        features_previous!!.keySet().elementAt(x),
                                        features_previous!!.get(features_previous!!.keySet()
                                            .elementAt(x)).asString
                                    )
                                )
                            }
                        }
                    }

                    recycler_geoJson.adapter = IdToolAdapter(this@MainActivity, list_previous)
                    recycler_attachment.adapter = IdToolAttachAdapter(this@MainActivity, list_attachments)
                } else {
                    previous.isEnabled = false
                    previous.setColorFilter(resources.getColor(R.color.ef_grey))
                }
                if (selectedPos == 0) {
                    previous.isEnabled = false
                    previous.setColorFilter(resources.getColor(R.color.ef_grey))
                }

            }
            // Mirrors previous. From position 3 of 5 it moves to 4, selects it and rebuilds the
            // rows, and next is then disabled because 4 equals size - 1.
            next.setOnClickListener {
                if (selectedPos < featureList.size - 1) {
                    selectedFeature = featureList.get(selectedPos + 1)
                    selectedPos++
                    viewModel.state.geojsonState.selectFeature(selectedFeature!!)
                    previous.isEnabled = true
                    previous.setColorFilter(resources.getColor(R.color.ef_white))
                    val list_next: ArrayList<ModelIDTool> = ArrayList()
                    val list_attachments : ArrayList<ModelIDTool> = ArrayList()
                    list_next.add(
                        ModelIDTool(
                            "Feature-ID",
                            selectedFeature!!.id()!!
                        )
                    )
                    var features_next: JsonObject = selectedFeature!!.properties()!!

                    for (x in 0..features_next!!.keySet().size - 1) {
                        if (features_next!!.keySet().elementAt(x)
                                .contains("attaches") || features_next!!.keySet()
                                .elementAt(x) == "attachments") {
                            if (features_next!!.keySet().elementAt(x) == "attachments") {
                                val jsonArrayAttachment =
                                    features_next!!.get(features_next!!.keySet().elementAt(x)) as JsonArray
                                for (y in 0..jsonArrayAttachment.size() - 1) {
                                    list_attachments.add(
                                        ModelIDTool(
                                            key = (jsonArrayAttachment[y] as JsonObject).get("type").asString,
                                            value = (jsonArrayAttachment[y] as JsonObject).get("url").asString
                                        )
                                    )
                                }
                            }

                        }else{
                            if (features_next!!.keySet()
                                    .elementAt(x) != "marker-color" && features_next!!.keySet()
                                    .elementAt(x) != "stroke" && features_next!!.keySet()
                                    .elementAt(x) != "fill"
                            ) {
                                list_next.add(
                                    ModelIDTool(
                                        features_next!!.keySet().elementAt(x),
                                        features_next!!.get(features_next!!.keySet()
                                            .elementAt(x)).asString
                                    )
                                )
                            }
                        }
                    }

                    recycler_geoJson.adapter = IdToolAdapter(this@MainActivity, list_next)
                    recycler_attachment.adapter = IdToolAttachAdapter(this@MainActivity, list_attachments)
                } else {
                    next.isEnabled = false
                    next.setColorFilter(resources.getColor(R.color.ef_grey))
                }
                if (selectedPos == featureList.size - 1) {
                    next.isEnabled = false
                    next.setColorFilter(resources.getColor(R.color.ef_grey))
                }
            }
        }

        // Every finished camera change is pushed to the view model. The cameraPosition observer
        // then moves the Google map and refreshes the zoom buttons.
        binding.mapView.addOnCameraDidChangeListener {
            viewModel._cameraPosition.value = mapboxMap?.cameraPosition
        }

        // Long clicks on the map are consumed without action
        binding.mapView.setOnMapLongClickUnhandled { return@setOnMapLongClickUnhandled true }
        // A tap that no feature handled toggles full-screen mode. Returning true marks the tap as
        // consumed.
        binding.mapView.setOnMapClickUnhandled {
            viewModel.fullScreen.value = !viewModel.fullScreen.value!!
            return@setOnMapClickUnhandled true
        }

        // The map view calls these while a line or polygon is being measured, so the top bar
        // figures follow each vertex change.
        binding.mapView.setOnMeasureLength { onMeasureLine() }
        binding.mapView.setOnMeasureArea { onMeasureArea() }

        /**
         * on Change
         */
        app.onChange.observe(this) {
            // When app.onChange fires during a measuring mode, the matching measurement is
            // recomputed. In other modes nothing happens.
            when (viewModel.state.geojsonState.mode.value) {
                GeojsonState.Mode.AreaMeasure -> {
                    onMeasureArea()
                }
                GeojsonState.Mode.LineMeasure -> {
                    onMeasureLine()
                }
            }
        }
        // Opening the editor hides the scale bar, bookmark and zoom controls and the opacity
        // panel. It then shows the one create button that matches the dataset geometry: point,
        // linestring or polygon, compared in lower case. Closing restores these from the app
        // preferences.
        viewModel.editorOpen.observe(this) { isOpen ->
            if (isOpen == true) {
                binding.nav.selectIndex(MainViewModel.NavItem.Editor.ordinal, false)
                scaleBarPlugin!!.isEnabled = false
                viewModel.bookmark.value = false
                viewModel.zoom.value = false
                findViewById<LayerOpacityView>(R.id.opacity_control)!!.apply {
                    expanded = false
                    visibility = View.GONE
                }
                when(viewModel.state.activeData.value!!.geomType.toString().toLowerCase()) {
                    "point" -> {
                        binding.createMarker.visibility = View.VISIBLE
                        binding.createLine.visibility = View.GONE
                        binding.createPolygon.visibility = View.GONE
                    }
                    "linestring" -> {
                        binding.createMarker.visibility = View.GONE
                        binding.createLine.visibility = View.VISIBLE
                        binding.createPolygon.visibility = View.GONE
                    }
                    "polygon" -> {
                        binding.createMarker.visibility = View.GONE
                        binding.createLine.visibility = View.GONE
                        binding.createPolygon.visibility = View.VISIBLE
                    }
                }

            } else{
                // The opacity panel comes back only if at least one foreground layer is non-null.
                if (viewModel.state.activeForeground.value!!.filterNotNull().isNotEmpty()) findViewById<LayerOpacityView>(
                    R.id.opacity_control
                )!!.visibility = View.VISIBLE
                binding.nav.deselect(false)
                scaleBarPlugin?.isEnabled = app.scale
                viewModel.bookmark.value = app.bookmark
                viewModel.zoom.value = app.zoom

            }
        }

        // Closing the feature sheet drops back to Selected mode, which the mode observer turns
        // into a hidden sheet and save bar.
        binding.closeFeatureSheet?.setOnClickListener {
            viewModel.state.geojsonState.mode.value = GeojsonState.Mode.Selected
        }

        /**
         * for map as per zoom
         */
        viewModel.state.zoomToBounds.observe(this) { b ->
            if (b != null) {
                // The camera is saved for zoomBack and tracking is stopped so the location tracker
                // does not pull the camera away. The LiveData is then reset to null so a later
                // re-delivery does not zoom again, and the null check skips that reset value.
                savedCameraPos = mapboxMap?.cameraPosition
                viewModel._trackMode.value = MainViewModel.TrackMode.None
                mapboxMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(b, 0))
                viewModel.state.zoomToBounds.value = null
            }
        }

        // Same sequence as zoomToBounds, but it centres on a single LatLng at the current zoom.
        viewModel.state.zoomToLocation.observe(this) {
            if (it != null) {
                savedCameraPos = mapboxMap?.cameraPosition
                viewModel._trackMode.value = MainViewModel.TrackMode.None
                mapboxMap?.animateCamera(CameraUpdateFactory.newLatLng(it))
                viewModel.state.zoomToLocation.value = null
            }
        }

        // The feature variants set the camera directly, without animation. They do not save the
        // camera for zoomBack, stop tracking or reset their LiveData.
        viewModel.state.zoomToBoundsFeature.observe(this) { b ->
            if (b != null) {
                mapboxMap?.cameraPosition = CameraPosition.Builder()
                    .target(b.center)
                    .build()

            }
        }

        viewModel.state.zoomToLocationFeature.observe(this) { l ->
            if (l != null) {
                mapboxMap?.cameraPosition = CameraPosition.Builder()
                    .target(LatLng(l.latitude, l.longitude))
                    .build()

            }
        }

        /**
         * zoom controls visibility
         */
        viewModel.zoom.observe(this) { b ->

            if (b) {
                // Zoom buttons follow viewModel.zoom, which both the "zoom" preference and the
                // editor observer write.
                binding.zoomContainer.visibility = View.VISIBLE
            } else {
                binding.zoomContainer.visibility = View.GONE
            }

        }
        /**
         * zoom level visibility
         */
        viewModel.zoomLevel.observe(this) { b ->

            if (b) {
                // The zoom-level label shows viewModel.zoomLevelIndex, which the cameraPosition
                // observer keeps current.
                binding.zoomLevelView!!.visibility = View.VISIBLE
            } else {
                binding.zoomLevelView!!.visibility = View.GONE
            }

        }
        /**
         * scale bar
         */
        viewModel.scale.observe(this) { b ->
            scaleBarPlugin?.isEnabled = b
        }
        /**
         * bookmark set
         */
        viewModel.bookmark.observe(this) { b ->

            if (b) {
                // The bookmark button container follows viewModel.bookmark. The editor hides it
                // while open and restores the preference value on close.
                binding.bookmarkContainer!!.visibility = View.VISIBLE

            } else {
                binding.bookmarkContainer!!.visibility = View.GONE
            }

        }

        viewModel.bookmarkname.observe(this) {

        }
        /**
         * marker add
         */
        viewModel.allBookmark.observe(this) { b ->
            if (b) {
                // Only bookmarks flagged showBookmark get a marker, titled with the bookmark name.
                // Turning the option off removes every marker on the map, not just bookmark
                // markers.
                for (bookmark in bookList) {

                    if (bookmark.showBookmark) {
                        mapboxMap!!.addMarker(
                            MarkerOptions()
                                .setTitle(bookmark.name)
                                .position(LatLng(bookmark.latitude, bookmark.longitude))
                        )
                    }
                }
            } else {
                val iterator: MutableIterator<Marker> = mapboxMap!!.markers!!.listIterator()
                while (iterator.hasNext()) {
                    val marker: Marker = iterator.next()
                    marker.remove()
                }
            }
        }
        viewModel.lengthText.observe(this) {
            // The top bar texts come from onMeasureLine or onMeasureArea. onBackPressed clears
            // them.
            binding.topBar.lengthText.text = it
        }
        viewModel.segmentText.observe(this) {
            binding.topBar.segmentText.text = it
        }
        viewModel.fullScreen.observe(this) { b ->
            if (b == true) {
                // Full-screen mode hides the scale bar. Leaving it restores the "scale"
                // preference.
                scaleBarPlugin!!.isEnabled = false
            } else {
                scaleBarPlugin?.isEnabled = app.scale
            }

        }
        viewModel.trackMode.observe(this) { _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Tracking applies only once the map exists; a new AccuracyUpdater replaces the
                    // running one on every trackMode change.
                    if (binding.mapView.map != null)
                        binding.mapView.applyTrackMode(viewModel.trackMode.value!!)
                    runningAccuracyUpdater?.stopAccuracy()
                    val accuracyUpdater = AccuracyUpdater(this)
                    runningAccuracyUpdater = accuracyUpdater
                    accuracyUpdater.showAccuracy()
                    accuracyUpdater.setOnLocationUpdateListener(AccuracyLocationListener(this))
                } else {
                    // Request code 222 sends the result to the branch in
                    // onRequestPermissionsResult that builds the accuracy updater and applies the
                    // track mode once the user grants access.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 222
                    )
                }
            } else {
                // Before Android M there is no runtime check. The track mode is applied when the
                // map exists, and no accuracy updater is started.
                if (binding.mapView.map != null)
                    binding.mapView.applyTrackMode(viewModel.trackMode.value!!)
            }
        }
        // observeForever keeps the logger attached regardless of the activity's lifecycle, until
        // onDestroy removes it.
        viewModel.state.sampleCollections.observeForever(sampleCollectionLogger)

        viewModel.blockMapInput.observe(this) {
            // Map input is blocked only on phones. interrupt also cancels a drag already in
            // progress, which disabling gestures alone would not stop.
            if (viewModel.tablet.value == false) {
                if (it) {
                    mapboxMap?.uiSettings?.setAllGesturesEnabled(false)
                    mapboxMap?.gesturesManager?.moveGestureDetector?.interrupt()
                } else {
                    mapboxMap?.uiSettings?.setAllGesturesEnabled(true)
                }
            }
        }
        /**
         * camera
         */
        viewModel.cameraPosition.observe(this) {
            // Copies the Mapbox camera to the Google map with one zoom level added, so Mapbox zoom
            // 10 becomes Google zoom 11. Zoom out is disabled at or below 2 and zoom in at or
            // above 22. The label is rounded, so 14.6 shows as " Zoom Level: 15".
            if (it != null) {
                val newCamera =
                    com.google.android.gms.maps.model.CameraPosition.builder()
                        .target(
                            com.google.android.gms.maps.model.LatLng(
                                it.target.latitude,
                                it.target.longitude
                            )
                        )
                        .tilt(it.tilt.toFloat())
                        .bearing(it.bearing.toFloat())
                        .zoom(it.zoom.toFloat() + 1)
                        .build()
                googleMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(newCamera))
                if (it.zoom <= 2.0) {
                    binding.zoomOut.isEnabled = false
                    binding.zoomOut.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.ef_grey
                        )
                    )
                } else {
                    binding.zoomOut.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.colorBackgroundSurface
                        )
                    )
                    binding.zoomOut.isEnabled = true
                }
                if (it.zoom >= 22.0) {
                    binding.zoomIn.isEnabled = false
                    binding.zoomIn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.ef_grey
                        )
                    )
                } else {
                    binding.zoomIn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.colorBackgroundSurface
                        )
                    )
                    binding.zoomIn.isEnabled = true
                }
                viewModel.zoomLevelIndex.value =
                    " Zoom Level: ${String.format("%.0f", it.zoom)}"

            }
        }
        // The navigation sheet pages come from the view model's adapter. Three pages on each side
        // stay alive.
        binding.sheetPager.adapter = viewModel.sheetAdapter
        binding.sheetPager.offscreenPageLimit = 3

        binding.bottomEditBar.close.setOnClickListener {
            onBackPressed()
        }
        binding.topBar.topClose.setOnClickListener {
            onBackPressed()
        }
        window.setBackgroundDrawable(ColorDrawable(color(R.color.colorButtonExtraLight)))
        // The launching intent goes through the same routing as later ones, so a deep link or a
        // shared file that starts the activity is handled as well.
        onNewIntent(intent)
        binding.attributionLogo.setOnClickListener {
            Timber.e("attrib")
        }

        // Editor buttons use icon-font glyphs looked up by name. The measure and zoom buttons
        // below use drawable resources instead.
        binding.createMarker.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_marker"))
                .padding(IconicsSize.dp(2))
        )
        binding.createLine.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_edit_line"))
                .padding(IconicsSize.dp(2))
        )
        binding.createPolygon.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_edit_poly"))
                .padding(IconicsSize.dp(2))
        )
        binding.createRecord.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_record"))
                .padding(IconicsSize.dp(2))
        )
        binding.editFab.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_edit"))
                .padding(IconicsSize.dp(4))
        )
        binding.saveBar.saveButton.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_check"))
                .padding(IconicsSize.dp(4))
        )
        binding.bottomEditBar.close.setImageDrawable(
            IconicsDrawable(this)
                .icon(maptilerFont().getIcon("map_close_circle"))
                .padding(IconicsSize.dp(2))
        )

        binding.zoomIn.setImageDrawable(resources.getDrawable(R.drawable.plus))
        binding.zoomOut.setImageDrawable(resources.getDrawable(R.drawable.minus))
        binding.lineMeasure.setImageDrawable(resources.getDrawable(R.drawable.ruler))
        binding.areaMeasure.setImageDrawable(resources.getDrawable(R.drawable.ruler_area))
        binding.bookmark?.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_bookmarks))

        // Registered here, registered again in onResume and removed in onStop. The listener field
        // is the same object each time.
        app.prefs.registerOnSharedPreferenceChangeListener(listener)

        /**
         * project details api
         */

        val gson = Gson()
        // Stored login data is read from the "QPAD" preferences, and an empty string keeps the
        // blank default.
        val json = getSharedPreferences("QPAD", Context.MODE_PRIVATE).getString("logindata", "")
        if (json != "") {
            loginData = gson.fromJson(json, LoginData::class.java)
        }

        // Project details are fetched only with a network connection and a non-empty server URL.
        if (app.isNetworkAvailable()) {
            if (loginData.serverURL != "") {
                viewModel.getProjectDetails(this)
            }

        }
    }

    /**
     * Needs at least two vertices; with fewer it clears both texts and returns false. The length
     * covers the whole path and the segment covers the last two vertices. For vertices A, B, C
     * with AB = 1200 m and BC = 800 m, it shows "Length: 2.000 km" and "Segment: 0.800 km".
     */
    private fun onMeasureLine(): Boolean {
        if (binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.size!! < 2) {
            viewModel.lengthText.value = ""
            viewModel.segmentText.value = ""
            return false
        }

        // Formats to exactly three decimals with at least one integer digit, so 0.8 becomes
        // "0.800".
        val format = DecimalFormat("#0.000")
        val length = SphericalUtilCustom.computeLength(
            binding.mapView.geojsonLayer?.polyEditLayer?.vertices
        ) / 1000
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

    /**
     * Needs at least three vertices. The perimeter is the open path plus the closing edge from the
     * last vertex back to the first, and the area is divided by 1,000,000 to give km². For a 1 km
     * square given as four corners: 3 km + 1 km gives "4.000 km", and the area is "1.000".
     */
    fun onMeasureArea(): Boolean {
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
        points.add(binding.mapView.geojsonLayer?.polyEditLayer?.vertices?.get(0)!!)
        val segmentLine = SphericalUtilCustom.computeLength(points) / 1000

        val perimeterLength = length + segmentLine
        val polygonArea =
            SphericalUtilCustom.computeArea(binding.mapView.geojsonLayer?.polyEditLayer?.vertices) / (1000 * 1000)


        val finalLengthMsg = format.format(perimeterLength) + " km"
        val finalLineMsg = format.format(polygonArea) + " km<sup>2</sup>"

        // toString keeps only the text of the parsed HTML, so the <sup> tags leave the plain text
        // "km2" in lengthText.
        viewModel.lengthText.value = Html.fromHtml("Area: $finalLineMsg").toString()
        viewModel.segmentText.value = "Perimeter: $finalLengthMsg"
        Timber.d("lenth$finalLineMsg")

        return true

    }

    /**
     * The pager setup runs on each resume, so each bottom sheet scrolls the current page's
     * scrolling child. The zoom flags are resynced from preferences in case they changed while
     * paused.
     */
    override fun onPostResume() {
        super.onPostResume()
        BottomSheetUtils.setupViewPager(binding.sheetPager)
        BottomSheetUtils.setupViewPager(binding.bottomPanelPager)
        viewModel.zoom.value = app.zoom
        viewModel.zoomLevel.value = app.zoomLevel

        if (isResumeCalled) handleCamera()
    }

    /**
     * Intents whose path starts with "main/map" or "main/data" select tab 0 or tab 1 and expand
     * the sheet. Any other intent carrying data and not ACTION_MAIN is imported, after a storage
     * permission check on Android M and later.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onRequestPermissionsResult (INTENT_FILE_SYNC_PERM) imports from getIntent()
        setIntent(intent)
        intent?.apply {
            when {
                data?.path?.startsWith("main/map") == true -> {
                    binding.nav.selectIndex(0, true)
                    behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
                }
                data?.path?.startsWith("main/data") == true -> {
                    binding.nav.selectIndex(1, true)
                    behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
                }
                data != null && action != Intent.ACTION_MAIN -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Check READ and WRITE permissions
                        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            viewModel.import.performImport(this)
                        } else {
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

    /**
     * Returns null when the map view has no GeoJSON layer.
     */
    fun getFeature() = binding.mapView.geojsonLayer?.getActiveFeature()

    fun finishEditingAndGetFeature() = binding.mapView.geojsonLayer?.finishEditing()!!

    /**
     * Map views are started before the map is requested. onStart can run many times, so onMapReady
     * may get the same MapboxMap again, and it checks for that.
     */
    override fun onStart() {
        binding.mapView.onStart()
        binding.googleMapView.onStart()
        binding.mapView.getMapAsyncMaptiler(
            this,
            viewModel.state,
            this as OnMapReadyCallback
        )
        binding.googleMapView.getMapAsync(this as com.google.android.gms.maps.OnMapReadyCallback)
        super.onStart()
    }

    /**
     * Order matters: measure texts are cleared first, then an open navigation sheet is closed,
     * then the view model may consume the press. Only after that does the double-press rule apply.
     * Presses at 0 and 800 ms exit; presses at 0 and 1500 ms show the toast again.
     */
    override fun onBackPressed() {
        viewModel.lengthText.value = ""
        viewModel.segmentText.value = ""
        if (closeSheet()) return
        if (viewModel.onBackPressed()) return

        if (mBackPressed + 1000 > System.currentTimeMillis()) {
            super.onBackPressed()
        } else if (behavior.state == ViewPagerBottomSheetBehavior.STATE_HIDDEN)
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()

        mBackPressed = System.currentTimeMillis()
    }

    fun closeSheet(): Boolean {
        // Returns true only if the state read expanded or collapsed before the hide request.
        val wasOpen = behavior.state == ViewPagerBottomSheetBehavior.STATE_EXPANDED || behavior.state == ViewPagerBottomSheetBehavior.STATE_COLLAPSED
        behavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN
        return wasOpen
    }

    /**
     * A repeat callback with the same map instance only retries handleCamera. A new instance is
     * stored and configured, and gets listeners, bookmark markers and, the first time only, the
     * scale bar.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        Timber.e("MapboxMap ready")
        if (this.mapboxMap === mapboxMap) {
            if (isResumeCalled) handleCamera()
            return
        }
        this.mapboxMap = mapboxMap

        // A rotation gesture must pass 12 degrees before the map starts rotating.
        mapboxMap.gesturesManager.rotateGestureDetector.angleThreshold = 12f

        mapboxMap.uiSettings.isCompassEnabled = false

        viewModel.zoomLevelIndex.value =
            "Zoom Level:" + java.lang.String.format("%.0f", mapboxMap.cameraPosition.zoom)

        // Markers are drawn from bookList according to the "allbookmark" preference. With it off,
        // every existing marker is removed.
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
        // The scale bar is created only once per activity, because the null check keeps later map
        // instances from adding another plugin.
        if (scaleBarPlugin == null) {
            scaleBarPlugin = ScaleBarPlugin(mapView(), mapboxMap)
            height = binding.root.height.toFloat()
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

        // Camera moves update the view model while animating as well. A user drag also sets
        // TrackMode.None, so manual panning ends location tracking.
        mapboxMap.addOnCameraMoveListener {
            viewModel._cameraPosition.value = mapboxMap.cameraPosition
        }

        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                // no-op
            }

            override fun onMove(detector: MoveGestureDetector) {
                viewModel._trackMode.value = MainViewModel.TrackMode.None
                viewModel._cameraPosition.value = mapboxMap.cameraPosition
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                // no-op
            }
        })





        // Both the first ready callback and repeat callbacks try handleCamera, so tracking can
        // start whichever comes first, the map or the resume.
        if (isResumeCalled) handleCamera()


    }


    override fun onResume() {
        super.onResume()
        // Both map views get the lifecycle call, since each keeps its own rendering resources.
        binding.mapView.onResume()
        binding.googleMapView.onResume()
        (app.prefs).registerOnSharedPreferenceChangeListener(listener);
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        binding.googleMapView.onPause()
    }

    /**
     * Stopping saves the bookmark dialog's dataCopy, if the dialog was ever opened, and detaches
     * the preference listener until the next onResume.
     */
    override fun onStop() {
        binding.mapView.onStop()
        binding.googleMapView.onStop()
        (app.prefs).unregisterOnSharedPreferenceChangeListener(listener);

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

    public override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
        binding.googleMapView.onLowMemory()

    }

    /**
     * Logs event "2" only for a logged-in user. It then tears down the maps, the receiver, the
     * forever observer, the accuracy updater and the timer.
     */
    override fun onDestroy() {
        if(loginData.token != ""){
            viewModel.eventLog(baseContext,"2")
        }

        binding.mapView.onDestroy()
        binding.googleMapView.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        viewModel.state.sampleCollections.removeObserver(sampleCollectionLogger)
        runningAccuracyUpdater?.stopAccuracy()
        timer.cancel()
        Log.d("eventLog", "continueous task close")
        super.onDestroy()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the Mapbox view saves instance state here; the Google view's onSaveInstanceState is
        // not called.
        binding.mapView.onSaveInstanceState(outState)
    }


    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    fun navDeselect(isBottom: Boolean) {
        binding.nav.deselect(isBottom)
    }

    fun mapView(): MaptilerMapView {
        return binding.mapView
    }

    /**
     * Animates the map back to north-up, keeping the target and zoom.
     */
    fun resetCameraBearing(){
        mapboxMap?.animateCamera(CameraUpdateFactory.bearingTo(0.0))
    }

    fun zoomIn(){
        mapboxMap?.animateCamera(CameraUpdateFactory.zoomIn())
    }

    fun zoomOut(){
        mapboxMap?.animateCamera(CameraUpdateFactory.zoomOut())
    }

    /**
     * Shows the bookmark list with search. Dismissing the dialog clears the query so the full list
     * is shown again, and saves dataCopy under "bookmarkslist". The adapter receives bookList
     * itself, the map and this dialog.
     */
    fun openBookmark() {
        val dialogView = LayoutInflater.from(this).inflate(
            R.layout.dialog_bookmark,
            binding.root as ViewGroup, false
        )
        val prefs = getSharedPreferences("QPAD", Context.MODE_PRIVATE)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_bm)
        val searchView = dialogView.findViewById<SearchView>(R.id.search)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setOnDismissListener {
                searchView.setQuery("", true)
                recyclerView.adapter?.notifyDataSetChanged()
                val gson = Gson()

                val json = gson.toJson((recyclerView.adapter as BookmarkAdapter).dataCopy)
                val editor = prefs.edit()
                editor.putString("bookmarkslist", json).apply()
                editor.commit()
            }.create()

        bookmarkAdapter = BookmarkAdapter(
            this,
            mapboxMap!!,
            mapView() as MapView,
            bookList,
            dialog
        )
        searchView.setOnClickListener(View.OnClickListener { })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(p0: String?): Boolean {
                // The list is filtered on every keystroke. Returning false leaves SearchView's
                // default handling in place.
                bookmarkAdapter!!.dataFilter.filter(p0)
                return false
            }
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }
        })

        recyclerView.adapter = bookmarkAdapter

        dialog.show()
        // Only left swipes are enabled. Drag flags are 0, so the onMove below is never reached by
        // a drag.
        val itemTouchHelper = object : ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT){
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // The swipe draws, selects and clears only the view_fg child, so the row's
                // background layer shows as the foreground slides away.
                val itemTouch = viewHolder.itemView.findViewById<View>(R.id.view_fg)
                getDefaultUIUtil().clearView(itemTouch)
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemTouch = viewHolder.itemView.findViewById<View>(R.id.view_fg)
                getDefaultUIUtil()
                    .onDraw(
                        c,
                        recyclerView,
                        itemTouch,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                 return true
            }

             override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                 if (viewHolder != null){
                     val view = viewHolder.itemView.findViewById<View>(R.id.view_fg)
                     getDefaultUIUtil().onSelected(view)

                 }
             }

             override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemTouch = viewHolder!!.itemView.findViewById<View>(R.id.view_fg)
                getDefaultUIUtil()
                   .onDrawOver(
                       c,
                       recyclerView,
                       itemTouch,
                       dX,
                       dY,
                       actionState,
                       isCurrentlyActive
                   )
            }

            // Each swipe asks for confirmation. Delete removes every map marker whose title equals
            // the bookmark's name, then the entry in both dataCopy and bookList. Cancel redraws
            // the list so the swiped row slides back into place.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val itemBookmark = bookList[viewHolder.adapterPosition]
                val position = viewHolder.adapterPosition

                AlertDialog.Builder(this@MainActivity)
                    .setTitle("Delete Bookmark")
                    .setCancelable(false)
                    .setMessage("Do you wish to Delete ${itemBookmark.name} ?")
                    .setOnDismissListener { }
                    .setPositiveButton("Delete") { dialog, b ->
                        mapboxMap!!.markers.forEach {
                            if (it.title.equals(bookList[viewHolder.position].name)) it.remove()
                        }
                        bookmarkAdapter!!.dataCopy.remove(bookList.get(viewHolder.adapterPosition))
                        bookList.removeAt(viewHolder.adapterPosition)
                        bookmarkAdapter!!.notifyItemRemoved(viewHolder.adapterPosition)
                        bookmarkAdapter?.notifyDataSetChanged()
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, b ->
                        dialog.dismiss()
                        bookmarkAdapter!!.notifyDataSetChanged()
                    }
                    .create().show()

            }

            override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
                return super.convertToAbsoluteDirection(flags, layoutDirection)
            }
        }
        val itemTouchHelper1 = ItemTouchHelper(itemTouchHelper)
        itemTouchHelper1.attachToRecyclerView(recyclerView)

        val addbtn = dialogView.findViewById<FloatingActionButton>(R.id.addBtn)
        addbtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_add_24))
        // Adds a bookmark at the current camera target and zoom. The add dialog's listener is
        // attached after show, so Add does not auto-dismiss and invalid input keeps the dialog
        // open with an error.
        addbtn.setOnClickListener { view ->
            searchView.setQuery("",true)
            val dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_new_bookmark,
                binding.root as ViewGroup, false
            )
           val dialog= AlertDialog.Builder(this)
                .setTitle("New Bookmark")
                .setView(dialogView)
                .setPositiveButton("Add",null)
                .create()
            dialog.show()
            val addButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            addButton.setOnClickListener {
                val bm_name = dialogView.findViewById<TextInputEditText>(R.id.newbookmark)
                val layout_bm = dialogView.findViewById<TextInputLayout>(R.id.newbookmarklayout)

                val long = viewModel.cameraPosition.value!!.target.longitude
                val latt = viewModel.cameraPosition.value!!.target.latitude
                val zoom = viewModel.cameraPosition.value!!.zoom
                // Accepts only letters and digits, so "Park2" passes and "My Spot", which has a
                // space, fails. Trimming happens before matching.
                var special = Pattern.compile ("[\\p{L}0-9]*")
                if (bm_name.text.toString().trim().isEmpty()) {
                    layout_bm.error = "Please enter valid name"

                }else if(!special.matcher(bm_name.text.toString().trim()).matches()){
                    layout_bm.error = "Invalid Name"
                    bm_name.setText("")
                }else if(isBookmarkExist(bm_name.text.toString().trim())){
                    layout_bm.error = "Already exist"
                    bm_name.setText("")
                }
                else{
                     var temp = ModelBookmark(bm_name.text.toString(), "json", zoom, latt,long)
                    bookList.add(temp)
                    bookmarkAdapter!!.dataCopy.add(temp)
                    bookmarkAdapter!!.notifyDataSetChanged()
                    dialog.dismiss()
                    toast("Bookmark added successfully.")
                }
                // bookList is written back on every Add press, whether the new name was accepted
                // or rejected.
                val gson = Gson()
                val json = gson.toJson(bookList)
                val editor = prefs.edit()
                editor.putString("bookmarkslist", json).apply()
                editor.commit()
            }
        }

    }

    /**
     * Compares trimmed names, case-sensitively, so "Park" and "park" are different bookmarks.
     */
    fun isBookmarkExist(name: String): Boolean {
        bookList.forEach {
            if(it.name.trim() == name.trim()){
                return true
            }
        }
        return false
    }

    fun isBookmarkEmpty(name: String) = name.trim().isNotEmpty()

    /**
     * Stops tracking and frames the geometry. The top padding is 1.2 action-bar heights and the
     * bottom padding is the feature sheet peek, or 500 when the peek is negative. A point becomes
     * a box 0.05° north and south, so latitude 50.0 spans 49.95 to 50.05. Any other geometry type
     * throws.
     */
    fun zoomToFeature(geom: Geometry) {
        viewModel._trackMode.value = MainViewModel.TrackMode.None

        val padding = (theme.getAttribute(android.R.attr.actionBarSize)
            .getDimension(resources.displayMetrics) * 1.2).toInt()
        val bottomPadding = if (featureBehavior.peekHeight < 0) 500 else featureBehavior.peekHeight
        val bbox = when (geom) {
            is Polygon, is LineString -> geom.calculateBounds()
            is Point -> {
                val ll = LatLng(geom.latitude(), geom.longitude())
                val south = LatLng(ll.latitude - 0.05, ll.longitude)
                val north = LatLng(ll.latitude + 0.05, ll.longitude)
                LatLngBounds.Builder()
                    .includes(listOf(south, north))
                    .build()
            }
            else -> throw RuntimeException("Invalid geometry")
        }

        savedCameraPos = mapboxMap?.cameraPosition

        val bounds = CameraUpdateFactory.newLatLngBounds(bbox!!, 0, padding, 0, bottomPadding)
        mapboxMap?.animateCamera(bounds)
    }

    /**
     * Returns to the camera saved before the last automatic zoom, and clears it so the next call
     * does nothing.
     */
    fun zoomBack() {
        savedCameraPos?.also {
            val oldCamera = CameraUpdateFactory.newCameraPosition(it)
            mapboxMap?.animateCamera(oldCamera)
            savedCameraPos = null
        }
    }


    /**
     * Runs one second later on the main thread. It closes the navigation sheet, and with a map and
     * fine location granted it starts tracking if none is active. Without permission it requests
     * it with code 111, whose result calls handleCamera again. Below Android M only the sheet
     * closes.
     */
    private fun handleCamera() {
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

        // A cancelled request brings empty arrays and is ignored.
        if (grantResults.isEmpty()) {
            return
        }
        // The branch below runs only if at least one entry was granted. A denial shows the toast
        // only for a single-permission request that is not CAMERA, so the two-permission location
        // requests here fail silently.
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
            // Builds the accuracy updater the same way the trackMode observer does, but only once
            // the map view has a map. Accuracy is shown to two decimals, so 3.456 m reads "Acc:
            // 3.46 m".
            222 -> {
                if (binding.mapView.map != null) {

                    runningAccuracyUpdater?.stopAccuracy()
                    val accuracyUpdater = AccuracyUpdater(this)
                    runningAccuracyUpdater = accuracyUpdater
                    accuracyUpdater.showAccuracy()
                    accuracyUpdater.setOnLocationUpdateListener(object :
                        AccuracyUpdater.OnLocationGetListener {
                        override fun onLocationUpdate(vararg locations: Location) {
                            binding.accuracy.text =
                                "Acc: ${String.format("%.2f", locations[0].accuracy)} m"
                        }
                    })

                    binding.mapView.applyTrackMode(viewModel.trackMode.value!!)
                }
            }
            // A rotated camera with tracking off is first reset to north. Otherwise the track mode
            // advances with next(), and the bearing resets when it wraps back to None. A null
            // camera also counts as rotated, since null != 0.0. Logged-in users get event "0".
            333 -> {

                val cameraPosition = viewModel.cameraPosition.value

                if (cameraPosition?.bearing != 0.0 && viewModel.trackMode.value == MainViewModel.TrackMode.None) {
                    resetCameraBearing()
                } else {

                    val mode = viewModel._trackMode.value!!.next()
                    viewModel._trackMode.value = mode
                    if (mode == MainViewModel.TrackMode.None) {
                        resetCameraBearing()
                    }
                }

                if (loginData.token != "") {
                    viewModel.eventLog(this, "0")

                }
            }
            // Imports from the activity's stored intent, which onNewIntent set before it asked for
            // storage permission.
            INTENT_FILE_SYNC_PERM -> viewModel.import.performImport(intent)


        }
    }

    /**
     * Shows a GPS-averaging dialog seeded with the map's last known location. START and CANCEL
     * listeners are attached after show, so invalid input does not close the dialog. The on-map
     * location button stays disabled until the dialog is dismissed.
     */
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

        val currentLocation = mapboxMap!!.locationComponent.lastKnownLocation!!

        latText.text = String.format("Lat: %.5f", currentLocation.latitude)
        longText.text = String.format("Long: %.5f", currentLocation.longitude)
        altText.text = String.format("Alt: %.5f", currentLocation.altitude)
        accText.text = String.format("Acc: %.5f", currentLocation.accuracy)

        var accurator = LocationAccurator(this)

        // DONE hides the cursor and any other action shows it. Returning false lets the default
        // handling, such as closing the keyboard, go on.
        editTextGPSMC.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editTextGPSMC.isCursorVisible = false
                return@OnEditorActionListener false
            }
            editTextGPSMC.isCursorVisible = true
            return@OnEditorActionListener false
        })
        editTextGPSMC.setOnClickListener(View.OnClickListener { v -> editTextGPSMC.isCursorVisible = true })

        // Same validation as handleDialogClick: a blank or zero count sets an error, and
        // non-numeric text or a failed spinner cast lands in the catch toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            try {
                val selectedCE = spinnerCE.selectedItem as String
                val GpsMeasureCount = editTextGPSMC.text.toString()

                if (GpsMeasureCount == "" || GpsMeasureCount.toInt() == 0) {
                    editTextGPSMC.error = "Invalid value"
                } else {
                    accurator.startRecording(GpsMeasureCount.toInt(), selectedCE)
                    accurator.setOnProgressUpdateListener(
                        object : LocationAccurator.OnProgressUpdateListener {
                            override fun onProgressUpdate(Progress: Int, iteration: Int) {
                                // For example, iteration 5 of a count of 20 gives 5.0 / 20 * 100 =
                                // 25.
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

                            // Progress refreshes the labels from the map's last known location,
                            // not from the location passed in. Any failure is ignored so recording
                            // goes on.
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

                    // Once recording runs, START and the inputs are locked so the same accurator
                    // is not started twice.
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
                // CANCEL stops recording with false, unlike the completion path, which passes
                // true.
                accurator.stopRecording(false)
                dialog.dismiss()
            }
        dialog.setOnDismissListener {
            binding.pointOnLocation.isEnabled = true
        }


        binding.pointOnLocation.isEnabled = false
    }

    internal fun playBeep() {
        // Each beep uses a new MediaPlayer, which releases itself when playback completes, so
        // beeps close together can overlap.
        val mp = MediaPlayer.create(this, R.raw.beep)
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RC_OPEN_DATABASE with RESULT_OK is processed. Every other outcome clears
        // RC_DATABASE, the shared value that names the dataset a database is attached to.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                RC_OPEN_DATABASE -> {

                    RC_DATABASE
                    var fileName: String? = null
                    var mimeType: String? = null
                    if (data!!.data != null) {
                        mimeType = data.type
                        try {
                            // Queries the display name and the "mime_type" column.
                            // getColumnIndexOrThrow raises IllegalArgumentException when a column
                            // is missing, and the catches below keep any name already read.
                            val cursor: Cursor? = contentResolver.query(data.data!!,
                                    arrayOf(OpenableColumns.DISPLAY_NAME, "mime_type"), null, null, null)
                            cursor?.use { cursor ->
                                cursor.moveToFirst()
                                fileName = cursor.getString(cursor.getColumnIndexOrThrow
                                    (OpenableColumns.DISPLAY_NAME)).trim()
                                val mimeIndex = cursor.getColumnIndexOrThrow("mime_type")
                                if (mimeType == null) {
                                    mimeType = cursor.getString(mimeIndex)
                                    if (mimeType == null) {
                                        mimeType = contentResolver.getType(data.data!!)
                                    }
                                }

                            }
                        } catch (e: CursorIndexOutOfBoundsException) {
                            // keep whatever name was read before the failure
                        } catch (e: IllegalArgumentException) {
                            // keep whatever name was read before the failure
                        }

                        // If the provider gave no name, the URI's last path segment is used, but
                        // only when the data string contains a dot.
                        if (fileName == null) {
                            val dataString = data.dataString
                            if (dataString != null) {
                                if (dataString.contains(".")) {
                                    fileName = data.data!!.lastPathSegment!!.trim()
                                }
                            }
                        }

                        if (fileName?.contains(".") == true) {
                            val scheme = data.data!!.scheme!!
                        }
                    } else {
                        Toast.makeText(this, "Invalid file", Toast.LENGTH_SHORT).show()
                    }

                    // The extension is everything after the first dot, so "survey.v2.db" gives
                    // "v2.db", which contains "db" and is accepted. A null name gives null and
                    // ends in the format toast.
                    val ext = fileName?.substringAfter(".")


                    if (ext != null && ext.contains("db")) {

                        viewModel.`import`.performImport(data)

                        val externalPath = MaptilerApp.appComponent.appContext()
                                .getExternalFilesDir(
                                        Environment.getRootDirectory().path + "/" +
                                                "database" + "/")!!.absolutePath
                        val refdir = File(externalPath)
                        var newDatabasePath = ""
                        // The imported file is found by exact name in the app's "database" folder.
                        // If no match is found, newDatabasePath stays empty and no table dialog is
                        // shown.
                        for (child in refdir.listFiles()) {
                            if (child.name == fileName) {
                                newDatabasePath = child.absolutePath
                                break
                            }
                        }
                        if (newDatabasePath.isNotEmpty()) {
                            val dbAccess = DatabaseAccess(this, newDatabasePath)
                            dbAccess.Open()
                            dbAccess.getTableList()

                            // CREATE CUSTOM ALERTDIALOG
                            val dialogview: View = LayoutInflater.from(this).inflate(
                                    R.layout.dialog_tablelist, this@MainActivity
                                    .findViewById<CoordinatorLayout?>
                                (R.id.root), false)

                            // The table chooser has one radio button per table in the picked
                            // database. OK and CANCEL listeners are set after show so an empty
                            // choice can keep the dialog open.
                            val table = AlertDialog.Builder(this)

                            table.run {
                                setCancelable(false)
                                setView(dialogview)
                                setPositiveButton("OK", null)
                                setNeutralButton("CANCEL", null)
                            }
                            val radioGroup = dialogview.findViewById<RadioGroup>(R.id.rg_table)

                            /*creating radio buttons*/
                            for (tableName in dbAccess.getTableList()) {
                                val radioButton = RadioButton(this)
                                radioButton.text = tableName
                                radioGroup.addView(radioButton)
                            }

                            val mDailog = table.create()
                            mDailog.show()
                            val postiveBtn = mDailog.getButton(AlertDialog.BUTTON_POSITIVE)
                            val activity = this

                            val db = newDatabasePath
                            /*mDailog - created AlertDialog*/
                            postiveBtn.setOnClickListener {

                                val selctdId = radioGroup.checkedRadioButtonId
                                // -1 means no radio button is checked yet, so the user is asked to
                                // pick one and the dialog stays open.
                                if (selctdId == -1) {
                                    activity.toast("Please select any table.")
                                } else {

                                    val radiobutton = dialogview.findViewById<RadioButton>(
                                            radioGroup.checkedRadioButtonId)

                                    // The picked file is copied into a folder named by RC_DATABASE
                                    // as "<RC_DATABASE>.db", for example "Trees/Trees.db", and the
                                    // chosen table is sorted in that copy.
                                    val folder = MaptilerApp.appComponent.appContext()
                                            .getExternalFilesDir(
                                                    Environment.getRootDirectory().path +
                                                            "/" + RC_DATABASE + "/"
                                            )!!

                                    val attachedDB = File(folder.resolve(RC_DATABASE + ".db").absolutePath)
                                    if (!attachedDB.exists()) {
                                        attachedDB.createNewFile()
                                    }
                                    copyStreams(contentResolver.openInputStream(Uri.fromFile(File(db)))!!, attachedDB.outputStream())
                                    val dbAccess2 = DatabaseAccess(this, attachedDB.absolutePath)
                                    dbAccess2.Open()
                                    dbAccess2.sortTable("" + radiobutton.text)

                                    toast("Database attached successfully with layer")

                                    // Mark the matching dataset as having a database attached
                                    viewModel.state.realm.executeTransaction {
                                        viewModel.state.myData.value!!.iterator().forEach { rlmobj ->
                                            if (rlmobj.title.equals(RC_DATABASE)) {
                                                rlmobj as Dataset
                                                rlmobj.isDBAttached = true
                                            }
                                        }
                                    }
                                    mDailog.dismiss()
                                }
                            }

                            val neutralBtn = mDailog.getButton(AlertDialog.BUTTON_NEUTRAL)
                            // CANCEL clears RC_DATABASE, so no dataset stays marked for
                            // attachment.
                            neutralBtn.setOnClickListener {

                                mDailog.dismiss()
                                RC_DATABASE = ""
                            }
                        }


                    } else {
                        Toast.makeText(this, "Invalid File format.", Toast.LENGTH_SHORT).show()
                    }
                }

                else -> RC_DATABASE = ""
            }

        } else {
            RC_DATABASE = ""
        }
    }

    /**
     * Stores the Google map and observes attribMarginBottom for its padding. The Mapbox camera
     * observer is what moves this map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType
        val uiSettings = googleMap.uiSettings

        uiSettings.isCompassEnabled = false
        viewModel.attribMarginBottom.observe(this) {
            // The side padding leaves a 200 px band in the middle; a 1080 px wide root gives 440
            // on each side. Vertical padding is the observed margin on phones, or 0 when null, and
            // 4 on tablets.
            val xPadding = (binding.root.width / 2) - 100
            val yPadding = if (viewModel.tablet.value == false) it ?: 0
            else 4
            googleMap.setPadding(xPadding, yPadding, xPadding, yPadding)
        }
    }

    /**
     * mContext must be a FragmentActivity, because the dialog is shown through its support
     * fragment manager. Intents other than "sync_success" are ignored.
     */
    class MyReceiver(var mContext: Context) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.action == "sync_success") {
                val fragmentManager = (mContext as FragmentActivity).supportFragmentManager
                TextFieldDialog.newInstance(
                        TextFieldDialog.args("Features data uploaded successfully",
                                null, null, null,
                                "Ok", null, "Upload ",

                        )).show(fragmentManager,
                        "Upload")
            }
        }
    }

    /**
     * Runs on the Timer's background thread. It logs event "1" only when the Mapbox map and its
     * location component exist.
     */
    inner class EventLogTask : TimerTask() {
        override fun run() {
            if (mapboxMap?.locationComponent != null) viewModel.eventLog(this@MainActivity, "1")
        }
    }
}

/**
 * Request code for the storage permission asked in onNewIntent. onRequestPermissionsResult maps it
 * back to the import.
 */
const val INTENT_FILE_SYNC_PERM = 444
