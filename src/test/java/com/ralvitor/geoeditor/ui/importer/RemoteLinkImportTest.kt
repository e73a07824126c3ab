/*
 * Robolectric tests of the Remote link path in AddDataDialog, run against a local HTTP server on a
 * free port. importLink drives the dialogs as a user would, then polls the main looper with short
 * sleeps until a toast appears, since the import reports back asynchronously. A tile URL with z, x
 * and y placeholders becomes an OnlineMap row. A GeoJSON URL becomes a Dataset whose resource file
 * receives the served bytes and whose features appear in MY DATA. Each test deletes what it made.
 */
package com.ralvitor.geoeditor.ui.importer

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.data.dialog.AddDataDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** AddDataDialog "Remote link" imports a tile URL as an online map and a GeoJSON link as a downloaded data file. */
@RunWith(RobolectricTestRunner::class)
class RemoteLinkImportTest {
    /**
     * Served verbatim, so the downloaded file must equal this string exactly.
     */
    private val json = """{"type":"FeatureCollection","features":[{"type":"Feature","properties":{"name":"Elbe"},
        "geometry":{"type":"LineString","coordinates":[[14.4,50.0],[14.5,50.1]]}}]}"""
    /**
     * Port 0 lets the system pick a free port, read back through server.address.port; only the
     * rivers.geojson path has a handler.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The length header is the byte count of the body, and the response stream is closed after
        // writing.
        createContext("/data/rivers.geojson") { ex -> json.toByteArray().let { ex.sendResponseHeaders(200, it.size.toLong()); ex.responseBody.use { o -> o.write(it) } } }
        start()
    }
    /**
     * A getter, so each use asks the app component again.
     */
    private val realm get() = MaptilerApp.appComponent.realm()

    /**
     * Stops with no delay, freeing the port after each test.
     */
    @After fun stop() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user opens Add data, taps "Remote link", types the link and presses Import. */
    private fun importLink(link: String) {
        val host = Host.start()
        AddDataDialog().show(host.supportFragmentManager, AddDataDialog.TAG); idle()
        (host.supportFragmentManager.findFragmentByTag(AddDataDialog.TAG) as AddDataDialog).binding.remoteLink.root.performClick(); idle()
        // The remote dialog is registered under AddDataDialog's tag with Remote appended.
        val remote = host.supportFragmentManager.findFragmentByTag(AddDataDialog.TAG + "Remote") as ImportDialogFragment
        val import = (remote.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // Import stays disabled while the link field is empty.
        assertFalse(import.isEnabled)
        remote.binding.editText.setText(link); idle()
        import.performClick()
        // Polls up to 100 times, 50 ms apart, about five seconds in all, stopping at the first
        // toast.
        for (i in 0 until 100) { idle(); if (ShadowToast.getTextOfLatestToast() != null) break; Thread.sleep(50) }
        assertEquals("Import successful", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tileUrlBecomesAnOnlineMap() {
        // The map is found below by the name tiles from this URL, and its url keeps the
        // placeholders unexpanded.
        importLink("http://127.0.0.1:${server.address.port}/maps/tiles/roads/{z}/{x}/{y}.png")
        val map = realm.where(OnlineMap::class.java).equalTo("name", "tiles").findFirst()!!
        assertEquals("http://127.0.0.1:${server.address.port}/maps/tiles/roads/{z}/{x}/{y}.png", map.url)
        // Removes the map so later runs do not find a stale row.
        realm.executeTransaction { map.deleteFromRealm() }
    }

    @Test
    fun geojsonLinkIsDownloadedIntoANewDataFile() {
        importLink("http://127.0.0.1:${server.address.port}/data/rivers.geojson")
        // The dataset title is the file name without its .geojson extension.
        val ds = realm.where(Dataset::class.java).equalTo("title", "rivers").findFirst()!!
        // The row can exist before the download ends, so this waits up to 200 rounds, about ten
        // seconds, for a non-empty file.
        for (i in 0 until 200) { idle(); if (ds.resource?.file?.length() ?: 0 > 0) break; Thread.sleep(50) }
        assertEquals(json, ds.resource!!.file!!.readText())
        // MY DATA lists it, and its features load from it
        val myData = MaptilerApp.appComponent.state().myData.apply { observeForever {} }
        // single throws unless exactly one entry has this id, and its features must load from the
        // downloaded file.
        assertEquals(listOf("Elbe"), myData.value!!.single { it.id == ds.id }.geoJson.features()!!.map { it.getStringProperty("name") })
        ds.resource!!.file!!.delete()
        // The resource row is deleted before the dataset that refers to it.
        realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }
}
