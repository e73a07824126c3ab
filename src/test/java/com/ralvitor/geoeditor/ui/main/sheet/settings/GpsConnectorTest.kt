/*
 * Taps the connector row in a settings list built from SettingsViewModel's adapter and returns the
 * intent the tap started. With checkActivities(true), Robolectric refuses intents that no
 * registered activity handles. So a store activity that accepts market VIEW intents is registered,
 * and without the connector app the tap must open its market details page. After the connector's
 * activity is registered, the same tap must launch that component.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.ui.base.navigator.ActivityNavigator
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Settings row "QPad GPS Connector" opens the connector app, or its store page when it is not installed. */
@RunWith(RobolectricTestRunner::class)
class GpsConnectorTest {
    /**
     * The connector app's entry activity; once registered in the package manager, the app counts
     * as installed.
     */
    private val connector = ComponentName("com.ixrelio.qpadgpsconnector", "com.ixrelio.qpadgpsconnector.SplashActivity")

    /** The user taps the row in the settings list; the device has a store app and refuses intents no installed app takes. */
    private fun tapConnectorRow(): Intent {
        val activity = Host.start()
        // Starting an intent that no registered activity resolves now throws instead of being
        // recorded.
        shadowOf(activity.application).checkActivities(true)
        val store = ComponentName("store.example", "store.example.Details")
        shadowOf(activity.packageManager).run {
            addActivityIfNotPresent(store)
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // Uses the adapter the view model exposes, with a navigator on this activity so the
        // started intent is recorded there.
        list.adapter = SettingsViewModel(MaptilerApp.appComponent.state(), ActivityNavigator(activity)).adapter.value
        // A very tall size lets the list lay out every row, so the connector row exists as a
        // child.
        activity.setContentView(list, ViewGroup.LayoutParams(1000, 20000))
        shadowOf(activity.mainLooper).idle()
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView?>(R.id.text)?.text.toString() == "QPad GPS Connector" }.performClick()
        // The intent the tap started, as recorded by Robolectric.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun opensTheConnectorAppWhenInstalledElseItsStorePage() {
        assertEquals(Uri.parse("market://details?id=com.ixrelio.qpadgpsconnector"), tapConnectorRow().data)
        // Registered on the app's package manager, which the next host activity also uses, so the
        // second tap finds the app installed.
        shadowOf(MaptilerApp.instance.packageManager).addActivityIfNotPresent(connector)
        assertEquals(connector, tapConnectorRow().component)
    }
}
