/*
 * Types names into NewFileDialog and reads the error on the field and the state of the create
 * button. A free name passes through to the view model and enables the button. A blank name reads
 * Empty and disables the button. A name matching an existing dataset reads Already exists.
 */
package com.ralvitor.geoeditor.ui.data.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.google.android.material.textfield.TextInputLayout
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewFileDialogTest {
    @Test
    fun typedNameReachesViewModelAndIsRefusedWhenEmptyOrTaken() {
        val activity = Host.start()
        val realm = MaptilerApp.appComponent.state().realm
        lateinit var roads: Dataset
        // The stored title is Roads.geojson, yet typing roads is refused. The check therefore
        // ignores both case and the .geojson extension.
        realm.executeTransaction { roads = it.copyToRealm(Dataset().apply { title = "Roads.geojson" }) }
        val dialog = NewFileDialog().apply { show(activity.supportFragmentManager, "new") }
        shadowOf(Looper.getMainLooper()).idle()
        val create = (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // TextInputLayout > its input frame > the field
        val layout = dialog.binding.nameEdit.parent.parent as TextInputLayout
        // Each call flushes the binding, so validation has run before the error is read.
        fun type(name: String): CharSequence? {
            dialog.binding.nameEdit.setText(name)
            dialog.binding.executePendingBindings()
            return layout.error
        }

        assertNull(type("Lakes2"))
        assertEquals("Lakes2", dialog.viewModel.name.value)
        assertTrue(create.isEnabled)
        // A name of only spaces counts as empty.
        assertEquals("Empty", type("  "))
        assertFalse(create.isEnabled)
        assertEquals("Already exists", type("roads"))
        // The row is removed so the name is free again for other tests.
        realm.executeTransaction { roads.deleteFromRealm() }
    }
}
