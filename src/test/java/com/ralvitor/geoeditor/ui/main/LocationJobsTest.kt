/*
 * Tests the map's location controls on MainActivity with simulated GPS: following the user's
 * position and heading, keeping a single accuracy listener, adding a line vertex at the current
 * fix, and placing or moving a point from averaged fixes with an optional beep. Fixes go through
 * the shadow LocationManager and are spaced two seconds apart on the main looper's clock. The
 * activity is built with a controller, so one test can take it through pause, stop and destroy.
 * Only the editing tests create a dataset, and cleanUp removes it when one exists.
 */
package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import com.ralvitor.geoeditor.ui.main.MainViewModel.TrackMode
import com.ralvitor.geoeditor.util.maps.AccuracyUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The map's location buttons: follow my location and a point or vertex at the GPS position. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {
    private lateinit var a: MainActivity
    /**
     * Kept so that a test can advance the activity's lifecycle.
     */
    private lateinit var c: ActivityController<MainActivity>
    /**
     * Null unless the test called activeFile; cleanUp checks it before deleting anything.
     */
    private var ds: Dataset? = null
    private val state get() = MaptilerApp.appComponent.state()
    private val lm get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A GPS fix two seconds after the last, as the 1 s requests let through. */
    private fun fix(lat: Double, lng: Double, heading: Float? = null) {
        // Advancing the looper clock also runs any delayed tasks that fall due in those two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // Every fix reports 4 m accuracy; time uses the wall clock, and elapsedRealtimeNanos
            // uses SystemClock, which Robolectric moves along with the looper clock.
            latitude = lat; longitude = lng; accuracy = 4f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // A bearing is set only when a heading is given.
            heading?.let { bearing = it } })
        idle()
    }

    /** A user standing at 50N 14E opens the app, the map showing somewhere else. */
    @Before fun start() {
        // The permission and the first fix exist before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        fix(50.0, 14.0)
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        a = c.get()
        idle()
        // Puts the camera at 49N 13E, so following is visible when the camera jumps to the fix.
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(LatLng(49.0, 13.0)).zoom(13.0).build()))
        idle()
    }

    @After fun cleanUp() {
        state.selectData(null)
        ds?.let { d ->
            d.resource!!.file!!.parentFile!!.deleteRecursively()
            state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", d.id).findFirst()?.deleteFromRealm() }
        }
    }

    private val target get() = a.mapboxMap!!.cameraPosition.target
    private val mode get() = state.geojsonState.mode.value

    @Test
    fun mapFollowsTheFixFromStartTrackButtonAddsTheBearingThenStopsAndAsksForLocationWhenOff() {
        // a second after start the map follows the user
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second after start, the app is in Location mode and the camera sits on the 50N fix.
        assertEquals(TrackMode.Location, a.viewModel.trackMode.value)
        assertEquals(50.0, target.latitude, 1e-9)
        // A new fix moves the camera to it in both coordinates.
        fix(50.01, 14.01)
        assertEquals(50.01, target.latitude, 1e-9)
        assertEquals(14.01, target.longitude, 1e-9)

        // One tap moves from Location to Bearing.
        a.binding.trackLocation.performClick(); idle()
        assertEquals(TrackMode.Bearing, a.viewModel.trackMode.value)
        fix(50.02, 14.02, 90f)
        // In Bearing mode, the fix's heading of 90 becomes the camera bearing.
        assertEquals(90.0, a.mapboxMap!!.cameraPosition.bearing, 1e-9)
        // A further tap turns following off and resets the camera to north.
        a.binding.trackLocation.performClick(); idle()
        assertEquals(TrackMode.None, a.viewModel.trackMode.value)
        assertEquals(0.0, a.mapboxMap!!.cameraPosition.bearing, 1e-9)
        fix(50.03, 14.03)
        // With following off, the 50.03 fix leaves the camera at 50.02.
        assertEquals(50.02, target.latitude, 1e-9)
        // a map turned by hand is first turned back north
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.bearingTo(30.0)); idle()
        // When the map is already in None mode but turned, a tap only resets the bearing, and the
        // mode stays None.
        a.binding.trackLocation.performClick(); idle()
        assertEquals(TrackMode.None, a.viewModel.trackMode.value)
        assertEquals(0.0, a.mapboxMap!!.cameraPosition.bearing, 1e-9)

        // With location disabled, the tap opens a dialog whose positive button opens the system
        // location settings.
        lm.setLocationEnabled(false)
        a.binding.trackLocation.performClick(); idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Location service disabled", shadowOf(d).title.toString())
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    @Test
    fun theAccuracyReadoutKeepsOneGpsListenerPerTrackModeAndLeavingTheMapStopsIt() {
        // The lambda reads the listener list again on each call.
        val updaters = { lm.getLocationUpdateListeners().filterIsInstance<AccuracyUpdater>() }
        a.binding.trackLocation.performClick(); idle()
        a.binding.trackLocation.performClick(); idle()
        // After two mode changes, exactly one AccuracyUpdater is still registered.
        assertEquals(1, updaters().size)
        // Destroying the activity removes the listener, and the check after it removes every
        // receiver whose class is nested in AccuracyUpdater.
        c.pause().stop().destroy(); idle()
        assertEquals(0, updaters().size)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
            .none { it.broadcastReceiver.javaClass.enclosingClass == AccuracyUpdater::class.java })
    }

    /**
     * Creates a dataset, records it for cleanUp, selects it and idles.
     */
    private fun activeFile(name: String, type: String) =
        state.createNewGeoJSON(name, type).also { ds = it; state.selectData(it); idle() }

    @Test
    fun lineGetsAVertexAtTheFixFromTheTrackButton() {
        val roads = activeFile("Roads", "LineString")
        // Picks the Editor tab, using the enum ordinal as the child index.
        a.binding.nav.getChildAt(MainViewModel.NavItem.Editor.ordinal).performClick(); idle()
        a.binding.createLine.performClick(); idle()
        assertEquals(Mode.Creating, mode)
        // The track button is shown while a line is being created.
        assertEquals(View.VISIBLE, a.binding.trackLocation.visibility)
        // The first tap adds a vertex at the current fix of 50N 14E.
        a.binding.trackLocation.performClick(); idle()
        // far enough that the second vertex is not a tap on the first
        fix(50.01, 14.0)
        // The second tap adds a vertex at the new fix of 50.01N.
        a.binding.trackLocation.performClick(); idle()
        (a.binding.bottomEditBar.root as android.view.ViewGroup).getChildAt(2).performClick(); idle()
        a.binding.saveBar.saveButton.performClick(); idle()
        val line = roads.geoJson.features()!!.single().geometry() as LineString
        // The vertices come out in tap order.
        assertEquals(listOf(50.0 to 14.0, 50.01 to 14.0), line.coordinates().map { it.latitude() to it.longitude() })
    }

    /** The user opens the location panel, picks [ce] and [fixes] (and the beep), presses START and gets [at] from GPS. */
    private fun pointOnLocation(ce: Int, fixes: Int, beep: Boolean, vararg at: Pair<Double, Double>): AlertDialog {
        assertEquals(View.VISIBLE, a.binding.pointOnLocation.visibility)
        a.binding.pointOnLocation.performClick(); idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.findViewById<Spinner>(R.id.accurate_ce).setSelection(ce)
        // The number of fixes to collect before the panel places the point.
        d.findViewById<TextView>(R.id.edit_text).text = fixes.toString()
        d.findViewById<Switch>(R.id.cswitch).isChecked = beep
        // START is the positive button; the fixes are fed after it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        for ((lat, lng) in at) fix(lat, lng)
        // After the requested number of fixes, the panel has closed.
        assertFalse(d.isShowing)
        return d
    }

    @Test
    fun pointOnLocationPlacesANewPointAtTheAveragedFixesAndMovesAnEditedOneWithABeep() {
        val wells = activeFile("Wells", "Point")
        a.binding.nav.getChildAt(MainViewModel.NavItem.Editor.ordinal).performClick(); idle()
        a.binding.createMarker.performClick(); idle()
        assertEquals(Mode.Creating, mode)
        val d = pointOnLocation(2, 4, false, 50.0002 to 14.0, 50.0 to 14.0002, 50.0 to 14.0, 50.01 to 14.01)
        // the panel shows each fix as it comes
        assertEquals("Lat: 50.01000", d.findViewById<TextView>(R.id.labLat).text.toString())
        // Collecting fixes while creating leads straight to CreatingProperties.
        assertEquals(Mode.CreatingProperties, mode)
        a.binding.saveBar.saveButton.performClick(); idle()
        // CE95 of four fixes keeps all four
        val p = wells.geoJson.features()!!.single().geometry() as Point
        // The mean of latitudes 50.0002, 50.0, 50.0 and 50.01 is 200.0102 / 4 = 50.00255, and the
        // mean of the longitudes is 56.0102 / 4 = 14.00255.
        assertEquals(50.00255, p.latitude(), 1e-9)
        assertEquals(14.00255, p.longitude(), 1e-9)

        // the saved point selected, its geometry edited: one fix moves it, and a beep sounds
        @Suppress("UNCHECKED_CAST")
        (MapboxMap::class.java.getDeclaredField("clickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapClickListener>).toList().any { it.onMapClick(LatLng(p.latitude(), p.longitude())) }
        // The tap at the saved point selects it.
        idle()
        a.binding.editFab.performClick(); idle()
        // Two presses of the edit button, starting from Selected, end in EditingGeometry.
        a.binding.editFab.performClick(); idle()
        assertEquals(Mode.EditingGeometry, mode)
        // the device's media player plays the app's sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // Each created player reports a 300 ms sound with no preparation delay; the reference to
        // it is captured when the app creates the player.
        var beep: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, player -> beep = player }
        // Spinner index 0, one fix and the beep on.
        pointOnLocation(0, 1, true, 50.005 to 14.005)
        // Collecting fixes while editing the geometry leads to EditingProperties.
        assertEquals(Mode.EditingProperties, mode)
        a.binding.saveBar.saveButton.performClick(); idle()
        val moved = wells.geoJson.features()!!.single().geometry() as Point
        // A single fix is used as it is, with no averaging.
        assertEquals(50.005 to 14.005, moved.latitude() to moved.longitude())
        // still playing, or played to its end and then released
        assertTrue(beep!!.state == ShadowMediaPlayer.State.STARTED || beep!!.state == ShadowMediaPlayer.State.END && beep!!.currentPositionRaw == 300)
    }
}
