/*
 * Builds one data-file row the way the data list does and drives it with clicks. The eye icon
 * toggles the dataset's visibility, and a tap on the row makes the file active. The overflow menu
 * deletes the file after a confirmation, detaches an attached database, or shares the folder as a
 * zip. Each test starts a bare Host activity and creates datasets through the app's shared state
 * and Realm. It then removes whatever files and rows the flow itself leaves behind.
 */
package com.ralvitor.geoeditor.ui.data

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class DataFileRowTest {

    /** A bare activity of the app's kind: view holders and dialogs take their component from it. */
    class Host : BaseActivity<ViewDataBinding, NoOpViewModel<*>>() {
        /**
         * Nothing is injected, because the activity only serves as a context and as a host for
         * fragments and dialogs.
         */
        override fun inject(component: ActivityComponent) {}

        /**
         * The app theme is set on the built activity before setup, so layouts and dialogs inflated
         * later resolve the app's attributes.
         */
        companion object {
            fun start(): Host = Robolectric.buildActivity(Host::class.java)
                .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        }
    }

    /** item_file_row inflated and bound to [ds] through the holder, as the data list does. */
    private fun boundRow(activity: Host, ds: Dataset, onTap: () -> Unit = {}) =
        DataFileHolder(LayoutInflater.from(activity).inflate(R.layout.item_file_row, FrameLayout(activity), false)) { onTap() }
            .apply { bind(null, ds); executePendingBindings() }

    @Test
    fun rowShowsDatasetTitleAndEyeTogglesItsVisibility() {
        val activity = Host.start()
        // The row is expected to show name, not title, as the first assertion checks.
        val dataset = Dataset().apply { title = "roads.geojson"; name = "roads" }
        val holder = boundRow(activity, dataset)

        assertEquals("roads", holder.binding.title.text.toString())
        // The dataset starts out visible, so one click on the eye turns isVisible to false.
        holder.binding.stateEye.performClick()
        assertFalse(dataset.isVisible)
    }

    @Test
    fun tapMakesTheFileActiveAndVisibleAndTheMenuDeletesItsFileAndRow() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val id = state.createNewGeoJSON("Trees", "Point").id
        // The managed row is read back so that changes made by the holder and the flow show up
        // through this reference.
        val ds = state.realm.where(Dataset::class.java).equalTo("id", id).findFirst()!!
        val file = ds.resource!!.file!!
        // The dataset is hidden first, so the tap can be seen to make it visible again.
        state.realm.executeTransaction { ds.isVisible = false }
        var tapped = false
        val holder = boundRow(activity, ds) { tapped = true }

        holder.binding.dataRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tapped && ds.isVisible)
        assertEquals(id, state.activeData.value?.id)

        holder.binding.rightIcon.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The item order matters, because items are later clicked by index. Index 4 is Delete, and
        // index 1 is Share in the share test.
        assertEquals(listOf("View", "Share", "Feature Table", "Attach Database", "Delete"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(menu.getItem(4))
        shadowOf(Looper.getMainLooper()).idle()
        // Delete first asks through a TextFieldDialog tagged Delete, and nothing is removed until
        // its positive button is pressed.
        val confirm = activity.supportFragmentManager.findFragmentByTag("Delete") as TextFieldDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming removes the GeoJSON file and the Realm row, and it clears the active
        // selection.
        assertFalse(file.exists())
        assertNull(state.realm.where(Dataset::class.java).equalTo("id", id).findFirst())
        assertNull(state.activeData.value)
    }

    @Test
    fun detachDeletesTheAttachedDatabaseOfTheRowsDataset() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val id = state.createNewGeoJSON("Pipes", "LineString").id
        val ds = state.realm.where(Dataset::class.java).equalTo("id", id).findFirst()!!
        // The attached database is placed at <external files>/<system root path>/Pipes/Pipes.db,
        // the file the detach is expected to remove.
        val db = activity.getExternalFilesDir(Environment.getRootDirectory().path + "/Pipes/")!!.resolve("Pipes.db")
        db.writeText("tables")
        // With the flag set, menu item 3 reads Detach Database instead of Attach Database.
        state.realm.executeTransaction { ds.isDBAttached = true }
        val holder = boundRow(activity, ds)

        holder.binding.rightIcon.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals("Detach Database", menu.getItem(3).title.toString())
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(menu.getItem(3))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming the detach deletes the file and clears the flag on the managed row.
        assertFalse(db.exists() || ds.isDBAttached)
        // Cleanup is done by hand, because detaching leaves the dataset and its folder in place.
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        state.realm.executeTransaction { ds.deleteFromRealm() }
    }

    @Test
    fun shareZipsTheDatasetFolderAndOffersItToOtherApps() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val ds = state.createNewGeoJSON("Lamps", "Point")
        val holder = boundRow(activity, ds)

        holder.binding.rightIcon.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Item 1 is Share, which zips the dataset's folder and starts a chooser.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(menu.getItem(1))

        val zip = activity.getExternalFilesDir(Environment.getRootDirectory().path)!!.resolve("Lamps.zip")
        // The started activity is a chooser whose EXTRA_INTENT holds the actual send intent.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("application/zip", sent.type)
        // The zip is written at the root of the external files area and named after the dataset.
        assertTrue(zip.length() > 0)
        zip.delete()
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", ds.id).findFirst()!!.deleteFromRealm() }
    }
}
