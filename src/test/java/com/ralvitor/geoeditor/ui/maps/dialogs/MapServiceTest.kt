/*
 * Serves a TileJSON document from a local HttpServer on a free port. The test reaches the map
 * service import dialog through AddMapsDialog, enters the document's URL and confirms. It then
 * polls Realm by the TileJSON's name for at most 200 tries of 50 ms (about ten seconds), running
 * the main looper each time. Finally it checks that the OnlineMap took its bounds and got a
 * thumbnail built from the tile template. The server is stopped after each test.
 */
package com.ralvitor.geoeditor.ui.maps.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.importer.ImportDialogFragment
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** Add map → "Map service" with a TileJSON link adds an online map described by that TileJSON. */
@RunWith(RobolectricTestRunner::class)
class MapServiceTest {
    private val tileJson = """{"tilejson":"2.2.0","name":"Alps topo","tiles":["http://tiles.example/alps/{z}/{x}/{y}.png"],"bounds":[10,45,12,47]}"""
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port. A
     * backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The response declares the exact byte length before the body is written and closed.
        createContext("/maps/alps.json") { ex -> tileJson.toByteArray().let { ex.sendResponseHeaders(200, it.size.toLong()); ex.responseBody.use { o -> o.write(it) } } }
        start()
    }

    @After fun stop() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tileJsonLinkBecomesAnOnlineMapWithItsNameAndBounds() {
        val fm = Host.start().supportFragmentManager
        AddMapsDialog().show(fm, AddMapsDialog.TAG); idle()
        (fm.findFragmentByTag(AddMapsDialog.TAG) as AddMapsDialog).binding.mapService.root.performClick(); idle()
        // The map service dialog's tag is the Add map tag followed by "Service".
        val service = fm.findFragmentByTag(AddMapsDialog.TAG + "Service") as ImportDialogFragment
        // The looper is run after setText so the entered text is handled before the positive
        // button is pressed.
        service.binding.editText.setText("http://127.0.0.1:${server.address.port}/maps/alps.json"); idle()
        (service.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val realm = MaptilerApp.appComponent.realm()
        var map: OnlineMap? = null
        for (i in 0 until 200) {
            idle()
            map = realm.where(OnlineMap::class.java).equalTo("title", "Alps topo").findFirst()
            if (map != null) break
            Thread.sleep(50)
        }
        // TileJSON bounds are [west, south, east, north], so the north edge is 47.
        assertEquals(47.0, map!!.bounds!!.latNorth, 0.0)
        // The thumbnail is the tile template filled in with zoom 0, x 0 and y 0.
        assertEquals("http://tiles.example/alps/0/0/0.png", map.thumbnail)
        realm.executeTransaction { map.deleteFromRealm() }
    }
}
