/*
 * Lets the user attach photos and videos to the active geojson feature and shows them in a grid.
 * Tapping the add button opens a dialog with four buttons. Each button records mMode, checks
 * runtime permissions and launches a camera or picker intent. If permissions are missing,
 * onRequestPermissionsResult launches the same mMode once every requested permission is granted.
 * onActivityResult saves each result as a file in a folder named after the active data title (when
 * set) and the feature id. Images are compressed inline and videos through VideoCompressAsyncTask.
 * A file under the app's size limit gets a type derived from its extension and is handed to the
 * view model.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.fxn.pix.Options
import com.fxn.pix.Pix
import com.iceteck.silicompressorr.SiliCompressor
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.FragmentFeaturePhotoBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseFragment

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Implements the adapter listener, so removal and taps on grid items come back to this fragment;
 * onCreateView publishes the instance through the companion clicklistner.
 */
class FeaturePhotoFragment: BaseFragment<FragmentFeaturePhotoBinding, FeaturePhotoViewModel>(),
    AttachmentAdapter.AdapterListner {
    /**
     * Target file of the photo capture, chosen in openIntent and read back for request code 1. The
     * camera returns no path, so the path has to be kept here. Reading it before it is set throws,
     * and the try in that branch catches the exception.
     */
    lateinit var globalPath: File

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    companion object {
        lateinit var fView: Fragment
        /**
         * Set in onCreateView and cleared in onDestroyView, so at most one fragment instance is
         * exposed at a time.
         */
        var clicklistner: AttachmentAdapter.AdapterListner? = null
        lateinit var options: Options
        /**
         * onActivityResult treats this request code as a Pix result carrying a list of absolute
         * file paths.
         */
        val requestCodePicker = 100
    }

    /**
     * Scratch value shared by all result branches. It is set to the file extension and then
     * replaced by "image" or "video" when the extension is in the known lists. Otherwise the raw
     * extension is kept.
     */
    var attachmentType = ""
    /**
     * Last option chosen in the dialog, kept so the permission callback can launch the same intent
     * after the grant.
     */
    var mMode = ""

    var storge_permissions = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.RECORD_AUDIO
    )

    var storge_permissions_33 = arrayOf(
        android.Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.RECORD_AUDIO
    )


    /**
     * Picks the permission set by API level: the READ_MEDIA_* set on Tiramisu (33) and later, the
     * legacy storage set before it.
     */
    fun permissions(): Array<String> {
        val p: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storge_permissions_33
        } else {
            storge_permissions
        }
        return p
    }

    /**
     * When the permission is missing, adds it to permissionsList and returns whether a rationale
     * should be shown. When it is granted, returns true and adds nothing. The list, not the return
     * value, decides whether a request is made.
     */
    private fun addPermission(permissionsList: MutableList<String>, permission: String, ac: Context): Boolean {
        return if (ac.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            (ac as Activity).shouldShowRequestPermissionRationale(permission)
        } else {
            true
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = setAndBindContentView(inflater, container, savedInstanceState, R.layout.fragment_feature_photo)

        // Show attachments in a three-column grid
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        // Points the shared companion listener at this instance; onDestroyView clears it again.
        clicklistner = this
        // Restores the camera target when the fragment is recreated while the camera app is in
        // front, so the result branch for code 1 can still find the file.
        savedInstanceState?.getString("globalPath")?.let { globalPath = File(it) }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guard is needed because globalPath stays unset until the first photo
        // capture, and reading an unset lateinit throws.
        if (::globalPath.isInitialized) outState.putString("globalPath", globalPath.path)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Identity check so that a newer instance that already registered itself is not
        // unregistered by an older one being destroyed.
        if (clicklistner === this) clicklistner = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog view is inflated on each tap, so every tap builds a fresh dialog with fresh
        // button listeners.
        binding.newProperty.setOnClickListener {
            val dialogView = LayoutInflater.from(view.context).inflate(R.layout.dialog_attachment_options, null, false)
            val builder = AlertDialog.Builder(view.context)
                .setTitle("Add Attachment(s)")
                .setView(dialogView)
            val alertDialog = builder.create()
            val imgCamera = dialogView.findViewById<Button>(R.id.img_camera)
            val vidCamera = dialogView.findViewById<Button>(R.id.vid_camera)
            val imgGallery = dialogView.findViewById<Button>(R.id.img_gallery)
            val vidGallery = dialogView.findViewById<Button>(R.id.vid_gallery)

            // Each button follows the same order: record the mode first, so the permission
            // callback can read it. If checkForPermissions returns true, everything is granted and
            // the intent starts at once. Otherwise a permission request is already pending and
            // onRequestPermissionsResult will launch it. The dialog is dismissed in both cases.
            imgCamera.setOnClickListener {
                mMode = "imgCamera"
                if (checkForPermissions(requireView().context, mMode)) {
                    openIntent(mMode)
                }
                alertDialog.dismiss()
            }

            vidCamera.setOnClickListener {
                mMode = "vidCamera"
                if (checkForPermissions(requireView().context, mMode)) {
                    openIntent(mMode)
                }
                alertDialog.dismiss()
            }

            imgGallery.setOnClickListener {
                mMode = "imgGallery"
                if (checkForPermissions(requireView().context, mMode)) {
                    openIntent(mMode)
                }
                alertDialog.dismiss()
            }

            vidGallery.setOnClickListener {
                mMode = "vidGallery"
                if (checkForPermissions(requireView().context, mMode)) {
                    openIntent(mMode)
                }
                alertDialog.dismiss()
            }
            alertDialog.show()
        }
    }

    /**
     * Maps a mode to an intent and a request code that onActivityResult branches on: imgCamera 1,
     * imgGallery 2, vidCamera 3, vidGallery 4. Any other string launches nothing.
     */
    private fun openIntent(mode: String) {
        val mApp = MaptilerApp.instance
        when (mode) {
            "imgCamera" -> {
                val timestamp = System.currentTimeMillis()

                // Builds the same feature folder that onActivityResult builds. For example, with
                // data title "Survey" and feature id "f7", the path is <external files
                // dir>/Survey/f7. With no active data, it is <external files dir>/f7.
                val f: File = if (viewModel.state.activeData.value == null) {
                    File(MaptilerApp.appComponent.appContext()
                        .getExternalFilesDir(Environment.getRootDirectory().path)!!.path + "/" + viewModel.state.geojsonState.activeFeature.value?.id())
                } else {
                    File(MaptilerApp.appComponent.appContext()
                        .getExternalFilesDir(Environment.getRootDirectory().path)!!.path + "/" + viewModel.state.activeData.value!!.title + "/" + viewModel.state.geojsonState.activeFeature.value?.id())
                }

                // The millisecond timestamp keeps successive captures from sharing a name, as in
                // Img_<millis>.png.
                var fname = "Img_$timestamp.png"
                if (!f.exists())
                    f.mkdir()
                var file = File(f, fname)
                // Stored before launching, because the capture result intent does not say where
                // the photo was written.
                globalPath = file
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(requireContext(), "com.ralvitor.geoeditor.fileprovider", file)
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The grant flags let the camera app write the full-size image through the content
                // URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(takePictureIntent,1)
            }
            "vidCamera" -> {
                val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Quality comes from the app setting. A value other than the three listed adds no
                // quality extra, so the camera app uses its default.
                when(mApp.videoQuality){
                    "Medium" -> {
                        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 9)
                    }
                    "Low" -> {
                        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
                    }
                    "High" -> {
                        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    }
                }
                // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at 15 seconds.
                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
                startActivityForResult(videoIntent, 3)
            }
            "vidGallery" -> {
                // ACTION_GET_CONTENT returns the chosen item as a content URI in data.data. The
                // branch for code 4 copies it into the feature folder.
                val openVideoIntent = Intent()
                openVideoIntent.type = "video/*"
                openVideoIntent.action = Intent.ACTION_GET_CONTENT
                openVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                openVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(Intent.createChooser(openVideoIntent, "Select video"), 4)
            }
            "imgGallery" -> {
                // Same picker pattern restricted to images; result code 2 decodes the returned URI
                // into a bitmap.
                val openPicIntent = Intent()
                openPicIntent.type = "image/*"
                openPicIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                openPicIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                openPicIntent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(openPicIntent, "Select picture"), 2)
            }
        }
    }

    /**
     * Checks the permission set for the running API level and requests every missing permission in
     * a single call with code 9921. It returns false when a request was made and true when nothing
     * is missing. Every dialog mode is a non-empty string, so the full set is always checked. For
     * example, on API 33 a user missing only RECORD_AUDIO gets a one-item request.
     */
    fun checkForPermissions(activity: Context, mode: String): Boolean {
        val permissionsList = arrayListOf<String>()
        val permissionsNeeded: ArrayList<String> = arrayListOf()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!addPermission(permissionsList, android.Manifest.permission.CAMERA, activity)) permissionsNeeded.add(
                "CAMERA"
            )
            if (mode != "") {
                if (!addPermission(permissionsList, Manifest.permission.READ_MEDIA_IMAGES, activity)) permissionsNeeded.add(
                    "READ_MEDIA_IMAGES"
                )
            }
            if (mode != "") {
                if (!addPermission(permissionsList, Manifest.permission.RECORD_AUDIO, activity)) permissionsNeeded.add(
                    "RECORD_AUDIO"
                )
            }
            if (mode != "") {
                if (!addPermission(permissionsList, Manifest.permission.READ_MEDIA_VIDEO, activity)) permissionsNeeded.add(
                    "READ_MEDIA_VIDEO"
                )
            }
            if (mode != "") {
                if (!addPermission(permissionsList, Manifest.permission.READ_MEDIA_AUDIO, activity)) permissionsNeeded.add(
                    "READ_MEDIA_AUDIO"
                )
            }
        } else {
            if (!addPermission(permissionsList, android.Manifest.permission.CAMERA, activity)) permissionsNeeded.add("CAMERA")
            if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) permissionsNeeded.add("WRITE_EXTERNAL_STORAGE")
            if (mode != "") {
                if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE, activity)) permissionsNeeded.add("READ_EXTERNAL_STORAGE")
            }
            if (mode != "") {
                if (!addPermission(permissionsList, android.Manifest.permission.RECORD_AUDIO, activity)) permissionsNeeded.add("RECORD_AUDIO")
            }
        }
        if (permissionsList.size > 0) {
            // Calling the fragment's requestPermissions, not the activity's, routes the answer to
            // this fragment's onRequestPermissionsResult.
            requestPermissions(permissionsList.toTypedArray(), 9921)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.e("requestPermissionResult", "Of FeaturePhotoFragment")
        // Builds an all-granted array the same length as permissions. The comparison below then
        // passes only if every requested permission was granted. For example, results of [GRANTED,
        // DENIED] against [GRANTED, GRANTED] shows the toast.
        val value = java.util.ArrayList<Int>()
        for (i in permissions.indices) {
            value.add(PackageManager.PERMISSION_GRANTED)
        }

        if (requestCode == 9921) {
            val granted = grantResults
            if (granted.contentEquals(value.toIntArray())) {
                // Relaunches using mMode, which the dialog button set before the request was made.
                openIntent(mMode)
            } else{
                Log.e("permission", "Not Granted")
                Toast.makeText(context, "All permissions are required", Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Runs for every result, cancelled ones included. It first creates the same feature folder
     * that openIntent uses and then branches on the request code. Code 100 takes Pix paths, 1
     * re-encodes the captured photo, and 2 decodes and saves a picked image. Codes 3 and 4 copy a
     * video and hand it to VideoCompressAsyncTask. Each branch ends by checking size, deriving the
     * type and calling setPhotoString. The video branches do this in onPostExecute.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var file: File

        var path: String

        if ( viewModel.state.activeData.value == null) {
            file = File(MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)!!.path + "/" + viewModel.state.geojsonState.activeFeature.value?.id())

            if (!file.exists())
                file.mkdir()
        } else {
            file = File(MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)!!.path + "/" + viewModel.state.activeData.value!!.title + "/" + viewModel.state.geojsonState.activeFeature.value?.id())

            if (!file.exists())
                file.mkdir()
        }
        if (requestCode == requestCodePicker){
            if (resultCode== Activity.RESULT_OK){
                val returnValue: ArrayList<String> = data!!.getStringArrayListExtra(Pix.IMAGE_RESULTS)!!
                val mApp = MaptilerApp.instance
                val filePath = File(returnValue[0])
                // Size in MiB, e.g. 3,145,728 bytes / 1024 / 1024 = 3.0. The comparison is strict,
                // so a file exactly at maxSize is rejected.
                val sizeInMb = ((filePath.length().toDouble())/1024.0)/1024.0
                if (sizeInMb < mApp.maxSize!!.toFloat()) {
                    if (returnValue.size > 0) {
                        binding.noAttachLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    if (returnValue[0] != null) {
                        if (returnValue[0].length != 0) {
                            // Takes the text after the last dot: "/a/f7/Img_1.png" gives "png". A
                            // path with no dot yields the whole path. A dot only in a folder name,
                            // as in "/a.b/clip", yields "b/clip".
                            val temp = returnValue[0].toString().split(".")
                            if (temp.size > 0) {
                                attachmentType = temp[temp.size - 1]
                            }
                        }
                    }

                    val videos = listOf("mkv", "mp4", "webm", "3gp")
                    val images = listOf("jpeg", "jpg", "png", "bmp", "webp", "gif", "heif", "heic")
                    // Matching is case-sensitive, so "JPG" is not turned into "image" and is also
                    // not a video extension. In that case the raw extension is passed on.
                    images.forEach {
                        attachmentType = if (attachmentType == it) {
                            "image"
                        } else
                            attachmentType
                    }
                    // Videos are checked only when no image extension matched, so one extension
                    // can never map to both types.
                    if (attachmentType != "image") {
                        videos.forEach {
                            attachmentType = if (attachmentType == it) {
                                "video"
                            } else
                                attachmentType
                        }
                    }
                    viewModel.setPhotoString(returnValue, attachmentType)
                } else {
                    AlertDialog.Builder(context).setMessage("Attachment Size exceeded")
                        .setPositiveButton("OK", null).create().show()
                }
            }
        }
        else if (requestCode == 1) {
            // Photo capture branch. If the capture was cancelled, no file exists and decodeFile
            // returns null. Assigning null to the non-null Bitmap then throws, and the catch below
            // handles it.
            try {
                val path = globalPath.path
                var thumbnail: Bitmap = BitmapFactory.decodeFile(globalPath.toString())
                // Bitmap.compress writes no EXIF data, so the orientation tag is lost when the
                // file is re-encoded. Rotating the pixels here keeps the saved photo upright.
                val exif = ExifInterface(path)
                val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                when (rotation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        thumbnail = TransformationUtils.rotateImage(thumbnail, 90)
                    }

                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        thumbnail = TransformationUtils.rotateImage(thumbnail, 180)
                    }

                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        thumbnail = TransformationUtils.rotateImage(thumbnail, 270)
                    }

                    // Normal, undefined and mirrored orientations leave the bitmap as decoded.
                    ExifInterface.ORIENTATION_NORMAL -> {
                    }
                }
                // Overwrites the captured file in place. High, Medium and Low map to JPEG quality
                // 80, 60 and 30. Any other setting writes lossless PNG, where the quality argument
                // is ignored.
                val fOut = FileOutputStream(globalPath)
                val mApp = MaptilerApp.instance
                fOut.use {
                    when(mApp.imageQuality){
                        "High"->{
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
                        }
                        "Low"-> {
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 30, fOut)
                        }
                        "Medium"->{
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, fOut)
                        }
                        else->{
                            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                        }
                    }
                }

                val returnValue = ArrayList<String>()
                returnValue.add(globalPath.path)
                // This value is replaced by the extension step below. The .png name makes it
                // "image" again.
                attachmentType = "image"
                val filePath = File(returnValue[0])
                val sizeInMb = ((filePath.length().toDouble())/1024.0)/1024.0
                if (sizeInMb < mApp.maxSize!!.toFloat()) {
                    if (returnValue.size > 0) {
                        binding.noAttachLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    if (returnValue[0] != null) {
                        if (returnValue[0].length != 0) {
                            val temp = returnValue[0].toString().split(".")
                            if (temp.size > 0) {
                                attachmentType = temp[temp.size - 1]
                            }
                        }
                    }

                    val videos = listOf("mkv", "mp4", "webm", "3gp")
                    val images = listOf("jpeg", "jpg", "png", "bmp", "webp", "gif", "heif", "heic")
                    images.forEach {
                        attachmentType = if (attachmentType == it) {
                            "image"
                        } else
                            attachmentType
                    }
                    if (attachmentType != "image") {
                        videos.forEach {
                            attachmentType = if (attachmentType == it) {
                                "video"
                            } else
                                attachmentType
                        }
                    }

                    viewModel.setPhotoString(returnValue, attachmentType)
                } else {
                    AlertDialog.Builder(context).setMessage("Attachment Size exceeded")
                        .setPositiveButton("OK", null).create().show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The toast appears only for RESULT_OK, so a cancelled capture, which also ends in
                // this catch, stays silent.
                if (resultCode == Activity.RESULT_OK)
                    Toast.makeText(context, "Could not add photo", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 2) {
            try {

                // ImageDecoder is used on API 28 and later and MediaStore.getBitmap before that. A
                // null context or missing data makes a !! throw, which the catch at the end of the
                // branch handles.
                val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source =
                        context?.contentResolver?.let { ImageDecoder.createSource(it, data!!.data!!) }
                    ImageDecoder.decodeBitmap(source!!)
                } else {
                    MediaStore.Images.Media.getBitmap(context?.contentResolver, data!!.data!!)
                }

                // The picked image is re-encoded into the feature folder under a fresh name, so
                // later reads do not depend on the picker's URI permission.
                path = "Img_" + System.currentTimeMillis() + ".png"
                val filePath = File(file, path)
                val fOut = FileOutputStream(filePath)
                val mApp = MaptilerApp.instance
                fOut.use {
                    when(mApp.imageQuality){
                        "High"->{
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
                        }
                        "Low"-> {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fOut)
                        }
                        "Medium"->{
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut)
                        }
                        else->{
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                        }
                    }
                }
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.ralvitor.geoeditor.fileprovider",
                    filePath
                )

                val returnValue = ArrayList<String>()
                returnValue.add(filePath.path)
                attachmentType = "image"
                val filePathBitmap = File(returnValue[0])
                val sizeInMb = ((filePathBitmap.length().toDouble())/1024.0)/1024.0
                if (sizeInMb < mApp.maxSize!!.toFloat()) {
                    if (returnValue.size > 0) {
                        binding.noAttachLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    if (returnValue[0] != null) {
                        if (returnValue[0].length != 0) {
                            val temp = returnValue[0].toString().split(".")
                            if (temp.size > 0) {
                                attachmentType = temp[temp.size - 1]
                            }
                        }
                    }

                    val videos = listOf("mkv", "mp4", "webm", "3gp")
                    val images = listOf("jpeg", "jpg", "png", "bmp", "webp", "gif", "heif", "heic")
                    images.forEach {
                        attachmentType = if (attachmentType == it) {
                            "image"
                        } else
                            attachmentType
                    }
                    if (attachmentType != "image") {
                        videos.forEach {
                            attachmentType = if (attachmentType == it) {
                                "video"
                            } else
                                attachmentType
                        }
                    }

                    viewModel.setPhotoString(returnValue, attachmentType)
                } else {
                    AlertDialog.Builder(context).setMessage("Attachment Size exceeded")
                        .setPositiveButton("OK", null).create().show()
                }
            } catch (e: Exception) {
                // Failures here are only printed; the user gets no message.
                e.printStackTrace()
            }
        } else if (requestCode == 3) {
            try {
                // The capture result is copied out of its content URI into the feature folder. It
                // is then compressed into the feature folder, and onPostExecute renames the
                // compressed output back over this path.
                path = "Vid_" + System.currentTimeMillis() + ".mp4"
                val filePath = File(file, path)
                val contentResolver = context?.contentResolver
                var input: InputStream? = null
                // If the context is gone, input stays null and input!! below throws into the
                // catch.
                if (context!= null && contentResolver != null) {
                    input = contentResolver.openInputStream(data!!.data!!)
                }
                val output = FileOutputStream(filePath)
                // use closes both streams even when the copy throws.
                output.use { out -> input!!.use { inStream -> Copyfile(inStream, out) } }
                // Passes the copied file and the feature folder. The task compresses into the
                // folder and then renames the result back over the copied file's path.
                VideoCompressAsyncTask(requireContext()).execute(filePath.path, file.path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (requestCode == 4) {
            // Gallery video branch, same steps as code 3: copy the picked content URI into the
            // feature folder, then compress.
            try {
                val contentResolver = context?.contentResolver
                var input: InputStream? = null
                if (context!=null && contentResolver != null) {
                    input = contentResolver.openInputStream(data!!.data!!)
                }
                path = "Vid_" + System.currentTimeMillis() + ".mp4"
                val filePath = File(file, path)
                val output = FileOutputStream(filePath)
                output.use { out -> input!!.use { inStream -> Copyfile(inStream, out) } }
                VideoCompressAsyncTask(requireContext()).execute(filePath.path, file.path)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the entry from the shared itData list and redraws the whole grid. An out-of-range
     * position throws from removeAt. When the last entry goes, the empty-state layout is shown and
     * listData is set to true.
     */
    override fun onRemoveItem(position: Int) {
        FeaturePhotoViewModel.itData.removeAt(position)
        binding.recyclerView.adapter?.notifyDataSetChanged()
        if(FeaturePhotoViewModel.itData.size == 0)
        {
            binding.noAttachLayout.visibility = View.VISIBLE
            viewModel.listData.value = true
        }
    }
    /**
     * Copies in 4096-byte chunks until read returns -1. Neither stream is closed here. An
     * exception is logged and rethrown to the caller.
     */
    fun Copyfile(input: InputStream, output: OutputStream) {
        try {
            var read: Int
            val buffer = ByteArray(4096)
            // also assigns the byte count to read before the comparison, so write uses the count
            // from the same read.
            while (input.read(buffer).also { read = it } > 0) {
                output.write(buffer, 0, read)
            }

            output.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

// onClick listener for recycler view items

    override fun onItemClicked(itemView: View, position: Int) {
        // The stored url is taken as a path relative to the external files root and joined with
        // "/".
        val path =
            MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)!!.path + "/" + FeaturePhotoViewModel.itData[position].url
        val filePathAttachment = File(path)
        val viewIntent = Intent()
            viewIntent.action = Intent.ACTION_VIEW
        var contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                itemView.context,
                "com.ralvitor.geoeditor.fileprovider",
                filePathAttachment
            )
        } else {
            Uri.fromFile(filePathAttachment)
        }

        if (FeaturePhotoViewModel.itData[position].type?.contains("image")!!) {
            viewIntent.setDataAndTypeAndNormalize(contentUri, "image/*")
        } else {
            viewIntent.setDataAndTypeAndNormalize(contentUri, "video/*")
        }
        // The assignment replaces any earlier flags; the read grant lets the viewer open the
        // content URI.
        viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        itemView.context.startActivity(viewIntent)
    }

// video compression functionality using asynctask running on background thread
    inner class VideoCompressAsyncTask(var ctx: Context) : AsyncTask<String, String, String>() {
        var pd: ProgressDialog = ProgressDialog(ctx)
        var videoPath = ""

        /**
         * paths[0] is the copied video and paths[1] is the output folder. The compressed file's
         * path is returned, or "" if compression throws, which onPostExecute treats as failure.
         * videoPath is kept for the rename.
         */
        override fun doInBackground(vararg paths: String?): String {
            videoPath = paths[0].toString()
            var filePath = ""
            filePath = try {
                SiliCompressor.with(ctx).compressVideo(paths[0], paths[1])

            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            return filePath
        }

        /**
         * Runs on the main thread before doInBackground. The dialog cannot be cancelled, so the
         * user waits for compression to finish.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            Log.i("compression","start")
            pd.setMessage("Compressing..")
            pd.setCanceledOnTouchOutside(false)
            pd.setCancelable(false)
            pd.show()
        }

        /**
         * Runs on the main thread. If the rename fails, newFile still names the uncompressed copy,
         * and that copy is the one measured and attached.
         */
        override fun onPostExecute(compressedFilePath: String) {
            super.onPostExecute(compressedFilePath)
            if(compressedFilePath != "") {
                val imageFile = File(compressedFilePath)
                val newFile = File(videoPath)

                if (imageFile.renameTo(newFile)) {
                    Log.i("compression", "Rename video name to " + newFile.name)
                }

                Log.i("compression", "completed")
                val returnValue = ArrayList<String>()
                returnValue.add(newFile.path)

                // Replaced by the extension step below; a .mp4 name maps back to "video".
                attachmentType = "video"
                val mApp = MaptilerApp.instance
                val filePath = File(returnValue[0])
                val sizeInMb = ((filePath.length().toDouble())/1024.0)/1024.0
                if (sizeInMb < mApp.maxSize!!.toFloat()) {
                    if (returnValue.size > 0) {
                        binding.noAttachLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    if (returnValue[0] != null) {
                        if (returnValue[0].length != 0) {
                            val temp = returnValue[0].toString().split(".")
                            if (temp.size > 0) {
                                attachmentType = temp[temp.size - 1]
                            }
                        }
                    }

                    val videos = listOf("mkv", "mp4", "webm", "3gp")
                    val images = listOf("jpeg", "jpg", "png", "bmp", "webp", "gif", "heif", "heic")
                    images.forEach {
                        attachmentType = if (attachmentType == it) {
                            "image"
                        } else
                            attachmentType
                    }
                    if (attachmentType != "image") {
                        videos.forEach {
                            attachmentType = if (attachmentType == it) {
                                "video"
                            } else
                                attachmentType
                        }
                    }
                    viewModel.setPhotoString(returnValue, attachmentType)

                } else {
                    AlertDialog.Builder(context).setMessage("Attachment Size exceeded")
                        .setPositiveButton("OK", null).create().show()
                }
            }
            else{
                Toast.makeText(ctx, "Invalid File", Toast.LENGTH_SHORT).show()
            }
            // The dialog is dismissed on both the success and the failure path.
            pd.dismiss()

        }
    }
}
