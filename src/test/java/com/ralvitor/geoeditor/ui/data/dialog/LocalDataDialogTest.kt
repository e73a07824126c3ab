/*
 * Imports picked files through LocalDataDialog by calling its onActivityResult with the picker's
 * request code. No picker activity is ever started. Each test then checks what landed in Realm and
 * on disk. A plain GeoJSON is copied unchanged and takes its geometry type from its features. A
 * zip is unpacked. An .iqf package is unpacked with form.json and meta.json beside its GeoJSON,
 * and its form then shows a feature's value. A malformed file only shows a toast. In every case
 * the dialog closes after the import.
 */
package com.ralvitor.geoeditor.ui.data.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.ixrelio.fisrstkt.TextEdit
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesFragment
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.RC_OPEN_FILE_DATA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class LocalDataDialogTest {
    @Test
    fun pickedGeojsonIsCopiedStoredWithItsGeometryTypeAndMadeActive() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        // A single LineString feature gives the stored geomType, and the copied file is compared
        // with this text character for character.
        val json = """{"type":"FeatureCollection","features":[{"type":"Feature","properties":{},
            "geometry":{"type":"LineString","coordinates":[[14.4,50.0],[14.5,50.1]]}}]}"""
        val picked = File(activity.cacheDir, "rivers.geojson").apply { writeText(json) }
        val dialog = LocalDataDialog().apply { show(activity.supportFragmentManager, "import") }
        shadowOf(Looper.getMainLooper()).idle()

        dialog.onActivityResult(RC_OPEN_FILE_DATA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        // For a plain GeoJSON the title keeps the file's extension, unlike the zip and iqf imports
        // below.
        val ds = state.realm.where(Dataset::class.java).equalTo("title", "rivers.geojson").findFirst()!!
        assertEquals("LineString", ds.geomType)
        assertEquals(json, ds.resource!!.file!!.readText())
        assertEquals(ds.id, state.activeData.value?.id)
        // The dialog dismisses itself once the import is done.
        assertFalse(dialog.isAdded)
        state.selectData(null)
        ds.resource!!.file!!.delete()
        state.realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }

    @Test
    fun pickedMalformedGeojsonTellsTheUserTheImportFailed() {
        val activity = Host.start()
        // Text that is not JSON at all, so the import reports a failure.
        val picked = File(activity.cacheDir, "broken.geojson").apply { writeText("not json") }
        val dialog = LocalDataDialog().apply { show(activity.supportFragmentManager, "import") }
        shadowOf(Looper.getMainLooper()).idle()

        dialog.onActivityResult(RC_OPEN_FILE_DATA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        // The user sees the failure as a toast, and the dialog still closes even though nothing
        // was imported.
        assertEquals("Import failed.", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun pickedZipIsStoredAsADatasetWithItsGeojsonUnpackedBesideIt() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val json = """{"type":"FeatureCollection","features":[]}"""
        val picked = File(activity.cacheDir, "parks.zip")
        // A single entry, parks.geojson, holding an empty collection. The title checked below is
        // parks, with no extension.
        ZipOutputStream(picked.outputStream()).use { it.putNextEntry(ZipEntry("parks.geojson")); it.write(json.toByteArray()) }
        val dialog = LocalDataDialog().apply { show(activity.supportFragmentManager, "import") }
        shadowOf(Looper.getMainLooper()).idle()

        dialog.onActivityResult(RC_OPEN_FILE_DATA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        val ds = state.realm.where(Dataset::class.java).equalTo("title", "parks").findFirst()!!
        // The unpacked GeoJSON is the dataset's resource file, and its text matches the entry's.
        assertEquals(json, ds.resource!!.file!!.readText())
        assertFalse(dialog.isAdded)
        ds.resource!!.file!!.delete()
        state.realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }

    /** An .iqf form package is unpacked into its layer's folder, and that layer's features are edited in its form. */
    @Test
    fun pickedIqfIsUnpackedTakesItsGeometryTypeAndItsFormEditsTheFeatures() {
        // The full MainActivity is used, because the form is shown in its feature sheet.
        val a = Robolectric.setupActivity(MainActivity::class.java)
        val state = MaptilerApp.appComponent.state()
        val picked = File(a.cacheDir, "wells.iqf")
        ZipOutputStream(picked.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("form.json")); zip.write("""[{"type":"text_edit","attributes":{"field":"owner","text":""}}]""".toByteArray())
            zip.putNextEntry(ZipEntry("meta.json"))
            // meta.json maps the keyname owner to the display name Owner and gives the geometry
            // type POINT.
            zip.write("""{"fields":[{"datatype":"STRING","display_name":"Owner","keyname":"owner"}],"geometry_type":"POINT"}""".toByteArray())
        }
        val dialog = LocalDataDialog().apply { show(a.supportFragmentManager, "import") }
        shadowOf(Looper.getMainLooper()).idle()
        dialog.onActivityResult(RC_OPEN_FILE_DATA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        val ds = state.realm.where(Dataset::class.java).equalTo("title", "wells").findFirst()!!
        // The type is taken from meta.json as written, in upper case, since the package holds no
        // features to read it from.
        assertEquals("POINT", ds.geomType)
        // The package is unpacked into the dataset's folder, next to a GeoJSON named after the
        // package.
        assertEquals(setOf("form.json", "meta.json", "wells.geojson"), ds.resource!!.file!!.parentFile!!.list()!!.toSet())
        assertEquals(ds.id, state.activeData.value?.id)
        // The property is stored under the display name Owner, yet the form field is bound to
        // owner. The check below therefore shows the form reading the value through meta.json's
        // mapping.
        val well = Feature.fromGeometry(Point.fromLngLat(14.0, 50.0), JsonObject().apply { addProperty("Owner", "Ann") }, "w1")
        ds.saveGeoJson(FeatureCollection.fromFeatures(listOf(well)))
        state.selectData(ds); shadowOf(Looper.getMainLooper()).idle()
        // Each step is followed by idling, so the posted UI updates have run before the next step.
        state.geojsonState.selectFeature(well); shadowOf(Looper.getMainLooper()).idle()
        (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick(); shadowOf(Looper.getMainLooper()).idle()

        // Exactly one form fragment is shown, and its first child is the TextEdit built from
        // form.json.
        val form = a.supportFragmentManager.fragments.filterIsInstance<IQFFeaturePropertiesFragment>().single()
        assertEquals("Ann", (form.linearLayout.getChildAt(0) as TextEdit).text.toString())
        state.selectData(null)
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        state.realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }
}
