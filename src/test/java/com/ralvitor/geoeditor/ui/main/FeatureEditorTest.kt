/*
 * Drives MainActivity under Robolectric through the life of a feature in a newly created point
 * dataset: creating it, selecting it, editing it, deleting it, filling it from an attached
 * database, and recording a track. start opens a signed-in activity that has a location fix,
 * creates the dataset through the app-wide state, makes it active and centres the camera on it.
 * cleanUp deselects the dataset and removes both its files and its Realm record, so the next test
 * starts without leftovers. After each UI action the test idles the main looper, so that posted
 * work and LiveData observers have run before the asserts read the mode or the saved GeoJSON.
 */
package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import com.ralvitor.geoeditor.ui.main.database.DatabaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeatureEditorTest {
    /**
     * The activity under test, built again for each test by start.
     */
    private lateinit var a: MainActivity
    /**
     * The dataset created in start; cleanUp uses it to find the directory and the Realm row to
     * delete.
     */
    private lateinit var ds: Dataset

    /**
     * Runs every task queued on the main looper; until this runs, the work that clicks and
     * observers post is left pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user standing at 50N 14E opens the app with a new point file active. */
    @Before fun start() {
        a = signedInUserOpensMainAt(50.0, 14.0)
        // The state comes from the app component shared with the activity, so the dataset selected
        // here is the one the activity edits.
        val state = MaptilerApp.appComponent.state()
        ds = state.createNewGeoJSON("Wells", "Point")
        state.selectData(ds)
        // the user pans the map to where they stand
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(50.0, 14.0)))
        idle()
    }

    @After fun cleanUp() {
        val state = MaptilerApp.appComponent.state()
        // Deselects first, so the state no longer refers to a dataset whose files and record are
        // deleted next.
        state.selectData(null)
        // Deletes the whole parent directory of the dataset file, not just the file.
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        // Deletes the matching Realm record inside a transaction; if findFirst returns null, the
        // safe call skips the delete.
        state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", ds.id).findFirst()?.deleteFromRealm() }
    }

    /**
     * Clicks the third child of the bottom edit bar and idles; in placeAndSaveMarker this click
     * moves the mode from Creating to CreatingProperties.
     */
    private fun bottomEdit() = (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick().also { idle() }

    /**
     * The current editing mode, read from the view model's LiveData each time it is used.
     */
    private val mode get() = a.viewModel.state.geojsonState.mode.value

    /** A tap on the map, handed to the map's click listeners as the gesture detector does. */
    @Suppress("UNCHECKED_CAST")
    private fun tap(lat: Double, lng: Double) {
        (MapboxMap::class.java.getDeclaredField("clickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapClickListener>).toList().any { it.onMapClick(LatLng(lat, lng)) }
        // any stops at the first listener that returns true, as a consumed click would; the copy
        // from toList guards the loop against listeners that change the list; idling then lets the
        // resulting selection reach the mode.
        idle()
    }

    /**
     * Runs the whole creation flow and asserts the two intermediate modes, so that callers start
     * from exactly one saved feature.
     */
    private fun placeAndSaveMarker() {
        a.binding.createMarker.performClick(); idle()
        assertEquals(Mode.Creating, mode)
        bottomEdit()
        assertEquals(Mode.CreatingProperties, mode)
        a.binding.saveBar.saveButton.performClick(); idle()
    }

    @Test
    fun markerIsPlacedFinishedAndSavedIntoTheActiveFile() {
        placeAndSaveMarker()

        // single fails the test unless the save produced exactly one feature.
        val f = ds.geoJson.features()!!.single()
        // The value u7 comes from the login JSON that signedInUserOpensMainAt stores.
        assertEquals("u7", f.getStringProperty("user_id"))
        assertEquals("unreview", f.getStringProperty("approval_flag"))
        // loc_y is compared with the simulated fix latitude of 50.0, within 1e-9.
        assertEquals(50.0, f.getNumberProperty("loc_y").toDouble(), 1e-9)
        assertEquals(Mode.Normal, mode)
    }

    @Test
    fun tappedFeatureIsSelectedBackDeselectsAndSaveBarCancelDeletesItFromTheFile() {
        placeAndSaveMarker()
        tap(50.0, 14.0)
        assertEquals(Mode.Selected, mode)
        val id = a.viewModel.state.geojsonState.activeFeature.value!!.id()
        // Back from Selected returns to Normal and leaves the file unchanged.
        a.onBackPressed(); idle()
        assertEquals(Mode.Normal, mode)

        tap(50.0, 14.0)
        // Captures the media folder path for this feature id before the deletion, so the test can
        // check afterwards that the folder is gone.
        val media = java.io.File(a.getExternalFilesDir(android.os.Environment.getRootDirectory().path + "/Wells/$id")!!.path)
        a.binding.editFab.performClick(); idle()
        assertEquals(Mode.EditingProperties, mode)
        // Cancelling while editing an existing feature opens a confirmation dialog tagged
        // "Delete"; its positive button carries out the deletion.
        a.binding.saveBar.cancelButton.performClick(); idle()
        val confirm = a.supportFragmentManager.findFragmentByTag("Delete") as TextFieldDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // Reads the file back from disk instead of ds.geoJson, which proves the deletion was
        // written out.
        assertEquals(0, FeatureCollection.fromJson(ds.resource!!.file!!.readText()).features()!!.size)
        assertFalse(media.exists())
        assertEquals(Mode.Normal, mode)
    }

    @Test
    fun withADatabaseAttachedTheRowPickedThereFillsTheNewFeature() {
        // Creates an SQLite file named after the dataset inside the dataset's folder, which is the
        // database the test name calls attached.
        val db = a.getExternalFilesDir(Environment.getRootDirectory().path + "/Wells/")!!.resolve("Wells.db")
        // use closes the database, so the rows are written before the app opens the file.
        SQLiteDatabase.openOrCreateDatabase(db, null).use {
            it.execSQL("CREATE TABLE wells(name TEXT, depth TEXT)")
            it.execSQL("INSERT INTO wells VALUES ('Old well', '12'), ('Spring', '3')")
        }
        a.binding.createMarker.performClick(); idle()
        bottomEdit()

        // Entering CreatingProperties with the database present starts DatabaseActivity; the test
        // takes that intent from the shadow application and builds the activity from it.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val d = Robolectric.buildActivity(DatabaseActivity::class.java, started).setup().get()
        (d.binding.chipGroup.getChildAt(0) as Chip).isChecked = true
        (d.binding.toolbar.menu.findItem(R.id.searchData).actionView as SearchView).setQuery("Old", true)
        // Polls up to 100 times, idling and then sleeping 20 ms each time, about two seconds in
        // all, until the result list has children.
        for (i in 0 until 100) { idle(); if (d.binding.mainLin.childCount > 0) break; Thread.sleep(20) }
        assertEquals(2, d.binding.mainLin.childCount)
        d.binding.mainLin.getChildAt(1).performClick()
        // btnEdit hands the picked row back to MainActivity, which is still in CreatingProperties.
        d.binding.btnEdit.performClick(); idle()

        assertEquals(Mode.CreatingProperties, mode)
        a.binding.saveBar.saveButton.performClick(); idle()
        // The name column of the picked row becomes the feature's name property.
        assertEquals("Old well", ds.geoJson.features()!!.single().getStringProperty("name"))
    }

    @Test
    fun recordingTrackShowsItsLengthAndTimeInTheBottomBar() {
        a.binding.createRecord.performClick(); idle()
        // The shadow LocationManager delivers the simulated fixes to the app's registered
        // listeners.
        val lm = shadowOf(a.getSystemService(LocationManager::class.java))
        listOf(50.0, 50.001).forEachIndexed { i, lat ->
            val t = 2000L * (i + 1) // fixes two seconds apart, as the 1 s request lets through
            lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // elapsedRealtimeNanos is derived from t, so both clocks show the same two-second
                // gap between fixes.
                latitude = lat; longitude = 14.0; time = t; elapsedRealtimeNanos = t * 1_000_000 })
            idle()
        }
        // The second child of the bottom edit bar is the text that shows the track length and the
        // elapsed time.
        val text = (a.binding.bottomEditBar.root as ViewGroup).getChildAt(1) as TextView
        // 0.001 degree of latitude is 111.32 m; the recording began under a minute ago
        assertEquals("Recording - 111.32 m   0minutes", text.text.toString())
    }

    companion object {
        /** A signed-in user standing at [lat], [lng] (GPS on, location permitted) opens the app. */
        fun signedInUserOpensMainAt(lat: Double, lng: Double): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            // Grants fine location before the activity starts, so it can register for updates at
            // once.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // Seeds a GPS fix at the given point, stamped with the current time.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
            // Writes a login JSON with userId u7 under logindata, in the same preference file that
            // LoginScreenActivityTest reads.
            app.getSharedPreferences("QPAD", 0).edit().putString("logindata", """{"userId":"u7","token":"t","serverURL":""}""").commit()
            // setupActivity runs create, start and resume; idling then runs the work those steps
            // posted.
            return Robolectric.setupActivity(MainActivity::class.java).also { shadowOf(Looper.getMainLooper()).idle() }
        }
    }
}
