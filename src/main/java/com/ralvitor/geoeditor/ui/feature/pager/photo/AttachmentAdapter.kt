/*
 * RecyclerView adapter over the shared itData list. It inflates item_feature_photo rows into
 * AttachViewHolder and hands the app state and listener to each bind.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel.Companion.itData
import com.ralvitor.geoeditor.util.createViewHolder

class AttachmentAdapter(
    var state: AppState,
    var listner: AdapterListner
) : RecyclerView.Adapter<AttachViewHolder>() {

    companion object {
        /**
         * Set to this adapter's listener on every bind, so the last adapter that bound a row
         * decides its value.
         */
        var clickListner: AdapterListner? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachViewHolder {
        return createViewHolder(parent, R.layout.item_feature_photo) { itemView ->
            AttachViewHolder(
                itemView
            )
        }
    }


    override fun getItemCount(): Int {
        // Reads itData directly, so changes to that list only appear once the adapter is notified.
        return itData.size
    }

    override fun onBindViewHolder(holder: AttachViewHolder, position: Int) {
        clickListner = listner
        holder.bind(state,position, holder, listner)
    }


    interface AdapterListner {
        fun onItemClicked(view: View, position: Int)
        fun onRemoveItem(position: Int)
    }

}
