/*
 * Smoke tests for MainActivity under Robolectric. They check that the map gets a style and the
 * tabs, pagers and bottom sheet come up, that the data binding is wired to the view model, and
 * that a GeoJSON file opened through an ACTION_VIEW intent is imported once the permission request
 * is granted. start creates and resumes the activity and then idles the main looper, so the setup
 * posted during creation has run.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.databinding.ActivityMainBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(): MainActivity = Robolectric.setupActivity(MainActivity::class.java)
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun comesUpWithStyledMapBottomTabsAndSheets() {
        val a = start()
        assertNotNull(a.binding.mapView.map!!.style)
        // One nav child for each NavItem value.
        assertEquals(MainViewModel.NavItem.values().size, a.binding.nav.childCount)
        assertEquals(3, a.binding.sheetPager.adapter!!.count)
        assertNotNull(a.binding.bottomPanelPager.adapter)
        // The bottom sheet starts hidden.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN, a.behavior.state)
    }

    @Test
    fun bindingInflatesActivityMainBoundToItsViewModel() {
        val a = start()
        // Casts to the generated binding class to reach its vm field.
        val b = a.binding as ActivityMainBindingImpl
        assertSame(a.viewModel, b.vm)
        // The binding root is the first child of the content view, which shows the activity uses
        // this binding as its content.
        assertSame(b.root, a.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // The loading LiveData drives the loader's visibility through the binding once the looper
        // has idled.
        a.viewModel.loading.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.loader.visibility)
        a.viewModel.loading.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, b.loader.visibility)
    }

    @Test
    fun geojsonViewedFromAnotherAppIsImportedOnceStorageIsGranted() {
        // A controller is needed here to deliver the view intent through newIntent.
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val a = c.get()
        val file = File(a.cacheDir, "springs.geojson").apply { writeText("""{"type":"FeatureCollection","features":[
            {"type":"Feature","properties":{},"geometry":{"type":"Point","coordinates":[14.4,50.0]}}]}""") }
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/geo+json")
        // The manifest resolves this view intent to MainActivity.
        assertEquals(MainActivity::class.java.name, a.packageManager.resolveActivity(view, 0)!!.activityInfo.name)

        c.newIntent(view)
        val asked = shadowOf(a).lastRequestedPermission
        // The intent makes the activity ask for permissions with the INTENT_FILE_SYNC_PERM request
        // code.
        assertEquals(INTENT_FILE_SYNC_PERM, asked.requestCode)
        shadowOf(a.application).grantPermissions(*asked.requestedPermissions)
        // An all-zero IntArray reports every permission as PERMISSION_GRANTED, which is 0.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()

        // The imported dataset takes the file name as its title.
        val ds = MaptilerApp.appComponent.state().realm.where(Dataset::class.java).equalTo("title", "springs.geojson").findFirst()!!
        assertEquals("Point", ds.geomType)
        // The imported copy has the same contents as the source file.
        assertEquals(file.readText(), ds.resource!!.file!!.readText())
        MaptilerApp.appComponent.state().run {
            selectData(null)
            ds.resource!!.file!!.delete()
            // Deletes the resource record and the dataset record in one transaction, after
            // deleting the copied file.
            realm.executeTransaction { ds.resource!!.deleteFromRealm(); ds.deleteFromRealm() }
        }
    }
}
