/*
 * Opens AddMapsDialog three times, clicking a different row each time, and checks which fragment
 * each row shows. The third, a LocalFileDialog, is then used to import an .mbtiles file. The file
 * is made as an SQLite database with a metadata table and is returned through a faked GET_CONTENT
 * result. The test then polls Realm for the imported Dataset, running the main looper and sleeping
 * 100 ms between tries, for at most 50 tries (about five seconds).
 */
package com.ralvitor.geoeditor.ui.maps.dialogs

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.importer.ImportDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Add map dialog's rows, and a local .mbtiles file imported as a map. */
@RunWith(RobolectricTestRunner::class)
class AddMapsDialogTest {
    /**
     * Both properties are created on first use, and fm belongs to that same activity.
     */
    private val activity by lazy { Host.start() }
    private val fm by lazy { activity.supportFragmentManager }

    private fun choose(row: (AddMapsDialog) -> android.view.View): Fragment? {
        val dialog = AddMapsDialog().apply { show(fm, AddMapsDialog.TAG) }
        shadowOf(Looper.getMainLooper()).idle()
        row(dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The newest fragment that is not the Add map dialog itself is the one the clicked row
        // opened; this returns null if the row opened none.
        return fm.fragments.lastOrNull { it !is AddMapsDialog }
    }

    @Test
    fun rowsOpenTheirDialogsAndLocalMbtilesIsImported() {
        // The map service row opens the import dialog in its maps mode.
        assertEquals(ImportDialogFragment.MODE_MAPS, (choose { it.binding.mapService.root } as ImportDialogFragment).mode)
        assertTrue(choose { it.binding.customBasemap.root } is CustomBasemapDialog)
        val local = choose { it.binding.localFile.root } as LocalFileDialog

        val file = File(activity.cacheDir, "alps.mbtiles")
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)")
            // MBTiles bounds are written as west,south,east,north, so the north edge here is 47.
            for ((k, v) in listOf("name" to "Alps", "format" to "png", "bounds" to "10,45,12,47"))
                db.execSQL("INSERT INTO metadata VALUES (?, ?)", arrayOf(k, v))
        }
        local.binding.open.performClick()
        // Picking a file starts an activity for a result, and the shadow records it so that a
        // result carrying the file's URI can be delivered back.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val realm = MaptilerApp.appComponent.realm()
        var map: Dataset? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            map = realm.where(Dataset::class.java).equalTo("name", "alps.mbtiles").findFirst()
            // The loop waits for bounds, not just for the row, so it stops only once the metadata
            // is in the record.
            if (map?.bounds != null) break
            Thread.sleep(100)
        }
        assertEquals(Dataset.TYPE_RASTER, map!!.type)
        assertEquals(47.0, map.bounds!!.latNorth, 0.0)
        // The stored resource file must be the same size as the picked file.
        assertEquals(file.length(), map.resource!!.file!!.length())
        // Removed so the imported dataset does not remain in Realm.
        realm.executeTransaction { map.deleteFromRealm() }
    }
}
