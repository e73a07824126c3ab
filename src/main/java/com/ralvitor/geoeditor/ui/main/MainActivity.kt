package com.ralvitor.geoeditor.ui.main

import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentStatePagerAdapter
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.google.android.gms.maps.GoogleMap
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.pluginscalebar.ScaleBarOptions
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.IDTool.BookmarkAdapter
import java.util.Timer

/**
 * Mapbox's OnMapReadyCallback is imported, so Google's interface of the same simple name has to be
 * written fully qualified.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), OnMapReadyCallback, com.google.android.gms.maps.OnMapReadyCallback {

    companion object {
        const val RC_SIGN_IN: Int = 2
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
