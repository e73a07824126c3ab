/*
 * Drives the WMS dialog against a local HTTP server that answers every /wms request with the
 * capabilities document below, then reads the result through the app component's realm. Adding
 * fills the name and link, presses the positive button to fetch, waits until that button reads
 * "import", picks layer, projection, format and version, and presses again. Editing reopens the
 * dialog with the stored map, changes the format and checks that the single record was updated.
 */
package com.ralvitor.geoeditor.addWMS

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.AutoCompleteTextView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** A WMS layer added from a server's capabilities, then edited. */
@RunWith(RobolectricTestRunner::class)
class AWMSFragmentTest {
    /**
     * Only rivers has a bounding box; its north bound 47 is the one checked after import.
     */
    private val capabilities = """<WMS_Capabilities version="1.3.0"><Capability><Request><GetMap>
        <Format>image/png</Format><Format>image/jpeg</Format></GetMap></Request>
        <Layer><CRS>EPSG:4326</CRS><CRS>EPSG:3857</CRS>
        <Layer><Name>rivers</Name><EX_GeographicBoundingBox><westBoundLongitude>10</westBoundLongitude>
        <eastBoundLongitude>12</eastBoundLongitude><southBoundLatitude>45</southBoundLatitude>
        <northBoundLatitude>47</northBoundLatitude></EX_GeographicBoundingBox></Layer>
        <Layer><Name>roads</Name></Layer></Layer></Capability></WMS_Capabilities>"""

    /**
     * Runs only the tasks already posted to the main looper; the background fetch needs loaded.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(fragment: AWMSFragment, host: Host): AlertDialog {
        fragment.show(host.supportFragmentManager, "wms")
        idle()
        return fragment.dialog as AlertDialog
    }

    /** Waits for the capabilities the dialog fetches in the background. */
    private fun AlertDialog.loaded() {
        // Up to 100 tries 50 ms apart, about 5 seconds; on timeout it returns quietly, and the
        // next pick fails instead.
        repeat(100) { idle(); if (getButton(DialogInterface.BUTTON_POSITIVE).text == "import") return; Thread.sleep(50) }
    }

    private fun AutoCompleteTextView.pick(item: String) {
        // as a tap on a suggestion: the text is replaced, then the listener runs
        val pos = (0 until adapter.count).first { adapter.getItem(it) == item }
        setText(item, false)
        // The listener is called with null parent and view, so it must rely on the position alone.
        onItemClickListener.onItemClick(null, null, pos, pos.toLong())
        idle()
    }

    @Test
    fun layerFromCapabilitiesIsImportedThenEdited() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/wms") { ex -> capabilities.toByteArray().let { ex.sendResponseHeaders(200, it.size.toLong()); ex.responseBody.use { o -> o.write(it) } } }
        server.start()
        // The stored map URL is this link with getcapabilities replaced by getmap and the chosen
        // parameters added.
        val url = "http://127.0.0.1:${server.address.port}/wms?service=WMS&request=getcapabilities"
        val host = Host.start()
        val realm = MaptilerApp.appComponent.realm()
        try {
            // An empty URL and a null map open the dialog for adding a new layer.
            val add = AWMSFragment.withArgs(AWMSFragment.MODE_MAPS, "", null)
            val dialog = open(add, host)
            add.binding.layerName.setText("Hydro")
            add.binding.reqLink.setText(url)
            // The first positive click fetches the capabilities rather than saving.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            dialog.loaded()
            add.binding.layers.pick("rivers")
            add.binding.projection.pick("EPSG:3857")
            add.binding.imgFormat.pick("image/png")
            add.binding.version.pick("1.3.0")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            val map = realm.where(OnlineMap::class.java).equalTo("name", "Hydro").findFirst()!!
            // Expected order: layers, format, version, crs, transparent, bbox placeholder, width
            // 1000, height 700.
            assertEquals(url.replace("getcapabilities", "getmap") + "&layers=rivers&format=image/png&version=1.3.0" +
                "&crs=EPSG:3857&transparent=false&bbox={bbox-epsg-3857}&width=1000&height=700", map.url)
            assertEquals(url, map.baseurl)
            assertEquals(47.0, map.bounds!!.latNorth, 0.0)

            // Passing the stored map opens the dialog for editing it.
            val edit = AWMSFragment.withArgs(AWMSFragment.MODE_MAPS, map.url, map)
            val editDialog = open(edit, host)
            editDialog.loaded()
            // The edit dialog is expected to preselect the stored layer.
            assertEquals("rivers", edit.binding.layers.text.toString())
            edit.binding.imgFormat.pick("image/jpeg")
            editDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            val maps = realm.where(OnlineMap::class.java).equalTo("name", "Hydro").findAll()
            // Exactly one record: the edit replaced the map rather than adding a second one.
            assertEquals(1, maps.size)
            assertTrue(maps[0]!!.url.contains("&format=image/jpeg&version=1.3.0&crs=EPSG:3857"))
            // Deletes the record so later tests using the same realm find no "Hydro" map; this is
            // skipped when an assertion fails first.
            realm.executeTransaction { maps.deleteAllFromRealm() }
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0)
        }
    }
}
