/*
 * Binds one attachment row of a RecyclerView, reading the entry at the given position from the
 * shared itData list. Image entries decode their file into addButton and show it in photoDrawer
 * with the play overlay hidden. Any other type loads only photoDrawer and shows the video overlay.
 * Tapping rightIcon asks for confirmation, then tells the listener about the removal and writes
 * itData back to the active feature. Tapping photoDrawer passes the click on.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ItemFeaturePhotoBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel.Companion.itData
import com.ralvitor.geoeditor.util.setAttachments

class AttachViewHolder(itemView: View)
    : BaseActivityViewHolder<ItemFeaturePhotoBinding, NoOpViewModel<AttachViewHolder>>(itemView) {

    init {
        bindContentView(itemView)
    }

    override fun inject(component: ActivityViewHolderComponent) {
        component.inject(this)
    }

    fun bind(
        state:AppState,
        position: Int,
        holder: AttachViewHolder,
        clickListner: AttachmentAdapter.AdapterListner?
    ) {



        // The file path is the app's external files dir for Environment.getRootDirectory().path,
        // plus "/" and the entry's url. The !! throws if getExternalFilesDir returns null, as it
        // does when that storage is unavailable.
        if(itData[position].type == "image"){
            binding.addButton.setImageBitmap(BitmapFactory.decodeFile(MaptilerApp.appComponent.appContext().getExternalFilesDir(
                Environment.getRootDirectory().path)!!
                .path + "/" + itData[position].url))
            binding.photoDrawer.setImageURI(Uri.parse("file://" + MaptilerApp.appComponent.appContext().getExternalFilesDir(
                Environment.getRootDirectory().path)!!
                .path + "/" + itData[position].url))


        }
        else
        {
            // Non-image entries fill only photoDrawer, so addButton keeps whatever bitmap the view
            // last had.
            binding.photoDrawer.setImageURI(Uri.parse("file://" + MaptilerApp.appComponent.appContext().getExternalFilesDir(
                Environment.getRootDirectory().path)!!
                .path + "/" + itData[position].url))

        }

        // Visibility is set in both branches because recycled rows would otherwise keep the
        // overlay state of the item they showed before.
        if(itData[position].type == "image"){
            binding.videoPlay.visibility  = View.GONE


        }
        else
        {
            binding.videoPlay.visibility  = View.VISIBLE
            binding.videoPlay.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.map_video_overlay))

        }
        binding.rightIcon.setOnClickListener {
            val alertDialog: AlertDialog =
                AlertDialog.Builder(it.context!!)
                    .setTitle("Confirm")
                    .setMessage("Do you wish to remove this attachment ?")
                    .setPositiveButton(
                        "Remove",
                        DialogInterface.OnClickListener { dialog, which ->
                            clickListner?.onRemoveItem(position)


                            (state.geojsonState.activeFeature.value)?.let {
                                it.setAttachments(itData)
                            }


                            dialog.dismiss()
                        })
                    .setNegativeButton(
                        "Cancel",
                        DialogInterface.OnClickListener { dialog, which -> // just dismiss the dialog
                            dialog.dismiss()
                        })
                    .create()
            alertDialog.show()
            Log.e("bind:Click ", itData.size.toString())

        }
        // The position passed on is the value captured when this row was bound.
        binding.photoDrawer.setOnClickListener {
            clickListner?.onItemClicked(it,position)
        }
        Log.e("bind: url ", (itData[position] as GeojsonState.Companion.Attachment?)?.url.toString())
    }


}
