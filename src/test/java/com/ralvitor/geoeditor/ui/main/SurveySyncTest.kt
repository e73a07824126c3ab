/*
 * End-to-end test against the survey server from stubs/. It logs in through LoginScreenActivity,
 * starts MainActivity with the intent that login launches, and waits for the project's "wells"
 * layer to load. New point features are then saved twice: with automatic upload they are posted at
 * once, and without it they are queued until the row's Upload action sends them through
 * DataSyncService. Results are checked by reading the server's data folder directly, and tearDown
 * stops the server, clears the selection and deletes the layer so later tests start clean.
 */
package com.ralvitor.geoeditor.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrelio.fisrstkt.TextEdit
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.util.DataSyncService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A surveyor logs in to the survey server stand-in, gets the project's layer and sends features to it. */
@RunWith(RobolectricTestRunner::class)
class SurveySyncTest {
    /**
     * Starts the server process on a copy of the sample data; close() in tearDown stops it and
     * removes that copy.
     */
    private val server = SurveyServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The surveyor stands at 50N 14E, inside the sample layer's boundary. */
    @Before fun setUp() {
        // The permission is granted first so the app may read the simulated GPS fix placed at 50N
        // 14E.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0; longitude = 14.0; time = System.currentTimeMillis() })
    }

    @After fun tearDown() {
        server.close()
        val state = MaptilerApp.appComponent.state()
        // The active selection is cleared before the dataset it may refer to is deleted.
        state.selectData(null)
        // Only datasets titled "wells" are removed.
        state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("title", "wells").findAll().deleteAllFromRealm() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Like a plain poll, but it fails the test when 15 s pass without done() becoming true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(done())
    }

    /**
     * Flattens a view tree depth-first, each view before its children.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    /**
     * Features in the server's copy of the layer file, parsed anew on each call so they reflect
     * the latest uploads.
     */
    private fun stored() = FeatureCollection.fromJson(File(server.folder, "layers/wells/wells.geojson").readText()).features()!!

    @Test
    fun loginBringsTheLayerAndSavedFeaturesAreUploadedAtOnceOrQueuedForItsRow() {
        val login = Robolectric.setupActivity(LoginScreenActivity::class.java)
        login.binding.etServerUrl.setText(server.url)
        login.binding.etUserId.setText("surveyor1")
        login.binding.etPassword.setText("wells2024")
        login.binding.loginButton.performClick()
        // A successful login finishes the login screen. MainActivity is then built from the exact
        // intent it started, so any extras it carries arrive.
        waitFor { login.isFinishing }
        val a = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val state = a.viewModel.state
        // The layer comes from the server, so both conditions are awaited: it is the active data
        // and loading has ended.
        waitFor { state.activeData.value?.title == "wells" && a.viewModel.loading.value == false }
        val ds = state.activeData.value as Dataset
        // The sample layer arrives with its server layer id, point geometry and one existing
        // feature.
        assertEquals(listOf("12", "POINT", 1), listOf(ds.layerID, ds.geomType, ds.geoJson.features()!!.size))
        // Finds the layer's row in the data sheet as the title TextView whose grandparent is a
        // RecyclerView; single() fails if there are none or several.
        val row = a.binding.sheetPager.tree().filterIsInstance<TextView>()
            .single { it.id == R.id.title && it.text.toString() == "wells" && it.parent.parent is RecyclerView }

        /** A new well where the surveyor stands, its owner typed into the layer's form, saved through the save bar. */
        fun saveWell(owner: String) {
            // Centers the camera on the surveyor so the new marker lands there.
            a.mapboxMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(50.0, 14.0)))
            a.binding.createMarker.performClick(); idle()
            (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick(); idle()
            // The first text field of the layer's form is taken as the Owner field.
            a.binding.bottomPanelPager.tree().filterIsInstance<TextEdit>().first().setText(owner)
            a.binding.saveBar.saveButton.performClick(); idle()
            // The typed owner must end up on the last feature of the local layer.
            assertEquals(owner, ds.geoJson.features()!!.last().getStringProperty("Owner"))
        }
        // automatic upload (on by default) posts the feature at once
        saveWell("Ann")
        waitFor { ShadowToast.getTextOfLatestToast() == "Feature uploaded successfully" }
        // The server's copy now ends with the uploaded feature.
        assertEquals("Ann", stored().last().getStringProperty("Owner"))
        // without it the feature is queued
        MaptilerApp.instance.autoUpload = false
        saveWell("Bob")
        // Without auto-upload the save is only local, so the server still holds two features: the
        // sample's one plus the first upload.
        assertEquals("Data saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(2, stored().size)

        // the row's Upload sends the queued feature; the server stores it and the app says so
        (row.parent as View).findViewById<View>(R.id.right_icon).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val upload = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Upload" }
        // The popup's listener is called directly, as a tap on the Upload item would call it.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(upload); idle()
        // The Upload action first asks for confirmation in a TextFieldDialog tagged "Upload".
        val ask = a.supportFragmentManager.findFragmentByTag("Upload") as TextFieldDialog
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // Confirming starts DataSyncService. Robolectric only records started services, so the
        // test builds the service from the recorded intent and runs one start command.
        Robolectric.buildService(DataSyncService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The result appears as a new dialog under the same tag, so the wait is for an instance
        // different from the prompt.
        waitFor { (a.supportFragmentManager.findFragmentByTag("Upload") as? TextFieldDialog)?.let { it != ask } == true }
        val done = (a.supportFragmentManager.findFragmentByTag("Upload") as TextFieldDialog).dialog!!.window!!.decorView
        assertTrue(done.tree().filterIsInstance<TextView>().any { it.text.toString() == "Features data uploaded successfully" })
        // meanwhile the periodic event log has reached the server
        waitFor { File(server.folder, "events.log").let { it.exists() && it.readText().contains("\"user_id\": \"surveyor1\", \"event_id\": \"1\"") } }
        val sent = stored().last()
        // The queued feature arrived with its owner plus the user_id and approval_flag properties
        // it is sent with.
        assertEquals(listOf("Bob", "surveyor1", "unreview"), listOf("Owner", "user_id", "approval_flag").map { sent.getStringProperty(it) })
    }
}
