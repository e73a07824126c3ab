/*
 * Robolectric tests that build the settings list from SettingsViewModel's adapter inside a host
 * activity, act on its rows, and check the shared preferences they write or the intents they
 * start. rows() lays out the whole list once and keys each row by its shown label, so each test
 * finds a row by the text a user sees. clear() wipes the preferences after each test so that a
 * value written by one test cannot reach the next.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.ui.base.navigator.ActivityNavigator
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings list as its view model builds it for a user without a paid plan. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own host activity.
     */
    private val activity = Host.start()
    private val prefs = MaptilerApp.instance.prefs

    @After
    fun clear() { prefs.edit().clear().commit() }

    /** Every row of the list laid out at once, by its title. */
    private fun rows(): Map<String, View> {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // adapter.value is read once, here. If it were still null, the list would have no rows and
        // every getValue below would throw.
        list.adapter = SettingsViewModel(MaptilerApp.appComponent.state(), ActivityNavigator(activity)).adapter.value
        activity.setContentView(list, ViewGroup.LayoutParams(1000, 20000)) // tall enough for every row
        // Running the main looper carries out the pending layout passes, so the RecyclerView has
        // created its children before they are counted.
        shadowOf(activity.mainLooper).idle()
        // A row with neither a title nor a text view is keyed as "null". Rows with the same label
        // collapse into one, because associateBy keeps the last.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { (it.findViewById<TextView?>(R.id.title) ?: it.findViewById<TextView?>(R.id.text))?.text.toString() }
    }

    @Test
    fun togglesAndValuesAreWrittenToPrefs() {
        val rows = rows()
        // With the default true in getBoolean, the assertion passes only if the click actually
        // stored false.
        rows.getValue("Scale bar").findViewById<Switch>(R.id.cswitch).performClick()
        assertEquals(false, prefs.getBoolean("scale", true))
        val quality = rows.getValue("Attachment Image Quality").findViewById<Spinner>(R.id.spin)
        quality.setSelection(0)
        // setSelection posts the item-selected callback, so the looper must run before the
        // preference is read. Position 0 is expected to store "High".
        shadowOf(activity.mainLooper).idle()
        assertEquals("High", prefs.getString("imagequality", null))
        val snap = rows.getValue("Snapping Tolerance(in meter)").findViewById<TextView>(R.id.edit_text)
        snap.text = "." // a decimal point typed first into the cleared field
        // After the lone decimal point, "4" is in range and is stored exactly as typed.
        snap.text = "4"
        assertEquals("4", prefs.getString("snaprad", null))
        // 12 exceeds the 10 m maximum. The field shows an error and is rewritten to 10, and 10,
        // not 12, is what gets stored.
        snap.text = "12"
        assertEquals("Maximum range allowed is 10m", snap.error)
        assertEquals("10", snap.text.toString())
        assertEquals("10", prefs.getString("snaprad", null))
    }

    @Test
    fun linkRowsOpenTheirAddress() {
        // The click goes to the row view itself. nextStartedActivity then returns the intent that
        // the shadow activity recorded.
        rows().getValue("Contact Acme").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://www.acme.example/contact-us/"), started.data)
    }
}
