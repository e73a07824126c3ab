package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.google.android.gms.maps.GoogleMap
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.maptilerFont
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.feature.pager.FeaturePagerAdapter
import com.ralvitor.geoeditor.ui.feature.pager.IQFFeaturePagerAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.IdToolAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.IdToolAttachAdapter
import com.ralvitor.geoeditor.ui.main.IDTool.ModelIDTool
import com.ralvitor.geoeditor.ui.main.dialog.RestoredPurchasesDialog
import com.ralvitor.geoeditor.ui.util.LayerOpacityView
import com.ralvitor.geoeditor.ui.util.bottomtabs.BottomTabView
import com.ralvitor.geoeditor.util.maps.AccuracyUpdater
import cz.touchart.utils.color
import java.io.File
import timber.log.Timber

/**
 * Hosts both a Mapbox map and a Google map; it implements each library's OnMapReadyCallback, and
 * Mapbox camera changes are mirrored onto the Google map.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), OnMapReadyCallback,
    com.google.android.gms.maps.OnMapReadyCallback {

    /**
     * All-empty login data means nothing is stored; the project-details request further down is
     * skipped while serverURL is empty.
     */
    private var loginData = LoginData("", "", "")
    private var googleMap: GoogleMap? = null

    /**
     * float height
     */
    private var height: Float? = null
    private var mapboxMap: MapboxMap? = null
    private var scaleBarPlugin: ScaleBarPlugin? = null
    private var app = MaptilerApp.instance
    private var savedCameraPos: CameraPosition? = null

    /**
     * Bookmark
     */
    private lateinit var bookList: ArrayList<ModelBookmark>
    /**
     * Registered with LocalBroadcastManager for "sync_success" in onCreate.
     */
    private val myReceiver = MyReceiver(this)
    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; a listener
     * held nowhere else may be collected.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> }

    /**
     * onCreate
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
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
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, filter)

        // Must run before any binding access below, since it creates and binds the layout.
        setAndBindContentView(savedInstanceState, R.layout.activity_main)
        /**
         * mutable live data viewModel tablet
         */
        viewModel.tablet.value = resources.getBoolean(R.bool.is_tablet)
        /**
         *bottom bar observer
         */
        binding.bottomEditBar.vm = viewModel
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
            RestoredPurchasesDialog().show(supportFragmentManager, "Restore")
        }

        viewModel.state.geojsonState.mode.observe(this) {
            if (it == GeojsonState.Mode.EditingProperties || it == GeojsonState.Mode.CreatingProperties) {
                // In the two property modes the feature sheet is pinned collapsed and cannot be
                // swiped away, and the save bar is shown.
                featureBehavior.state = ViewPagerBottomSheetBehavior.STATE_COLLAPSED
                featureBehavior.isHideable = false
                binding.saveBar.root.visibility = View.VISIBLE
            } else {
                // Hideable must be switched on before requesting STATE_HIDDEN; a non-hideable
                // sheet refuses the hidden state.
                featureBehavior.isHideable = true
                featureBehavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN
                binding.saveBar.root.visibility = View.GONE
            }
        }
        viewModel.state.geojsonState.mode.observe(this) { }

        viewModel.state.activeData.observe(this) { ds ->
            if (ds != null) {
                // A form.json in the dataset's external files folder selects the IQF pager;
                // otherwise the plain feature pager is used. getExternalFilesDir returns null when
                // external storage is unavailable, and the !! then throws.
                val path =
                    MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/")!!.resolve(
                        "form.json"
                    ).absolutePath

                if (File(path).exists() && viewModel.state.activeData.value != null) {
                    binding.bottomPanelPager.adapter = IQFFeaturePagerAdapter(
                        supportFragmentManager
                    )
                    binding.bottomPanelTabs.setupWithViewPager(binding.bottomPanelPager)
                    // Keeps four pages on each side of the current one alive, so the feature tabs
                    // keep their state while switching.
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
                // Only pages after the first hide the keyboard; returning to page 0 leaves it as
                // it is.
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

        behavior = ViewPagerBottomSheetBehavior.from(binding.bottomSheet)
        behavior.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    ViewPagerBottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.state.update.update(false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Timber.e("Slide: $slideOffset")
                // Offsets run from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the nav
                // is forced off once the sheet is past halfway towards collapsed, and also on NaN.
                viewModel.forceNavGone.value = slideOffset >= -0.5f || slideOffset.isNaN()
            }
        })
        // bookList is assigned only when this preference exists. Gson builds an ArrayList for a
        // List type, which is why the cast holds.
        getSharedPreferences("QPAD", Context.MODE_PRIVATE).getString("bookmarkslist", null)?.let {
            val gson = Gson()
            val type = object : TypeToken<List<ModelBookmark?>?>() {}.type
            bookList = gson.fromJson<Any>(it, type) as ArrayList<ModelBookmark>
        }

        // Peek height is one pixel short of the screen, so collapsing the sheet leaves it almost
        // fully open.
        behavior.peekHeight = resources.displayMetrics.heightPixels - 1
        behavior.isHideable = true
        behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
        // The sheet ends hidden; isHideable is set above so this state is accepted.
        behavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN

        /**
         * Feature sheet; the panel pager grows with the sheet while sliding
         */
        featureBehavior = ViewPagerBottomSheetBehavior.from(binding.featureSheet)
        featureBehavior.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val max = binding.root.height
                val ymin =
                    binding.bottomPanelTabsWrapper.height + (binding.bottomPanelTabsWrapper.layoutParams as ViewGroup.MarginLayoutParams).topMargin

                val ymax =
                    max - (binding.saveBar.frame.height + (binding.saveBar.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)

                // Maps the sheet offset onto the pager height between its collapsed and full
                // sizes. Example: root 2000, tabs 100 plus margin 20 gives ymin 120; save bar 150
                // plus margin 50 gives ymax 1800; a peek of 600 gives minHeight 600 - 200 - 120 =
                // 280. Offset 0 then yields 282 and offset 1 yields 1682.
                val minHeight = featureBehavior.peekHeight - (max - ymax) - ymin
                binding.bottomPanelPager.layoutParams.height =
                    (minHeight + ((ymax - ymin) - minHeight) * slideOffset + 2).toInt()

                // With a NaN offset the line above has already set the height to 0, so it is
                // replaced here with the full span ymax - ymin.
                if (slideOffset.isNaN()) {
                    binding.bottomPanelPager.layoutParams.height = ymax - ymin
                }
                binding.bottomPanelPager.requestLayout()
            }
        })

        featureBehavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN

        binding.nav.setItems(*MainViewModel.NavItem.values().map {
            BottomTabView.BottomTabItem(it.icon, it.text, it.pagerIdx == -1)
        }.toTypedArray())

        binding.nav.onTabClickedListener = object : BottomTabView.OnTabClickedListener {
            override fun onTabClicked(index: Int) {
                val item = MainViewModel.NavItem.values()[index]
                // Tabs with a pager index open that page in the sheet and expand it; tabs with -1
                // do nothing on click and are handled by the selection listener.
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
                // Without an active dataset the editor cannot open; instead a dialog offers only
                // "select file", which opens sheet page 1.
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

        binding.opacityControl.opacityCallback = {
            mapboxMap?.style?.let {
                binding.mapView.applyOpacities(it)
            }
        }

        binding.mapView.addOnFeatureClickListener {
            viewModel.editorOpen.value = false
            // A click selects a feature only when none is active; clicking another feature while
            // one is selected does not switch.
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
            // The active GeoJSON must be a FeatureCollection; the cast throws otherwise.
            val featureList: List<Feature>? = (viewModel.state.geojsonState.activeGeoJson.value!! as FeatureCollection).features()
            var selectedFeature: Feature? = null
            var selectedPos = 0
            // Finds the long-pressed feature's position by id for previous and next. With no
            // match, selectedPos stays 0 and selectedFeature stays null.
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
            val list_one: ArrayList<ModelIDTool> = ArrayList()
            val attachmentList : ArrayList<ModelIDTool> = ArrayList()
            // The first row always shows the feature id, which must be non-null.
            list_one.add(ModelIDTool("Feature-ID", feat!!.id()!!))
            var features = feat.properties()
            // Listing rules, repeated in previous and next: keys containing "attaches" are
            // skipped; "attachments" must be an array of objects, each with string "type" and
            // "url", which go to the attachment list; marker-color, stroke and fill are styling
            // and are left out. Every other value is read with asString, which throws for JSON
            // objects and nulls.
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
                        if (features!!.keySet()
                                .elementAt(x) != "marker-color" && features!!.keySet()
                                .elementAt(x) != "stroke" && features!!.keySet()
                                .elementAt(x) != "fill"
                        ) {
                            list_one.add(
                                ModelIDTool(
                                    features!!.keySet().elementAt(x),
                                    features!!.get(features!!.keySet().elementAt(x)).asString
                                )
                            )
                        }
                    }
                }
            }

            // Requires an active dataset; its title heads the dialog.
            text_title.setText(viewModel.state.activeData.value!!.title)
            recycler_geoJson.adapter = IdToolAdapter(this@MainActivity, list_one)
            recycler_attachment.adapter = IdToolAttachAdapter(this@MainActivity, attachmentList)
            val builder = AlertDialog.Builder(this@MainActivity)
            builder.setView(dialogView)
            val alert = builder.create()
            alert.show()

            close.setOnClickListener {
                alert.dismiss()
                // Close also runs back navigation after dismissing, not just the dialog.
                onBackPressed()
            }
            edit.setOnClickListener {
                viewModel.state.geojsonState.selectedToEditingProps()
                alert.dismiss()
            }
            // With one feature or none there is nothing to step through, so both arrows are greyed
            // out.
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
            // Steps to the preceding feature in collection order, selects it on the map and
            // rebuilds both lists. At position 0 a click only greys the arrow out.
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
            // Mirror of previous: at the last index a click only greys the arrow out.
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

        binding.mapView.addOnCameraDidChangeListener {
            // Feeds cameraPosition, whose observer syncs the Google map and the zoom buttons.
            viewModel._cameraPosition.value = mapboxMap?.cameraPosition
        }

        // Long clicks on the map are consumed without action
        binding.mapView.setOnMapLongClickUnhandled { return@setOnMapLongClickUnhandled true }
        binding.mapView.setOnMapClickUnhandled {
            // Each unhandled map tap toggles full screen; fullScreen must already hold a value.
            viewModel.fullScreen.value = !viewModel.fullScreen.value!!
            return@setOnMapClickUnhandled true
        }

        binding.mapView.setOnMeasureLength { onMeasureLine() }
        binding.mapView.setOnMeasureArea { onMeasureArea() }

        /**
         * on Change
         */
        app.onChange.observe(this) {
            // Measurements are recomputed on app changes only while a measure mode is active.
            when (viewModel.state.geojsonState.mode.value) {
                GeojsonState.Mode.AreaMeasure -> {
                    onMeasureArea()
                }
                GeojsonState.Mode.LineMeasure -> {
                    onMeasureLine()
                }
            }
        }
        viewModel.editorOpen.observe(this) { isOpen ->
            if (isOpen == true) {
                binding.nav.selectIndex(MainViewModel.NavItem.Editor.ordinal, false)
                scaleBarPlugin!!.isEnabled = false
                viewModel.bookmark.value = false
                viewModel.zoom.value = false
                findViewById<LayerOpacityView>(R.id.opacity_control)!!.apply {
                    setExpanded(false)
                    visibility = View.GONE
                }
                // Only point, linestring and polygon show a create button; any other type leaves
                // the three buttons as they were.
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
                // The opacity control comes back only when at least one foreground layer is
                // active.
                if (viewModel.state.activeForeground.value!!.filterNotNull().isNotEmpty()) findViewById<LayerOpacityView>(
                    R.id.opacity_control
                )!!.visibility = View.VISIBLE
                binding.nav.deselect(false)
                scaleBarPlugin?.isEnabled = app.scale
                viewModel.bookmark.value = app.bookmark
                viewModel.zoom.value = app.zoom

            }
        }

        binding.closeFeatureSheet?.setOnClickListener {
            viewModel.state.geojsonState.mode.value = GeojsonState.Mode.Selected
        }

        /**
         * for map as per zoom
         */
        viewModel.state.zoomToBounds.observe(this) { b ->
            if (b != null) {
                // The pre-jump camera is kept in savedCameraPos.
                savedCameraPos = mapboxMap?.cameraPosition
                viewModel._trackMode.value = MainViewModel.TrackMode.None
                mapboxMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(b, 0))
                // Cleared after use, so the request acts once; the null that follows is ignored by
                // this observer.
                viewModel.state.zoomToBounds.value = null
            }
        }

        viewModel.state.zoomToLocation.observe(this) {
            if (it != null) {
                savedCameraPos = mapboxMap?.cameraPosition
                viewModel._trackMode.value = MainViewModel.TrackMode.None
                mapboxMap?.animateCamera(CameraUpdateFactory.newLatLng(it))
                viewModel.state.zoomToLocation.value = null
            }
        }

        viewModel.state.zoomToBoundsFeature.observe(this) { b ->
            if (b != null) {
                // Unlike zoomToBounds, this value is not cleared after the camera moves.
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
                for (bookmark in bookList) {

                    // Only bookmarks flagged showBookmark get a marker.
                    if (bookmark.showBookmark) {
                        mapboxMap!!.addMarker(
                            MarkerOptions()
                                .setTitle(bookmark.name)
                                .position(LatLng(bookmark.latitude, bookmark.longitude))
                        )
                    }
                }
            } else {
                // Removes every marker on the map, not only bookmark markers.
                val iterator: MutableIterator<Marker> = mapboxMap!!.markers!!.listIterator()
                while (iterator.hasNext()) {
                    val marker: Marker = iterator.next()
                    marker.remove()
                }
            }
        }
        viewModel.lengthText.observe(this) {
            binding.topBar.lengthText.text = it
        }
        viewModel.segmentText.observe(this) {
            binding.topBar.segmentText.text = it
        }
        viewModel.fullScreen.observe(this) { b ->
            if (b == true) {
                scaleBarPlugin!!.isEnabled = false
            } else {
                scaleBarPlugin?.isEnabled = app.scale
            }

        }
        viewModel.trackMode.observe(this) { _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Tracking applies only once the map exists; a new AccuracyUpdater is created
                    // on every trackMode change.
                    if (binding.mapView.map != null)
                        binding.mapView.applyTrackMode(viewModel.trackMode.value!!)
                    val accuracyUpdater = AccuracyUpdater(this)
                    accuracyUpdater.showAccuracy()
                    accuracyUpdater.setOnLocationUpdateListener(AccuracyLocationListener(this))
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ), 222
                    )
                }
            } else {
                // Below M no AccuracyUpdater is started.
                if (binding.mapView.map != null)
                    binding.mapView.applyTrackMode(viewModel.trackMode.value!!)
            }
        }
        // observeForever ignores the activity lifecycle, so the observer stays active until
        // explicitly removed.
        viewModel.state.sampleCollections.observeForever(SampleCollectionLogger())

        viewModel.blockMapInput.observe(this) {
            // Gesture blocking applies to phones only; tablets keep map gestures.
            if (viewModel.tablet.value == false) {
                if (it) {
                    mapboxMap?.uiSettings?.setAllGesturesEnabled(false)
                    // Cancels a drag already in progress, which disabling gestures alone would not
                    // stop.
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
            if (it != null) {
                // Mapbox GL zoom is one lower than Google Maps zoom at the same scale (512 px
                // against 256 px tiles), so Mapbox zoom 10 becomes Google zoom 11.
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
                // Zoom out is disabled at zoom 2 or below, and zoom in at 22 or above.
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
                // "%.0f" rounds to a whole level, so 14.6 shows as " Zoom Level: 15".
                viewModel.zoomLevelIndex.value =
                    " Zoom Level: ${String.format("%.0f", it.zoom)}"

            }
        }
        binding.sheetPager.adapter = viewModel.sheetAdapter
        // Keeps three sheet pages on each side alive.
        binding.sheetPager.offscreenPageLimit = 3

        binding.bottomEditBar.close.setOnClickListener {
            onBackPressed()
        }
        binding.topBar.topClose.setOnClickListener {
            onBackPressed()
        }
        window.setBackgroundDrawable(ColorDrawable(color(R.color.colorButtonExtraLight)))
        // Sends the launch intent through the same handling as later intents.
        onNewIntent(intent)
        binding.attributionLogo.setOnClickListener {
            Timber.e("attrib")
        }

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

        app.prefs.registerOnSharedPreferenceChangeListener(listener)

        /**
         * project details api
         */

        val gson = Gson()
        val json = getSharedPreferences("QPAD", Context.MODE_PRIVATE).getString("logindata", "")
        if (json != "") {
            loginData = gson.fromJson(json, LoginData::class.java)
        }

        // Project details are fetched only when online and a server URL was stored.
        if (app.isNetworkAvailable) {
            if (loginData.serverURL != "") {
                viewModel.getProjectDetails(this)
            }

        }
    }

    companion object
}
