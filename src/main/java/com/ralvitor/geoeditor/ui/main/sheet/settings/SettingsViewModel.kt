/*
 * Builds the settings list as one concatenated RecyclerView adapter and publishes it through the
 * adapter LiveData. Most sections are wrapped in CondAdapter with isFree, which is derived from
 * the account data in AppState. The account-settings link uses the negated flag instead, and the
 * contact link and blank headers are not wrapped at all. The login string stored in app
 * preferences decides both the label of the last control and whether the user-details rows are
 * kept.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.AccountData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.navigator.Navigator
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ControlAdapter
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.HeaderAdapter
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter

import cz.touchart.utils.livedata.map
import cz.touchart.utils.recycler.adapters.CondAdapter
import cz.touchart.utils.recycler.adapters.DynamicConcatAdapter

import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    val state: AppState,
    val navigator: Navigator
) : BaseViewModel<SettingsFragment>() {
    /**
     * Properties and init run top to bottom, so app and isFree must stay declared above init,
     * which reads prefs and builds CondAdapters from isFree.
     */
    var app: MaptilerApp = MaptilerApp.instance
    var gson = Gson()
    var loginDatastr: String? = ""
    var logString: String = ""

    /**
     * Holds the adapter that the settings recycler shows; the code here sets it only in init.
     */
    val adapter = MutableLiveData<RecyclerView.Adapter<RecyclerView.ViewHolder>>()

    /**
     * True when there is no account data or the plan name is the free or anonymous plan; for
     * example, a null account gives true.
     */
    val isFree: LiveData<Boolean> = state.accData.map {
        it == null || it.planName == AccountData.PLAN_FREE || it.planName == AccountData.PLAN_ANONYMOUS
    }


    init {
        loginDatastr = app.prefs.getString("logindata", "")
        // An empty stored string means no login and gives the label Login; any stored value gives
        // Logout. logString must be set here, before the last ControlAdapter is built from it.
        if (loginDatastr!!.length == 0) {
            logString = "Login"
        } else {
            logString = "Logout"
        }
        // The first three children are the user-details header, UserID and Server URL. When no
        // login is stored, the removals below drop exactly these: index 0 of the shrinking list
        // takes the header, then index 1 takes Server URL, then index 0 takes UserID.
        adapter.value = DynamicConcatAdapter<RecyclerView.ViewHolder>(
            CondAdapter(isFree, HeaderAdapter("User Details")),
            CondAdapter(isFree, ControlAdapter("UserID",state)),
            CondAdapter(isFree, ControlAdapter("Server URL",state)),
            CondAdapter(isFree, HeaderAdapter("Map basic controls")),
            CondAdapter(isFree, ControlAdapter("Auto upload",state)),
            CondAdapter(isFree, ControlAdapter("Bookmarks",state)),
            CondAdapter(isFree, ControlAdapter("Show All Bookmark",state)),
            CondAdapter(isFree, ControlAdapter("Scale bar",state)),
            CondAdapter(isFree, ControlAdapter("Zoom in/out",state)),
            CondAdapter(isFree, ControlAdapter("Zoom Level",state)),
            CondAdapter(isFree, ControlAdapter("Location Accuracy",state)),
            CondAdapter(isFree, ControlAdapter("Snapping Tolerance(in meter)",state)),
            CondAdapter(isFree, HeaderAdapter("Media Attachment")),
            CondAdapter(isFree, ControlAdapter("Media File Max Size(inMB)",state)),
            CondAdapter(isFree, ControlAdapter("Attachment Image Quality",state)),
            CondAdapter(isFree, ControlAdapter("Attachment Video Quality",state)),
            CondAdapter(isFree, HeaderAdapter("Connect to GPS/GNSS Receiver")),
            CondAdapter(isFree, DynamicConcatAdapter(
                ItemListAdapter(
                    ItemListAdapter.Item(
                        R.drawable.phone_android,
                        "QPad GPS Connector",
                        URI_MOBILE,
                        R.color.green
                    )
                )
            )),
            CondAdapter(isFree, HeaderAdapter("Read more")),
            CondAdapter(isFree, DynamicConcatAdapter(
                ItemListAdapter(ItemListAdapter.Item(
                    R.drawable.phone_android, "About QPad Geo-Collector", URI_MOBILE, R.color.green))
            )),

            CondAdapter(isFree.map(Boolean::not), ItemListAdapter(
                ItemListAdapter.Item(null, "Account settings", Uri.parse("https://cloud.acme.example/account/settings")))),
            HeaderAdapter(null),
            ItemListAdapter(
                ItemListAdapter.Item(null, "Contact Acme", Uri.parse("https://www.acme.example/contact-us/"))
            ),
            HeaderAdapter(null),
            CondAdapter(isFree,ControlAdapter(logString,state))
        )

        // No stored login: drop entries from the user details section
        if (loginDatastr.equals("")) {
            (adapter.value as DynamicConcatAdapter<RecyclerView.ViewHolder>).removeAdapterAt(0)
            (adapter.value as DynamicConcatAdapter<RecyclerView.ViewHolder>).removeAdapterAt(1)
            (adapter.value as DynamicConcatAdapter<RecyclerView.ViewHolder>).removeAdapterAt(0)
        }
    }


}
