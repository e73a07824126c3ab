/*
 * Holds one file row whose displayed text, progress and status icon are derived from four
 * observable slots: map, data, download and upload. bind() checks Realm validity, then fills those
 * slots and sets the icon and visibility eye directly, while title, subtitle, progress and
 * statusIcon are LiveData mapped from combinations of the slots, so they recompute whenever any
 * slot changes. A row click runs the first entry of actions, and the overflow icon lists every
 * entry in a popup. Subclasses supply actions and fill the empty hooks onRowClicked and
 * onEyeClicked, and injection must have happened before bind, because bind reads state.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.databinding.ItemFileRowBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.DataTransferUtil
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.util.drawable
import com.ralvitor.geoeditor.util.onlyValid
import com.ralvitor.geoeditor.util.readableFileSize
import cz.touchart.utils.color
import cz.touchart.utils.livedata.RealmObjLiveData
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.mapNow
import cz.touchart.utils.livedata.zipAny
import io.realm.kotlin.isValid
import javax.inject.Inject

open class FileViewHolder(itemView: View) : BaseActivityViewHolder<ItemFileRowBinding, NoOpViewModel<FileViewHolder>>(itemView), FileRowBinds {
    @Inject
    lateinit var state: AppState
    @Inject
    lateinit var transfer: DataTransferUtil

    /**
     * The content view must be bound before setBinds, since binding is created by bindContentView
     * and setBinds hands this holder to it as the FileRowBinds source.
     */
    init {
        bindContentView(itemView)
        binding.setBinds(this)
    }

    /**
     * Each slot holds a Realm object or null, and every derived LiveData below reads only from
     * these four, so replacing a slot's value is how the row updates.
     */
    var map = RealmObjLiveData<MapSource>()
    var data = RealmObjLiveData<DataSource>()
    var download = RealmObjLiveData<Download>()
    var upload = RealmObjLiveData<Upload>()

    override fun inject(component: ActivityViewHolderComponent) {
        component.inject(this)
    }

    val iconView: View
        get() = binding.icon

    /** Menu items that will be shown in dropdown and first default will be performed on row click */
    open val actions
        get() = listOf<FileAction>()

    /**
     * Only the first action is ever considered, and only when canBeDefault is set; onRowClicked
     * runs only if that action returns true, and an empty actions list makes the click do nothing.
     */
    override val onRowClickListener: View.OnClickListener? =
        View.OnClickListener {
            actions.firstOrNull()?.let {
                if (it.canBeDefault && it.action.invoke(this)) onRowClicked()
            }
        }

    /**
     * The map's title wins when the map is valid, otherwise the data's title is used; the suffixes
     * are removed one after another, so "roads.geojson" becomes "roads" and a name ending in none
     * of them passes through unchanged.
     */
    override val title: LiveData<String?> =
        map(zipAny(map, data)) {
            (if (it.first?.isValid() == true) it.first?.onlyValid()?.title else it.second?.onlyValid()?.title)
                ?.removeSuffix(".geojson")
                ?.removeSuffix(".mbtiles")
                ?.removeSuffix(".json")
        }

    /**
     * The when picks the first matching case, in this order: an active download, then an active
     * upload, then a local data file, then a local map file, then an online map, then a private
     * style map; if nothing is appended, takeIf turns the empty text into null.
     */
    override val subtitle: LiveData<Spannable?> =
        map(zipAny(zipAny(map, data), zipAny(download, upload))) {
            val map = it.first?.first
            val data = it.first?.second
            val down = it.second?.first?.onlyValid()
            val up = it.second?.second?.onlyValid()
            SpannableStringBuilder().apply {
                when {
                    down != null && down.isValid() -> 
                        if (down.error != null) {
                            val span = ForegroundColorSpan(itemView.color(R.color.colorStateErr))
                            append(down.error!!, span, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {
                            // progress is a fraction that gets scaled and truncated, so 0.456
                            // shows as "Downloading 45%".
                            append("Downloading ${(down.progress * 100).toInt()}%")
                        }
                    up != null && up.isValid() -> 
                        if (up.error != null) {
                            val span = ForegroundColorSpan(itemView.color(R.color.colorStateErr))
                            append(up.error!!, span, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {
                            append("Uploading ${(up.absProgress * 100).toInt()}%")
                        }
                    // This case applies only to a Dataset whose file exists on disk; sample
                    // datasets skip the state label and show just the size.
                    data != null && data.isValid() && data is Dataset && data.resource?.file?.exists() == true ->
                        append(SpannableStringBuilder().apply {
                            if (!data.isSample) {
                                val style =
                                    when (data.state) {
                                        Dataset.State.changedLocal ->
                                            ForegroundColorSpan(itemView.color(R.color.colorStateWarn))
                                        Dataset.State.changedCloud ->
                                            ForegroundColorSpan(itemView.color(R.color.colorStateOk))
                                        Dataset.State.unsynchronized ->
                                            ForegroundColorSpan(itemView.color(R.color.colorStateErr))
                                        else -> null
                                    }
                                // States with no colour, such as synchronized, get neither a label
                                // nor the " - " separator, so the subtitle shows only the size,
                                // for example "2 MB".
                                if (style != null) {
                                    append(
                                        when (data.state) {
                                            Dataset.State.changedLocal ->
                                                "Modified on device"
                                            Dataset.State.changedCloud ->
                                                "Modified on Cloud"
                                            Dataset.State.unsynchronized ->
                                                "Unsynchronized"
                                            else -> ""
                                        },
                                        style, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                                    append(" - ")
                                }
                            }
                            append(readableFileSize(data.resource?.file?.length() ?: 0L))
                        })
                    map != null && map.isValid() && map is Dataset && map.resource?.file?.exists() == true ->
                        append(SpannableStringBuilder().apply {
                            // A vector map that is not isOmt gets a warning-coloured "No style"
                            // prefix; every other local map gets "Tiles - " before its size.
                            if (map.type == "vector" && !map.isOmt) {
                                val style = ForegroundColorSpan(itemView.color(R.color.colorStateWarn))
                                append("No style", style, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                                append(" - ")
                            } else {
                                append("Tiles - ")
                            }
                            append(readableFileSize(map.resource?.file?.length() ?: 0L))
                        })
                    // A backupTileJson marks the online map as WMTS, and without one it is
                    // labelled "XYZ:".
                    map is OnlineMap ->
                        if (map.backupTileJson != null)
                            append("WMTS")
                        else
                            append("XYZ:")
                    map is StyleMap && map.isPrivate ->
                        append("Map")
                }
            }.takeIf { it.isNotEmpty() }
        }
    /**
     * The download's progress takes precedence over the upload's; when both slots are null, the
     * result is null. For example, 0.999 becomes 99.
     */
    override val progress: LiveData<Int?> =
        map(zipAny(download, upload)) {
            (it.first?.progress ?: it.second?.absProgress)?.let { (it * 100).toInt() }
        }
    /** Null value means no icon. */
    override val statusIcon: LiveData<Drawable?> =
        map(zipAny(zipAny(map, data), zipAny(download, upload))) {
            val map = it.first?.first
            val data = it.first?.second
            if (map is OnlineMap) {
                val drawable =
                    if (map.url.contains("{z}/{x}/{y}"))
                        itemView.context.resources.getDrawable(R.drawable.wmts)
                    else
                        itemView.context.resources.getDrawable(R.drawable.wms)
                DrawableCompat.setTint(drawable, itemView.context.resources.getColor(R.color.colorMain))
                return@map drawable
            }
            // data is preferred over map, and the result is null when the chosen object is not a
            // Dataset.
            val dataset = (data ?: map) as? Dataset
            val (icon: String?, tint: Int?) =
                (if (dataset != null && !dataset.isSample)
                    when (dataset.state) {
                        // onlyCloud yields no icon name, so the final check returns null and no
                        // icon is shown.
                        Dataset.State.onlyCloud ->
                            null to R.color.colorButtonExtraLight
                        Dataset.State.synchronized ->
                            "map-offline-pin" to R.color.colorButtonExtraLight
                        Dataset.State.onlyLocal ->
                            "map-phone" to R.color.colorButtonExtraLight
                        Dataset.State.changedLocal ->
                            "map-cloud_up_outline" to R.color.colorStateWarn
                        Dataset.State.changedCloud ->
                            "map-cloud_down_outline" to R.color.colorStateOk
                        Dataset.State.unsynchronized ->
                            "map-cloud_unsync" to R.color.colorStateWarn
                        else ->
                            throw RuntimeException("Invalid dataset state")
                    }
                else if (map != null)
                    if (map is OnlineMap)
                        "map-link" to R.color.colorButtonExtraLight
                    else if (map is Dataset)
                        "map-phone" to R.color.colorButtonExtraLight
                    else null to null
                else null to null)
            // An icon is produced only when both a name and a tint were chosen; every "null to"
            // pair above ends here as no icon.
            if (icon != null && tint != null) {
                val drawable = itemView.context.drawable(icon)
                DrawableCompat.setTint(drawable, itemView.color(tint))
                drawable
            } else
                null
        }

    override val statusClickListener: View.OnClickListener? = null

    override val eyeClickListener: View.OnClickListener? =
        View.OnClickListener { onEyeClicked() }

    open fun onEyeClicked() { }

    /**
     * Starts as true; setting it to false removes the overflow icon through rightIcon.
     */
    val rightIconEnabled = MutableLiveData<Boolean>().default_(true)
    override val rightIcon: LiveData<Drawable?> =
        rightIconEnabled.mapNow { if (it != true) null else itemView.context.drawable("map-more-vert", 6) }
    /**
     * The popup is built on each click from the current actions, so any change to actions shows up
     * the next time the menu opens.
     */
    override val rightClickListener: View.OnClickListener? =
        View.OnClickListener { self ->
            val menu = PopupMenu(self.context, self)
            val items = mutableMapOf<Int, (FileViewHolder) -> Any?>()
            for ((i, action) in actions.withIndex())
                // Each item's id and order are its index in actions, and items maps that id back
                // to the action to run.
                menu.menu.add(Menu.NONE, i, i, action.title)
                    .also { items[i] = action.action }
            // The lambda runs the action on this holder and returns true, so the popup treats
            // every click as handled.
            menu.setOnMenuItemClickListener { items[it.itemId]?.invoke(this); true }
            menu.show()
        }
    open fun onRowClicked() { }


    /**
     * bind must run after inject, because it reads state. If data is not null, it must be a
     * Dataset, since the cast below throws otherwise.
     */
    open fun bind(map: MapSource? = null, data: DataSource? = null,
                  down: Download? = null, up: Upload? = null) {
        // An invalid map clears only the map slot and returns at once, so data, download and
        // upload keep whatever they held before.
        if (map != null && !map.isValid()) {
            this.map.setValue(null)
            return
        }
        if (data != null && !data.isValid()) {
            this.data.setValue(null)
            return
        }

        // A null argument leaves its slot unchanged, so a reused holder keeps the previous map or
        // data unless a new one is passed.
        if (map != null) {
            this.map.value = map
            binding.icon.bindMap(map)
        }
        if (data != null) {
            this.data.value = data
            binding.icon.bindData(data)
            // The eye shows the visibility-on icon tinted colorMain for a visible dataset, and the
            // visibility-off icon tinted dark_light otherwise.
            if ((data as Dataset).isVisible){
                binding.stateEye.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_action_visibility_on_light))
                binding.stateEye.imageTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.colorMain))
            } else {
                binding.stateEye.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_action_visibility_off_light))
                binding.stateEye.imageTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.dark_light))
            }
        }

        // Reached only after both validity checks pass, so the GeoJSON redraw happens once on each
        // successful bind.
        state.geojsonState.drawGeoJson()
        // download and upload are always overwritten, including with null, which clears any
        // progress or error left in the subtitle.
        this.download.setValue(down)
        this.upload.setValue(up)
    }
}
