/*
 * Tests APIClients().requestCapabilities against a local HTTP server, started before each test on
 * a free port, that answers each request path from the docs map. The tests cover a capabilities
 * document with nested layers, answers that must be rejected, and a layer tree that lists SRS
 * instead of CRS. Each test fills docs before its request, since the handler reads the map at
 * request time.
 */
package com.ixrelio.wmsdemo

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class APIClientsTest {
    private lateinit var server: HttpServer
    /**
     * Request path to response body; a path with no entry is answered with 404.
     */
    private val docs = HashMap<String, String>()

    @Before
    fun serve() {
        // Port 0 makes the system pick a free port, read back in url through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = (docs[ex.requestURI.path] ?: "").toByteArray()
            // The status comes from whether the path is in docs, so a mapped empty body still gets
            // 200.
            ex.sendResponseHeaders(if (docs.containsKey(ex.requestURI.path)) 200 else 404, body.size.toLong().coerceAtLeast(1))
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun capabilitiesGiveLayersFormatsProjectionsAndBounds() {
        docs["/wms"] = """<?xml version="1.0"?>
            <WMS_Capabilities version="1.3.0"><Capability>
              <Request><GetMap><Format>image/png</Format><Format>image/jpeg</Format><Format>image/png; mode=8bit</Format></GetMap></Request>
              <Layer><Title>root</Title><CRS>EPSG:4326</CRS><CRS>EPSG:3857</CRS>
                <Layer><Name>roads</Name><EX_GeographicBoundingBox><westBoundLongitude>10</westBoundLongitude>
                  <eastBoundLongitude>11</eastBoundLongitude><southBoundLatitude>50</southBoundLatitude>
                  <northBoundLatitude>51</northBoundLatitude></EX_GeographicBoundingBox></Layer>
                <Layer><Name>rivers</Name></Layer>
              </Layer></Capability></WMS_Capabilities>"""
        val data = APIClients().requestCapabilities(url("/wms"))
        assertEquals("success", data.wmsURLStatus)
        // Only the named inner layers are listed; the root layer has a Title but no Name.
        assertEquals(listOf("roads", "rivers"), data.getLayersName())
        // The format carrying a parameter, "image/png; mode=8bit", is expected to be left out.
        assertEquals(listOf("image/png", "image/jpeg"), data.arrImageFormat)
        // The projections come from the CRS elements of the parent layer.
        assertEquals(listOf("EPSG:4326", "EPSG:3857"), data.arrProjection)
        // The box is written as west,south,east,north: from 10, 50, 11 and 51 it gives
        // "10.0,50.0,11.0,51.0".
        assertEquals("10.0,50.0,11.0,51.0", data.getBoundingBoxValues()[0])
    }

    @Test
    fun unusableAnswersAreInvalidUrls() {
        docs["/cdata"] = "<WMS_Capabilities><![CDATA[x]]></WMS_Capabilities>"
        // A body holding only a CDATA section and a 404 answer must both give "invalidURL"; an
        // empty URL gives a null status instead.
        assertEquals("invalidURL", APIClients().requestCapabilities(url("/cdata")).wmsURLStatus)
        assertEquals("invalidURL", APIClients().requestCapabilities(url("/missing")).wmsURLStatus)
        assertEquals(null, APIClients().requestCapabilities("").wmsURLStatus)
    }

    @Test
    fun aSingleLayerIsListed() {
        docs["/one-layer"] = """<WMS_Capabilities><Capability><Request><GetMap><Format>image/png</Format>
            <Format>image/gif</Format></GetMap></Request><Layer><SRS>EPSG:4326</SRS><SRS>EPSG:3857</SRS>
            <Layer><Name>only</Name></Layer></Layer></Capability></WMS_Capabilities>"""
        val data = APIClients().requestCapabilities(url("/one-layer"))
        assertEquals("success", data.wmsURLStatus)
        assertEquals(listOf("only"), data.getLayersName())
    }
}
