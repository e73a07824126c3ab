/*
 * Tests the feature table dialog that featureTable() opens on the host activity from
 * DataFileRowTest. Features are saved into a newly created "roads" dataset, and the dialog's rows
 * are read from the mainLin LinearLayout: row 0 is the header and each later row is one feature.
 * One test selects a row, deletes it through the confirmation dialog and checks that the file
 * keeps only the other feature. The other test checks that a feature with no properties still gets
 * a row. After each test every Dataset is deleted from Realm.
 */
package com.ralvitor.geoeditor.ui.main.featuretable

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.util.featureTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The "Feature Table" row action: the layer's features as rows, a picked one deleted from the file. */
@RunWith(RobolectricTestRunner::class)
class FeatureTableDialogTest {
    private val state = MaptilerApp.appComponent.state()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own new dataset.
     */
    private val dataset = state.createNewGeoJSON("roads", "Point")

    @After
    fun clear() = state.realm.executeTransaction { it.where(com.ralvitor.geoeditor.data.model.Dataset::class.java).findAll().deleteAllFromRealm() }

    /**
     * Each feature gets an id, a "kind" property and a "marker-color" property at the same point.
     */
    private fun feature(id: String, kind: String) = Feature.fromGeometry(Point.fromLngLat(16.6, 49.2), null, id).apply {
        addStringProperty("kind", kind)
        addStringProperty("marker-color", "#ff0000")
    }

    @Test
    fun listsFeaturesAndDeletesThePickedOne() {
        dataset.saveGeoJson(FeatureCollection.fromFeatures(listOf(feature("a", "path"), feature("b", "road"))))
        state.selectData(dataset)
        val activity = Host.start()
        activity.featureTable(dataset)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FeatureTableDialog>().single()
        val lin = dialog.binding.mainLin
        // The texts of one row's TextView cells, in order; cells that are not TextViews are
        // skipped.
        fun cells(row: Int) = (lin.getChildAt(row) as LinearLayout).let { r -> (0 until r.childCount).mapNotNull { (r.getChildAt(it) as? TextView)?.text?.toString() } }
        // The header has Status, Feature ID and the kind column; "marker-color" gets no column.
        assertEquals(listOf("Status", "Feature ID", "kind"), cells(0))
        // Row 2 is feature "b"; its status cell is not a TextView, so only the id and kind are
        // read.
        assertEquals(listOf("b", "road"), cells(2))

        // Tapping the row selects it for deletion.
        lin.getChildAt(2).performClick()
        dialog.binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The header plus the one remaining row.
        assertEquals(2, lin.childCount)
        // The deletion is saved into the dataset's GeoJSON, not only removed from the table.
        assertEquals(listOf("a"), dataset.geoJson.features()!!.map { it.id() })
    }

    @Test
    fun listsAFeatureWithoutProperties() {
        // The feature JSON has no properties member at all.
        dataset.saveGeoJson(FeatureCollection.fromJson("""{"type":"FeatureCollection","features":[{"type":"Feature","id":"a","geometry":{"type":"Point","coordinates":[16.6,49.2]}}]}"""))
        val activity = Host.start()
        activity.featureTable(dataset)
        shadowOf(Looper.getMainLooper()).idle()
        // the header and the feature's row
        assertEquals(2, activity.supportFragmentManager.fragments.filterIsInstance<FeatureTableDialog>().single().binding.mainLin.childCount)
    }
}
