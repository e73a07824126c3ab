/*
 * Shows a single header row in the settings list, with the title text given to the adapter's
 * constructor. onBindViewHolder passes that text to ViewHolder.bind, which sets the title and
 * hides the title view when the text is null. The holder reads the stored "logindata" preference
 * once, when it is created. When that value is empty, the whole "User Details" header row is
 * hidden.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ItemSettingsHeaderBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel

import cz.touchart.utils.inflateViewHolder

class HeaderAdapter(val txt: String? = null) : RecyclerView.Adapter<HeaderAdapter.ViewHolder>() {

    /**
     * The adapter always shows exactly one row, so position is never used.
     */
    override fun getItemCount() = 1

    class ViewHolder(itemView: View) : BaseActivityViewHolder<ItemSettingsHeaderBinding, NoOpViewModel<ViewHolder>>(itemView) {
     var app = MaptilerApp.instance
        var gson = Gson()
        /**
         * This is read only at construction, so a login stored later has no effect until a new
         * holder is created.
         */
        var loginDatastr = app.prefs.getString("logindata", "")
        override fun inject(component: ActivityViewHolderComponent) {
            component.inject(this)
        }

        init {
            bindContentView(itemView)
        }

        fun bind(txt: String?) {
            binding.title.text = txt
            // A null text hides only the title view and leaves the row in place; an empty string
            // stays visible.
            binding.title.visibility = if (txt != null) View.VISIBLE else View.GONE
            // The user details section is hidden while no login data is stored
            if (loginDatastr.equals("")&& txt.equals("User Details")) {
                itemView.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int) = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.inflateViewHolder(R.layout.item_settings_header, HeaderAdapter::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(txt)
}
