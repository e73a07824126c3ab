/*
 * Builds the list of row actions for one map in the maps sheet, starting from the base holder's
 * transfer-aware actions. Each read of actions checks the bound map and whether a download or
 * upload is running. It then adds View, then Edit and Zoom for WMS links, or Zoom for
 * tile-template links, then Share and, for online maps, Delete. Delete waits on a confirmation
 * dialog in a main-thread coroutine, deselects the map and removes it inside a Realm transaction.
 * A row tap goes straight to the callback passed in by the adapter.
 */
package com.ralvitor.geoeditor.ui.maps

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralvitor.geoeditor.addWMS.AWMSFragment
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster
import com.ralvitor.geoeditor.ui.main.FileAction
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.main.TransferAwareFileViewHolder
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.ui.maps.dialogs.AddMapsDialog
import com.ralvitor.geoeditor.util.share
import io.realm.RealmObject
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull

class MapFileHolder(itemView: View, val onPrimaryActionPerformed: (MapFileHolder) -> Unit) : TransferAwareFileViewHolder(itemView) {

    /**
     * Filled in by inject(component) and used here to report a failed delete.
     */
    @Inject
    lateinit var toaster: ApplicationToaster

    override fun inject(component: ActivityViewHolderComponent) = component.inject(this)

    override fun onRowClicked() {
        onPrimaryActionPerformed(this)
    }

    /**
     * Rebuilt on every read, so the list follows the current map and transfer state.
     */
    override val actions: List<FileAction> get() {
        val actions = super.actions.toMutableList()
        val context = itemView.context
        val requirements = state.requirements
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val signedIn = state.authUtil.loggedIn.value == true

        // No actions that open the map while a transfer is running
        val upOrDown = download.value != null || upload.value != null
        // With no map bound, the result is empty and the base actions are dropped as well.
        val map = map.value ?: return emptyList()
        val resource: File?

        if (!upOrDown && (map.canBeForeground || map.canBeBackground))
            // Inserted at index 0 so View comes first. A map that can be a background is set as
            // background even if it could also be a foreground layer.
            actions.add(0, FileAction("View", true) {
                if (map.canBeBackground) state.setBackground(map)
                else if (map.canBeForeground) state.addForegroundOpt(map)
                true
            })

        // Only a Dataset carries a local file, so resource is null for every other map type.
        resource = ((map as? Dataset)?.resource)?.file

        val link = (map as? OnlineMap)?.url
        // This matches online maps with no local file whose URL contains "wms" in any case, for
        // example ".../WMS?service=WMS". Indices 1 and 2 are valid because View was already
        // inserted at 0 under the same transfer and layer conditions.
        if (!upOrDown && (map.canBeForeground || map.canBeBackground) && (resource == null && link != null && link.toLowerCase()?.contains("wms") == true)) {
            actions.add(1, FileAction("Edit", false) {
                AWMSFragment.withArgs(
                        AWMSFragment.MODE_MAPS,
                        map.url,
                        map
                ).show(fragmentManager, AddMapsDialog.TAG + "WMS")
                true
            })
            actions.add(2, FileAction("Zoom", false) {
                state.zoomToBounds.value = map.bounds
                (context as MainActivity).closeSheet()
                false
            })
        }

        // A URL holding a tile template such as ".../{z}/{x}/{y}.png" gets only Zoom, appended
        // after the existing actions.
        if (!upOrDown && (map.canBeForeground || map.canBeBackground) && (resource == null && link != null && link.toLowerCase()?.contains("{z}/{x}/{y}") == true))
            actions.add(FileAction("Zoom", false){
                state.zoomToBounds.value = map.bounds
                (context as MainActivity).closeSheet()
                false
            })

        // When a map has both a file and a link, two share requests are started one after the
        // other.
        if (!upOrDown && (resource != null || link != null)) actions.add(FileAction("Share", true) {
            if (resource != null) (itemView.context as Activity).share(resource)
            if (link != null) (itemView.context as Activity).share(Uri.parse(link))
            false
        })

        // Offered only for OnlineMap, and unlike the other added actions it stays available during
        // a transfer.
        if (map is OnlineMap) actions.add(FileAction("Delete", false) {
            val dialog = TextFieldDialog.newInstance(TextFieldDialog.args("Do you wish to delete ${map.title} ?", null, null, null, "Delete", "Cancel", "Delete map"))
                    .apply { show(fragmentManager, "Delete") }
            // A null result from the dialog leaves the map untouched, and the action returns at
            // once without waiting for the dialog.
            GlobalScope.launch(Dispatchers.Main) {
                if (dialog.result.awaitSingleOrNull() != null) {
                    try {
                        // The map is deselected first, so app state no longer points at it when
                        // the Realm object is deleted.
                        state.deselectIfSelected(map as RealmObject)
                        state.realm.executeTransaction {
                            map.deleteFromRealm()
                        }
                    } catch (e: Throwable) {
                        // A failure in either deselection or the transaction is shown as a toast
                        // and does not propagate.
                        toaster.show("Could not delete ${e.message}")
                    }
                }
            }
            false
        })

        return actions
    }
}
