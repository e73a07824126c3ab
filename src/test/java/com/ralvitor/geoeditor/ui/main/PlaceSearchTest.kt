/*
 * Starts the geocoding server from stubs/ as a python3 child process, points the app's geocoding
 * URL at it, and types a place name into the map's search view. The checks are that nothing is
 * sent for the first two characters and exactly one request goes out for "Vie". Its results must
 * fill the list in order, and tapping the first must move the camera into the place's box and
 * empty the list. Server output is gathered on a daemon thread into a synchronized list that the
 * test thread polls.
 */
package com.ralvitor.geoeditor.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.ui.util.GeocodingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    /** The geocoding stand-in of stubs/, on a free port; its output lines, the request log among them. */
    private val server = ProcessBuilder("python3", "stubs/geocoding-server/server.py", "--port", "0")
        .redirectErrorStream(true).start()
    /**
     * Every output line of the server: the first is its startup line holding the listening
     * address, and the rest include its request log.
     */
    private val out = Collections.synchronizedList(mutableListOf<String>())

    @Before fun setUp() {
        val lines = server.inputStream.bufferedReader()
        // The first line is read synchronously so out[0] exists before the test runs. The thread
        // then keeps draining the pipe so the server never stalls on a full output buffer.
        out.add(lines.readLine())
        Thread { lines.forEachLine { out.add(it) } }.apply { isDaemon = true }.start()
    }

    /**
     * Kills the child process so the server does not outlive the test.
     */
    @After fun tearDown() { server.destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls done() every 20 ms for up to 10 s, idling the looper each round so results posted to
     * the main thread get delivered. On timeout it returns silently and leaves the following
     * asserts to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    /**
     * Depth-first search of the view tree for the first GeocodingView, or null if there is none.
     */
    private fun View.find(): GeocodingView? = this as? GeocodingView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }

    @Test
    fun typedPlaceIsListedFromTheStandInAndATapZoomsIntoItsBox() {
        val a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
        // With port 0 the OS picks a free port; the server's URL is whatever follows " on " in its
        // startup line.
        MaptilerApp.instance.geocodingUrl = out[0].substringAfter(" on ")
        val g = a.binding.root.find()!!
        g.binding.search.performClick(); idle()
        val field = g.binding.search.binding.searchText
        // one tap focuses the field
        assertTrue(field.hasFocus())
        field.append("V"); field.append("i"); idle()
        // two characters send nothing
        assertNull(g.subscription.value)
        field.append("e")
        val rows = g.binding.recycler
        // The request-log fragment of the one expected query, including the key parameter exactly
        // as the app must send it.
        val vie = "\"GET /geocoding/Vie.json?key=YOUR_MAPTILER_API_KEY "
        waitFor { rows.childCount > 0 && out.any { it.contains(vie) } }
        assertEquals(listOf("Vienna", "Vientiane"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        // Exactly one request for "Vie", and none for any other text, so the shorter prefixes sent
        // nothing.
        assertEquals(1, out.count { it.contains(vie) })
        assertEquals(0, out.count { it.contains("GET /geocoding/") && !it.contains("/Vie.json") })

        rows.getChildAt(0).performClick(); idle()
        val t = a.mapboxMap!!.cameraPosition.target
        // The camera fits the result's box, so the target is checked against a range rather than
        // an exact point.
        assertTrue(t.toString(), t.latitude in 48.12..48.32 && t.longitude in 16.18..16.58)
        assertEquals(0, rows.adapter!!.itemCount)
    }
}
