/*
 * Shows attached photos and videos as thumbnails and opens the tapped file in another app. Each
 * entry's value is a file name under the app's external files directory, reached with the system
 * root directory path as the sub-path, and a key of "video" marks a video. Binding loads the
 * thumbnail and overlay, and the click handler builds a viewing intent for the same file.
 */
package com.ralvitor.geoeditor.ui.main.IDTool

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import cz.touchart.utils.inflateViewHolder
import java.io.File

class IdToolAttachAdapter(var context: Context, var pArray: ArrayList<ModelIDTool>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.inflateViewHolder(R.layout.item_idtool_photo) { IdToolAttchViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return (pArray.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are never reused, so the overlay made visible for a video row cannot carry over
        // to an image row.
        holder.setIsRecyclable(false)
        var sdView = holder.itemView.findViewById<SimpleDraweeView>(R.id.photo_drawer)
        val videoView = holder.itemView.findViewById<ImageView>(R.id.video_play)

        val dir = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)
        val mypath=Uri.parse("file://"+dir!!.path+"/"+"${pArray[position].value}")

        try {


            // Videos go to the drawee as a file URI, while images are first decoded to a full
            // bitmap through MediaStore.
            if(pArray[position].key=="video") {
                val videoDir = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)
                var videoPath = Uri.parse("file://" + videoDir!!.path + "/" + "${pArray[position].value}")
                sdView.setImageURI(
                        videoPath
                )
            }else{
                val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, mypath)
                sdView.setImageBitmap(bitmap)
            }

                if(pArray[position].key=="video") {
                    videoView.visibility = View.VISIBLE
                    videoView.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.map_video_overlay))
                }
        } catch (e: Exception) {
            // A missing or unreadable file is only logged, leaving the row without a thumbnail,
            // and the click listener below is still set.
            e.printStackTrace()
        }

        sdView.setOnClickListener {

            val dir = MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)
            val mypath = dir!!.path+"/"+"${pArray[position].value}"

                val file = File(mypath)
                val intentFilter = Intent()
                intentFilter.action = Intent.ACTION_VIEW

                // From Android N a file URI handed to another app throws, so a content URI comes
                // from the FileProvider with this authority, which has to match the one declared
                // in the manifest.
                val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    FileProvider.getUriForFile(
                        context,
                        "com.ralvitor.geoeditor.fileprovider",
                        file
                    )
                else
                    Uri.fromFile(file)

                if (!pArray[position].key.contains("video")) {
                    intentFilter.setDataAndTypeAndNormalize(fileUri, "image/*")
                } else {
                    intentFilter.setDataAndTypeAndNormalize(fileUri, "video/*")

                }


                // These grants let the receiving app open the content URI.
                intentFilter.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intentFilter.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intentFilter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intentFilter)

        }
    }
}
