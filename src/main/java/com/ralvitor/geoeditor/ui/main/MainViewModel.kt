/*
 * Drives the main map screen: it turns shared app state (editing mode, active feature, active
 * dataset, camera position) into LiveData values the layout binds to, and turns button clicks into
 * mode changes on the shared GeojsonState plus calls on the attached MainActivity. Creating a
 * feature runs as follows: a create click builds an empty geometry, startFeatureCreation makes
 * sure a dataset is active, the bottom-edit click checks the drawn geometry against the dataset
 * boundary and the user's position, and the save click passes requirePremium gates before the
 * GeoJSON is written to Realm. Server traffic goes through Retrofit: getProjectDetails loads the
 * user's project, then one DownloadFromURL task per layer fetches and unzips archives and imports
 * or merges them. Much of the code reaches the activity through view!!, so attachView must have
 * run and the activity must still be attached.
 */
package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.location.LocationManagerCompat
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.maps.android.SphericalUtilCustom
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mikepenz.iconics.Iconics
import com.ralvitor.geoeditor.BR
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.injection.scopes.PerActivity
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.state.RequirementUtil
import com.ralvitor.geoeditor.ui.base.navigator.Navigator
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel
import com.ralvitor.geoeditor.ui.main.database.DatabaseActivity
import com.ralvitor.geoeditor.ui.main.dialog.requirePremium
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.ui.main.model.ProjectModel
import com.ralvitor.geoeditor.ui.main.sheet.SheetAdapter
import com.ralvitor.geoeditor.ui.util.PointIntoPolygon
import com.ralvitor.geoeditor.ui.util.bottomtabs.BottomTabView
import com.ralvitor.geoeditor.util.DataSyncSQLiteHandler
import com.ralvitor.geoeditor.util.getAttachments
import com.ralvitor.geoeditor.util.onlyValid
import com.ralvitor.geoeditor.util.uuid
import com.ralvitor.geoeditor.util.api.ApiClient
import com.ralvitor.geoeditor.util.maps.LocationRecorder
import com.ralvitor.geoeditor.util.maps.vertices
import com.ralvitor.geoeditor.util.maps.verticesExceptLast
import com.ralvitor.geoeditor.util.maps.withId
import com.ralvitor.geoeditor.util.maps.withPointPos

import cz.touchart.utils.NotifyPropertyChanged
import cz.touchart.utils.attr
import cz.touchart.utils.color
import cz.touchart.utils.toast
import cz.touchart.utils.livedata.dedupNotifications
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.mapNow
import cz.touchart.utils.livedata.mutableLiveDataOf
import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.livedata.zipAll
import cz.touchart.utils.livedata.zipAny

import io.realm.Realm

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import timber.log.Timber

/**
 * ViewModel connected to [MainActivity]
 */
@PerActivity
class MainViewModel @Inject constructor(
    val gson: Gson,
    val state: AppState,
    val realm: Realm,
    var `import`: ImportUtil,
    val navigator: Navigator,
    val locationRecorder: LocationRecorder,
) :
    BaseViewModel<MainActivity>() {

    /**
     * Colours and sheetAdapter are filled in here, so trackBgColor, trackIconColor and any binding
     * that reads normalColor, inverseColor or sheetAdapter must not be evaluated before this call;
     * until then both colours are 0.
     */
    override fun attachView(view: MainActivity, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        normalColor = view.color(R.color.colorMain)
        inverseColor = view.color(R.color.colorBackgroundSurface)
        sheetAdapter = SheetAdapter(view.supportFragmentManager)

        // notifyChange makes data binding re-read all @Bindable getters, which keeps mode-derived
        // getters such as topCloseIcon current. The observer is tied to the activity's lifecycle,
        // so it stops when the activity is destroyed.
        state.geojsonState.mode.observe(view) { notifyChange() }
    }
    /**
     * Each item carries an icon name, a label and a page index into the bottom-sheet pager. Map,
     * Data and Settings use pages 0 to 2, and Editor carries -1, which is outside that range.
     */
    enum class NavItem(val icon: String, val text: String, val pagerIdx: Int) {
        Map("map-earth", "Maps", 0),
        Data("map-marker", "Data", 1),
        Editor("map-edit", "Editor", -1),
        Settings("map-settings", "Settings", 2)
    }

    /**
     * Drawable ids exposed for the layout to bind to the centre, snap, add and location-pin
     * buttons.
     */
    val centerAnnote = R.drawable.ic_focus
    val snap = R.drawable.ic_baseline_close_fullscreen_24
    val centerImg = R.drawable.ic_plusicon
    val pointLoc = R.drawable.map_pin
    /**
     * Requirement checks passed as the gate arguments of requirePremium in the save and new-file
     * flows.
     */
    var req = state.requirements
    lateinit var sheetAdapter: SheetAdapter
    /**
     * Set true by getProjectDetails, sendForUpload and each DownloadFromURL task, and set false by
     * whichever of them finishes, so with several downloads running it clears as soon as the first
     * one completes.
     */
    val loading = default_(MutableLiveData<Boolean>(), false);

    /**
     * Changing either colour fires a notification for its BR id, so bound views pick up the value
     * that attachView sets.
     */
    @get:Bindable
    var inverseColor by NotifyPropertyChanged(0, BR.inverseColor)
    @get:Bindable
    var normalColor by NotifyPropertyChanged(0, BR.normalColor)

    /**
     * The camera-tracking cycle that onTrackClicked advances: None, then Location, then Bearing,
     * and back to None.
     */
    enum class TrackMode {
        None,
        Location,
        Bearing;

        fun next() = when (this) {
            None -> Location
            Location -> Bearing
            Bearing -> None
        }
    }

    //camera
    val _trackMode: MutableLiveData<TrackMode> = default_(
        MutableLiveData(),
        TrackMode.None
    )


    /**
     * Read-only view of _trackMode for observers; writes always go through _trackMode.
     */
    val trackMode: LiveData<TrackMode> = _trackMode.dedupNotifications()

    /**
     * Set by each create and edit entry point. showCenter is true only for new lines and polygons
     * and for editing non-point geometry; in those cases onTrackClicked adds a vertex at the
     * user's fix instead of changing tracking.
     */
    var isRecording = false
    var showCenter = false
    val _cameraPosition = MutableLiveData<CameraPosition>()

    val cameraPosition: LiveData<CameraPosition> = _cameraPosition.dedupNotifications()

    /**
     * Taken from the loaded ProjectModel in LoadGeoJSONData; 0 until a project has loaded.
     */
    var projectID: Int=0

    /**
     * Filled by LoadGeoJSONData from the first user entry; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userModal : ProjectModel.UserModal

    /**
     * Camera bearing as a Float, or null while no camera position has been published yet.
     */
    val cameraBearing: LiveData<Float?> = cameraPosition.map(cameraBearingMapper)

    /**
     * Plain holders written by the activity or by this class; lengthText and segmentText are
     * cleared when a measurement ends in onBottomEditClicked.
     */
    val zoom = MutableLiveData<Boolean>()
    val scale = MutableLiveData<Boolean>()
    val zoomLevel = MutableLiveData<Boolean>()
    val allBookmark = MutableLiveData<Boolean>()
    val accuracy = MutableLiveData<Boolean>()
    val bookmark = MutableLiveData<Boolean>()
    val bookmarkname = MutableLiveData<String>()
    val bookmarkerror = MutableLiveData<String>()
    var zoomLevelIndex = MutableLiveData<String>()
    var accuracyText = MutableLiveData<String>()
    val segmentText = MutableLiveData<String>()
    val lengthText = MutableLiveData<String>()
    /**
     * Both start false, so visibility mappers that compare against false treat the screen as
     * windowed until the activity says otherwise.
     */
    val fullScreen = default_(MutableLiveData<Boolean>(), false)
    val tablet = default_(MutableLiveData<Boolean>(), false);
    /**
     * Toolbar title follows the active dataset's title; toolbarStyle is the local-data style only
     * when the active source is a Dataset. blockMapInput is true in every creating, editing and
     * measuring mode and false in Normal and Selected.
     */
    val toolbarText = state.activeData.mapNow(toolbarTextMapper)
    val toolbarStyle = state.activeData.mapNow(toolbarStyleMapper)
    val blockMapInput = state.geojsonState.mode.mapNow(blockMapInputMapper)

    /**
     * Feeds the top bar, top edit button and geocoding visibility. In Normal mode onBackPressed
     * closes the editor through navDeselect instead of leaving the screen.
     */
    var editorOpen = default_(MutableLiveData<Boolean>(), false);

    /**
     * Example via topBarVisibleMapper: Normal mode with the editor closed and not full screen
     * gives true; Normal with fullScreen true gives false; any creating, editing, selected or
     * measuring mode gives true whatever the flags are.
     */
    val topBarVisible =
        fullScreen.zipAll(editorOpen).zipAll(state.geojsonState.mode).map(topBarVisibleMapper)
    /**
     * True in Selected or EditingProperties, or in Normal while the editor is open and a feature
     * is active; see topEditVisibleMapper.
     */
    val topEditVisible = state.geojsonState.mode.zipAll(editorOpen)
        .zipAny(state.geojsonState.activeFeature)
        .map(topEditVisibleMapper).dedupNotifications()
    /**
     * Shown while a feature is being created, edited or is selected, hidden while editing
     * properties and measuring, and in Normal mode shown only when a feature is active.
     */
    val bottomEditBarVisible = state.geojsonState.activeFeature.zipAny(state.geojsonState.mode)
        .map(bottomEditBarVisibleMapper)
    /**
     * Hidden in every creating, editing, selected and measuring mode; in Normal it shows only when
     * neither the editor nor full screen is on.
     */
    val geocodingVisible =
        fullScreen.zipAll(editorOpen).zipAll(state.geojsonState.mode).map(geocodingVisibleMapper)
    val forceNavGone = mutableLiveDataOf(false)

    /**
     * The navigation bar is hidden when it is forced off, when the screen is full screen, or when
     * any feature is active; the result is null while either flag is still null.
     */
    val navVisible = forceNavGone
        .zipAll(fullScreen.zipAny(state.geojsonState.activeFeature))
        .map(navVisibleMapper)

    /**
     * Combines the location recorder's length and time with the active feature and the current
     * mode.
     */
    val bottomBarText = locationRecorder.length.zipAny(locationRecorder.time)
        .zipAll(state.geojsonState.activeFeature.zipAny(state.geojsonState.mode))
        .map(MainViewModelBottomBarText)

    val bottomBarTextStyle = state.geojsonState.activeFeature.zipAny(state.geojsonState.mode)
        .map(bottomBarTextStyleMapper)

    /**
     * Back arrow while a feature is being created or edited, and in Normal or Selected when a
     * feature is active; null otherwise.
     */
    var bottomButtonIcon =
        state.geojsonState.mode.zipAny(state.geojsonState.activeFeature).map(
            bottomButtonIconMapper
        )


    /**
     * Not full screen: action bar height in pixels plus 16, e.g. 56 dp at density 2 gives 112 + 16
     * = 128. Full screen: 16. When the view is detached or the attribute cannot be resolved the
     * value is null.
     */
    val attribMarginBottom = fullScreen.map { fullScreen ->
        if (fullScreen == false) {
            view?.run {
                attr(R.attr.actionBarSize)?.run {
                    getDimension(getResources().getDisplayMetrics()) + 16 // action bar height + some constant
                }
            }
        } else {
            16f
        }?.toInt()
    }

    val attributionIcon = state.activeBackground.map(MainViewModelAttributionIcon)

    /**
     * True when the camera is rotated and tracking is off, which is exactly when onTrackClicked
     * only resets the bearing. With no camera position yet, null is not equal to 0.0, so the value
     * is true while tracking is None.
     */
    @get:Bindable
    var trackButtonInvert: LiveData<Boolean> = trackMode.zipAny(cameraPosition)
        .map { (mode, position) -> position?.bearing != 0.0 && trackMode.value == TrackMode.None }

    /**
     * Main colour when inverted, surface colour otherwise; it calls view!!, so it must only be
     * observed while the activity is attached.
     */
    val trackBgColor = trackButtonInvert.map { invert ->
        if (invert) view!!.color(R.color.colorMain)
        else view!!.color(R.color.colorBackgroundSurface)
    }

    val trackIcon = trackMode.map(trackIconMapper)
    /**
     * Uses the opposite colour to trackBgColor so the icon stays visible on it; a null flag is
     * treated like false and gives the main colour.
     */
    val trackIconColor = trackMode.zipAny(trackButtonInvert).map { (mode, bg) ->
        if (bg == true) view!!.color(R.color.colorBackgroundSurface)
        else return@map view!!.color(R.color.colorMain)
    }

    /**
     * Back arrow in EditingProperties, where pressing back returns to Selected through
     * onBackPressed; close icon in every other mode. It reads the mode directly, so it depends on
     * the notifyChange call made in attachView.
     */
    @get:Bindable
    val topCloseIcon: Int
        get() {
            return if (state.geojsonState.mode.value == GeojsonState.Mode.EditingProperties)  R.drawable.arrow_left
            else R.drawable.close

        }


    /**
     * With location services off, it shows a dialog that offers the system location settings. When
     * services are on, the first matching branch runs: add a vertex at the user's fix, or, on
     * Android M and later, a permission-checked tracking change, or, on older versions, the same
     * tracking change without a permission check.
     */
    fun onTrackClicked() {
        if (isLocationEnable(view!!.baseContext)){
            when {
                (state.geojsonState.mode.value == GeojsonState.Mode.Creating || state.geojsonState.mode.value == GeojsonState.Mode.EditingGeometry) && showCenter -> {
                    val map = view!!.mapView().geojsonLayer!!
                    val lastLoc = view!!.mapView().map!!.locationComponent.lastKnownLocation
                        ?: run { Toast.makeText(view, "User location not available", Toast.LENGTH_SHORT).show(); return }
                    val latlng = LatLng(lastLoc.latitude, lastLoc.longitude)
                    map.onMapClick(
                            latlng
                    )
                }

                // From API 23 the fine-location permission must be granted at runtime before
                // tracking can change.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val per1 = view!!.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    if (per1 == PackageManager.PERMISSION_GRANTED) {
                        // A rotated camera with tracking off is first turned back to north without
                        // advancing the mode; the next click then advances it. When the cycle
                        // wraps back to None the bearing is reset as well.
                        if (cameraPosition.value?.bearing != 0.0 && trackMode.value == TrackMode.None)
                            view!!.resetCameraBearing()
                        else {
                            _trackMode.value = _trackMode.value!!.next()
                            if (_trackMode.value == TrackMode.None)
                                view!!.resetCameraBearing()
                        }

                        // Logs event id "0" to the server only for a logged-in user; an empty
                        // token skips the log.
                        if(view!!.loginData.token != "")
                            eventLog(view!!.baseContext,"0")
                    } else {
                        val permissions = arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        // Asks for both fine and coarse location with request code 333; the
                        // activity receives the result, and this method does not retry on its own.
                        view!!.requestPermissions(permissions, 333)
                    }
                }
                else -> {

                    // Same cycle as the API 23+ branch, but without the permission check and
                    // without the event log.
                    if (cameraPosition.value?.bearing != 0.0 && trackMode.value == TrackMode.None)
                        view!!.resetCameraBearing()
                    else {
                        _trackMode.value = _trackMode.value!!.next()
                        if (_trackMode.value == TrackMode.None) view!!.resetCameraBearing()
                    }
                }
            }
        }else{
            AlertDialog.Builder(view)
                    .setTitle("Location service disabled")
                    .setMessage("You can enable location service in settings")
                    .setPositiveButton("Open Setting",
                            DialogInterface.OnClickListener { dialog, which ->
                                view!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            })
                    .setNegativeButton("Cancel", null)
                    .show()
        }

    }
    /**
     * Checks the system location setting through LocationManagerCompat; it says nothing about
     * whether the app has location permission.
     */
    fun isLocationEnable(context: Context):Boolean {
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }



    /**
     * Adds a vertex at the camera centre by sending the centre to the GeoJSON layer as a map tap;
     * a camera position must already exist.
     */
    fun onCenterClicked() {
        val map = view!!.mapView().geojsonLayer!!
            map.onMapClick(
                cameraPosition.value!!.target
            )

    }

    /**
     * Flips snapping on the shared GeojsonState, then swaps the button image: the cancel icon
     * while snapping is on, the snap icon while it is off.
     */
    fun onSnapClicked() {
        state.geojsonState.isSnapOn =!(state.geojsonState.isSnapOn)
        if (state.geojsonState.isSnapOn){
            view!!.findViewById<FloatingActionButton>(R.id.btn_snap).setImageDrawable(Iconics.applicationContext.getDrawable(R.drawable.cancel))
        }else{
            view!!.findViewById<FloatingActionButton>(R.id.btn_snap).setImageDrawable(Iconics.applicationContext.getDrawable(R.drawable.ic_baseline_close_fullscreen_24))
        }

    }

    /**
     * Same tracking cycle as onTrackClicked, but without the location-service check, the
     * bearing-reset shortcut, the vertex drop and the event log.
     */
    fun onTrackClicked2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val per1 = view!!.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            if (per1 == PackageManager.PERMISSION_GRANTED) {
                _trackMode.value = _trackMode.value!!.next()
                if(_trackMode.value == TrackMode.None) view!!.resetCameraBearing()
            } else {
                val permissions = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                )
                view!!.requestPermissions(permissions, 333)
            }
        } else {
            _trackMode.value = _trackMode.value!!.next()
            if(_trackMode.value == TrackMode.None) view!!.resetCameraBearing()
        }

    }


    /**
     * Pending feature edits are committed to the state first. Without an active dataset the user
     * picks or creates a file through NewFileDialog and, if requirePremium allows, the data is
     * saved into the dataset whose name matches the first name returned; with an active dataset it
     * is saved there directly.
     */
    fun saveFeatureIntoGeoJSON() {
        state.geojsonState.saveFeatureChanges()
        val geoJS = state.activeData.value;

        if (geoJS == null) {
            // save into a new file

            NewFileDialog().run {
                result.doOnSuccess {
                    requirePremium((this@MainViewModel.view!! as MainActivity), req.canImportGeojson, RequirementUtil.TOO_MANY_LOCAL_DATAS) { saveFeatureFromFileList(it) }
                }.subscribe();
                this@MainViewModel.view!!.supportFragmentManager.let { show(it, "GeoJSON") }
            }

        } else {
            // save into the existing file
            geoJS.let { saveFeatureIntoGeoJSONDeferred(geoJS!!) };
        }
    }


    /**
     * Only the first returned name is used; if it matches no dataset in myData, or the list is
     * empty, nothing is saved and no message is shown.
     */
    private fun saveFeatureFromFileList(fromList : ArrayList<String>){
        state.myData.value?.firstOrNull { it.name == fromList.firstOrNull() }?.let { saveFeatureIntoGeoJSONDeferred(it) }
    }



    /**
     * Writes the collection, clears the selection, then makes the target the active data, so a
     * file picked from the dialog becomes the one being worked on.
     */
    fun saveFeatureIntoGeoJSONDeferred(geoJS: DataSource) {
        saveGeojsonIntoDataSource(geoJS);
        state.geojsonState.deselectFeature()
        state.selectData(geoJS);
    }

    /**
     * Only a source that passes onlyValid is written. Inside one Realm transaction the whole
     * active collection replaces the stored GeoJSON and the object is upserted; activeGeoJson must
     * be non-null, otherwise the transaction is cancelled and the exception is rethrown.
     */
    fun saveGeojsonIntoDataSource(data: DataSource) {
        data.onlyValid()?.let { validGeoJS ->
            realm.executeTransaction { rr ->
                validGeoJS.saveGeoJson(state.geojsonState.activeGeoJson.value!!);
                rr.insertOrUpdate(validGeoJS);
            }
        }
    }
    /**
     * Clears the database selection first. In the properties modes the feature-count gate and then
     * the image-count gate must both pass before the save action runs, because the second check is
     * nested inside the first. Measuring modes go to the delete dialog in onCancelButtonClicked.
     * Every exception is caught and printed.
     */
    fun onSaveButtonClicked() {
        state.selectedFromDatabase.setValue(null)
        try {
            when (state.geojsonState.mode.value) {
                Mode.Normal,
                Mode.Selected,
                Mode.Creating,
                Mode.EditingGeometry -> {
                    // This throw is caught by the surrounding catch, so reaching it only prints a
                    // stack trace.
                    throw RuntimeException("Bottom save/cancel bar should not be shown in " + state.geojsonState.mode)
                }

                Mode.CreatingProperties,
                Mode.EditingProperties -> {
                    with(state.geojsonState.activeGeoJson.value!!) {
                        requirePremium((view!! as MainActivity), req.hasGeojsonOkFeatureCount(this), "Data file has too many features") {
                            requirePremium((view!! as MainActivity), req.hasGeojsonOkImageCount(this), "Data file has too many images") {
                                saveButtonImagesPremium()
                            }
                        }
                    }
                }
                Mode.LineMeasure,
                Mode.AreaMeasure -> onCancelButtonClicked();
                null -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveButtonImagesPremium(){
        OnSaveButtonClickedAction(this)()
    }

    /**
     * Stamps the active feature with the stored user id, the last known longitude and latitude, an
     * approval flag and, for new features, a uuid. It then rebuilds its numbered attachment
     * properties. It needs a last known location, otherwise the !! throws.
     */
    internal  fun addFixedProps() {
        val app = MaptilerApp.instance;
        val base64LoginData = app.prefs.getString("logindata", "");
        // The stored login data is parsed directly as JSON into LoginData (null after Skip).
        val loginData = Gson().fromJson<LoginData>(base64LoginData, LoginData::class.java)
        val longitude = view!!.mapboxMap!!.locationComponent.lastKnownLocation!!.longitude
        val latitude = view!!.mapboxMap!!.locationComponent.lastKnownLocation!!.latitude

        state.geojsonState.activeFeature.value?.addStringProperty("user_id", loginData?.userId)
        state.geojsonState.activeFeature.value?.addNumberProperty("loc_x", longitude)
        state.geojsonState.activeFeature.value?.addNumberProperty("loc_y", latitude)
        // A missing flag, or any value other than rejected and resurvey, becomes unreview; both
        // rejected and resurvey become resurvey. Example: a feature flagged rejected is saved
        // again as resurvey.
        if (state.geojsonState.activeFeature.value?.getStringProperty("approval_flag") != "rejected" && state.geojsonState.activeFeature.value?.getStringProperty("approval_flag") != "resurvey") {
            state.geojsonState.activeFeature.value?.addStringProperty("approval_flag", "unreview")
        } else {
            state.geojsonState.activeFeature.value?.addStringProperty("approval_flag", "resurvey")
        }
        // Only a feature in CreatingProperties whose flag has just been set to unreview gets a
        // uuid, and each call writes a fresh random one.
        if (state.geojsonState.mode.value == GeojsonState.Mode.CreatingProperties) {
            if (state.geojsonState.activeFeature.value?.getStringProperty("approval_flag") == "unreview")
                state.geojsonState.activeFeature.value?.addStringProperty("uuid", UUID.randomUUID().toString())
        }
        // collect the keys first, removing them shrinks the key set
        val attachKeys = state.geojsonState.activeFeature.value!!.properties()!!.keySet().filter { it.contains("attaches") }
        for (key in attachKeys) {
            state.geojsonState.activeFeature.value?.removeProperty(key)
        }
        // Attachments are numbered from 0 in list order (attaches0, attaches1, and so on); each
        // value is a JSON string holding a MIME-like type (video becomes video/mp4, any other type
        // gets /png appended) and the base64 file content.
        if (state.geojsonState.activeFeature.value.getAttachments() != null) {
            var i = 0
            val categoryInfoList = state.geojsonState.activeFeature.value.getAttachments()!!
            for (image in categoryInfoList) {
                val file = File(MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + image.url)?.getAbsolutePath());
                // If the file cannot be read, convertToString returns the text null, and that text
                // is stored as the base64 value.
                val filecontent = convertToString(file.path)
                val jsonAtt = JSONObject();
                if (image.type == "video")
                    jsonAtt.put("type", image.type + "/mp4")
                else
                    jsonAtt.put("type", image.type + "/png")
                jsonAtt.put("base64", filecontent)
                state.geojsonState.activeFeature.value?.addStringProperty("attaches$i", jsonAtt.toString())

                i++
            }
        }
    }
    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT, which inserts line
     * breaks into the output. Any failure is logged and the literal string null is returned
     * instead of throwing.
     */
    private fun convertToString(file: String): String {
        try {
            val byteArray = FileInputStream(file).use { imageFile -> getBytes(imageFile) }
            Log.d("data", "onActivityResult: bytes size=" + byteArray.size)
            val bytesString = Base64.encodeToString(byteArray, Base64.DEFAULT)
            return bytesString
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("error", "onActivityResult: $e")
        }
        return "null"
    }
    /*convert InputStream to byte array*/

    private fun getBytes(inputStream: InputStream): ByteArray {
        // Reads 1 KB at a time until read returns -1. The stream is not closed here; in
        // convertToString the caller's use block closes it.
        var byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)

        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        val yourBytes = byteBuffer.toByteArray()
        return yourBytes
    }

    /**
     * Parses the active dataset's boundary as a FeatureCollection and uses its first feature. When
     * that feature is a Polygon, its outer ring is returned as lon/lat points, including the
     * closing point, so a square boundary gives 5 points. A null or empty boundary, or another
     * geometry type, gives an empty list. activeData must be non-null.
     */
    private fun getActiveBoundary(): ArrayList<PointIntoPolygon.Point> {
        val vertices: ArrayList<PointIntoPolygon.Point> = arrayListOf()
        if (state.activeData.value!!.boundary!= null){
            if( state.activeData.value!!.boundary!= "" ) {
             val polygon = Feature.fromJson(JSONObject(state.activeData.value!!.boundary!!).getJSONArray("features").get(0).toString()).geometry()
        if (polygon is Polygon) {
            polygon.coordinates()[0].forEach {
                vertices.add(PointIntoPolygon.Point(it.longitude(),it.latitude()))
            }
        }}}
        return vertices
    }

    /**
     * Only online datasets are checked: a point, every line vertex and every outer-ring vertex
     * must lie within 100 m of the last known fix. Example: a point 150 m away gives false.
     * Offline datasets and other geometry types always pass, and the fix must exist or the !!
     * throws.
     */
    private fun isUserinRange(geom: Geometry): Boolean {
        if (state.activeData.value!!.isOnline) {
            if (geom is Point) {
                val point = geom

                val userCLocation = LatLng(point.latitude(), point.longitude())
                val currentLoc = LatLng(view!!.mapView().map!!.locationComponent.lastKnownLocation!!.latitude, view!!.mapView().map!!.locationComponent.lastKnownLocation!!.longitude)
                val distance = SphericalUtilCustom.computeDistanceBetween(userCLocation, currentLoc)

                if (distance > 100) {
                    return false
                }
            } else if (geom is LineString) {
                val linestring = geom
                linestring.coordinates().forEach {
                    val userCLocation = LatLng(it.latitude(), it.longitude())
                    val currentLoc = LatLng(view!!.mapView().map!!.locationComponent.lastKnownLocation!!.latitude, view!!.mapView().map!!.locationComponent.lastKnownLocation!!.longitude)
                    val distance = SphericalUtilCustom.computeDistanceBetween(userCLocation, currentLoc)
                    if (distance > 100) {
                        return false
                    }
                }
            } else if (geom is Polygon) {
                val polygon = geom
                polygon.coordinates()[0].forEach {
                    val userCLocation = LatLng(it.latitude(), it.longitude())
                    val currentLoc = LatLng(view!!.mapView().map!!.locationComponent.lastKnownLocation!!.latitude, view!!.mapView().map!!.locationComponent.lastKnownLocation!!.longitude)
                    val distance = SphericalUtilCustom.computeDistanceBetween(userCLocation, currentLoc)
                    if (distance > 100) {
                        return false
                    }
                }
            }
            return true
        } else {
            return true
        }

    }

    /**
     * With fewer than 2 boundary points there is no boundary to enforce, so the answer is true.
     * Otherwise it needs a fix, location services on, and the fix inside the polygon.
     */
    private fun isUserInsideBoundary(): Boolean {
        val boundary = getActiveBoundary()
        if (boundary.size < 2) return true;
        else {
            val location = view!!.mapView().map!!.locationComponent.lastKnownLocation
            return location != null && isLocationEnable(view!!.baseContext) &&
                PointIntoPolygon.isInside(
                    boundary.toTypedArray(), boundary.size,
                    PointIntoPolygon.Point(location.longitude, location.latitude)
                )
        }
    }


    /**
     * Every vertex must be inside the boundary. For polygons only the outer ring is tested, so
     * holes are ignored, and geometry types other than the three listed pass. With no usable
     * boundary everything is valid.
     */
    private fun isValidGeometry(geom: Geometry): Boolean {
        val boundary = getActiveBoundary()
        if (boundary.size < 2) return true;
        if (geom.type() == "Point") {
            val point = geom as Point
            return PointIntoPolygon.isInside(
                boundary.toTypedArray(), boundary.size,
                PointIntoPolygon.Point(point.longitude(), point.latitude())
            )
        } else if (geom.type() == "LineString") {
            val linestring = geom as LineString
            linestring.coordinates().forEach {
                if (!PointIntoPolygon.isInside(
                    boundary.toTypedArray(), boundary.size,
                    PointIntoPolygon.Point(it.longitude(), it.latitude())
                )) return false;
            }
        } else if (geom.type() == "Polygon") {
            val polygon = geom as Polygon
            polygon.coordinates()[0].forEach {
                if (!PointIntoPolygon.isInside(
                    boundary.toTypedArray(), boundary.size,
                    PointIntoPolygon.Point(it.longitude(), it.latitude())
                )
                ) return false;
            }
        }
        return true
    }

    /**
     * Wraps only the active feature in a FeatureCollection that declares the CRS84 coordinate
     * system, and drops its attachments property. The file is written as fdata.geojson in a
     * per-dataset, per-feature directory and replaces any earlier copy. Example: dataset
     * roads.geojson and feature id abc give a directory ending in roads/abc, because only the name
     * part before the first dot is used.
     */
    internal fun createFeatureFile(): File {
        val result = JSONObject()
        val featArray = JSONArray()
        val crs = JSONObject()
        crs.put("type", "name")
        val crsProp = JSONObject()
        crsProp.put("name", "urn:ogc:def:crs:OGC:1.3:CRS84")
        crs.put("properties", crsProp)
        result.put("crs", crs)
        result.put("type", "FeatureCollection")
        val jsonString = state.geojsonState.activeFeature.value!!.toJson();
        val jsonObj = JSONObject(jsonString)
        val propObj = jsonObj.optJSONObject("properties")
        if (propObj != null) propObj.put("attachments", JSONObject.NULL)
        val propObj1 = jsonObj.optJSONObject("properties")
        if (propObj1 != null) propObj1.remove("attachments")
        featArray.put(jsonObj);

        result.put("features", featArray)
        val fdirectory = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + state.activeData.value!!.name!!.split(".")[0] + "/" + state.geojsonState.activeFeature.value!!.id());
        val tempFile: File = File(fdirectory!!.absolutePath)
        val newfile: File = File(tempFile, "fdata.geojson");
        newfile.writeText(result.toString())
        return newfile
    }

    /**
     * Sends one file as the multipart part named file, with the layer id as a text part, to the
     * project's AddData endpoint with a bearer token; a 60 s connect, write and read timeout
     * applies. On HTTP 200 the feature is marked synced in the local sync database; other
     * responses show their message, and failures only clear loading. Stored login data must exist,
     * or reading the token throws.
     */
    internal fun sendForUpload(f: File, projectID: String, layerID: String, featureID: String) {
        val app = MaptilerApp.instance;
        val base64LoginData = app.prefs.getString("logindata", "");
        val loginData = Gson().fromJson<LoginData>(base64LoginData, LoginData::class.java)

        var token = loginData.token
        val db = DataSyncSQLiteHandler(view)
        // Called only for its side effect of opening the sync database; the returned handle is not
        // kept.
        db.getWritableDatabase()
        loading.value=true;
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(60000, TimeUnit.MILLISECONDS)
        httpClient.writeTimeout(60000, TimeUnit.MILLISECONDS)
        httpClient.readTimeout(60000, TimeUnit.MILLISECONDS)
        val loggingInterceptor = HttpLoggingInterceptor()
        // headers carry the bearer token, so they are kept out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        httpClient.interceptors().add(loggingInterceptor)
        httpClient.interceptors().add(Interceptor { chain: Interceptor.Chain ->
            val original = chain.request()
            val response = chain.proceed(original)
            val modified = response.newBuilder()
                .header("Cache-Control", "only-if-cached")
                .header("Content-Type", "application/json")
                .build()
            response
        });

        // Retrofit requires the base URL to end with a slash, and the fixed suffix supplies it.
        val retrofit = Retrofit.Builder()
            .baseUrl("${loginData.serverURL}/surveysolution/")
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val filePart = MultipartBody.Part.createFormData(
            "file",
            f.getName(),
            RequestBody.create(MediaType.parse("multipart/form-data"), f)
        )
        // create upload service client
        val service = retrofit.create(DataAppInterface::class.java)
        // finally perform the upload
        val call = service.featureDataSyncApi("bearer $token", projectID, RequestBody.create(MediaType.parse("text/plain"), layerID), filePart)
        // Retrofit delivers these callbacks on the Android main thread, so loading.value and the
        // toasts can be used directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                loading.value=false
                if (response.isSuccessful() && response.code() == 200) {
                    db.updateToSynced(featureID)
                    Toast.makeText(view, "Feature uploaded successfully", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(view, "" + response.message(), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loading.value=false
            }
        })

    }

    /**
     * Copies in 1 KB chunks and stops as soon as read returns 0 or less.
     */
    private fun copyFileUsingStream(source: File, dest: File) {
        var `is`: InputStream? = null
        var os: OutputStream? = null
        try {
            `is` = FileInputStream(source)
            os = FileOutputStream(dest)
            val buffer = ByteArray(1024)
            var length: Int
            while (`is`.read(buffer).also { length = it } > 0) {
                os.write(buffer, 0, length)
            }
        } finally {
            `is`!!.close()
            os!!.close()
        }
    }

    /**
     * Shows a delete-confirmation dialog, then, in a coroutine on the main thread, hands the
     * dialog to MainViewModelOnCancelButtonClicked.
     */
    fun onCancelButtonClicked() {
        val dialog = TextFieldDialog.newInstance(
            TextFieldDialog.args(
                before = "Do you really wish to delete this feature?",
                positive = "Delete",
                negative = "Cancel",
                title = "Delete feature"

            ))
        dialog.show((view!! as FragmentActivity).supportFragmentManager, "Delete")
        GlobalScope.launch(Dispatchers.Main) {
            MainViewModelOnCancelButtonClicked(dialog, this@MainViewModel)()
        }
    }

     /**
      * Suspends until the dialog's result emits; only a non-null result deletes the active
      * feature.
      */
     private suspend fun delDialog(dialog: TextFieldDialog) {
        val result = dialog.result
        val ok = result.await()
        if (ok != null) {
            state.geojsonState.deleteActiveFeature()
        }

    }


    /**
     * Selected moves to EditingProperties and zooms to the feature; EditingProperties starts
     * geometry editing. CreatingProperties throws, and this method does not catch it; other modes
     * do nothing.
     */
    fun onTopEditClicked() {
        when (state.geojsonState.mode.value) {
            Mode.Selected -> {
                state.geojsonState.mode.value = Mode.EditingProperties
                view!!.zoomToFeature(state.geojsonState.activeFeature.value!!.geometry()!!)
            }
            Mode.CreatingProperties -> {
                throw RuntimeException("Top edit button should not be accessible for new features")
            }
            Mode.EditingProperties -> {
                startFeatureEditing()
            }
        }
    }

    /**
     * Places the new point at the camera centre, so a camera position must already exist.
     */
    fun onCreateMarkerClicked() {
        showCenter = false;
        isRecording = false;
        startFeatureCreation(
            Point.fromLngLat(
                cameraPosition.value!!.target.longitude,
                cameraPosition.value!!.target.latitude
            )
        )
    }
    /**
     * The line starts with no coordinates; vertices come from map taps, onCenterClicked or
     * onTrackClicked, which showCenter enables.
     */
    fun onCreateLineClicked() {
        showCenter = true;
        isRecording = false;
        val polyLine: MutableList<Point> = mutableListOf()
        startFeatureCreation(
            LineString.fromLngLats(
                polyLine
            )
        )
    }
    /**
     * Measuring skips the dataset prompt of startFeatureCreation and goes straight to the state's
     * line-measure mode.
     */
    fun onLineMeasureClicked() {
        showCenter = false
        isRecording = false
        val polyLine: MutableList<Point> = mutableListOf()
        startFeatureLineCreation(
            LineString.fromLngLats(
                polyLine
            )
        )
    }
     /**
      * The measured area starts as a polygon with one empty outer ring.
      */
     fun onAreaMeasureClicked() {
        showCenter = false;
        isRecording = false;
        val polygon: MutableList<MutableList<Point>> = mutableListOf()
        var points: MutableList<Point> = mutableListOf()
        polygon.add(points)
        startFeatureAreaCreation(
            Polygon.fromLngLats(
                polygon
            )
        )
    }

    /**
     * A polygon is built as a list of rings; the single empty ring is the outer one that vertices
     * are added to.
     */
    fun onCreatePolyClicked() {
        showCenter = true;
        isRecording = false;
        val polygon: MutableList<MutableList<Point>> = mutableListOf()
        var points: MutableList<Point> = mutableListOf()
        polygon.add(points)
        startFeatureCreation(
            Polygon.fromLngLats(
                polygon
            )
        )
    }

    /**
     * A recorded track is an empty line created with the record flag, with vertex dropping turned
     * off.
     */
    fun onCreateRecordClicked() {
        showCenter = false;
        isRecording = true;
        startFeatureCreation(LineString.fromLngLats(mutableListOf()), true)
    }

    /**
     * Returns true when the press was handled here and false to let the activity apply its
     * default. Example: in Selected the feature is deselected, the data is redrawn and true is
     * returned; in Normal with the editor closed, false is returned.
     */
    fun onBackPressed(): Boolean {
        when (state.geojsonState.mode.value) {
            Mode.Normal -> {
                if (editorOpen.value== true)
                   view!!.navDeselect(true)
                else return false;
            }
            Mode.Selected -> {
                Timber.e("Deselecting feature")
                state.geojsonState.deselectFeature()
                state.geojsonState.drawGeoJson()
            }
            // Back from the properties form goes back to drawing the geometry rather than
            // discarding the new feature.
            Mode.CreatingProperties -> {
                continueFeatureCreation()
            }
            Mode.EditingProperties -> {
                state.geojsonState.editingPropsToSelected(false)
            }
            Mode.Creating ,
            Mode.LineMeasure,
            Mode.AreaMeasure ->{
                cancelFeatureCreation()
            }
            Mode.EditingGeometry -> {
                cancelFeatureEditing()
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * PHOTO_ID is taken from the active feature first, so with no active feature the !! throws and
     * the catch below turns the click into a no-op. In Creating the checks run in order (vertex
     * count, geometry inside boundary, user inside boundary, 100 m range), and the first failure
     * is shown in a dialog.
     */
    fun onBottomEditClicked() {
        try {
            FeaturePhotoViewModel.PHOTO_ID = state.geojsonState.activeFeature.value?.id()!!.toString()
            when (state.geojsonState.mode.value) {
                Mode.Creating -> {
                    if (FeaturePhotoViewModel.itData != null && FeaturePhotoViewModel.itData!!.size > 0) {
                        FeaturePhotoViewModel.itData!!.clear()
                    }

                    val feature=view?.getFeature()
                    val geom=feature?.geometry()

                    var message:String?=null
                    // verticesExceptLast leaves out the ring's closing point, so a triangle stored
                    // as 4 coordinates counts as 3 and passes.
                    if(geom is LineString && geom.vertices().size < 2){
                        message="PolyLine must have at least 2 points, please add more points"
                    } else if(geom is Polygon && geom.verticesExceptLast().size < 3){
                        message="Polygon must have at least 3 points, please add more points"
                    }
                     else if( !isValidGeometry(geom!!)){
                        message="Geometry must be drawn inside boundary"
                    } else if(!isUserInsideBoundary()){
                        message="User must be inside boundary!"
                    }
                    else if(!isUserinRange(geom)){
                        message="Please mark feature within 100mtr from your location"
                    }
                    if(message!=null){
                        MaterialDialog.Builder(view as Context)
                            .title("Invalid feature")
                            .content(message)
                            .positiveText("Ok")
                            .show()
                    }else {
                        if (state.activeData.value != null) {
                            // When the dataset's directory holds a database named after the title,
                            // the feature is completed in DatabaseActivity instead of the in-app
                            // properties form, and the mode is not changed here.
                            val fdirect = File(MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + state.activeData.value!!.title + "/")!!.absolutePath, state.activeData.value!!.title + ".db")
                            if (fdirect.exists()) {
                                val bb = MaptilerApp.appComponent.appContext()
                                val intent2 = Intent(bb, DatabaseActivity::class.java)
                                intent2.putExtra("LayerName", state.activeData.value?.title)
                                // The flag is required because the activity is started from the
                                // application context rather than from an activity.
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                MaptilerApp.appComponent.appContext().startActivity(intent2)
                                val finishedFeature = view!!.finishEditingAndGetFeature()
                                state.geojsonState.activeId.value = finishedFeature!!.uuid()
                            } else {
                                val finishedFeature = view!!.finishEditingAndGetFeature()
                                state.geojsonState.activeId.value = finishedFeature!!.uuid()
                                state.geojsonState.mode.value = Mode.CreatingProperties
                            }
                        }
                    }

                }
                // Saving edited geometry moves on to the properties form with the finished feature
                // as the active one.
                Mode.EditingGeometry -> {
                    val finishedFeature = view!!.finishEditingAndGetFeature()
                    state.geojsonState.activeId.value = finishedFeature!!.uuid()
                    state.geojsonState.mode.value = Mode.EditingProperties
                }

                // Ending a measurement clears both texts, discards the temporary geometry and
                // forces Normal mode.
                Mode.LineMeasure,
                Mode.AreaMeasure ->{
                    lengthText.value=""
                    segmentText.value=""
                    cancelFeatureCreation()
                    state.geojsonState.mode.value=Mode.Normal

                }

                Mode.Normal -> {
                    throw RuntimeException("Bottom bar should not be shown in this mode: " + state.geojsonState.mode)
                }
                // A selected feature opens in DatabaseActivity when the layer database exists;
                // otherwise the properties form opens in edit mode.
                Mode.Selected -> {
                    if (state.activeData.value != null) {
                        val fdirect = File(MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + state.activeData.value!!.title + "/")!!.absolutePath, state.activeData.value!!.title + ".db")
                        if (fdirect.exists()) {
                            val bb = MaptilerApp.appComponent.appContext()
                            val intent2 = Intent(bb, DatabaseActivity::class.java)
                            intent2.putExtra("LayerName", state.activeData.value?.title)
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            MaptilerApp.appComponent.appContext().startActivity(intent2)
                        } else {
                            state.geojsonState.selectedToEditingProps()
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * With no datasets at all, the new-file dialog opens directly. With datasets but none active,
     * a chooser dialog offers to create a file or pick an existing one. With an active dataset,
     * creation starts at once. myData must be loaded, or the !! throws.
     */
    private fun startFeatureCreation(geom: Geometry, isRecord: Boolean = false) {
        val dlg = LayoutInflater.from(view).inflate(R.layout.dialog_new_feature, null, false)
        val dlgBuilder = AlertDialog.Builder(view)
        // The positive button is labelled Cancel and only closes the chooser.
        dlgBuilder.setView(dlg).setPositiveButton("Cancel"){ dialog,_ ->
            dialog.dismiss()

        }
        var alertDlg = dlgBuilder.create()
        var btnCreate = dlg.findViewById<Button>(R.id.btnCreate_new)
        var btnSelect = dlg.findViewById<Button>(R.id.btnSelect_file)
        btnCreate.setOnClickListener {
            createNewFileDlg(geom,isRecord)
            alertDlg.dismiss()
        }
        // Picking an existing file opens the expanded sheet on page 1, the Data page of NavItem,
        // and deselects the nav; creation is not started and the geometry is dropped.
        btnSelect.setOnClickListener {
            val bottomSheetLayout =
                view!!.findViewById<View>(R.id.bottom_sheet)
            val sheetBehavior =
                ViewPagerBottomSheetBehavior.from(bottomSheetLayout)
            var pager = view!!.findViewById<ViewPager>(R.id.sheet_pager)
            pager.setCurrentItem(1, false)
            sheetBehavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED

            val nav = view!!.findViewById<BottomTabView>(R.id.nav)


            nav.deselect(true)
            alertDlg.dismiss()
        }
        if(state.myData.value!!.size<1){
            createNewFileDlg(geom,isRecord)

        }else if (state.activeData.value == null){
            alertDlg.show()

        }else {

            state.geojsonState.startFeatureCreation(geom, isRecord)
            view!!.mapView().geojsonLayer?.startFeatureEditMode()
        }
    }
    /**
     * On success, once the local-data limit gate passes, the named dataset is selected and
     * creation of the given geometry starts.
     */
    private fun createNewFileDlg(geom:Geometry,isRecord: Boolean) {

        NewFileDialog().run {
            result.doOnSuccess {
                requirePremium((this@MainViewModel.view!! as MainActivity), req.canImportGeojson, RequirementUtil.TOO_MANY_LOCAL_DATAS) { newFileDlgFromList(it,geom,isRecord) }

            }.subscribe();
            this@MainViewModel.view!!.supportFragmentManager.let { show(it, "GeoJSON") }
        }
    }
    /**
     * Creation starts even when the returned name matches no dataset, in which case the dataset
     * that was already active stays selected.
     */
    private fun newFileDlgFromList(fromList:ArrayList<String>,geom:Geometry,isRecord: Boolean){

        state.myData.value?.firstOrNull { it.name == fromList.firstOrNull() }?.let { state.selectData(it) }
        state.geojsonState.startFeatureCreation(geom, isRecord)
        view!!.mapView().geojsonLayer?.startFeatureEditMode()

    }

    /**
     * Measuring modes change only the state and the layer, and need no active dataset.
     */
    private fun startFeatureLineCreation(geom: Geometry, isRecord: Boolean = false) {
        state.geojsonState.startFeatureLineCreation(geom, isRecord)
        view!!.mapView().geojsonLayer?.startFeatureEditMode()
    }
    private fun startFeatureAreaCreation(geom: Geometry, isRecord: Boolean = false) {
        state.geojsonState.startFeatureAreaCreation(geom, isRecord)
        view!!.mapView().geojsonLayer?.startFeatureEditMode()
    }
    /**
     * Resumes drawing the feature and puts the layer back into edit mode.
     */
    private fun continueFeatureCreation() {
        state.geojsonState.resumeCreatingFeature()
        view!!.mapView().geojsonLayer?.startFeatureEditMode()
    }

    /**
     * The layer leaves edit mode before the state discards the feature being created.
     */
    private fun cancelFeatureCreation() {
        view!!.mapView().geojsonLayer?.cancelFeatureEditMode()
        state.geojsonState.cancelCreatingFeature();
    }

    /**
     * Points are moved directly on the map, so vertex dropping is off for them; lines and polygons
     * enable it.
     */
    private fun startFeatureEditing() {
        if (state.geojsonState.activeFeature.value?.geometry()?.type() == "Point") {
            showCenter=false
            isRecording = false
        }else{
            showCenter = true;
            isRecording = false;
        }
        state.geojsonState.startFeatureEditing()
        view!!.mapView().geojsonLayer?.startFeatureEditMode()
    }
    /**
     * Same order as cancelFeatureCreation: the layer first, then the state.
     */
    private fun cancelFeatureEditing() {
        view!!.mapView().geojsonLayer?.cancelFeatureEditMode()
        state.geojsonState.cancelFeatureEditing();
    }


    fun onZoomIn() {
        Timber.i("zoom in clicked")
        view!!.zoomIn()
    }

    fun onZoomOut() {
        Timber.i("zoom out clicked")
        view!!.zoomOut()
    }

    fun onBookmark() {
        view!!.openBookmark()
    }

    /**
     * Requires a fix and location services. The call to onTrackClicked then either drops a vertex,
     * during line or polygon drawing, or advances tracking, and after that the activity's dialog
     * opens.
     */
    fun onLocPointClicked() {
        if((view!!.mapView().map!!.locationComponent.lastKnownLocation == null || !isLocationEnable(view!!.baseContext))){
            Toast.makeText(view, "User location not available", Toast.LENGTH_SHORT).show()
        }else{
            onTrackClicked()
            view!!.openDialog()
        }

    }
    /**
     * Ends the accurate "point on location": the camera centres on the fix, and the active feature,
     * moved there, goes on as if the location pin had been tapped. markerRes and activity are not
     * used.
     */
    fun selectLastKnownLocation(markerRes: Int, map: MapboxMap, activity: MainActivity, location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        // The active feature must be non-null; a copy of it, moved to the fix, is passed on.
        onLocPinCLicked(state.geojsonState.activeFeature.value!!.withPointPos(latLng))
    }

    /**
     * Like onBottomEditClicked, but in Creating only the vertex counts are checked, with no
     * boundary or range check; the drawn feature is replaced by a point at the given feature's
     * position and the form opens directly. The given geometry must be a Point or the cast throws.
     * Normal throws, and nothing in this method catches it.
     */
    fun onLocPinCLicked(feature: Feature) {
        // Throws before the mode switch when no feature is active.
        FeaturePhotoViewModel.PHOTO_ID = state.geojsonState.activeFeature.value?.id()!!.toString()
        when(state.geojsonState.mode.value) {
            Mode.Normal -> {
                throw RuntimeException("Bottom bar should not be shown in this mode: " + state.geojsonState.mode)
            }
            Mode.Selected -> {
                state.geojsonState.selectedToEditingProps()
            }
            Mode.Creating -> {
                if (FeaturePhotoViewModel.itData != null&&FeaturePhotoViewModel.itData!!.size>0) {
                    FeaturePhotoViewModel.itData!!.clear()
                }

                val editedFeature=view?.getFeature()
                val geom=editedFeature?.geometry()

                var message:String?=null
                if(geom is LineString && geom.vertices().size < 2){
                    message="PolyLine must have at least 2 points, please add more points"
                } else if(geom is Polygon && geom.verticesExceptLast().size < 3){
                    message="Polygon must have at least 3 points, please add more points"
                }
                if(message!=null){
                    MaterialDialog.Builder(view!!)
                        .title("Invalid feature")
                        .content(message)
                        .positiveText("Ok")
                        .show()
                }else{
                    // The drawn feature is finished and deleted before the point is created, so
                    // only the new point stays active.
                    view!!.finishEditingAndGetFeature()
                    state.geojsonState.deleteActiveFeature()
                    state.geojsonState.startFeatureCreation(feature.geometry() as Point, false)
                    view!!.mapView().geojsonLayer?.cancelFeatureEditMode()
                    state.geojsonState.mode.value = Mode.CreatingProperties
                }
            }
            Mode.EditingGeometry -> {
                val finishedFeature = view!!.finishEditingAndGetFeature()
                state.geojsonState.activeId.value = finishedFeature!!.uuid()
                state.geojsonState.mode.value = Mode.EditingProperties
            }
        }

    }


    /**
     * Builds the API client from the stored server URL and shows a toast when it cannot. On
     * success the JSON body goes to LoadGeoJSONData; a body that fails JSON parsing shows the HTTP
     * message. A non-success response only clears loading, and a network failure shows a
     * server-error toast.
     */
    fun getProjectDetails(cont: Context) {
        loading.value = true;
        val sbInterface = ApiClient.getSbAppInterface(view!!.loginData.serverURL+"/surveysolution/")
        if (sbInterface == null) {
            Toast.makeText(cont,"Could not resolve URL", Toast.LENGTH_SHORT).show()
            loading.value=false
            return;
        }
        val call = sbInterface.userProjectDetails("bearer "+ view!!.loginData.token,
            view!!.loginData.userId)
        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
            ) {
                loading.value = false;
                if (response.isSuccessful) {
                    val json= response.body()
                    val respbody = try { JSONObject(json?.string()) } catch (e: JSONException) { (view!! as AppCompatActivity).toast(response.message()); return }
                    LoadGeoJSONData(respbody.toString(),view!!.loginData.userId)

                } else {
                    response.message()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loading.value = false
                (view!! as AppCompatActivity).toast("Server Error...")



            }
        })
    }
    /**
     * Starts the activity's periodic event-log task every trackingFreq minutes after 1 s; e.g. 5
     * gives 5*60*1000 = 300000 ms. The project JSON is stored in preferences. Then, for each layer
     * while the network is available, a local dataset whose name before the first dot equals the
     * layer name gets a mode 1 download, and any other layer gets a mode 0 download. Only
     * JSONException is caught.
     */
    private fun LoadGeoJSONData(data: String, userId: String) {
        val gson = Gson()
        try {
            val resJson = JSONObject(data).toString()
            val projectModel = gson.fromJson(resJson, ProjectModel::class.java)
            userModal = projectModel.userData!![0]
            var frequency = userModal.trackingFreq.toLong()*60*1000
            view!!.timer.schedule(view!!.EventLogTask(), 1000, frequency)
            var sp =Iconics.applicationContext.getSharedPreferences("QPAD", Context.MODE_PRIVATE)
            val sp_editor = sp.edit();
            sp_editor.putString("projectModal",gson.toJson(projectModel)).apply()
            sp_editor.commit()
            var layerIds:ArrayList<Int> = arrayListOf()
            projectID = projectModel.projectID

            for (i in projectModel.layersList!!.indices) {
                val lName = projectModel.layersList!![i].layerName .toString()
                val lId = projectModel.layersList!![i].layerID
                // The current time in ms is appended to each URL, so every request has a different
                // URL. A null or empty rejected URL stays as it is, and the task then skips that
                // download.
                val ls_url = projectModel.layersList!![i].layerUrl+System.currentTimeMillis().toString()
                val ls_url2 = projectModel.layersList!![i].rejectedFileUrl.let { if (it.isNullOrEmpty()) it else it + System.currentTimeMillis().toString() }
                val boundaryVersion = projectModel.layersList!![i].boundaryVersion
                val formVersion = projectModel.layersList!![i].formVersion
                layerIds.add(lId)

                if (view!!.app.isNetworkAvailable()) {
                    // All datasets are queried again for every layer; the first name match wins.
                    val datasets = RealmListLiveData(realm.where(Dataset::class.java).findAll())
                    var dataFound:Boolean=false
                    for (d in datasets.value!!.indices) {
                        if (lName == datasets.value!![d].name!!.substringBefore(".")) {
                            DownloadFromURL(projectID,lName, datasets.value!![d] ,boundaryVersion,formVersion,1).execute(ls_url, ls_url2)
                            dataFound=true
                            break
                        }
                    }

                    if (!dataFound) DownloadFromURL(projectID,lName, lId ,boundaryVersion,formVersion,0).execute(ls_url, ls_url2)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Runs with two URL arguments: the layer archive and an optional rejected-features archive. In
     * the background each archive is saved under the layer's directory and unzipped there.
     * Afterwards, mode 0 imports the extracted iqf file as a new dataset and mode 1 reuses the
     * dataset it was given; in both cases rejected features are then merged in. As an inner class
     * it uses this view model's loading flag and import helper.
     */
    inner class DownloadFromURL : AsyncTask<String, String, File> {

        /**
         * Set first from the last path segment of the rejected URL, then replaced by the name
         * unzipFile returns, which is null if unzipping fails.
         */
        var rejectedFilename: String?=null
        var mProjectId: Int = 0
        private var layerName:String=""
        /**
         * Stays -1 when the task is built from an existing dataset; it is passed to the import
         * only in mode 0.
         */
        var mProjectLayerId: Int = -1
        var mBoundaryVersion:Int=0
        var mFormVersion:Int=0
        var mMode:Int=0;
        var dataset:Dataset?=null
        var uri: Uri? = null
        var isOnline: Boolean = true


        /**
         * Mode 1 constructor: the rejected features are merged into this existing dataset.
         */
        constructor(mProject_id: Int, layerName: String, d: Dataset,boundaryVersion: Int,formVersion: Int,mode:Int) {
            mProjectId = mProject_id;
            this.layerName = layerName
            mBoundaryVersion= boundaryVersion
            mFormVersion=formVersion
            mMode=mode
            dataset=d
        }

        /**
         * Mode 0 constructor: the layer is imported as a new dataset under this layer id.
         */
        constructor(mProject_id: Int, layerName: String, mProjectLayerId: Int,boundaryVersion: Int,formVersion: Int,mode:Int) {
            mProjectId = mProject_id;
            this.layerName = layerName
            this.mProjectLayerId = mProjectLayerId;
            mBoundaryVersion= boundaryVersion
            mFormVersion=formVersion
            mMode=mode;
        }

        override fun onPreExecute() {
            super.onPreExecute()
            loading.value = true
            Log.d("tryAsync", "pre ex")
        }

        override fun doInBackground(vararg params: String?): File? {
            // Takes the last segment after splitting on slashes; e.g. a/b/rej.zip gives rej.zip.
            if(!params[1].isNullOrEmpty()) rejectedFilename = params[1]!!.split("/".toRegex()).toTypedArray()[params[1]!!.split("/".toRegex()).toTypedArray().size-1];
            var count: Int
            try {
                val url = URL(params[0])
                val conection = url.openConnection()
                conection.connect()
                // getting file length
                val lenghtOfFile = conection.getContentLength()

                // input stream to read file
                val input = url.openStream()
                val input2 = BufferedInputStream(input)
                val inpstream_for_read = InputStreamReader(input2);

                val fdirectory = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + layerName + "/");
                val tempFile2: File = File(fdirectory!!.getAbsolutePath())
                val newfile2: File = File(tempFile2, layerName + ".zip")
                // The stream is opened with append set to false, so any earlier archive is
                // truncated.
                if (!newfile2.exists()) newfile2.createNewFile();
                val output2 = FileOutputStream(newfile2, false)
                val data2 = ByteArray(1024)

                // Copies in 1 KB chunks until read returns -1.
                while (run {
                        count = input2.read(data2); count
                    } != -1) {
                    output2.write(data2, 0, count)
                }
                output2.close()
                // Extracts into the layer directory; the entry name returned for the main archive
                // is not used.
                unzipFile(newfile2.absolutePath, tempFile2)
                input2.close()
                inpstream_for_read.close()
                // A failure here is caught separately, so the layer directory is still returned
                // when only the rejected archive fails.
                if(!params[1].isNullOrEmpty()) {
                    try {
                        val url2 = URL(params[1])
                        val conection2 = url2.openConnection()
                        conection2.connect()
                        // getting file length
                        val lenghtOfFile2 = conection2.getContentLength()

                        // input stream to read file
                        val input3 = url2.openStream()
                        val input4 = BufferedInputStream(input3)
                        val inpstream_for_read2 = InputStreamReader(input4);

                        val fdirectory2 = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + layerName + "/");
                        val tempFile3: File = File(fdirectory2!!.getAbsolutePath())
                        val newfile3: File = File(tempFile3, "rejected" + ".zip")
                        if (!newfile3.exists()) newfile3.createNewFile();
                        val output3 = FileOutputStream(newfile3, false)
                        val data3 = ByteArray(1024)

                        while (run {
                                count = input4.read(data3); count
                            } != -1) {
                            output3.write(data3, 0, count)
                        }
                        output3.close()
                        rejectedFilename = unzipFile(newfile3.absolutePath, tempFile3)
                        input4.close()
                        inpstream_for_read2.close()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                // Returns the layer directory, or null when the main download fails. onPostExecute
                // works out the directory again itself.
                return tempFile2


            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }


        /**
         * AsyncTask runs this on the main thread, which is why loading.value and Realm writes are
         * made here.
         */
        override fun onPostExecute(fileName: File?) {

            val fdirectory = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().getPath() + "/" + layerName + "/");
            val tempFile2: File = File(fdirectory!!.getAbsolutePath())

            // Each iqf file found is renamed to the layer name and imported; with several, the
            // last import's dataset is the one rejected features are merged into.
            if (mMode == 0){
                // A local variable that shadows the dataset field, so mode 0 never touches the
                // field.
                var dataset: Dataset? = null
                val filelist = tempFile2.listFiles()
                for (f in filelist!!) {
                    if (f.isFile && f.path.endsWith(".iqf")) {

                        Log.d("post ex", f.getName().toString())

                        val newfile: File = File(tempFile2, layerName + ".iqf")
                        f.renameTo(newfile)
                        dataset = `import`.performImportSSFile(newfile, newfile.name, mProjectLayerId)
                    }
                }

                if (rejectedFilename != null && dataset != null)
                    insertFeatures(File(tempFile2, rejectedFilename!!), dataset)
            }else if (rejectedFilename != null && dataset != null)
                insertFeatures(File(tempFile2, rejectedFilename!!), dataset!!)


            loading.value = false
            super.onPostExecute(fileName)
        }

        /**
         * Rejected features whose uuid matches no existing feature are added with fresh ids first;
         * then every existing feature is kept, and those whose uuid appears among the rejected
         * ones are flagged rejected. Example: existing A and B, rejected B and C give C with a new
         * id, then A, then B flagged rejected. Any failure is only logged.
         */
        private fun insertFeatures(file: File, d: Dataset) {
            try {
                val geojsontext = file.readText()
                val originalFeatures = d.geoJson.features()!!
                val features = arrayListOf<Feature>()
                val rejectedFeatureColl = FeatureCollection.fromJson(geojsontext.trim()).features()!!
                for (f in rejectedFeatureColl) {
                    var exists = false;
                    for (s in originalFeatures) {
                        if (f.getStringProperty("uuid") == s.getStringProperty("uuid")) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        val uuid = UUID.randomUUID().toString()
                        features.add(f.withId(uuid))
                    }
                }
                for (feat in originalFeatures) {
                    var rejectedFound = false;
                    for (f in FeatureCollection.fromJson(geojsontext.trim()).features()!!) {
                        if (f.getStringProperty("uuid") == feat.getStringProperty("uuid")) {
                            rejectedFound = true;
                        }
                    }
                    if (rejectedFound) {
                        feat.addStringProperty("approval_flag", "rejected")
                        features.add(feat)
                    } else {
                        features.add(feat)
                    }
                }


                val validGeoJS = d.onlyValid()
                if (validGeoJS != null) {
                    // The write uses its own Realm instance built from the app configuration
                    // rather than the injected realm.
                    Realm.getInstance(MaptilerApp.appComponent.realm().configuration).executeTransaction { rr ->
                        validGeoJS.saveGeoJson(FeatureCollection.fromFeatures(features));
                        rr.insertOrUpdate(validGeoJS);
                    }
                }

            } catch (e: java.lang.Exception) {
                Log.e("rejected file import",e.message.toString())
            }
        }

        /**
         * Writes each entry through unzipEntry with a shared 32 KB buffer and returns the last
         * entry name with its first folder removed. ZipException is an IOException, so an entry
         * that fails a path check ends the whole extraction with a null result; entries already
         * written stay on disk.
         */
        fun unzipFile(path: String, OutputDirDir: File): String? {
            val zipfile: File = File(path)
            var zis: ZipInputStream? = null
            try {
                val fis = FileInputStream(zipfile)
                fis.available()
                val buffer = ByteArray(32 * 1024)
                zis = ZipInputStream(fis)
                var filename: String? = null
                while (true) {
                    val ze = zis.nextEntry ?: break
                    // refuse entries that would be written outside the output directory
                    val canonicalPath = File(OutputDirDir.path, ze.name).canonicalPath
                    val outputDirPath = OutputDirDir.canonicalPath
                    if (canonicalPath != outputDirPath && !canonicalPath.startsWith(outputDirPath + File.separator)) {
                        throw ZipException()
                    }
                    unzipEntry(zis, ze, buffer, OutputDirDir)
                    // Holds the name of the last entry with its first folder stripped, as
                    // unzipEntry writes it. The caller uses it as the rejected-features file
                    // name. An empty archive leaves it null.
                    filename = ze.name.substringAfter('/')
                    ze.size
                    zis.closeEntry()
                }
                zis.close()
                return filename
            }
            catch(e: IOException) {
                e.printStackTrace()
                return null
            }
            finally {
                zis?.close()
            }
        }

        /**
         * Removes the first folder but keeps the slash: layer/data.iqf becomes /data.iqf, and
         * File(outputDir, child) resolves that inside outputDir. A name without a slash, or one
         * whose first segment is empty, is kept unchanged.
         */
        @Throws(IOException::class, RuntimeException::class)
        fun unzipEntry(zis: ZipInputStream?, entry: ZipEntry, buffer: ByteArray?, outputDir: File?) {
            // the ZipEntry has prepended subfolder, strip this off!
            var entryName = entry.name
            val index = entryName.indexOf('/')
            if (index != -1) {
                val prefix = entryName.substring(0, index)
                if (!TextUtils.isEmpty(prefix)) {
                    entryName = entryName.substring(index) //leading slash included!
                }
            }

            // mapnik.json is stored as config.json
            val assetFile = File(outputDir, if (entryName.removePrefix("/").equals("mapnik.json", ignoreCase = true)) "config.json" else entryName)
            if (outputDir != null) {
                // the written name must stay inside the output directory
                val dirPath = outputDir.canonicalPath
                val assetPath = assetFile.canonicalPath
                if (assetPath != dirPath && !assetPath.startsWith(dirPath + File.separator)) {
                    throw ZipException()
                }
            }
            // Directory entries only create directories and write no data.
            if (entry.isDirectory) {
                assetFile.mkdirs()
                return
            }
            // Parent directories are created for nested entries before the file is written, and
            // any existing file is truncated.
            assetFile.parentFile?.mkdirs()
            if (!assetFile.exists()) {

                assetFile.createNewFile()
            }
            val fos = FileOutputStream(assetFile)
            copyStream(zis!!, fos, buffer, 32*1024)
            fos.close()
        }

        /**
         * Reads up to bufferSize bytes at a time into buffer, which must be at least that long,
         * and stops when read returns 0 or less; unzipEntry passes 32 KB to match unzipFile's
         * buffer.
         */
        @Throws(IOException::class)
        fun copyStream(`is`: InputStream, os: OutputStream, buffer: ByteArray?, bufferSize: Int) {

            while (true) {
                val numRead = `is`.read(buffer, 0, bufferSize)
                if (numRead <= 0) {
                    break
                }
                os.write(buffer, 0, numRead)
            }
        }

    }

    /**
     * Retrofit multipart POST: the project id fills the path, the layer id travels as a text part,
     * and the GeoJSON file travels as a file part.
     */
    interface DataAppInterface{
        @Multipart
        @POST("layer/AddData/{project_id}")
        fun featureDataSyncApi(@Header("Authorization") authkey: String, @Path("project_id") projectID: String, @Part("layer_id") lessonTitle: RequestBody, @Part datageojson: MultipartBody.Part): Call<ResponseBody>
    }

    /**
     * Posts the event id with the last known longitude and latitude as JSON with a bearer token.
     * Without a location component both are sent as 0.0, and when the component exists but has no
     * fix the values are null. The response is ignored and any exception is caught.
     */
    fun eventLog(cont: Context,eventId: String) {

        try {
            Log.d("eventLog"+ eventId, "continueous task start")
        val sbInterface = ApiClient.getSbAppInterface(view!!.loginData.serverURL+"/surveysolution/")
            if (sbInterface == null) {
                Toast.makeText(cont, "Could not resolve URL", Toast.LENGTH_SHORT).show()
                Log.d("eventLog", "continueous task unvalid base url")
                return;
            }
        val user_log = HashMap<String, Any?>()
        user_log["event_id"] = eventId
        if(view!!.mapboxMap?.locationComponent != null) {
            user_log["loc_x"] = view!!.mapboxMap?.locationComponent?.lastKnownLocation?.longitude
            user_log["loc_y"] = view!!.mapboxMap?.locationComponent?.lastKnownLocation?.latitude
        }else{
            user_log["loc_x"] = 0.0
            user_log["loc_y"] = 0.0
        }

        val requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(user_log).toString())
        val call = sbInterface.userLog("bearer "+view!!.loginData.token,requestBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stateless mappers, shared by every instance, that turn state values into view values.
     */
    companion object {

    private val cameraBearingMapper: (CameraPosition?) -> Float? = { it?.bearing?.toFloat() }

    private val toolbarTextMapper: (DataSource?) -> String? = {
        it?.title
    }

    /**
     * Only a local Dataset gets the special toolbar style; other sources get null.
     */
    private val toolbarStyleMapper: (DataSource?) -> Int? = {
        when (it) {
            is Dataset -> R.style.ToolbarLocalData
            else -> null
        }
    }
    private val blockMapInputMapper: (Mode?) -> Boolean? = {
        when (it) {
            Mode.Creating,
            Mode.CreatingProperties,
            Mode.EditingGeometry,
            Mode.EditingProperties,
            Mode.AreaMeasure,
            Mode.LineMeasure-> true
            else -> false
        }
    }

    /**
     * Used as an expression, this when must cover every Mode and null, so adding a Mode value will
     * not compile until it is handled here.
     */
    private val topBarVisibleMapper: (Pair<Pair<Boolean?, Boolean?>, Mode?>) -> Boolean? =
        { (fullscreen_editor, mode) ->
            val (fullscreen, editor) = fullscreen_editor
            when (mode) {
                Mode.Creating,
                Mode.CreatingProperties,
                Mode.EditingGeometry,
                Mode.EditingProperties,
                Mode.Selected -> true
                Mode.Normal,
                null -> {
                    // Compares with false, so a null flag that is not yet set hides the bar; e.g.
                    // editor null gives false.
                    editor==false && fullscreen==false
                }
                Mode.AreaMeasure,  Mode.LineMeasure -> true
            }
        }

    /**
     * && binds tighter than ||, so e.g. Normal with the editor open and an active feature gives
     * true, while Normal with the editor closed gives false.
     */
    private val topEditVisibleMapper: (Pair<Pair<Mode?, Boolean?>, Feature?>) -> Boolean? =
        { (mode_editor, feature) ->
            val (mode, editor) = mode_editor
            mode==Mode.Selected || mode==Mode.EditingProperties ||
                    editor==true && mode==Mode.Normal && feature!=null
        }

    /**
     * A null mode gives null, which leaves the bound visibility undecided rather than hidden.
     */
    private val bottomEditBarVisibleMapper: (Pair<Feature?, Mode?>) -> Boolean? =
        { (feature, mode) ->
            when (mode) {
                Mode.Creating,
                Mode.CreatingProperties,
                Mode.EditingGeometry,
                Mode.Selected-> true
                Mode.EditingProperties -> false
                Mode.Normal -> feature!=null
                null -> null
                Mode.AreaMeasure, Mode.LineMeasure -> false
            }
        }

    /**
     * Opposite to the top bar in editing modes: geocoding is hidden whenever a feature is being
     * created, edited or selected, or during measuring.
     */
    private val geocodingVisibleMapper: (Pair<Pair<Boolean?, Boolean?>, Mode?>) -> Boolean? =
        { (fullscreen_editor, mode) ->
            val (fullscreen, editor) = fullscreen_editor
            when (mode) {
                Mode.Creating,
                Mode.CreatingProperties,
                Mode.EditingGeometry,
                Mode.EditingProperties,
                Mode.Selected -> false
                Mode.Normal ,
                  null -> {
                    editor==false && fullscreen==false
                }
                Mode.AreaMeasure, Mode.LineMeasure -> false
            }
        }

    /**
     * Example: forceNavGone false, fullscreen false and no feature gives true; any one of them set
     * gives false; a null flag gives null.
     */
    private val navVisibleMapper: (Pair<Boolean?, Pair<Boolean?, Feature?>>) -> Boolean? =
        { (forceNavGone, fullscreen_feature) ->
            val  (fullscreen, feature) = fullscreen_feature
            when {
                forceNavGone == null || fullscreen == null -> null
                forceNavGone || fullscreen || feature != null -> false
                else -> true
            }
        }

    private val bottomBarTextMapper: (Pair<Pair<Any?, Any?>, Pair<Feature?, Mode?>?>) -> String? =
        { (length_time, feature_mode) ->
            val (length, time) = length_time
            val (feature, mode) = feature_mode ?: Pair(null, null)
            when (mode) {
                Mode.EditingGeometry -> time?.toString()
                Mode.Creating -> "Add point"
                Mode.AreaMeasure,
                Mode.LineMeasure -> length?.toString()
                else -> feature?.getStringProperty("uuid")
            }
        }

    /**
     * Large text only while geometry is being drawn or edited; with no mode, it depends on whether
     * a feature is active.
     */
    private val bottomBarTextStyleMapper: (Pair<Feature?, Mode?>) -> Int? =
        { (feature, mode) ->
            when (mode) {
                Mode.EditingGeometry,
                Mode.Creating -> R.style.TextAppearanceLarge
                Mode.Normal,
                Mode.Selected,
                Mode.CreatingProperties,
                Mode.EditingProperties,
                Mode.AreaMeasure,
                Mode.LineMeasure -> null
                null -> if (feature!=null )R.style.TextAppearanceLarge else null
            }
        }

    /**
     * A back arrow whenever there is something to leave (a feature being created, edited or
     * selected); measuring and a null mode show no icon.
     */
    private val bottomButtonIconMapper: (Pair<Mode?, Feature?>) -> Int? = { (mode, feature) ->
        when (mode) {
            Mode.Normal,
            Mode.Selected -> if (feature!=null) R.drawable.arrow_left else null
            Mode.LineMeasure,
            Mode.AreaMeasure -> null
            Mode.EditingGeometry,
            Mode.Creating -> R.drawable.arrow_left
            Mode.EditingProperties,
            Mode.CreatingProperties -> R.drawable.arrow_left
            null -> null
        }
    }

    private val attributionIconMapper: (String?) -> Int? = {
        when (it) {
            "mapbox" -> R.drawable.ic_mapbox_logo
            "maptiler" -> R.drawable.ic_maptiler_logo
            else -> null
        }
    }
    private val trackIconMapper: (TrackMode?) -> Int? =  {
        when(it) {
              else->null
        }
    }
    }
}
