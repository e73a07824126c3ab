/*
 * Checks a data row's "Attach Database" action in MainActivity. It asks for a file with
 * RC_OPEN_DATABASE and lists the tables of the returned SQLite file as radio buttons in a dialog.
 * On confirm it must leave a database named after the layer in the layer's folder, holding only
 * the picked table, and flag the Dataset as attached. The test builds the source file with two
 * tables, hands it back as the picker's result, and inspects the copy with SQLite directly.
 */
package com.ralvitor.geoeditor.ui.main.database

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.util.RC_OPEN_DATABASE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** A data row's "Attach Database" copies the table the user picks from a .db file into the layer's folder. */
@RunWith(RobolectricTestRunner::class)
class AttachDatabaseTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    @Test
    fun pickedTableIsCopiedIntoTheLayerFolderAndTheOthersDropped() {
        val a = Robolectric.setupActivity(MainActivity::class.java).also { idle() }
        val state = MaptilerApp.appComponent.state()
        // Creates the layer whose row gets the action; idle lets the data sheet show it.
        val id = state.createNewGeoJSON("Pipes", "LineString").id
        idle()
        val picked = File(a.cacheDir, "lookup.db")
        // The source has two tables so the copy can be checked to leave out the one not picked;
        // use closes it so the data is on disk before the app opens the file.
        SQLiteDatabase.openOrCreateDatabase(picked, null).use {
            it.execSQL("CREATE TABLE owners(name TEXT)")
            it.execSQL("CREATE TABLE valves(code TEXT, size TEXT)")
            it.execSQL("INSERT INTO valves VALUES ('V1', '80')")
        }

        // Finds the row as the title TextView whose grandparent is a RecyclerView; single() fails
        // if none or several match.
        val row = a.binding.sheetPager.tree().filterIsInstance<TextView>()
            .single { it.id == R.id.title && it.text.toString() == "Pipes" && it.parent.parent is RecyclerView }
        (row.parent as View).findViewById<View>(R.id.right_icon).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val attach = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Attach Database" }
        // The menu item is clicked through the popup's listener rather than a view tap.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(attach)
        // The action must start a picker for a result; Robolectric records it instead of running
        // it.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(RC_OPEN_DATABASE, pick.requestCode)
        // Feeds the picker's answer back as a file Uri for the database built above.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))); idle()

        val tables = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val choices = tables.findViewById<RadioGroup>(R.id.rg_table)
        (0 until choices.childCount).map { choices.getChildAt(it) as RadioButton }.single { it.text == "valves" }.performClick()
        // Confirms the selected table, which starts the copy.
        tables.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()

        // The layer's folder is the app's external files directory for the system root path plus
        // the layer title, and the copy is named after the title with ".db".
        val attached = a.getExternalFilesDir(Environment.getRootDirectory().path + "/Pipes/")!!.resolve("Pipes.db")
        SQLiteDatabase.openDatabase(attached.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null).use {
                assertEquals(1, it.count); it.moveToFirst(); assertEquals("valves", it.getString(0))
            }
        }
        // The Dataset is re-read from Realm by id so the flag reflects the stored record.
        assertTrue(state.realm.where(Dataset::class.java).equalTo("id", id).findFirst()!!.isDBAttached)
    }
}
