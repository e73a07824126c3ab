/*
 * Stores login data and a second preference, adds a GeoJSON dataset and an online map, then opens
 * the Settings tab of MainActivity, taps its Logout row and confirms the alert. Afterwards no
 * Dataset or OnlineMap record may remain in Realm and the "QPAD" preferences must be empty. The
 * app's external files root must hold no entries, and the login screen must be started while
 * MainActivity finishes.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.main.LoginScreenActivity
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.main.MainViewModel
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The Settings sheet's Logout row, confirmed, erases the user's data and leaves only the login screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun confirmedLogoutErasesDataPrefsAndFilesAndOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("QPAD", 0)
        // Two keys are stored, so the empty check shows the whole file is cleared, not just the
        // login entry.
        prefs.edit().putString("logindata", """{"userId":"u7","token":"t","serverURL":""}""").putString("snaprad", "4").commit()
        val a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
        val state = MaptilerApp.appComponent.state()
        // One record of each kind, so the zero counts afterwards show that logout deleted them.
        state.createNewGeoJSON("Wells", "Point")
        state.realm.executeTransaction { it.insertOrUpdate(OnlineMap.fromUrl("http://tiles.example/{z}/{x}/{y}.png", "Roads", "", "", LatLngBounds.from(1, 1, 0))) }

        // The tab is chosen by the NavItem whose pager index is 2, not by its place in the enum,
        // so reordering nav items keeps this on the Settings page.
        a.binding.nav.onTabClickedListener!!.onTabClicked(MainViewModel.NavItem.values().indexOfFirst { it.pagerIdx == 2 }); idle()
        val settings = a.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val list = settings.binding.recycler
        // Measure and layout are forced with a tall size so every settings row exists before the
        // Logout title is searched.
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        // Rows without a title view give null, which never matches "Logout"; single() fails on
        // zero or several matches.
        val logout = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title) }.single { it?.text.toString() == "Logout" }
        logout.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()

        assertEquals(0, state.realm.where(Dataset::class.java).findAll().size)
        assertEquals(0, state.realm.where(OnlineMap::class.java).findAll().size)
        assertTrue(prefs.all.isEmpty())
        // The external files root is the same directory the layer folders are created under.
        assertEquals(0, app.getExternalFilesDir(Environment.getRootDirectory().path)!!.listFiles()!!.size)
        assertEquals(LoginScreenActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Logout must also finish MainActivity so only the login screen is left.
        assertTrue(a.isFinishing)
    }
}
