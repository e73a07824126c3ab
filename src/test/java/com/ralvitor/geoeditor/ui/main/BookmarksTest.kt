/*
 * Robolectric test of the bookmark list on the main screen. Before the activity starts, one saved
 * bookmark is written into the QPAD preferences under bookmarkslist, and it then shows as a map
 * marker. The test moves the camera, adds names through the New Bookmark dialog and reads each
 * attempt's field error. It checks that the accepted name is saved with the camera's position and
 * zoom. It then reopens the list and taps the first row to jump back to the saved bookmark.
 */
package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.ralvitor.geoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    /**
     * Set anew by start before each test.
     */
    private lateinit var a: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user saved the bookmark "Office" in an earlier session. */
    @Before fun start() {
        // commit writes synchronously, so the list is stored before MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("QPAD", 0).edit().putString("bookmarkslist",
            """[{"name":"Office","layerName":"json","zoomLevel":12.0,"latitude":50.0,"longitude":14.0,"showBookmark":true}]""").commit()
        // setupActivity runs the activity through resume, and idling runs the work it posted.
        a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
    }

    private fun moveTo(lat: Double, lng: Double, zoom: Double) {
        // moveCamera applies at once, so a bookmark added next takes this target and zoom.
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(lat, lng)).zoom(zoom).build()))
        idle()
    }

    private fun openBookmarks(): AlertDialog {
        a.binding.bookmark!!.performClick(); idle()
        // The list is the most recently shown dialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Types [name] into the New Bookmark dialog and presses Add; returns the name field's error. */
    private fun add(list: AlertDialog, name: String): CharSequence? {
        // Add opens a second dialog, which becomes the latest one.
        list.findViewById<android.view.View>(R.id.addBtn).performClick(); idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.findViewById<TextInputEditText>(R.id.newbookmark).setText(name)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // A null error means the name was accepted; a rejected name leaves the dialog open, so it
        // is dismissed to keep the next lookup of the latest dialog correct.
        return d.findViewById<TextInputLayout>(R.id.newbookmarklayout).error.also { if (d.isShowing) d.dismiss() }
    }

    @Test
    fun plusAddsAValidUniqueBookmarkAtTheCameraAndATapOnASavedOneJumpsThere() {
        assertTrue(a.mapboxMap!!.markers.any { it.title == "Office" })
        moveTo(-10.0, 100.0, 3.0)
        val list = openBookmarks()
        assertEquals(null, add(list, "Home"))
        // Each rejection has its own message, for a refused name, a duplicate of the saved one,
        // and blank input, and none of them adds a row.
        assertEquals("Invalid Name", add(list, "Home 2"))
        assertEquals("Already exist", add(list, "Office"))
        assertEquals("Please enter valid name", add(list, "  "))
        val saved = a.getSharedPreferences("QPAD", 0).getString("bookmarkslist", null)!!
        // Home is stored after Office with the layer json, zoom 3 and latitude -10 taken from
        // moveTo.
        assertTrue(saved, saved.contains("\"name\":\"Office\"") && saved.contains("\"name\":\"Home\",\"layerName\":\"json\",\"zoomLevel\":3.0,\"latitude\":-10.0"))
        list.dismiss(); idle()

        val rows = openBookmarks().findViewById<RecyclerView>(R.id.recycler_bm)
        // RecyclerView creates its rows only after measure and layout, so the children exist for
        // the click.
        rows.measure(0, 0); rows.layout(0, 0, 720, 720)
        assertEquals(2, rows.adapter!!.itemCount)
        // Row 0 is Office; tapping it moves the camera to 50, 14 at zoom 12, as saved.
        rows.getChildAt(0).performClick(); idle()
        val cam = a.mapboxMap!!.cameraPosition
        assertEquals(50.0, cam.target.latitude, 1e-6)
        assertEquals(14.0, cam.target.longitude, 1e-6)
        assertEquals(12.0, cam.zoom, 1e-6)
    }
}
