/*
 * Feeds a small WMTS capabilities document to WMTSParser.parseWMTS and checks that the named
 * layer's bounds come from its WGS84 corners. Each corner is read as longitude and then latitude.
 */
package com.ralvitor.geoeditor.ui.api

import org.junit.Assert.assertEquals
import org.junit.Test

class WMTSParserTest {
    private val caps = """<?xml version="1.0"?>
        <Capabilities xmlns:ows="http://www.opengis.net/ows/1.1"><Contents>
          <Layer><ows:Identifier>roads</ows:Identifier></Layer>
          <Layer><ows:Identifier>ortho</ows:Identifier><ows:WGS84BoundingBox>
            <ows:LowerCorner>14.2 49.9</ows:LowerCorner><ows:UpperCorner>14.7 50.2</ows:UpperCorner>
          </ows:WGS84BoundingBox></Layer>
        </Contents></Capabilities>"""

    @Test
    fun boundsOfTheNamedLayerComeFromItsWgs84Corners() {
        val b = WMTSParser.parseWMTS(caps, "ortho")
        // LowerCorner 14.2 49.9 gives west 14.2 and south 49.9. UpperCorner 14.7 50.2 gives east
        // 14.7 and north 50.2.
        assertEquals(listOf(50.2, 14.7, 49.9, 14.2), listOf(b.latNorth, b.lonEast, b.latSouth, b.lonWest))
    }

    @Test
    fun aSingleLayerGivesItsBounds() {
        // Removing the layer that has no bounds leaves ortho as the only layer, and the result is
        // the same.
        val b = WMTSParser.parseWMTS(caps.replace("<Layer><ows:Identifier>roads</ows:Identifier></Layer>", ""), "ortho")
        assertEquals(listOf(50.2, 14.7, 49.9, 14.2), listOf(b.latNorth, b.lonEast, b.latSouth, b.lonWest))
    }
}
