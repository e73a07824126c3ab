/*
 * Gathers stand-alone helpers for views, themes, geometry bounds, feature attachments, WorkManager
 * requests, zip packaging, sharing and file pickers, mostly as extension functions. They hold no
 * shared state apart from the top-level constants. openLocalFile picks one of the request codes,
 * which the calling fragment's result handling then receives. Sharing a file runs zipAll, which
 * walks the folder recursively through zipFiles, and then offers the archive to a chooser through
 * a FileProvider URI.
 */
package com.ralvitor.geoeditor.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OverwritingInputMerger

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.maptilerFont
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.state.GeojsonState.Companion.ATTACHMENTS_PROP
import com.ralvitor.geoeditor.state.GeojsonState.Companion.ATTACHMENTS_TYPE
import com.ralvitor.geoeditor.state.GeojsonState.Companion.Attachment
import com.ralvitor.geoeditor.ui.data.dialog.AddDataDialog
import com.ralvitor.geoeditor.ui.main.featuretable.FeatureTableDialog
import com.ralvitor.geoeditor.util.maps.location
import com.ralvitor.geoeditor.util.maps.vertices

import io.realm.RealmModel
import io.realm.RealmObject

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.math.log10
import kotlin.math.pow

import okio.buffer
import okio.sink
import okio.source

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

val API_BASE_URL get() = "https://cloud.maptiler.com"

var RC_DATABASE: String = ""
/**
 * Request codes for picker results: openLocalFile sends 421 for maps and 420 for any other type.
 */
val RC_OPEN_DATABASE = 422
val RC_OPEN_FILE_DATA = 420
val RC_OPEN_FILE_MAP = 421

/**
 * MIME type lists shaped like the mimeFilter argument of openLocalFile.
 */
val LOCAL_MIMES_MBTILES = listOf(
    "application/octet-stream",
    "application/vnd.sqlite3",
    "application/x-sqlite3"
)
val LOCAL_MIMES_GEOJSON = listOf(
    "application/octet-stream",
    "application/json",
    "application/geo+json",
    "application/zip"
)

/**
 * Joda pattern with weekday name, day, month name, year, time and zone. No locale is set, so names
 * follow the device default locale.
 */
val modifiedSinceFormat: DateTimeFormatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss z")


/* =================================================================================================================================================== */
/* ======================================================================= Common ==================================================================== */
/* =================================================================================================================================================== */


inline fun <T : RecyclerView.ViewHolder> createViewHolder(
    viewGroup: ViewGroup,
    @LayoutRes layoutResId: Int,
    newViewHolderAction: (View) -> T
): T {
    // Inflating with attachToRoot false applies the parent's layout params but leaves adding the
    // view to the RecyclerView.
    return LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false).let {
        newViewHolderAction(it)
    }
}

fun Resources.Theme.getAttribute(id: Int): TypedValue {
    val result = TypedValue()
    // Passing true follows attribute references, so the TypedValue holds the final resolved value.
    this.resolveAttribute(id, result, true)
    return result
}

/**
 * Alpha is dropped, so 0xFF112233 and 0x80112233 both give "#112233".
 */
fun Int.colorToHex(): String = String.format("#%02x%02x%02x", Color.red(this), Color.green(this), Color.blue(this))

/**
 * A Point yields its single location. Any geometry other than polygon, line or point yields an
 * empty list.
 */
fun Geometry.boundVerts(): List<LatLng> {
    return when (this) {
        is Polygon -> vertices()
        is LineString -> vertices()
        is Point -> listOf(location())
        else -> listOf()
    }
}

/**
 * Bounds are built only from two or more vertices, so a point or a too-short shape gives null.
 */
fun Geometry.calculateBounds(): LatLngBounds? =
    when (this) {
        is Polygon -> vertices()
            .takeIf { it.count() >= 2 }
            ?.let { LatLngBounds.Builder().includes(it).build() }
        is LineString -> vertices()
            .takeIf { it.count() >= 2 }
            ?.let { LatLngBounds.Builder().includes(it).build() }
        else -> null
    }

@SuppressLint("DefaultLocale")
fun readableFileSize(size: Long): String {
    if (size <= 0) return "0"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // The value is the number of whole 1024 steps. For example 1536 gives log ratio 1.058, which
    // becomes 1, so 1536 / 1024 formats as "1.5 kB".
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(
        size / 1024.0.pow(digitGroups.toDouble())
    ) + " " + units[digitGroups]
}

@Throws(IOException::class)
fun copyStreams(src: InputStream, dst: OutputStream) {
    // The Okio sink copies everything from the source. Closing the buffered sink also closes dst,
    // while src is left open for the caller.
    val input = src.source()
    val output = dst.sink().buffer()
    output.writeAll(input)
    output.flush()
    output.close()
}

fun Feature?.getAttachments(): List<Attachment>? {
    if (this == null) return null
    // Returns null when the receiver is null or the attachments key is absent. Otherwise the
    // stored JSON is decoded through Gson with ATTACHMENTS_TYPE.
    if (this.properties()?.has(ATTACHMENTS_PROP) != true) return null
    return this.getProperty(ATTACHMENTS_PROP).let {
        MaptilerApp.appComponent.gson().fromJson<List<Attachment>>(it, ATTACHMENTS_TYPE)
    }
}

fun Feature.setAttachments(v: List<Attachment>?) {
    // The key is written even when v is null, so a later getAttachments still finds it.
    addProperty(
        ATTACHMENTS_PROP,
        MaptilerApp.appComponent.gson().toJsonTree(v, ATTACHMENTS_TYPE)
    )
}

fun Feature.uuid(): String? {
    return this.id()
}


/**
 * Divides by screen density: at density 2.0, 10.dp is 5, and 10.px is 20. Both truncate toward
 * zero.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()


fun <V> Map<String, V>.toWorkData(): Data {
    val dataBuilder = Data.Builder()
    // Data.Builder accepts only the value types WorkManager supports and rejects others with
    // IllegalArgumentException.
    dataBuilder.putAll(this)
    return dataBuilder.build()
}

fun formatDistance(dist: Double): String {
    val df = DecimalFormat("#0.00")
    // The threshold is strict. 1500 gives "1.50Km", while exactly 1000 stays "1000.00 m".
    return if (dist > 1000) {
        "${df.format(dist / 1000)}Km"
    } else {
        "${df.format(dist)} m"
    }
}

/**
 * The tag lets callers look up or cancel the request. OverwritingInputMerger lets a later
 * prerequisite's output replace an earlier one that has the same key.
 */
inline fun <reified W : ListenableWorker> workRequest(tag: String, data: Data): OneTimeWorkRequest {
    return OneTimeWorkRequestBuilder<W>()
        .addTag(tag)
        .setInputData(data)
        .setInputMerger(OverwritingInputMerger::class.java)
        .build()
}

/**
 * Checks the receiver first, then each ancestor, for CoordinatorLayout params whose behavior is a
 * ViewPagerBottomSheetBehavior. It returns null once the parent is no longer a View.
 */
fun View.findBottomSheetParent(): ViewPagerBottomSheetBehavior<*>? {
    var v: View? = this

    while (v != null && (v.layoutParams !is CoordinatorLayout.LayoutParams || (v.layoutParams as CoordinatorLayout.LayoutParams).behavior !is ViewPagerBottomSheetBehavior<*>)) {
        val p = v.parent

        v = if (p is View) {
            p
        } else {
            null
        }
    }

    return v?.let { ((it.layoutParams) as CoordinatorLayout.LayoutParams).behavior  } as ViewPagerBottomSheetBehavior<*>?
}

fun <T> MutableList<T?>.resize(newSize: Int): MutableList<T?> {
    // At most one of ds and rem is positive, so only one loop runs. For example, size 3 resized to
    // 5 appends two nulls, and resized to 1 removes the last two. The same list is returned.
    val ds = newSize - this.size
    val rem = this.size - newSize
    for (i in 0 until ds) {
        this.add(null as T)
    }
    for (i in 0 until rem) {
        this.removeAt(this.size - 1)
    }
    return this
}

fun zipAll(directory: String, zipFile: String) {
    val srcDir = File(directory)
    // Any existing archive at zipFile is removed before the stream writes a fresh one.
    if (File(zipFile).exists()) {
        File(zipFile).delete()
    } else {
        File(zipFile).createNewFile()
    }
    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
        zipFiles(zipOut, srcDir, "")
    }
}

// Adds directories recursively; of the plain files only matching .geojson files and .png images are included
@Throws(IOException::class)
private fun zipFiles(zipOut: ZipOutputStream, sourceFile: File, parentDirPath: String) {

    // One 2048-byte buffer is reused for every file read in this call.
    val data = ByteArray(2048)

    // listFiles returns null when sourceFile is not a readable directory, and the !! then throws.
    for (f in sourceFile.listFiles()!!) {
        if (f.isDirectory) {
            // Entry paths are relative to the top folder, so the root's own name never appears in
            // the archive.
            val dirPath = if (parentDirPath == "") f.name else parentDirPath + File.separator + f.name
            val entry = ZipEntry(dirPath + File.separator)
            entry.time = f.lastModified()
            entry.isDirectory
            entry.size = f.length()
            Log.i("zip", "Adding Directory: " + f.name)
            zipOut.putNextEntry(entry)
            // The recursive call passes the full relative path, so nested entries keep their
            // directory structure.
            zipFiles(zipOut, f, dirPath)
            continue
        } else {
            if (f.name.contains(sourceFile.name) && f.name.contains(".geojson")) {
            }else if (f.name.contains("fdata") && f.name.contains(".geojson")){

            }
            else if (f.name.contains(".png")){

            }else{
                continue
            }
        }
        // Only files that pass the name filter above reach this point.
        FileInputStream(f).use { fi ->
            BufferedInputStream(fi).use { origin ->
                val path = if (parentDirPath == "") f.name else parentDirPath + File.separator + f.name
                Log.i("zip", "Adding file: $path")
                val entry = ZipEntry(path)
                entry.time = f.lastModified() // to keep modification time after unzipping
                entry.isDirectory
                entry.size = f.length()
                zipOut.putNextEntry(entry)
                var count: Int
                // Copies in chunks until read returns -1 at end of file.
                while (origin.read(data).also { count = it } != -1) {
                    zipOut.write(data, 0, count)
                }
            }
        }
    }
}


@Throws(IOException::class)
fun zipFolder(zipFile: String, srcDir: String) {
    val dir = File(srcDir)
    // Entries use bare file names, so the archive is flat. Each listed entry is opened as a file
    // stream.
    val files = dir.listFiles()
    val z = File(zipFile)
    z.createNewFile()
    val target = FileOutputStream(z)
    ZipOutputStream(target).use { out ->
        for (i in files.indices) {
            val buffer = ByteArray(1024)
            files[i].isDirectory
            FileInputStream(files[i]).use { fi ->
                out.putNextEntry(ZipEntry(files[i].name))
                var `val`: Int
                // A read count of zero or less ends the copy, and closeEntry then finishes that
                // file's entry.
                while (fi.read(buffer).also { `val` = it } > 0) {
                    out.write(buffer, 0, `val`)
                }
                out.closeEntry()
            }
        }
    }
}

fun Context.share(file: File) {
    // The archive is named after the file's parent folder and placed in the app's external files
    // area. The whole parent folder is zipped, not only the file.
    val fil = "${getExternalFilesDir(Environment.getRootDirectory().path)}/${File(file.parent).name}.zip"
    zipAll(file.parent, fil)

    val intent = Intent(Intent.ACTION_SEND)
    // The authority must match the FileProvider the app declares. The read-permission flag lets
    // the receiving app open this content URI.
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(fil))
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.setDataAndTypeAndNormalize(uri, "application/zip")

    startActivity(Intent.createChooser(intent, "Share"))
}

fun Activity.share(url: Uri) {
    // Sends the URL as plain text. The chooser title comes from ShareCompat.
    val intent = ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setChooserTitle("Share URL")
        .setText(url.toString())
        .intent
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.openLocalFile(mimeFilter: List<String>, iType: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_GET_CONTENT
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.type = "*/*"
    val i = if (iType == "map") RC_OPEN_FILE_MAP else RC_OPEN_FILE_DATA
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeFilter.toTypedArray())
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    // The result comes back to this fragment with request code 421 when iType is "map", otherwise
    // 420.
    startActivityForResult(intent, i)

}

inline fun <reified T : RealmModel> T?.onlyValid(): T? {
    // Returns null both for null and for a Realm object that is no longer valid, for example a
    // deleted object or one whose Realm is closed.
    return if (this == null || !RealmObject.isValid(this)) null else this
}

/**
 * Hyphens become underscores before the icon lookup, so "map-pin" looks up "map_pin". Padding
 * defaults to 4 dp.
 */
fun Context.drawable(name: String, paddingDp: Int = 4): Drawable =
    IconicsDrawable(
        this,
        maptilerFont().getIcon(name.replace("-", "_"))
    ).padding(IconicsSize.dp(paddingDp))


fun View.drawable(name: String): Drawable = context.drawable(name)

fun Context.featureTable(dataset: Dataset){
    // The receiver must be a FragmentActivity, otherwise the cast throws ClassCastException. The
    // dataset title reaches the dialog under the argument key "dName".
    val frag = (this as FragmentActivity).supportFragmentManager
    val dialog = FeatureTableDialog()
    val args = Bundle()
    args.putString("dName",dataset.title)
    dialog.arguments = args
    dialog.show(frag, AddDataDialog.TAG + "New")
}

/**
 * Logical implication: the result is false only when the receiver is true and other is false.
 */
infix fun Boolean.implies(other: Boolean): Boolean {
    return !this || other
}
