/*
 * Robolectric tests of the editor flow on the main screen. Each test opens the app near 0, 0 at
 * zoom 13 and makes a GeoJSON data file of one geometry type active. It opens the Editor tab, then
 * draws or edits by calling the map's registered click listeners directly. Progress is read from
 * GeojsonState.Mode: from Creating to CreatingProperties and then to Normal when saving, and from
 * Selected through EditingProperties and EditingGeometry when editing. Every file made is
 * recorded, so the After hook can delete its folder and Realm row.
 */
package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    private lateinit var a: MainActivity
    /**
     * Each dataset made by activeFile, kept so cleanUp can remove it.
     */
    private val made = mutableListOf<Dataset>()
    /**
     * A getter, read afresh on each use.
     */
    private val state get() = MaptilerApp.appComponent.state()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user standing where the map shows opens the app. */
    @Before fun start() {
        // Opens the main screen at the area where the taps below land.
        a = FeatureEditorTest.signedInUserOpensMainAt(0.005, 0.005)
        // close enough that tapped vertices lie apart on screen
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(LatLng(0.005, 0.005)).zoom(13.0).build()))
        idle()
    }

    @After fun cleanUp() {
        // Clears the active file before its files are removed.
        state.selectData(null)
        for (ds in made) {
            // Deletes the whole folder holding the dataset file, not only the file.
            ds.resource!!.file!!.parentFile!!.deleteRecursively()
            // Re-queried by id inside the transaction; findFirst returns null when the row is
            // already gone, and ?. then skips the delete.
            state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", ds.id).findFirst()?.deleteFromRealm() }
        }
    }

    /** A new data file of [type] made active, as the Data page's "New file" leaves it. */
    private fun activeFile(name: String, type: String) = state.createNewGeoJSON(name, type).also { made += it; state.selectData(it); idle() }

    /**
     * The mode as the activity's view model sees it.
     */
    private val mode get() = a.viewModel.state.geojsonState.mode.value

    /**
     * The nav child at the Editor ordinal is the editor tab button.
     */
    private fun editorTab() = a.binding.nav.getChildAt(MainViewModel.NavItem.Editor.ordinal).performClick().also { idle() }

    /**
     * Child 2 of the bottom edit bar is the button pressed below to finish drawing or geometry
     * editing.
     */
    private fun bottomEdit() = (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick().also { idle() }

    /**
     * Reads MapboxMap's private clickListeners and calls each one with the point, as a tap there
     * would, until one returns true; the cast needs the unchecked suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun tap(lat: Double, lng: Double) {
        (MapboxMap::class.java.getDeclaredField("clickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapClickListener>).toList().any { it.onMapClick(LatLng(lat, lng)) }
        idle()
    }

    @Test
    fun editorTabWithoutActiveFileOffersTheDataPageAndWithOneShowsItsCreateButton() {
        editorTab()
        // With no active file, the tab shows a dialog whose create button is hidden.
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.GONE, d.findViewById<Button>(R.id.btnCreate_new).visibility)
        d.findViewById<Button>(R.id.btnSelect_file).performClick(); idle()
        // Select file closes the dialog, opens the Data page with the sheet expanded, and leaves
        // the editor closed.
        assertFalse(d.isShowing)
        assertEquals(MainViewModel.NavItem.Data.pagerIdx, a.binding.sheetPager.currentItem)
        assertEquals(ViewPagerBottomSheetBehavior.STATE_EXPANDED, a.behavior.state)
        assertFalse(a.viewModel.editorOpen.value == true)
        // Hides the sheet before a file is made active.
        a.behavior.state = ViewPagerBottomSheetBehavior.STATE_HIDDEN; idle()

        activeFile("Roads", "LineString")
        editorTab()
        assertTrue(a.viewModel.editorOpen.value!!)
        // Only the create button for the file's LineString type is visible.
        assertEquals(View.VISIBLE, a.binding.createLine.visibility)
        assertEquals(View.GONE, a.binding.createMarker.visibility)
        assertEquals(View.GONE, a.binding.createPolygon.visibility)
    }

    /** Draws a feature with [create] through tapped [vertices]; the bottom bar is pressed once one vertex is short. */
    private fun drawRefusedThenFinished(create: View, vararg vertices: LatLng) {
        // The create button passed in must be the one shown for the file's type.
        assertEquals(View.VISIBLE, create.visibility)
        create.performClick(); idle()
        assertEquals(Mode.Creating, mode)
        // With the two line vertices or three polygon vertices passed below, this leaves one or
        // two taps, which the bottom bar refuses.
        vertices.dropLast(1).forEach { tap(it.latitude, it.longitude) }
        bottomEdit()
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Invalid feature", shadowOf(refusal).title.toString())
        refusal.dismiss()
        // Dismissing the refusal keeps drawing, so the last vertex joins the same feature.
        assertEquals(Mode.Creating, mode)
        vertices.last().let { tap(it.latitude, it.longitude) }
        bottomEdit()
        // A valid shape moves on to its properties form before anything is saved.
        assertEquals(Mode.CreatingProperties, mode)
        a.binding.saveBar.saveButton.performClick(); idle()
        // Saving stores the feature and returns the mode to Normal.
        assertEquals(Mode.Normal, mode)
    }

    @Test
    fun lineAndPolygonAreDrawnByTapsRefusedWithTooFewVerticesAndSavedIntoTheActiveFile() {
        val roads = activeFile("Roads", "LineString")
        editorTab()
        drawRefusedThenFinished(a.binding.createLine, LatLng(0.0, 0.0), LatLng(0.0, 0.01))
        val line = roads.geoJson.features()!!.single().geometry() as LineString
        // Pairs are latitude and longitude, in tap order.
        assertEquals(listOf(0.0 to 0.0, 0.0 to 0.01), line.coordinates().map { it.latitude() to it.longitude() })

        editorTab() // closes the editor, as opening the Data page to switch files does
        // a user who skipped the login has none stored: saving works the same
        MaptilerApp.instance.prefs.edit().remove("logindata").commit()
        val fields = activeFile("Fields", "Polygon")
        editorTab()
        drawRefusedThenFinished(a.binding.createPolygon, LatLng(0.0, 0.0), LatLng(0.0, 0.01), LatLng(0.01, 0.01))
        val ring = (fields.geoJson.features()!!.single().geometry() as Polygon).coordinates()[0]
        // The ring is closed by repeating the first vertex, so three taps give four positions.
        assertEquals(listOf(0.0 to 0.0, 0.0 to 0.01, 0.01 to 0.01, 0.0 to 0.0), ring.map { it.latitude() to it.longitude() })
    }

    @Test
    fun selectedLineGoesByTheEditButtonToPropertiesThenGeometryAndBottomEditBackToProperties() {
        val roads = activeFile("Roads", "LineString")
        editorTab()
        drawRefusedThenFinished(a.binding.createLine, LatLng(0.0, 0.0), LatLng(0.0, 0.01))
        // A tap at the line's midpoint selects the saved feature.
        tap(0.0, 0.005)
        assertEquals(Mode.Selected, mode)
        assertEquals(View.VISIBLE, a.binding.editFab.visibility)

        // The first press opens properties; the second switches to geometry editing.
        a.binding.editFab.performClick(); idle()
        assertEquals(Mode.EditingProperties, mode)
        a.binding.editFab.performClick(); idle()
        assertEquals(Mode.EditingGeometry, mode)
        // In geometry mode this tap adds a vertex after the line's last one.
        tap(0.01, 0.01)
        // The bottom edit button leaves geometry editing for properties instead of saving.
        bottomEdit()
        assertEquals(Mode.EditingProperties, mode)
        a.binding.saveBar.saveButton.performClick(); idle()

        val line = roads.geoJson.features()!!.single().geometry() as LineString
        // The saved line holds the two drawn vertices followed by the added third.
        assertEquals(listOf(0.0 to 0.0, 0.0 to 0.01, 0.01 to 0.01), line.coordinates().map { it.latitude() to it.longitude() })
    }
}
