/*
 * Shows one settings row per Item passed to the constructor. Each row has an optional icon, its
 * text, a fixed open-in-new icon on the right and a color. onBindViewHolder puts the Item into the
 * holder's MutableLiveData, and every value the layout shows is a LiveData mapped from it, so one
 * bind call refreshes the whole row. Clicking a row opens its Uri with ACTION_VIEW. The exception
 * is the row labelled as the GPS connector, which launches that app directly and falls back to its
 * market page.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel

import cz.touchart.utils.color
import cz.touchart.utils.inflateViewHolder
import cz.touchart.utils.livedata.map

class ItemListAdapter(vararg val items: Item) : RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {
    /**
     * icon and colorId are resource ids. A null icon gives no drawable, and a null colorId falls
     * back to colorButtonExtraLight. A null where makes clicks on ordinary rows do nothing.
     */
    data class Item(val icon: Int?, val txt: String, val where: Uri?, val colorId: Int? = null)

    interface ItemSettingsRowBinds {
        val icon: LiveData<Drawable?>
        val text: LiveData<Spannable?>
        val rightIcon: LiveData<Drawable?>
        val action: View.OnClickListener
        val color: LiveData<Int>
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.inflateViewHolder(R.layout.item_settings_row, ItemListAdapter::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    class ViewHolder(itemView: View) : BaseActivityViewHolder<ItemSettingsRowBinding, NoOpViewModel<ViewHolder>>(itemView), ItemSettingsRowBinds {
        override fun inject(component: ActivityViewHolderComponent) {
            component.inject(this)
        }

        init {
            bindContentView(itemView)
            // The layout gets the holder as its ItemSettingsRowBinds and reads the LiveData fields
            // and the click action from it.
            binding.holder = this
        }

        // This is the single source for every derived field. A recycled holder updates by
        // receiving a new value here rather than rebuilding its views.
        val item = MutableLiveData<Item>()
        override val icon = item.map { it.icon?.let { ContextCompat.getDrawable(itemView.context, it) } }
        override val text: LiveData<Spannable?> = item.map { SpannableString.valueOf(it.txt) as Spannable }
        // This icon is the same for every row and does not depend on the item.
        override val rightIcon = item.map { ContextCompat.getDrawable(itemView.context, R.drawable.open_in_new) }

        override val action = View.OnClickListener {
            // Opens the GPS connector app, or its store page when it is not installed
            if(text.value.toString()=="QPad GPS Connector"){

                val launchIntent = Intent()

                try {

                    launchIntent.component = ComponentName("com.ixrelio.qpadgpsconnector",
                        "com.ixrelio.qpadgpsconnector.SplashActivity")
                    // The flag lets startActivity run even when itemView.context is not an
                    // Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    itemView.context.startActivity(launchIntent)
                }
                catch (intentException: ActivityNotFoundException) {
                    val intent = Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.ixrelio.qpadgpsconnector"))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    itemView.context.startActivity(intent)
                }
            }else {
                // Ordinary rows open their Uri in whatever app handles ACTION_VIEW for it.
                item.value?.where?.let {
                    itemView.context.startActivity(Intent(Intent.ACTION_VIEW, it))
                }
            }
        }

        // The color id is resolved through the view's color helper each time a new item is bound.
        override val color = item.map { itemView.color(it?.colorId ?: R.color.colorButtonExtraLight) }

        fun bind(item: Item) {
            this.item.value = item
        }
    }
}
