/*
 * Robolectric tests of IQFFeaturePropertiesFragment, driven by a form.json and a meta.json written
 * into the layer's external files folder. The first test hosts the fragment directly. It checks
 * that each form entry yields one control, in form order, filled from the selected feature, and
 * that saveData writes edits back under the meta display names. The second test opens the main
 * screen and reaches the form through the bottom edit bar. It draws a stroke on the signature pad
 * and saves through the save bar, expecting a PNG path in the feature and a non-empty image file
 * beside the data.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.ixrelio.fisrstkt.Sign
import com.ixrelio.fisrstkt.Combobox
import com.ixrelio.fisrstkt.TextEdit
import com.ixrelio.fisrstkt.TextLabel
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.main.FeatureEditorTest.Companion.signedInUserOpensMainAt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A layer with form.json gets its properties form built from it; the form writes back into the feature. */
@RunWith(RobolectricTestRunner::class)
class IQFFeaturePropertiesFragmentTest {
    /**
     * The state belongs to the app-wide component, so datasets made here outlive the test unless
     * clear removes them.
     */
    private val state = MaptilerApp.appComponent.state()
    private val dataset = state.createNewGeoJSON("wells", "Point")

    /**
     * Deletes every Dataset row in one transaction, including any left behind by other tests.
     */
    @After
    fun clear() = state.realm.executeTransaction { it.where(Dataset::class.java).findAll().deleteAllFromRealm() }

    @Test
    fun buildsControlsFromFormAndSavesThemIntoTheFeature() {
        // The folder is named after the dataset title, wells, and is where the fragment finds its
        // form and meta files.
        val dir = MaptilerApp.instance.getExternalFilesDir(Environment.getRootDirectory().path + "/wells/")!!
        // Three entries in order: a label, a text field bound to owner, and a combobox bound to
        // use whose stored names d and i differ from their shown aliases.
        File(dir, "form.json").writeText("""[{"type":"text_label","attributes":{"text":"Owner"}},
            {"type":"text_edit","attributes":{"field":"owner","text":""}},
            {"type":"combobox","attributes":{"field":"use","values":[{"name":"d","alias":"Drinking"},{"name":"i","alias":"Irrigation"}]}}]""")
        // Maps each keyname to the display_name that the feature uses as its property key, for
        // example owner to Owner.
        File(dir, "meta.json").writeText("""{"fields":[{"datatype":"STRING","display_name":"Owner","keyname":"owner"},
            {"datatype":"STRING","display_name":"Use","keyname":"use"}],"geometry_type":"POINT"}""")
        // Properties are stored under display names, so the form must translate them through
        // meta.json to show the initial values.
        val well = Feature.fromGeometry(Point.fromLngLat(16.6, 49.2), null, "w1").apply {
            addStringProperty("Owner", "Ann")
            addStringProperty("Use", "i")
        }
        dataset.saveGeoJson(FeatureCollection.fromFeatures(listOf(well)))
        // Idling runs whatever selecting the dataset posted to the main looper, so the data is
        // loaded before the feature is selected.
        state.selectData(dataset)
        shadowOf(Looper.getMainLooper()).idle()
        state.geojsonState.selectFeature(well)

        val fragment = IQFFeaturePropertiesFragment()
        val activity = Host.start()
        // commitNow attaches the fragment synchronously, so linearLayout exists when it is read
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val lin = fragment.linearLayout
        // Children map one to one to the form entries, in the same order.
        assertEquals(listOf(TextLabel::class, TextEdit::class, Combobox::class), (0 until lin.childCount).map { lin.getChildAt(it)::class })
        val owner = lin.getChildAt(1) as TextEdit
        val use = lin.getChildAt(2) as Combobox
        assertEquals("Ann", owner.text.toString())
        // The combobox reports the stored name i, not its alias.
        assertEquals("i", use.value)

        owner.setText("Bob")
        // Position 0 is the first value, d, which is what the saved property must become.
        use.setSelection(0)
        // saveData is called directly, and the result is read back from activeFeature rather than
        // from the file.
        fragment.saveData()
        val saved = state.geojsonState.activeFeature.value!!
        assertEquals("Bob", saved.getStringProperty("Owner"))
        assertEquals("d", saved.getStringProperty("Use"))
    }

    /** The signature pad is signed with a finger stroke and the save bar saves the feature with the signature image. */
    @Test
    fun signedPadIsWrittenAsTheFeaturesSignatureWhenTheSaveBarSaves() {
        val dir = MaptilerApp.instance.getExternalFilesDir(Environment.getRootDirectory().path + "/wells/")!!
        // A single signature control bound to sign; meta.json lists no fields, so only the form
        // defines the control.
        File(dir, "form.json").writeText("""[{"type":"signature","attributes":{"field":"sign"}}]""")
        File(dir, "meta.json").writeText("""{"fields":[],"geometry_type":"POINT"}""")
        val well = Feature.fromGeometry(Point.fromLngLat(14.0, 50.0), null, "w1")
        dataset.saveGeoJson(FeatureCollection.fromFeatures(listOf(well)))
        // Unlike the first test, the fragment is hosted by the main screen, so the edit bar and
        // save bar used below are real.
        val a = signedInUserOpensMainAt(50.0, 14.0)
        state.selectData(dataset); shadowOf(Looper.getMainLooper()).idle()
        state.geojsonState.selectFeature(well); shadowOf(Looper.getMainLooper()).idle()
        (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick(); shadowOf(Looper.getMainLooper()).idle()

        // The edit bar press added the fragment, so it is found by type; single fails if more than
        // one is attached.
        val pad = a.supportFragmentManager.fragments.filterIsInstance<IQFFeaturePropertiesFragment>().single().linearLayout.getChildAt(0) as Sign
        val t = SystemClock.uptimeMillis()
        // A stroke along the diagonal, with x equal to y, running from 10 px to the pad height
        // minus 10; all three events share one down time.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to pad.height / 2f, MotionEvent.ACTION_UP to pad.height - 10f)
            .forEach { (action, y) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, y, y, 0)) }
        // Saving through the save bar reaches the stored GeoJSON, which is read back below.
        a.binding.saveBar.saveButton.performClick(); shadowOf(Looper.getMainLooper()).idle()

        val saved = dataset.geoJson.features()!!.single()
        // The stored path is the dataset title, the feature id, then signature.png; the feature
        // JSON is the failure message.
        assertTrue(saved.toJson(), saved.toJson().contains("wells/w1/signature.png"))
        // The image lands in the same folder as form.json, in a subfolder named by the feature id
        // w1.
        assertTrue(File(dir, "w1/signature.png").length() > 0)
    }
}
