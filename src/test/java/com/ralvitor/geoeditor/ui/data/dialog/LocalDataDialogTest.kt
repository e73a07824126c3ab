package com.ralvitor.geoeditor.ui.data.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.util.RC_OPEN_FILE_DATA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class LocalDataDialogTest {
    @Test
    fun pickedGeojsonIsCopiedStoredWithItsGeometryTypeAndMadeActive() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val json = """{"type":"FeatureCollection","features":[{"type":"Feature","properties":{},
            "geometry":{"type":"LineString","coordinates":[[14.4,50.0],[14.5,50.1]]}}]}"""
        val picked = File(activity.cacheDir, "rivers.geojson").apply { writeText(json) }
        val dialog = LocalDataDialog().apply { show(activity.supportFragmentManager, "import") }
        shadowOf(Looper.getMainLooper()).idle()

        dialog.onActivityResult(RC_OPEN_FILE_DATA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        val ds = state.realm.where(Dataset::class.java).equalTo("title", "rivers.geojson").findFirst()!!
        assertEquals("LineString", ds.geomType)
        assertEquals(json, ds.resource!!.file!!.readText())
        assertEquals(ds.id, state.activeData.value?.id)
        assertFalse(dialog.isAdded)
        state.selectData(null)
        ds.resource!!.file!!.delete()
        state.realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }

    @Test
    fun pickedZipIsStoredAsADatasetWithItsGeojsonUnpackedBesideIt() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val json = """{"type":"FeatureCollection","features":[]}"""
        val picked = File(activity.cacheDir, "parks.zip")
        ZipOutputStream(picked.outputStream()).use { it.putNextEntry(ZipEntry("parks.geojson")); it.write(json.toByteArray()) }
        val dialog = LocalDataDialog().apply { show(activity.supportFragmentManager, "import") }
        shadowOf(Looper.getMainLooper()).idle()

        dialog.onActivityResult(RC_OPEN_FILE_DATA, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        val ds = state.realm.where(Dataset::class.java).equalTo("title", "parks").findFirst()!!
        assertEquals(json, ds.resource!!.file!!.readText())
        assertFalse(dialog.isAdded)
        ds.resource!!.file!!.delete()
        state.realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }
}
