/*
 * Walks through the add-data flow. The new-file entry of AddDataDialog opens NewFileDialog, and a
 * typed name is confirmed. The test then checks the stored Dataset, its GeoJSON file with an empty
 * feature list, and that the new dataset became the active data. It finishes by removing the file
 * and both Realm rows.
 */
package com.ralvitor.geoeditor.ui.data.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddDataDialogTest {
    @Test
    fun newFileWritesAnEmptyCollectionStoresTheRowAndMakesItActive() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        AddDataDialog().show(activity.supportFragmentManager, AddDataDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val add = activity.supportFragmentManager.findFragmentByTag(AddDataDialog.TAG) as AddDataDialog
        add.binding.newFile.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The new-file dialog is shown under the add dialog's tag with New appended.
        val dialog = activity.supportFragmentManager.findFragmentByTag(AddDataDialog.TAG + "New") as NewFileDialog
        dialog.binding.nameEdit.setText("Wells")
        // Flushes the binding so the view model holds the name before the button is pressed.
        dialog.binding.executePendingBindings()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val ds = state.realm.where(Dataset::class.java).equalTo("title", "Wells").findFirst()!!
        // No geometry type was picked in the dialog, and the stored type is Point.
        assertEquals("Point", ds.geomType)
        val file = ds.resource!!.file!!
        assertEquals("Wells.geojson", file.name)
        assertTrue(file.readText().contains("\"features\":[]"))
        assertEquals(ds.id, state.activeData.value?.id)
        // The active data is cleared before the rows it points at are deleted below.
        state.selectData(null)
        file.delete()
        state.realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
    }
}
