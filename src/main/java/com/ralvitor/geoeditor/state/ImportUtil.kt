/*
 * Imports map and dataset content from an incoming Intent or URL into Realm records and files in
 * app storage. performImport gets a display name from the content resolver, or falls back to the
 * URI's last path segment. Data whose scheme is in URL_SCHEMES goes to performImportUrl, which
 * classifies the link by its path and stores OnlineMap, Download or Dataset records. Anything else
 * goes to performImportFile, which dispatches on the file extension. File imports copy or unzip
 * content next to the dataset's resource file and read the geometry type from GeoJSON or
 * meta.json. They then insert into the shared realm and pass the result to
 * state.selectNewlyImported.
 */
package com.ralvitor.geoeditor.state

import android.app.ProgressDialog
import android.content.Intent
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.data.model.resource.OfflineResource
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.injection.scopes.PerActivity
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.dialog.requirePremium
import com.ralvitor.geoeditor.util.copyStreams
import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.toast
import io.realm.Realm
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Every import reports to the user through toasts on ctx and writes through the injected realm.
 * Only performImportSSFile returns anything to its caller.
 */
@PerActivity
class ImportUtil @Inject constructor(
        val activity: ActivityComponent,
        val realm: Realm,
        val state: AppState,
        val transfer : DataTransferUtil

) {

    /**
     * Read once at construction. The canImportMap and canImportGeojson values handed to
     * requirePremium below all come from this object.
     */
    val req = state.requirements

    /**
     * The cast runs at construction, so the component's activityContext must be a BaseActivity or
     * creating this class throws a ClassCastException.
     */
    val ctx: BaseActivity<*, *> = activity.activityContext() as BaseActivity<*, *>

    @Suppress("MemberVisibilityCanBePrivate")
    var supportedExtensions: List<String> = listOf(".jpg", ".png", ".pbf", "jpg", "png", "pbf")

    /**
     * URL_SCHEMES decides in performImport whether the data URI is treated as a remote URL. The
     * MODE values are passed as forceMode to performImportUrl to override detection by path.
     */
    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        var URL_SCHEMES = arrayListOf("https", "http", "maptiler")

        @Suppress("MemberVisibilityCanBePrivate")
        var MODE_GEODATA = "geodata"

        @Suppress("MemberVisibilityCanBePrivate")
        var MODE_TILEJSON = "tilejson"
    }

    /**
     * Resolves a display name for the intent's data and routes it by scheme. A null data URI only
     * shows a toast. A name without a dot stops the import silently. For example, a content URI
     * whose DISPLAY_NAME is "roads.geojson" reaches performImportFile(i, "roads.geojson").
     */
    fun performImport(i: Intent) {

        Timber.e("Importing")
        val data = i.data
        if (data != null) {
            val type = i.type

            var name: String? = null
            try {
                // An empty cursor makes getString throw CursorIndexOutOfBoundsException, and a
                // missing column makes getColumnIndexOrThrow throw IllegalArgumentException. Both
                // are caught, so name simply stays null.
                ctx.contentResolver.query(data,
                        arrayOf(OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE),
                        null, null, null)?.use { cursor ->

                    cursor.moveToFirst()


                    val a = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

                    name = cursor.getString(a).trim()

                    val ix = arrayOf(MediaStore.MediaColumns.MIME_TYPE)[0]
                    val col = type ?: cursor.getString(cursor.getColumnIndexOrThrow(ix))
                    if (col == null) {
                        ctx.contentResolver.getType(data)
                    }
                }
            } catch (e: CursorIndexOutOfBoundsException) {

            } catch (e: IllegalArgumentException) {
            }

            // Fallback when the resolver gave no name. For example, a path ending "{y}.png" yields
            // the name "{y}.png", which passes the dot check below.
            if (name == null) {
                //guess name from url
                if (i.dataString != null && i.dataString!!.contains(".")) {

                    name = data.lastPathSegment!!.trim()

                }
            }


            // data.scheme!! throws if the URI has no scheme. Remote URLs get an empty baseUrl, the
            // data URI itself as thumbnail, and bounds built from LatLngBounds.from(0, 0, 0).
            if (name != null && name!!.contains(".")) {
                if (URL_SCHEMES.contains(data.scheme!!))
                    performImportUrl(data, name!!, "", data, bounds = LatLngBounds.from(0,0,0))
                else
                    performImportFile(i, name!!)
            }
        } else
            Toast.makeText(ctx, "Invalid file", Toast.LENGTH_SHORT).show()
    }


    /**
     * Both conditions must hold: all three placeholders {x}, {y} and {z} appear, either literally
     * or percent-encoded. Lowercasing lets %7B match too. The text after the path's last dot must
     * also be a supported extension. "/tiles/{z}/{x}/{y}.png" gives ".png" and returns true.
     * "/v1.0/{z}/{x}/{y}" gives ".0/{z}/{x}/{y}" and returns false.
     */
    fun isTileUrl(url: Uri): Boolean {
        var str = url.toString()
        str = str.toLowerCase()
        if (!(str.contains("{x}") || str.contains("%7bx%7d")) ||
                !(str.contains("{y}") || str.contains("%7by%7d")) ||
                !(str.contains("{z}") || str.contains("%7bz%7d"))
        )
            return false

        val p = url.path ?: return false

        // The last dot is searched across the whole path, not just the last segment, so a dot in
        // an earlier segment yields a multi-segment suffix.
        val i = p.lastIndexOf(".")
        if (i < 0)
            return false

        val ext = p.substring(i)
        return supportedExtensions.contains(ext)
    }


    /**
     * Matches the text anywhere in the lowercased URL, so "?SERVICE=WMS&..." counts. The substring
     * is not tied to the query part.
     */
    fun isTileUrlWMS(url: Uri): Boolean {

        var url = url.toString()
        url = url.toLowerCase()
        return url.contains("service=wms")
    }


    /**
     * Checks only the path, case-sensitively, so a query string is ignored and "/map.JSON" does
     * not match. The same holds for isMbTiles and isGeoJson.
     */
    fun isTileJson(url: Uri): Boolean {
        val p = url.path ?: return false
        return p.endsWith(".json")
    }

    fun isMbTiles(url: Uri): Boolean {
        val p = url.path ?: return false
        return p.endsWith(".mbtiles")
    }

    fun isGeoJson(url: Uri): Boolean {
        val p = url.path ?: return false
        return p.endsWith(".geojson")
    }
    /**
     * A missing file is created empty, along with its parent directories, so the result is ""
     * rather than a FileNotFoundException. Lines are concatenated without separators and decoded
     * with the platform default charset. That is harmless for the JSON parsed by callers.
     */
    @Throws(IOException::class)
    fun IGISQPad_readFromFile(filePath: File): String {
        if (!filePath.exists() || !filePath.isFile) {
            // create empty file if it does not exist
            if (!filePath.parentFile.exists())
                filePath.parentFile.mkdirs()
            if (!filePath.exists())
                filePath.createNewFile()
        }
        val inputStream = FileInputStream(filePath)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        var line = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append(line)
            line = bufferedReader.readLine()
        }
        inputStream.close()
        return stringBuilder.toString()
    }
    /**
     * Branch order decides the type. The tile template check comes first, then GeoJSON or
     * MODE_GEODATA, then .mbtiles, then TileJSON or MODE_TILEJSON, then WMS. A forceMode therefore
     * cannot override a URL that already passes an earlier check. name is nameOpt, or else the
     * last path segment before its first dot: "/files/roads.v2.geojson" gives "roads".
     */
    fun performImportUrl(url: Uri, nameOpt: String?, baseUrl: String?, thumbUrl: Uri, forceMode: String? = null, bounds : LatLngBounds) {
        var url = url
        val name = if (nameOpt == null) url.lastPathSegment?.substringBefore('.') else nameOpt
        val pd = ProgressDialog(ctx)

        pd.setCanceledOnTouchOutside(false)
        pd.setMessage("Loading")
        pd.show()
        Log.e("pd", "Online Map PD show")

        //attept to build correct url for maptiler
        if (url.scheme == "maptiler" || url.scheme == null)
            // Rewrites only the scheme and keeps host, path and query, so a "maptiler" link or a
            // scheme-less one is handed to the checks and downloads as https.
            url = url.buildUpon().scheme("https").build()



        if (isTileUrl(url)) {
            requirePremium((ctx as FragmentActivity), req.canImportMap, RequirementUtil.TOO_MANY_LOCAL_MAPS){
                val map = OnlineMap.fromUrl(url.toString(), "" + nameOpt, "", thumbUrl.toString(), bounds)
                realm.executeTransaction { realm2 -> realm2.insertOrUpdate(map) }

                (ctx as AppCompatActivity).toast("Import successful")
            }
        } else if (isGeoJson(url) || forceMode == MODE_GEODATA) {
            requirePremium((ctx as FragmentActivity), req.canImportGeojson, RequirementUtil.TOO_MANY_LOCAL_DATAS) {

                // The Download and its Dataset are inserted in the same transaction, and download
                // work is started from inside that transaction after both inserts.
                realm.executeTransaction { realm2 ->
                    val download = Download.fromUrlName(url, name)
                    var dataset = Dataset.geojsonFromDownload(download)
                    realm.insertOrUpdate(download)
                    realm.insertOrUpdate(dataset)

                    transfer.startDownloadWork(download)
                }
                (ctx as AppCompatActivity).toast("Import successful")
            }
        } else if (isMbTiles(url)) {
            requirePremium((ctx as FragmentActivity), req.canImportMap, RequirementUtil.TOO_MANY_LOCAL_MAPS) {
                // Same steps as the GeoJSON branch, but the Dataset is built as an MBTiles dataset
                // from the same Download.
                realm.executeTransaction { realm ->
                    val download = Download.fromUrlName(url, name)
                    var dataset = Dataset.mbtileFromDownload(download)
                    realm.insertOrUpdate(download)
                    realm.insertOrUpdate(dataset)

                    transfer.startDownloadWork(download)
                    (ctx as AppCompatActivity).toast("Import successful")
                }
            }
        } else if (isTileJson(url) || forceMode == MODE_TILEJSON) {

            requirePremium((ctx as FragmentActivity), req.canImportMap, RequirementUtil.TOO_MANY_LOCAL_MAPS) {
                // The OnlineMap is built from the Download record, and both are stored before the
                // transfer starts.
                realm.executeTransaction { realm2 ->

                    val download = Download.fromUrlName(url, name)
                    var map = OnlineMap.fromDownload(download)

                    realm.insertOrUpdate(download)
                    realm.insertOrUpdate(map)

                    transfer.startDownloadWork(download)

                }
                (ctx as AppCompatActivity).toast("Import successful")

            }
        } else if (isTileUrlWMS(url) && nameOpt != null) {
            // Reached only when nameOpt is non-null. baseUrl!! additionally requires a non-null
            // baseUrl, unlike the other branches.
            requirePremium((ctx as FragmentActivity), req.canImportMap, RequirementUtil.TOO_MANY_LOCAL_MAPS) {
                val map = OnlineMap.fromUrl(url.toString(), name!!, baseUrl!!, thumbUrl.toString(), bounds)

                realm.executeTransaction { realm2 -> realm2.insertOrUpdate(map) }

                (ctx as AppCompatActivity).toast("Import successful")
            }
        } else {
            (ctx as AppCompatActivity).toast("Invalid Url")
        }
        // Dismissed at the end of this call whichever branch ran, including the invalid-URL case.
        pd.dismiss()
        Log.e("pd", "Online Map PD hide")
    }

    /**
     * name must contain a dot, otherwise substring(-1) throws. Imports are rejected, returning
     * null, when any stored dataset has the same base name before the first dot. For example,
     * "roads.v2.iqf" collides with an existing "roads.geojson". The archive is unpacked next to
     * the new dataset's resource file. meta.json must then supply geometry_type, or JSONObject
     * throws.
     */
    fun performImportSSFile(file: File, name: String, layerID: Int): Dataset? {
        val fidx = name.lastIndexOf('.')
        val ext =name.substring(fidx)
        val inputStream = FileInputStream(file)

        val name1 = name.substringBefore(".")
        val dataSetList = realm.where(Dataset::class.java)
        val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
        // Requires the live data to expose the query results as value right after construction.
        // name!! throws if any stored dataset has a null name.
        for (i in 0 until observableList.value!!.size) {
            if (name1 == observableList.value!![i].name!!.substringBefore(".")) {
                (ctx as AppCompatActivity).toast("File already exist.")
                return null
            }
        }

        var dataset = Dataset.createNewGeoJSON(name.split(".").get(0), "abc")
        // The dataset is marked online and linked to the caller's layer id, stored as a string.
        dataset.isOnline = true
        dataset.layerID = layerID.toString()
        val sharedPath = dataset.resource!!.file!!.parent
        var dir = File(sharedPath)
        // This read happens before unzipping, so it sees layer_boundary.geojson as it exists at
        // call time. Because the reader creates missing files, an absent file yields "".
        dataset.boundary= IGISQPad_readFromFile(File(dir, "layer_boundary.geojson"))
        try{
            // Unzip errors are only logged. The import still proceeds, and the meta.json read
            // below then decides whether it fails.
            unzipFile(inputStream, dir)
        }catch (e: Exception){
            Log.d("ABC", "performImportFile: ")
        }
        val content= IGISQPad_readFromFile(File(dir, "meta.json"))
        dataset.geomType =  JSONObject(content).getString("geometry_type")

        realm.executeTransaction { realm2 -> realm2.insertOrUpdate(dataset) }
        (ctx as AppCompatActivity).toast("Import successful")

        state.selectNewlyImported(dataset)

        dir = File(dataset.resource!!.file!!.parent)
        return dataset

    }
    /**
     * Dispatches on the text from the last dot, case-sensitively: "a.b.geojson" gives ".geojson",
     * while ".GeoJSON" falls to the exception at the end. The resolver's stream is closed by use
     * when the branch returns. That is why the .mbtiles branch reopens the URI inside its own task
     * rather than reading this stream later.
     */
    fun performImportFile(i: Intent, name: String) {
        val fidx = name.lastIndexOf('.')
        val ext = name.substring(fidx)

        ctx.contentResolver.openInputStream(i.data!!)?.use { inputStream ->
            when (ext) {
                ".geojson" -> {
                    val name1 = name.substringBefore(".")

                    val dataSetList = realm.where(Dataset::class.java)

                    //initiate live data to observe data
                    val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
                    // Duplicate check by base name before the first dot, repeated in each branch
                    // except .db.
                    for (i in 0 until observableList.value!!.size) {
                        if (name1 == observableList.value!![i].name!!.substringBefore(".")) {
                            (ctx as AppCompatActivity).toast("File already exist.")
                            return
                        }
                    }
                    requirePremium((ctx as FragmentActivity), req.canImportGeojson, RequirementUtil.TOO_MANY_LOCAL_DATAS) {

                        // A private, local-only dataset whose resource file receives a straight
                        // copy of the stream.
                        var dataset = Dataset()
                        dataset.state = Dataset.State.onlyLocal
                        dataset.title = name
                        dataset.name = name
                        dataset.isPrivate = true
                        dataset.resource = OfflineResource.createFromDataset(dataset)

                        dataset.resource!!.file!!.createNewFile()
                        copyStreams(inputStream, FileOutputStream(dataset.resource!!.file!!))

                        // geometry type is taken from the first feature
                        val content = IGISQPad_readFromFile(dataset.resource!!.file!!)
                        // The geometry type comes from the first feature.
                        // {"features":[{"geometry":{"type":"Point"}}]} gives "Point", and an empty
                        // features array makes get(0) throw a JSONException.
                        val feature = JSONObject(content).getJSONArray("features").get(0) as JSONObject
                        dataset.geomType = feature.getJSONObject("geometry").getString("type")

                        realm.executeTransaction { realm2 -> realm2.insertOrUpdate(dataset) }
                        (ctx as AppCompatActivity).toast("Import successful")
                        state.selectNewlyImported(dataset)


                    }
                }
                ".mbtiles" -> {
                    val name1 = name.substringBefore(".")

                    val dataSetList = realm.where(Dataset::class.java)

                    //initiate live data to observe data
                    val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
                    for (i in 0 until observableList.value!!.size) {
                        if (name1 == observableList.value!![i].name!!.substringBefore(".")) {
                            (ctx as AppCompatActivity).toast("File already exist.")
                            return
                        }
                    }
                    requirePremium((ctx as FragmentActivity), req.canImportMap, RequirementUtil.TOO_MANY_LOCAL_MAPS) {

                        // The file is created here, but the copy and all record creation happen in
                        // copyStreamAsyncTask. Nothing is stored in realm until its onPostExecute.
                        var map = Dataset()
                        map.state = Dataset.State.onlyLocal
                        map.title = name
                        map.name = name
                        map.isPrivate = true
                        map.resource = OfflineResource.createFromDataset(map)

                        map.resource!!.file!!.createNewFile()
                        val os = FileOutputStream(map.resource!!.file!!)
                        copyStreamAsyncTask(i, map, os).execute()


                    }
                }
                ".db" -> {
                    // No duplicate check and no realm record here. An existing file with the same
                    // name is overwritten, because FileOutputStream truncates it.
                    // getExternalFilesDir!! throws when external storage is unavailable.
                    val name = name.substringBefore(".")
                    val file = ctx.getExternalFilesDir(Environment.getRootDirectory().path + "/database/")!!

                    var dataset = Dataset()
                    dataset.state = Dataset.State.onlyLocal
                    dataset.title = name
                    dataset.name = name
                    dataset.isPrivate = true
                    // The dataset is built only to obtain a resource object, whose file is then
                    // redirected into the database directory.
                    dataset.resource = OfflineResource.createFromDataset(dataset)
                    // No realm record is written for a database; the file is only copied into the
                    // system/database folder.
                    File(file, name + ".db").createNewFile()
                    dataset.resource!!.file = File(file, name + ".db")
                    copyStreams(inputStream, FileOutputStream(dataset.resource!!.file!!))
                    (ctx as AppCompatActivity).toast("Database imported successful")

                }



                ".iqf" -> {
                    // Same steps as performImportSSFile without the layer id or boundary. The
                    // archive is unpacked into the directory holding the new dataset's resource
                    // file, and meta.json supplies geometry_type.
                    val name = name.substringBefore(".")

                    val dataSetList = realm.where(Dataset::class.java)

                    //initiate live data to observe data
                    val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
                    for (i in 0 until observableList.value!!.size) {
                        if (name == observableList.value!![i].name!!.substringBefore(".")) {
                            (ctx as AppCompatActivity).toast("File already exist.")
                            return
                        }
                    }


                    Timber.d("path%s",i.data!!.path)
                    var dataset = Dataset.createNewGeoJSON(name.split(".").get(0), "abc")
                    var file = File(dataset.resource!!.file!!.parent)
                    try{
                        unzipFile(inputStream, file)
                    }catch (e: Exception){
                        Log.d("ABC", "performImportFile: ")
                    }
                    val content= IGISQPad_readFromFile(File(file, "meta.json"))

                    dataset.geomType =   JSONObject(content).getString("geometry_type")

                    realm.executeTransaction { realm2 -> realm2.insertOrUpdate(dataset) }
                    (ctx as AppCompatActivity).toast("Import successful")

                    state.selectNewlyImported(dataset)

                    file = File(dataset.resource!!.file!!.parent)

                }
                ".zip" -> {
                    // The record and the success toast come before the unzip. A ZipException is an
                    // IOException, so unzipFile catches it internally, and a failed unpack still
                    // leaves the record in place.
                    val name = name.substringBefore(".")

                    val dataSetList = realm.where(Dataset::class.java)

                    //initiate live data to observe data
                    val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
                    for (i in 0 until observableList.value!!.size) {
                        if (name == observableList.value!![i].name!!.substringBefore(".")) {
                            (ctx as AppCompatActivity).toast("File already exist.")
                            return
                        }
                    }
                    val file = ctx.getExternalFilesDir(Environment.getRootDirectory().path + "/database/")!!


                    var dataset = Dataset()
                    dataset.state = Dataset.State.onlyLocal
                    dataset.title = name
                    dataset.name = name
                    dataset.isPrivate = true
                    dataset.resource = OfflineResource.createFromDataset(dataset)
                    File(file, name + ".geojson").createNewFile()
                    // Entries whose names contain "geojson" land at the top of this directory,
                    // where this resource file lives. See unzipFile.
                    dataset.resource!!.file = File(file, name + ".geojson")

                    realm.executeTransaction { realm2 -> realm2.insertOrUpdate(dataset) }
                    (ctx as AppCompatActivity).toast("Import successful")
                    unzipFile(inputStream, file)
                }
                ".json" -> {
                    // The file is read entirely into memory with the default charset and treated
                    // as TileJSON. The map's url is the intent's data string. The duplicate check
                    // still compares against Dataset names, even though an OnlineMap is stored.
                    val name = name.substringBefore(".")

                    val dataSetList = realm.where(Dataset::class.java)

                    //initiate live data to observe data
                    val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
                    for (i in 0 until observableList.value!!.size) {
                        if (name == observableList.value!![i].name!!.substringBefore(".")) {
                            (ctx as AppCompatActivity).toast("File already exist.")
                            return
                        }
                    }

                    requirePremium((ctx as FragmentActivity), req.canImportMap, RequirementUtil.TOO_MANY_LOCAL_MAPS) {
                        val map = OnlineMap()
                        map.url = i.dataString.toString()
                        map.importTileJson(String(inputStream.readBytes(), Charset.defaultCharset()))

                        realm.executeTransaction { realm -> realm.insertOrUpdate(map) }

                        state.selectNewlyImported(map)
                        (ctx as AppCompatActivity).toast("Import successful")


                    }
                }

                ".ngfp" ->{
                    // Handled exactly like ".iqf".
                    val name = name.substringBefore(".")

                    val dataSetList = realm.where(Dataset::class.java)

                    //initiate live data to observe data
                    val observableList = RealmListLiveData<Dataset>(dataSetList.findAll())
                    for (i in 0 until observableList.value!!.size) {
                        if (name == observableList.value!![i].name!!.substringBefore(".")) {
                            (ctx as AppCompatActivity).toast("File already exist.")
                            return
                        }
                    }


                    Timber.d("path%s",i.data!!.path)
                    var dataset = Dataset.createNewGeoJSON(name.split(".").get(0), "abc")
                    var file = File(dataset.resource!!.file!!.parent)
                    try{
                        unzipFile(inputStream, file)
                    }catch (e: Exception){
                        Log.d("ABC", "performImportFile: ")
                    }
                    val content= IGISQPad_readFromFile(File(file, "meta.json"))
                    dataset.geomType =   JSONObject(content).getString("geometry_type")

                    realm.executeTransaction { realm2 -> realm2.insertOrUpdate(dataset) }
                    (ctx as AppCompatActivity).toast("Import successful")

                    state.selectNewlyImported(dataset)

                    file = File(dataset.resource!!.file!!.parent)
                }
                else -> throw RuntimeException("Not yet supported for import : $i")
            }
        }


    }


    /**
     * A null stream is a no-op. Each entry name is resolved against outputDirDir and must
     * canonicalise to that directory or below. A name such as "../x" raises a ZipException, which
     * the IOException handler catches, so entries already written stay on disk. The 32768-byte
     * buffer is reused for every entry.
     */
    @Throws(Exception::class)
    private fun unzipFile(path: InputStream?, outputDirDir: File) {
        if (path == null) return

        try {
            path.available()
            val buffer = ByteArray(32768)
            val zis = ZipInputStream(path)

            var entry: ZipEntry?
            var outputDir: File = outputDirDir
            while (true) {
                entry = zis.nextEntry
                if (entry != null) {
                    // check that the canonical path of the entry starts with the path of outputDir
                    val canonicalPath: String = File(outputDirDir.getPath(), entry.getName()).getCanonicalPath();
                    val basePath: String = outputDirDir.getCanonicalPath()
                    if (canonicalPath != basePath && !canonicalPath.startsWith(basePath + File.separator)) {
                        throw ZipException()
                    } else {
                        if (entry.isDirectory) {
                            // outputDir stays on this subdirectory for the following file entries
                            // until another directory entry, or an entry with "geojson" in its
                            // name, resets it. mkdir creates one level only, so parent directories
                            // must appear as earlier entries.
                            outputDir = File("" + outputDirDir.path + "/" + entry)
                            outputDir.mkdir()
                        } else {
                            if (entry.getName().contains("geojson")) {
                                outputDir = File(outputDirDir.path)
                            }
                            // For example, with entries "tiles/" and then "tiles/a.png",
                            // unzipEntry strips "tiles" and writes base/tiles/ + "/a.png", which
                            // is base/tiles/a.png.
                            unzipEntry(zis, entry, buffer, outputDir)
                        }
                        zis.closeEntry()
                        continue
                   }

                }
                // Reached at the first null entry. Closing the ZipInputStream also closes the
                // underlying stream.
                zis.close()
                return
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class, RuntimeException::class)
    fun unzipEntry(zis: ZipInputStream?, entry: ZipEntry, buffer: ByteArray?, outputDir: File?) {
        var name: String = entry.getName()
        val idx: Int = name.indexOf('/')
        if (idx != -1) {
            //skip first part of the name
            val first: String = name.substring(0, idx)
            if (!TextUtils.isEmpty(first)) name = name.substring(idx)
        }

        if (name.equals("mapnik.json", ignoreCase = true)) name = "config.json"


        val output: File = File(outputDir, name)
        if (outputDir != null) {
            val basePath: String = outputDir.canonicalPath
            val targetPath: String = output.canonicalPath
            if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
                throw ZipException()
            }
        }
        if (!output.exists()) {
            output.createNewFile()

        }
        val fos = FileOutputStream(output)
        copyStream(zis!!, fos, buffer, 32768)
        fos.close()

    }

    @Throws(IOException::class)
    fun copyStream(`is`: InputStream, os: OutputStream, buffer: ByteArray?, bufferSize: Int) {
        var read: Int

        while (true) {
            read = `is`.read(buffer, 0, bufferSize)
            if (read > 0) {
                os.write(buffer, 0, read)
            } else
                break
        }
    }

    /**
     * Copies the intent's content into the map's resource file off the main thread. The dialog is
     * created on the constructing thread, shown in onPreExecute and dismissed in onPostExecute.
     * Copy failures are only printed, and onPostExecute then works with whatever was written.
     */
    inner class copyStreamAsyncTask(val i: Intent, val map: Dataset, val outputStream: FileOutputStream) : AsyncTask<Void,
            Void, Void>() {
        var pd = ProgressDialog(ctx)

        override fun onPreExecute() {
            pd.setMessage("Loading")
            pd.setCanceledOnTouchOutside(false)
            pd.show()
            Log.e("pd", "show Async")
            super.onPreExecute()
        }

        override fun onPostExecute(mbModel: Void?) {

            // The file is created before the task starts, so this normally passes. The MBTiles
            // metadata "format" decides the outcome. A "pbf" value is rejected with a toast,
            // nothing is stored, and the copied file stays. Any other value is imported, stored
            // and selected.
            if (map.resource!!.file!!.exists()) {
                var metaData = map. getMetaData(map. resource!!.file!!)
                var format = metaData!!["format"]?.toLowerCase()

                if (format == "pbf") {
                    (ctx as AppCompatActivity).toast("Invalid file ")
                } else {
                    map.importMbTile(map.resource!!.file!!)

                    realm.executeTransaction { realm -> realm.insertOrUpdate(map) }

                    state.selectNewlyImported(map)
                    (ctx as AppCompatActivity).toast("Import successful")
                }
            }
            pd.dismiss()
            Log.e("pd", "Hide Async")
            super.onPostExecute(mbModel)
        }

        override fun doInBackground(vararg p0: Void?): Void? {
            Log.e("pd", "Importing")

            try {

                // The URI is reopened here because the stream from performImportFile is closed
                // once its use block returns.
                val path = ctx.contentResolver.openInputStream((i.data)!!)
                copyStreams(path!!, outputStream)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return null
        }

    }

    /**
     * Runs unzipFile off the main thread behind a progress dialog. It writes no realm records, and
     * unzip failures are only printed.
     */
    inner class unzipAsyncTask(val stream: InputStream, val file: File) : AsyncTask<Void, Void, Void>() {
        var pd = ProgressDialog(ctx)
        override fun onPreExecute() {
            super.onPreExecute()
            pd.setMessage("Loading")
            pd.setCanceledOnTouchOutside(false)
            pd.show()
            Log.e("pd", "show Async")
        }

        override fun onPostExecute(mbModel: Void?) {

            super.onPostExecute(mbModel)
            pd.dismiss()
            Log.e("pd", "Hide Async")

        }

        override fun doInBackground(vararg p0: Void?): Void? {
            Log.e("pd", "Importing")
            try {


                unzipFile(stream, file)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return null
        }


    }
}
