/*
 * Exercises the feature information dialog that a long press on the map opens. It checks the
 * listed id and properties, opening an attachment, stepping to the next feature and back, closing,
 * and switching to editing. start saves a two-feature point dataset through the shared state,
 * selects it and centres the camera on the first well at zoom 13; cleanUp removes the dataset's
 * directory and its Realm record. The dialog's lists are RecyclerViews, and the test measures and
 * lays them out itself before it counts their rows or reads them.
 */
package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Mode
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
import org.robolectric.shadows.ShadowDialog

/** The ID tool: a long press on a feature lists its id, properties and attachments. */
@RunWith(RobolectricTestRunner::class)
class IdToolTest {
    private lateinit var a: MainActivity
    private lateinit var ds: Dataset
    /**
     * Reads the app-wide state each time it is used, the same object the activity works with.
     */
    private val state get() = MaptilerApp.appComponent.state()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app opens with a file of two wells active, the first with a photo. */
    @Before fun start() {
        // No login is stored here, unlike FeatureEditorTest.
        a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
        ds = state.createNewGeoJSON("Wells", "Point")
        // The first well has a name, a marker colour, an attachments array holding one image and
        // an attaches0 string; the asserts below list only its id and name as rows.
        val old = Feature.fromGeometry(Point.fromLngLat(14.0, 50.0), null, "w1").apply {
            addStringProperty("name", "Old well"); addStringProperty("marker-color", "#ff0000")
            addProperty("attachments", JsonParser.parseString("""[{"type":"image","url":"Wells/w1/a.jpg"}]"""))
            addStringProperty("attaches0", "base64")
        }
        // The second well lies 0.01 degrees east at the same latitude and has only a name.
        val spring = Feature.fromGeometry(Point.fromLngLat(14.01, 50.0), null, "w2").apply { addStringProperty("name", "Spring") }
        // Saves both features before selectData, so the active dataset already holds them when it
        // is selected.
        ds.saveGeoJson(FeatureCollection.fromFeatures(listOf(old, spring)))
        state.selectData(ds)
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(LatLng(50.0, 14.0)).zoom(13.0).build()))
        idle()
    }

    @After fun cleanUp() {
        state.selectData(null)
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", ds.id).findFirst()?.deleteFromRealm() }
    }

    /**
     * Lays the RecyclerView out at 1000 by 5000 pixels so that it binds its rows, then returns how
     * many children it has; before a layout, childCount stays zero.
     */
    private fun RecyclerView.shown() = apply { measure(0, 0); layout(0, 0, 1000, 5000) }.childCount

    /**
     * Lays the list out and reads, in row order, the text of the view with the given id in each
     * row.
     */
    private fun RecyclerView.texts(id: Int) = (0 until shown()).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** A long press on the map at the first well, handed to the map's listeners as the gesture detector does. */
    private fun longPress(): AlertDialog {
        // Reads the private longClickListeners list by reflection and calls each listener on a
        // copy of it, stopping at the first one that handles the press at 50N 14E.
        @Suppress("UNCHECKED_CAST")
        (MapboxMap::class.java.getDeclaredField("longClickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapLongClickListener>).toList().any { it.onMapLongClick(LatLng(50.0, 14.0)) }
        idle()
        // Returns the newest dialog; the cast fails the test if the press did not open an
        // AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun longPressListsTheFeatureStepsToTheNextAndBackOpensAPhotoClosesAndEdits() {
        val d = longPress()
        val rows = d.findViewById<RecyclerView>(R.id.recycler_idTool)
        val photos = d.findViewById<RecyclerView>(R.id.recycler_attachments)
        // The title is the dataset name.
        assertEquals("Wells", d.findViewById<TextView>(R.id.txt_title).text.toString())
        // Only the Feature-ID and name rows are listed; marker-color, attachments and attaches0 do
        // not appear.
        assertEquals(listOf("Feature-ID", "name"), rows.texts(R.id.txt_key))
        assertEquals(listOf("w1", "Old well"), rows.texts(R.id.txt_value))
        // One photo row for the single image attachment.
        assertEquals(1, photos.shown())

        photos.getChildAt(0).findViewById<android.view.View>(R.id.photo_drawer).performClick()
        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
        // The attachment's relative url ends up inside a FileProvider content URI.
        assertEquals("content://com.ralvitor.geoeditor.fileprovider/files/system/Wells/w1/a.jpg", view.data.toString())

        val next = d.findViewById<ImageView>(R.id.btn_next)
        // Next shows w2 and also makes it the active feature in the shared state.
        next.performClick(); idle()
        assertEquals(listOf("w2", "Spring"), rows.texts(R.id.txt_value))
        assertEquals(0, photos.shown())
        assertEquals("w2", state.geojsonState.activeFeature.value!!.id())
        // At the last of the two features, next is disabled.
        assertFalse(next.isEnabled)
        d.findViewById<ImageView>(R.id.btn_previous).performClick(); idle()
        assertEquals(listOf("w1", "Old well"), rows.texts(R.id.txt_value))
        // Closing the dialog dismisses it and returns to Normal mode.
        d.findViewById<ImageView>(R.id.btn_close).performClick(); idle()
        assertFalse(d.isShowing)
        assertEquals(Mode.Normal, state.geojsonState.mode.value)

        val again = longPress()
        // Edit on a fresh dialog for w1 closes it and enters EditingProperties with w1 active.
        again.findViewById<ImageView>(R.id.btn_edit).performClick(); idle()
        assertFalse(again.isShowing)
        assertEquals(Mode.EditingProperties, state.geojsonState.mode.value)
        assertEquals("w1", state.geojsonState.activeFeature.value!!.id())
    }
}
