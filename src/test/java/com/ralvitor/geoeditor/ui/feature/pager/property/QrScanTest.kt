/*
 * Robolectric test of the scan icon on a text field bound to QR_Code. A tap at the field's right
 * edge first asks for the camera permission, then starts ScannerActivity. scan builds that
 * activity from the started intent, reaches its CodeScanner's camera by reflection and feeds it
 * one preview frame drawn from a QR code; the scanner must then finish and the code appear in the
 * field. A second tap shows a dialog whose positive button appends the new code after a comma.
 * Finally, a fresh fragment for another feature must show that feature's stored code.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.hardware.Camera
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixrelio.fisrstkt.TextEdit
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import java.io.File

/** The scan icon of a form's QR_Code field opens the scanner, whose decoded code fills the field. */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {
    /**
     * Shared app state; the After hook clears every Dataset it holds.
     */
    private val state = MaptilerApp.appComponent.state()
    private val dataset = state.createNewGeoJSON("tanks", "Point")

    @After
    fun clear() = state.realm.executeTransaction { it.where(Dataset::class.java).findAll().deleteAllFromRealm() }

    /**
     * Runs the tasks queued on the main looper, so clicks, results and fragment work take effect
     * before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends a lone ACTION_UP at x = field.right - 1 and y = 1, which is just inside the right edge
     * when the field starts at the layout's left; no DOWN is sent.
     */
    private fun tapScanIcon(field: TextEdit) {
        val t = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, field.right - 1f, 1f, 0))
        idle()
    }

    /** The scanner the app started sees a QR code: its back camera delivers one NV21 preview frame of it. */
    private fun scan(started: Intent, code: String) {
        // setup drives the activity to resumed, so codeScanner and its camera exist for the
        // reflection below.
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, started).setup().get()
        // Reads private fields by reflection: first the activity's codeScanner, then the library's
        // camera inside it.
        val codeScanner = ScannerActivity::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(scanner)
        val camera = CodeScanner::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(codeScanner) as Camera
        // The QR image is encoded at the preview size, so each luma byte corresponds to one matrix
        // pixel.
        val size = camera.parameters.previewSize
        val w = size.width
        val bits = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, w, size.height)
        // NV21 holds a w by h luma plane followed by an interleaved chroma plane half that size,
        // hence w*h*3/2; for example, 640 by 480 gives 460800 bytes. Luma index i is pixel (i % w,
        // i / w); set bits become 0, and every other byte, chroma included, becomes 0x80.
        val frame = ByteArray(w * size.height * 3 / 2) { i -> if (i >= w * size.height || !bits[i % w, i / w]) 0x80.toByte() else 0 }
        // The shadow hands the frame to the preview callback the scanner registered.
        shadowOf(camera).invokePreviewCallback(frame)
        idle()
        // The scanner finishing is the sign that the frame was decoded.
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun scannedCodeFillsTheFieldASecondScanIsAppendedAndTheNextFormKeepsItsOwnCode() {
        // The folder is named by the dataset title, tanks.
        val dir = MaptilerApp.instance.getExternalFilesDir(Environment.getRootDirectory().path + "/tanks/")!!
        // One text field bound to QR_Code, whose meta display name Code is the property key in the
        // feature.
        File(dir, "form.json").writeText("""[{"type":"text_edit","attributes":{"field":"QR_Code","text":""}}]""")
        File(dir, "meta.json").writeText("""{"fields":[{"datatype":"STRING","display_name":"Code","keyname":"QR_Code"}],"geometry_type":"POINT"}""")
        val tank = Feature.fromGeometry(Point.fromLngLat(16.6, 49.2), null, "t1")
        // The second tank already holds T-2, so the last step can tell its own value apart from a
        // scanned one.
        val other = Feature.fromGeometry(Point.fromLngLat(16.7, 49.2), null, "t2").apply { addStringProperty("Code", "T-2") }
        dataset.saveGeoJson(FeatureCollection.fromFeatures(listOf(tank, other)))
        state.selectData(dataset)
        idle()
        state.geojsonState.selectFeature(tank)
        // Registers one back-facing camera with id 0, giving the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })

        val fragment = IQFFeaturePropertiesFragment()
        val activity = Host.start()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val field = fragment.linearLayout.getChildAt(0) as TextEdit

        // first tap: the camera permission is asked for, then the scanner opens to replace the empty code
        tapScanIcon(field)
        // The first tap requests CAMERA instead of scanning, because the permission is not yet
        // granted.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Drops the permission screen intent, so the nextStartedActivity read below is the
        // scanner.
        shadowOf(activity).clearNextStartedActivities() // the system's permission screen
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Result 0 is PackageManager.PERMISSION_GRANTED; the callback is invoked by hand with the
        // same request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        // The field is empty, so the code replaces it without the append dialog.
        scan(shadowOf(activity).nextStartedActivity, "TANK-7")
        assertEquals("TANK-7", field.text.toString())

        // second tap: the user chooses to append
        tapScanIcon(field)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        // The field was not empty, and the positive button chose append, so the new code follows a
        // comma and a space.
        scan(shadowOf(activity).nextStartedActivity, "TANK-8")
        assertEquals("TANK-7, TANK-8", field.text.toString())
        // Saving stores the joined codes under the display name Code.
        fragment.saveData()
        assertEquals("TANK-7, TANK-8", state.geojsonState.activeFeature.value!!.getStringProperty("Code"))
        // the next feature's form shows that feature's own code, not the last scan
        state.geojsonState.selectFeature(other)
        val f2 = IQFFeaturePropertiesFragment()
        // One transaction swaps the fragments, leaving only f2 in the content view.
        activity.supportFragmentManager.beginTransaction().remove(fragment).add(android.R.id.content, f2).commitNow()
        idle()
        // The field shows T-2, not TANK-8, so the last scan is not carried over.
        assertEquals("T-2", (f2.linearLayout.getChildAt(0) as TextEdit).text.toString())
    }
}
