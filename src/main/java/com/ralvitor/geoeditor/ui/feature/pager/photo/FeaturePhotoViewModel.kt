/*
 * Tracks the attachments of the active feature for the photo page of the feature pager. The
 * companion list itData is shared state. init seeds the picker Options from it, and attachView
 * reloads it through loadPhoto each time the active feature changes. fabClicked opens the Pix
 * picker with the current URLs preselected, and setPhotoString appends the picked files and writes
 * the list back to the feature. listData ends up true when the list was reset or is empty, and
 * false once it holds items. attachView and setPhotoString force-unwrap
 * FeaturePhotoFragment.clicklistner, so it must be set before either runs.
 */
package com.ralvitor.geoeditor.ui.feature.pager.photo

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.Toast

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.fxn.pix.Options
import com.fxn.pix.Pix
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.util.NotifyPropertyChangedDelegate
import com.ralvitor.geoeditor.util.getAttachments
import com.ralvitor.geoeditor.util.setAttachments

import java.io.File

import javax.inject.Inject

import timber.log.Timber

class FeaturePhotoViewModel @Inject constructor(val state: AppState) :
    BaseViewModel<FeaturePhotoFragment>() {

    @Inject
    lateinit var toaster: ApplicationToaster

    @get:Bindable
    var adapter by NotifyPropertyChangedDelegate<AttachmentAdapter?>(null, 1)
    @Bindable
    val photoUrl = MutableLiveData<String>()
    val listData = MutableLiveData<Boolean>()

    init {

        var imageURL = state.geojsonState.activeFeature.value
            ?.getAttachments()?.firstOrNull()?.url?.let { "file://$it" }

        // item exists whenever the attachment list is non-null, even if it is empty; in that case
        // its url stays null.
        val item =
            if (state.geojsonState.activeFeature.value?.getAttachments() != null)
                GeojsonState.Companion.Attachment().apply {
                    url = imageURL
                } else
                null

        Log.e("init load\u00a0Photo: ", "${state.geojsonState.activeFeature.value?.id()}")

        // The single item replaces the list only when itData already holds 6 or more entries. For
        // example, 7 shared entries collapse to 1.
        if (item != null && itData.size >= 6) {
            itData.clear()
            itData.add(item)
            listData.value = false
        } else if (itData.size >= 6) {
            Toast.makeText(MaptilerApp.appComponent.appContext(), "Maximum Limit Reached", Toast.LENGTH_SHORT).show()
        } else
            listData.value = true

        // The options are stored on the fragment's companion so that fabClicked can refresh the
        // preselected URLs and path before each launch.
        FeaturePhotoFragment.options = Options.init()
            .setRequestCode(FeaturePhotoFragment.requestCodePicker) //Request code for activity results
            .setCount(1) //Number of images to restict selection count
            .setFrontfacing(false) //Front Facing camera on start
            .setPreSelectedUrls(ArrayList(itData.mapNotNull { it.url })) //Pre selected Image Urls
            .setMode(Options.Mode.All) //Option to select only pictures or videos or both
            .setSpanCount(4)
            .setVideoDurationLimitinSeconds(30)
            .setScreenOrientation(Options.SCREEN_ORIENTATION_PORTRAIT)

        // The adapter is built only when a click listener is already registered.
        FeaturePhotoFragment.clicklistner?.let { adapter = AttachmentAdapter(state, it) }

    }

    fun fabClicked() {

        FeaturePhotoFragment.fView = view!!

        // This allows at most 5 existing entries, so a launch can never take the list past the 6
        // checked elsewhere.
        if (itData.size <= 5) {

            FeaturePhotoFragment.options.setPreSelectedUrls(ArrayList(itData.mapNotNull { it.url }))

            // The save path is the root directory plus the feature id, or root/title/id when a
            // dataset is active. For example, title "T" and id "f1" give "<root>/T/f1".
            if (state.activeData.value == null) {
                FeaturePhotoFragment.options.setPath(
                    "${Environment.getRootDirectory().path}/" + state.geojsonState.activeFeature.value?.id()
                )
            } else {
                FeaturePhotoFragment.options.setPath(
                    "${Environment.getRootDirectory().path}/" + state.activeData.value!!.title + "/" + state.geojsonState.activeFeature.value?.id()
                )
            }
            Pix.start(view!!, FeaturePhotoFragment.options)
            listData.value = false
        } else {
            Toast.makeText(view?.context, "Reached max limit to attach media", Toast.LENGTH_SHORT).show()
        }
    }


    fun loadPhoto(attach: ArrayList<GeojsonState.Companion.Attachment>, url: String, id: String) {
        photoUrl.value = url
        if (itData != null) {
            // A matching id (ignoring case) keeps the list; any other id clears it first. Either
            // way, the list is then replaced below.
            if (PHOTO_ID.equals(id, true))

            else {
                itData.clear()
                listData.value = true
            }
            val newItem = ArrayList<GeojsonState.Companion.Attachment>()

            // Signature attachments are dropped, so this page only lists other media.
            for (i in attach.indices)
                if (!attach[i].type.equals("signature"))
                    newItem.add(attach[i])
            itData = newItem
            listData.value = false
        }

        // This final value overrides the false set above whenever the filtered list is empty.
        listData.value = itData.size <= 0

        Timber.e("Changed url to ${photoUrl.value}")
    }

    override fun attachView(view: FeaturePhotoFragment, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)

        // Each emission of the active feature reloads the list and rebuilds the adapter.
        state.geojsonState.activeFeature.observe(view, { feature ->
            var imageURL = feature
                ?.getAttachments()?.firstOrNull()?.url

            // The cast fails at runtime if getAttachments returns a list type other than
            // ArrayList.
            if (feature?.getAttachments() != null)
                loadPhoto(
                    feature.getAttachments()!! as ArrayList<GeojsonState.Companion.Attachment>,
                    imageURL.toString(), feature.id().toString()
                )
            else {
                itData.clear()
                listData.value = true
            }

            adapter = AttachmentAdapter(state, FeaturePhotoFragment.clicklistner!!)
        })
    }

    fun setPhotoString(image: ArrayList<String>, attachmentType: String) {
        adapter?.notifyDataSetChanged()

        image.forEach {

            // Files outside the app's storage are copied into the feature's folder first
            val imagePath = if ((it as CharSequence).contains(
                    MaptilerApp.appComponent.appContext().getExternalFilesDir(
                        Environment.getRootDirectory().path
                    )!!.path
                )
            ) {
                Log.d("setPhotoString: ", "$it")
                it
            } else {
                // The destination mirrors fabClicked's folder layout inside the app's external
                // files dir, keeping the original file name.
                Log.d("setPhotoString: ", "" + it.split("/").last())
                val file = File(it)
                val toFile: File =
                    MaptilerApp.appComponent.appContext().getExternalFilesDir(
                        "${Environment.getRootDirectory().path}/" + (state.activeData.value?.let { d -> "${d.title}/" } ?: "") + state.geojsonState.activeFeature.value?.id()
                    )!!
                        .resolve(it.split("/").last()).absolutePath.let { path -> File(path) }
                // An existing copy is deleted first, because copyTo with overwrite false throws if
                // the target exists.
                if (toFile.exists())
                    toFile.delete()
                file.copyTo(toFile, false)
                toFile.path
            }

            val attachment = GeojsonState.Companion.Attachment().apply {
                // Only the part after the first "system/" is stored. For example,
                // ".../files/system/T/f1/a.jpg" becomes "T/f1/a.jpg".
                url = imagePath.substringAfter("system/")
                this.type = attachmentType
            }

            // The limit is checked after the copy. A full list therefore returns with the file
            // already copied, and it skips the adapter rebuild and setAttachments below.
            if (itData.size >= 6) {
                toaster.showInternal("Maximum Limit Reached", Toast.LENGTH_SHORT)
                return
            }

            itData.add(attachment)
            listData.value = false
        }

        // With no active feature, the adapter is cleared and nothing is written back.
        adapter =
            if (state.geojsonState.activeFeature.value != null) AttachmentAdapter(
                state,
                FeaturePhotoFragment.clicklistner!!
            ) else null

        if (state.geojsonState.activeFeature.value != null)
            // The feature receives the shared itData list itself.
            state.geojsonState.activeFeature.value!!.setAttachments(itData)
    }


    companion object {
        /**
         * This list lives in the companion, so it outlives any single view model instance and is
         * shared by all of them.
         */
        var itData = ArrayList<GeojsonState.Companion.Attachment>()

        var PHOTO_ID: String = ""
    }
}
