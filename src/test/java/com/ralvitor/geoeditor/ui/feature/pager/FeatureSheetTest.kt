package com.ralvitor.geoeditor.ui.feature.pager

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.NewPropertyDialog
import com.ralvitor.geoeditor.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowPopupMenu

/** The feature sheet of a plain data file (no form.json): a tapped feature opened for editing. */
@RunWith(RobolectricTestRunner::class)
class FeatureSheetTest {
    private lateinit var a: MainActivity
    private lateinit var ds: Dataset
    private val state get() = MaptilerApp.appComponent.state()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user standing at 50N 14E taps a well of the active file and presses the bottom bar's edit button. */
    @Before fun openFeatureSheet() {
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0; longitude = 14.0; time = System.currentTimeMillis() })
        app.getSharedPreferences("QPAD", 0).edit().putString("logindata", """{"userId":"u7","token":"t","serverURL":""}""").commit()
        a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
        ds = state.createNewGeoJSON("Wells", "Point")
        ds.saveGeoJson(FeatureCollection.fromFeatures(listOf(Feature.fromGeometry(Point.fromLngLat(14.0, 50.0), null, "w1")
            .apply { addStringProperty("name", "Old well"); addStringProperty("depth", "12") })))
        state.selectData(ds)
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(50.0, 14.0)))
        idle()
        @Suppress("UNCHECKED_CAST")
        (MapboxMap::class.java.getDeclaredField("clickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapClickListener>).toList().any { it.onMapClick(LatLng(50.0, 14.0)) }
        idle()
        (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick()
        idle()
        assertEquals(Mode.EditingProperties, state.geojsonState.mode.value)
    }

    @After fun cleanUp() {
        state.selectData(null)
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", ds.id).findFirst()?.deleteFromRealm() }
    }

    private fun RecyclerView.rows(): Map<String, android.view.View> {
        measure(0, 0); layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it) }
            .associateBy { it.findViewById<TextInputLayout>(R.id.value_layout).hint.toString() }
    }

    @Test
    fun plainPropertiesAreEditedAddedAndDeletedThenSaved() {
        val props = a.supportFragmentManager.fragments.filterIsInstance<FeaturePropertiesFragment>().single()
        val list = props.binding.recycler
        assertEquals(setOf("name", "depth"), list.rows().keys)
        list.rows().getValue("depth").findViewById<TextView>(R.id.value).text = "14"

        props.binding.newProperty.performClick(); idle()
        val dialog = props.childFragmentManager.findFragmentByTag("new prop") as NewPropertyDialog
        val add = dialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val name = ((dialog.binding.root as ViewGroup).getChildAt(0) as TextInputLayout).editText!!
        assertFalse(add.isEnabled)
        name.setText("depth"); idle()
        assertFalse(add.isEnabled)
        name.setText("owner"); idle()
        add.performClick(); idle()
        list.rows().getValue("owner").findViewById<TextView>(R.id.value).text = "Ann"

        list.rows().getValue("name").findViewById<android.view.View>(R.id.right_icon).let { assertEquals(android.view.View.GONE, it.visibility) }
        list.rows().getValue("depth").findViewById<android.view.View>(R.id.right_icon).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0)); idle()
        assertEquals(setOf("name", "owner"), list.rows().keys)

        a.binding.saveBar.saveButton.performClick(); idle()
        val saved = ds.geoJson.features()!!.single()
        assertEquals("Ann", saved.getStringProperty("owner"))
        assertEquals("Old well", saved.getStringProperty("name"))
        assertFalse(saved.hasProperty("depth"))
    }
}
