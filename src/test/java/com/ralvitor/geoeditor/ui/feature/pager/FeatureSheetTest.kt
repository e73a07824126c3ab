/*
 * Runs the main screen for a signed-in user with a Wells data file holding a point w1 and a square
 * field f1. A map tap selects a feature, and the bottom bar's edit button opens its sheet. The
 * properties page edits, adds and deletes plain properties. The info page shows the centre, area
 * and perimeter. The media page stores gallery images, camera photos and camera videos in the
 * feature's folder and lists them. Save writes the changes into the dataset's GeoJSON. start runs
 * before each test and cleanUp after it, so every test begins with a freshly written file.
 */
package com.ralvitor.geoeditor.ui.feature.pager

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Mode
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoFragment
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoFragment
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.NewPropertyDialog
import com.ralvitor.geoeditor.ui.main.FeatureEditorTest
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.main.dialog.RenameDialog
import com.ralvitor.geoeditor.util.getAttachments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.awt.image.BufferedImage
import java.io.File

/** The feature sheet of a plain data file (no form.json): a tapped feature opened for editing. */
@RunWith(RobolectricTestRunner::class)
class FeatureSheetTest {
    private lateinit var a: MainActivity
    private lateinit var ds: Dataset
    /**
     * A getter read on each use, so it always returns the app component's current state.
     */
    private val state get() = MaptilerApp.appComponent.state()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user standing at 50N 14E opens the app with a file of a well and a field active. */
    @Before fun start() {
        // The user stands at 50N 14E, which is where the well lies.
        a = FeatureEditorTest.signedInUserOpensMainAt(50.0, 14.0)
        ds = state.createNewGeoJSON("Wells", "Point")
        val well = Feature.fromGeometry(Point.fromLngLat(14.0, 50.0), null, "w1")
            .apply { addStringProperty("name", "Old well"); addStringProperty("depth", "12") }
        // The field is a closed ring 0.01 degree on each side, spanning 14.02 to 14.03 E and 50.00
        // to 50.01 N. Its centre is therefore at 50.005, 14.025.
        val field = Feature.fromGeometry(Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(14.02, 50.0),
            Point.fromLngLat(14.03, 50.0), Point.fromLngLat(14.03, 50.01), Point.fromLngLat(14.02, 50.01), Point.fromLngLat(14.02, 50.0)))), null, "f1")
        // Both features are saved before selectData, so the file already holds them when it
        // becomes active.
        ds.saveGeoJson(FeatureCollection.fromFeatures(listOf(well, field)))
        state.selectData(ds)
        idle()
    }

    /** The user taps the map at a feature and presses the bottom bar's edit button: the feature sheet opens. */
    private fun editFeatureAt(lat: Double, lng: Double) {
        a.mapboxMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        idle()
        // Reads MapboxMap's private clickListeners field by reflection and calls the listeners as
        // a tap would. any stops at the first listener that reports the click as handled.
        @Suppress("UNCHECKED_CAST")
        (MapboxMap::class.java.getDeclaredField("clickListeners").apply { isAccessible = true }
            .get(a.mapboxMap) as List<MapboxMap.OnMapClickListener>).toList().any { it.onMapClick(LatLng(lat, lng)) }
        idle()
        (a.binding.bottomEditBar.root as ViewGroup).getChildAt(2).performClick()
        idle()
        // The mode checks that the tap hit a feature and that the sheet opened for editing.
        assertEquals(Mode.EditingProperties, state.geojsonState.mode.value)
    }

    @After fun cleanUp() {
        // The row lookup may find nothing, which the safe call allows.
        state.selectData(null)
        ds.resource!!.file!!.parentFile!!.deleteRecursively()
        state.realm.executeTransaction { it.where(Dataset::class.java).equalTo("id", ds.id).findFirst()?.deleteFromRealm() }
    }

    /**
     * Lays the list out at a fixed 1000 by 5000 so its rows are attached as children. Each row is
     * then keyed by its value field's hint, which is the property name.
     */
    private fun RecyclerView.rows(): Map<String, View> {
        measure(0, 0); layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it) }
            .associateBy { it.findViewById<TextInputLayout>(R.id.value_layout).hint.toString() }
    }

    @Test
    fun plainPropertiesAreEditedAddedAndDeletedThenSaved() {
        editFeatureAt(50.0, 14.0)
        val props = a.supportFragmentManager.fragments.filterIsInstance<FeaturePropertiesFragment>().single()
        val list = props.binding.recycler
        // The well's two string properties become rows, and its id is not among them.
        assertEquals(setOf("name", "depth"), list.rows().keys)
        // The text is set straight on the field, and the new value reaches the file only at Save.
        list.rows().getValue("name").findViewById<TextView>(R.id.value).text = "Deep well"

        props.binding.newProperty.performClick(); idle()
        val dialog = props.childFragmentManager.findFragmentByTag("new prop") as NewPropertyDialog
        val add = dialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val name = ((dialog.binding.root as ViewGroup).getChildAt(0) as TextInputLayout).editText!!
        // The Add button starts disabled. A name that already exists, such as depth, keeps it
        // disabled, and a new name enables it.
        assertFalse(add.isEnabled)
        name.setText("depth"); idle()
        assertFalse(add.isEnabled)
        name.setText("owner"); idle()
        add.performClick(); idle()
        list.rows().getValue("owner").findViewById<TextView>(R.id.value).text = "Ann"

        // The name row has no delete icon, while the depth row has one.
        assertEquals(View.GONE, list.rows().getValue("name").findViewById<View>(R.id.right_icon).visibility)
        list.rows().getValue("depth").findViewById<View>(R.id.right_icon).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Item 0 of the row's menu deletes the property.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0)); idle()
        assertEquals(setOf("name", "owner"), list.rows().keys)

        // A single Save writes all three changes: the edited name, the added owner and the removed
        // depth.
        a.binding.saveBar.saveButton.performClick(); idle()
        val saved = ds.geoJson.features()!!.first { it.id() == "w1" }
        assertEquals("Ann", saved.getStringProperty("owner"))
        assertEquals("Deep well", saved.getStringProperty("name"))
        assertFalse(saved.hasProperty("depth"))
    }

    @Test
    fun nameDialogsOpenWhileTheScreenTurnsComeBackWithTheirNames() {
        // A second MainActivity is built here so that it can be recreated.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        NewPropertyDialog(listOf("depth")).show(main.get().supportFragmentManager, "new prop")
        RenameDialog("Wells").show(main.get().supportFragmentManager, "rename")
        idle()
        // Recreation destroys and rebuilds the activity. The restored dialogs must still hold the
        // list and name that were passed to their constructors.
        main.recreate(); idle()
        val fm = main.get().supportFragmentManager
        assertEquals(listOf("depth"), (fm.findFragmentByTag("new prop") as NewPropertyDialog).viewModel.list)
        assertEquals("Wells", (fm.findFragmentByTag("rename") as RenameDialog).viewModel.name.value)
    }

    @Test
    fun infoShowsTheCentreAreaAndPerimeterOfTheField() {
        // Taps the centre of the field.
        editFeatureAt(50.005, 14.025)
        // Page 2 of the sheet's pager is the info page, and page 1 is media.
        a.binding.bottomPanelPager.currentItem = 2; idle()
        val list = a.supportFragmentManager.fragments.filterIsInstance<FeatureInfoFragment>().single().binding.recycler
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.info_name).text.toString().trim() to it.findViewById<TextView>(R.id.info_value).text.toString() }
        // The centre is the midpoint of the square, printed with five decimals.
        assertEquals(listOf("Center Latitude" to "50.00500", "Center Longitude" to "14.02500"), rows.take(2))
        // 0.01 deg of latitude is 1.11195 km, of longitude at 50N 0.71475 km
        assertEquals(listOf("Area", "Area", "Perimeter"), rows.drop(2).map { it.first })
        // A flat estimate gives 1.11195 × 0.71475 ≈ 0.7948 sq km, and the expected 0.79468 is a
        // little less. The top edge at 50.01N is slightly shorter than the bottom one, so the
        // tolerance is tight around the exact value.
        assertEquals(0.79468, rows[2].second.substringBefore(" km").toDouble(), 0.00002)
        // The second area row gives the same area in acres: 0.79468 sq km × 247.105 acres per sq
        // km ≈ 196.37.
        assertEquals(196.37, rows[3].second.substringBefore(" acres").toDouble(), 0.01)
        // A flat estimate of the perimeter is 2 × (1.11195 + 0.71475) = 3.6534 km. The shorter top
        // edge brings it down to 3.65325.
        assertEquals(3.65325, rows[4].second.substringBefore(" km").toDouble(), 0.00002)
    }

    /** Native graphics, as on a phone: ImageDecoder decodes the picked file. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun galleryImageIsStoredInTheFeatureFolderListedSavedAndRemoved() {
        // Grants every permission the photo fragment asks for, so no prompt interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*FeaturePhotoFragment().permissions())
        editFeatureAt(50.0, 14.0)
        a.binding.bottomPanelPager.currentItem = 1; idle()
        val media = a.supportFragmentManager.fragments.filterIsInstance<FeaturePhotoFragment>().single()
        media.binding.newProperty.performClick(); idle()
        val options = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        options.findViewById<View>(R.id.img_gallery).performClick(); idle()

        // A 4 by 4 PNG written with Java's ImageIO, which native graphics mode lets the app
        // decode.
        val picked = File(a.cacheDir, "photo.png").also { javax.imageio.ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val chooser = shadowOf(a).nextStartedActivityForResult
        // The chooser wraps a GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Delivers the picked file's URI as the chooser's result.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))); idle()

        // Attachments go under <external files>/<system root path>/<dataset title>/<feature id>,
        // which here is Wells/w1.
        val folder = a.getExternalFilesDir(Environment.getRootDirectory().path + "/Wells/w1")!!
        val stored = folder.listFiles()!!.single()
        assertTrue(stored.name.startsWith("Img_") && stored.length() > 0)
        val list = media.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        assertEquals(1, list.childCount)
        a.binding.saveBar.saveButton.performClick(); idle()
        val attachments = ds.geoJson.features()!!.first { it.id() == "w1" }.getAttachments()!!
        // The stored url is relative to the files root: dataset, feature id, then the file name.
        assertEquals(listOf("Wells/w1/${stored.name}" to "image"), attachments.map { it.url to it.type })

        // Opening the sheet again lists the saved attachment, so that it can be removed.
        editFeatureAt(50.0, 14.0)
        a.binding.bottomPanelPager.currentItem = 1; idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        list.getChildAt(0).findViewById<View>(R.id.right_icon).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // The removal shows in the list at once but reaches the file only at Save, as the next
        // check shows.
        assertEquals(0, list.adapter!!.itemCount)
        a.binding.saveBar.saveButton.performClick(); idle()
        assertEquals(0, ds.geoJson.features()!!.first { it.id() == "w1" }.getAttachments()!!.size)
    }

    /** Opens the Media tab's "+" dialog and taps one of its sources (permissions granted as a user would). */
    private fun addAttachmentFrom(source: Int): FeaturePhotoFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*FeaturePhotoFragment().permissions())
        editFeatureAt(50.0, 14.0)
        a.binding.bottomPanelPager.currentItem = 1; idle()
        val media = a.supportFragmentManager.fragments.filterIsInstance<FeaturePhotoFragment>().single()
        media.binding.newProperty.performClick(); idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<View>(source).performClick(); idle()
        return media
    }

    /** The camera app writes a full-quality JPEG to the offered URI; the app keeps it recompressed at "Low". */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraPhotoIsRecompressedInTheFeatureFolderAndListed() {
        // The helper has already granted permissions and pressed the camera source. The last
        // started activity is the capture request.
        val media = addAttachmentFrom(R.id.img_camera)
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // A 64 by 64 image with varying pixels, written as JPEG at quality 1. The app's
        // recompression at Low must then come out smaller.
        val shot = java.io.ByteArrayOutputStream().also { out ->
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 64) for (y in 0 until 64) setRGB(x, y, x * 3 * y * 77) }
            val w = javax.imageio.ImageIO.getImageWritersByFormatName("jpg").next()
            w.output = javax.imageio.ImageIO.createImageOutputStream(out)
            w.write(null, javax.imageio.IIOImage(img, null, null), w.defaultWriteParam.apply {
                compressionMode = javax.imageio.ImageWriteParam.MODE_EXPLICIT; compressionQuality = 1f })
        }.toByteArray()
        // Writes the shot to the URI that the app offered in EXTRA_OUTPUT, as a camera app would.
        // The result intent carries no data.
        a.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(shot) }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null); idle()

        val stored = a.getExternalFilesDir(Environment.getRootDirectory().path + "/Wells/w1")!!.listFiles()!!.single()
        val bytes = stored.readBytes()
        // FF D8 is the JPEG start marker, so the stored file is still a JPEG, and it is smaller
        // than the quality-1 original.
        assertTrue(bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() && bytes.size < shot.size)
        // itData is read through the FeaturePhotoViewModel class itself, without going through the
        // fragment.
        assertEquals(listOf("Wells/w1/${stored.name}" to "image"), FeaturePhotoViewModel.itData.map { it.url to it.type })
        // Once one attachment is listed, the empty-state layout is hidden.
        assertEquals(View.GONE, media.binding.noAttachLayout.visibility)
    }

    /** The camera app returns a clip's URI; the compressor stand-in's copy is stored under the app's own name. */
    @Test
    fun cameraVideoIsCopiedIntoTheFeatureFolderAndListed() {
        addAttachmentFrom(R.id.vid_camera)
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.action)
        // Recording is limited to 15 seconds.
        assertEquals(15, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        // 5000 bytes that differ along the file, enough to compare the copy byte for byte.
        val clip = File(a.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        val folder = a.getExternalFilesDir(Environment.getRootDirectory().path + "/Wells/w1")!!
        // The copy finishes asynchronously, so the test idles and polls up to 100 times, 50 ms
        // apart, until an item is listed.
        for (i in 0 until 100) { idle(); if (FeaturePhotoViewModel.itData.isNotEmpty()) break; Thread.sleep(50) }

        val stored = folder.listFiles()!!.single()
        assertTrue(stored.name.startsWith("Vid_"))
        // The clip is copied unchanged.
        assertTrue(clip.readBytes().contentEquals(stored.readBytes()))
        assertEquals(listOf("Wells/w1/${stored.name}" to "video"), FeaturePhotoViewModel.itData.map { it.url to it.type })
    }
}
