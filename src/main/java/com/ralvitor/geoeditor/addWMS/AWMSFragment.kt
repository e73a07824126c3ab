/*
 * Shows a dialog that adds a WMS map layer, or edits a stored one, and imports it through the view
 * model. In add mode the user enters a layer name and a service URL. Connect then runs the
 * getWMSData task, which fetches the capabilities off the main thread, fills the layer,
 * projection, format and version dropdowns, and relabels the positive button "import". In edit
 * mode the stored GetMap URL is split into its query values, the capabilities are fetched when the
 * dialog shows, and the old selection is restored. On import, two GetMap URLs and the first
 * layer's bounds go to performImportUrl; editing deletes the old map first. The fields layer,
 * projection, version and iformat, the selection lists and wmsData are shared by the listeners,
 * the task and the URL builder.
 */
package com.ralvitor.geoeditor.addWMS

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Toast

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.databinding.DialogAddWmsBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard
import com.ixrelio.wmsdemo.APIClients
import com.ixrelio.wmsdemo.CustomAdapter
import com.ixrelio.wmsdemo.WMSData

import cz.touchart.utils.hideKeyboard
import cz.touchart.utils.livedata.RealmListLiveData

import io.realm.com_ralvitor_geoeditor_data_model_maps_OnlineMapRealmProxy

/**
 * Dialog fragment whose whole UI is built in onCreateDialog; the other methods are helpers that
 * listeners and the capabilities task call.
 */
class AWMSFragment : BaseDialogFragment<DialogAddWmsBinding, AWMSViewModel>() {

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    /**
     * Assigned near the end of onCreateDialog, after the observers that use it are registered;
     * those observers only run once the fragment's lifecycle is started, which is after the dialog
     * is created.
     */
    lateinit var alertDialog: AlertDialog
    private lateinit var adapterGeneral: ArrayAdapter<String>
    /**
     * Set only in getWMSData.onPostExecute, so manageMultiLayers and the import branch need a
     * finished capabilities fetch before they run.
     */
    private lateinit var wmsData: WMSData
    /**
     * Filled by manageMultiLayers from the most recently added layer; validateFields refuses to
     * import while it is still uninitialized.
     */
    private lateinit var boundingBox: String
    /**
     * Stays null until onCreateDialog picks the mode; every later read uses !!, so nothing may
     * read it earlier.
     */
    var isEdit: Boolean? = null
    val mode: String? by lazy { arguments?.getString(ARG_MODE) }
    var map: OnlineMap? = null

    /**
     * Selected layer names, in the order they were picked; arrIndex and arrSelectedLayers hold the
     * matching adapter positions and change together with it.
     */
    private val arrMultiLayers = kotlin.collections.ArrayList<String>()
    private val arrIndex = kotlin.collections.ArrayList<Int>()
    private val arrSelectedLayers = kotlin.collections.ArrayList<Int>()

    /**
     * Current choices, seeded from the stored URL in edit mode and overwritten by the dropdown
     * listeners.
     */
    private var layer: String = ""
    private var projection: String = ""
    private var version: String = ""
    private var iformat: String = ""
    private var transp: Boolean = false

    companion object {
        val MODE_MAPS = "maps"
        val MODE_DATA = "data"
        val ARG_MODE = "mode"
        /**
         * An empty url puts the dialog in add mode; any other value means edit mode and requires a
         * serialized map.
         */
        fun withArgs(mode: String, url: String, map: OnlineMap?): AWMSFragment {

            val fragmentID = AWMSFragment()
            val bundle = Bundle()
            bundle.putString(ARG_MODE, mode)
            bundle.putString("url", url)
            bundle.putSerializable("map", map)
            fragmentID.arguments = bundle

            return fragmentID
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val dialogView: View = setAndBindContentView(inflater, null, null, R.layout.dialog_add_wms)

        initDialogVar(dialogView)
        // A missing url argument becomes the text "null", which is not empty, so it takes the edit
        // branch.
        if (arguments?.get("url").toString() == ""){
            isEdit = false
        }else{
            isEdit = true
            map = arguments?.getSerializable("map") as OnlineMap

            viewModel.textlayerName.value = map?.name
            // Split the stored GetMap URL into its query parameters
            val tempMap = HashMap<String, String>()
            // The stored URL must contain "?", and each pair must contain "=". For
            // "...?layers=a,b&format=image/png&version=1.3.0&crs=EPSG:3857&transparent=true",
            // tempMap maps layers to "a,b", version to "1.3.0", and so on.
            val urlParts = map?.url?.split("?")
            val queryPairs = urlParts!![1].split("&")

            tempMap["baseUrl "] = urlParts[0]
            for (i in queryPairs.indices) {
                // Only the text between the first and second "=" is kept as the value; keys stay
                // case-sensitive.
                tempMap[queryPairs[i].split("=")[0]] = queryPairs[i].split("=")[1]
            }

            viewModel.link.value = map?.baseurl
            resetDropDowns()

            // The lowercase keys layers, format, version and transparent must be present, or the
            // !! throws.
            layer = tempMap["layers"]!!
            iformat = tempMap["format"]!!
            version = tempMap["version"]!!
            // Version 1.1.1 names the projection srs and 1.3.0 names it crs; any other version
            // leaves projection empty.
            if (version == "1.1.1") {
                projection = tempMap["srs"]!!
            } else if (version == "1.3.0") {
                projection = tempMap["crs"]!!
            }
            transp = tempMap["transparent"]!!.toBoolean()

            // finalLink is only ever appended to and never parsed; the appends give its observer a
            // new value.
            viewModel.finalLink.value =viewModel.finalLink.value + layer + projection + version + iformat

            // Edit mode locks the name and base URL so the update reuses the stored ones.
            binding.layerName.isEnabled = false
            binding.reqLink.isEnabled = false
            binding.reqLinkDropdown.isEnabled = false
            binding.reqLinkLayoutDropdown.isEnabled = false
            binding.layernameLayout.isEnabled = false
            binding.reqLink.setTextColor(context!!.resources.getColor(R.color.ef_grey))
            binding.reqLinkDropdown.setTextColor(context!!.resources.getColor(R.color.ef_grey))
        }
        // In edit mode this keeps the positive button disabled whenever valid changes; in add mode
        // it follows valid.
        viewModel.valid.observe(this) {
            if (isEdit!!){
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =  false
            }else{
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = it
            }
        }

        viewModel.finalLink.observe(this) {
            if (viewModel.finalLink.value == null || viewModel.finalLink.value?.length == 0)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
            else
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        }

        viewModel.textTransparent.value = "Transparent"
        val title = if (isEdit!!) {
            "Edit WMS layer" } else {
            "Add WMS layer"
        }

        // Runs the same checks as the positive button in its Connect state, and clears the
        // dropdowns so choices from a previous service do not mix with the new one.
        binding.connect.setOnClickListener {
            if (viewModel.textlayerName.value == null || viewModel.textlayerName.value?.length == 0) {
                Toast.makeText(getContext(), Constants().enter_LayerName, Toast.LENGTH_SHORT).show()
            } else if (isFileExist(viewModel.textlayerName.value.toString())) {
                Toast.makeText(getContext(), "Map Already Exist", Toast.LENGTH_SHORT).show()
            } else if (viewModel.link.value == null || viewModel.link.value?.length == 0) {
                Toast.makeText(getContext(), Constants().enter_WMSUrl, Toast.LENGTH_SHORT).show()
            } else {
                resetDropDowns()
                getWMSData().execute(viewModel.link.value)
            }
        }

        // Each tap toggles the tapped layer in or out of the selection. layer keeps just the
        // tapped name, while the URL builder reads the joined names from the field's text.
        binding.layers.setOnItemClickListener { parent, view, pos, id ->
            manageMultiLayers(pos)
            layer = binding.layers.adapter.getItem(pos).toString()
            viewModel.finalLink.value = viewModel.finalLink.value + layer
        }

        binding.projection.setOnItemClickListener { parent, view, pos, id ->
            if(binding.projection.adapter.getItem(pos)!="EPSG:3857"){
                binding.projection.setText(null)
                showAlert("QPad supports only EPSG:3857 projection.")
            }else {
                projection = binding.projection.adapter.getItem(pos).toString()
                viewModel.finalLink.value = viewModel.finalLink.value + projection
            }
        }

        binding.imgFormat.setOnItemClickListener { parent, view, pos, id ->
            iformat = binding.imgFormat.adapter.getItem(pos).toString()
            viewModel.finalLink.value = viewModel.finalLink.value + iformat
        }

        binding.version.setOnItemClickListener { parent, view, pos, id ->
            version = binding.version.adapter.getItem(pos).toString()
            viewModel.finalLink.value = viewModel.finalLink.value + version
        }

        // Copies a previously used base URL, picked from the dropdown, into link.
        binding.reqLinkDropdown.setOnItemClickListener { parent, view, pos, id ->
            viewModel.link.value = binding.reqLinkDropdown.text.toString()
        }

        val positiveText = if (isEdit!!){ "Update" }else{ "Connect" }

        // The positive listener is null here and is attached in the show listener, so taps run the
        // code there and do not close the dialog automatically.
        alertDialog = AlertDialog.Builder(context!!)
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton(positiveText,null)
            .setNeutralButton("Cancel"){ dialog, _ ->
                dialog.dismiss()
                hideKeyboard()
            }.create()

        // getButton returns null until the dialog is shown, so all button setup happens here.
        alertDialog.setOnShowListener {
            if (isEdit!!){
                // Edit mode fetches the capabilities of the stored base URL at once, so that the
                // old selection can be restored.
                getWMSData().execute(viewModel.link.value)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =  true
            }else{
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =  false
            }
            getReqUrls()
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener{
                // The label selects the phase: "Connect" means no capabilities have been loaded
                // yet. After a successful fetch the label is "import", and in edit mode it is
                // "Update"; both run the import branch.
                if(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString() == "Connect") {
                    if (viewModel.textlayerName.value == null || viewModel.textlayerName.value?.length == 0) {
                        Toast.makeText(getContext(), Constants().enter_LayerName, Toast.LENGTH_SHORT).show()
                    } else if (isFileExist(viewModel.textlayerName.value.toString())) {
                        Toast.makeText(getContext(), "File already exist.", Toast.LENGTH_SHORT).show()
                    } else if (viewModel.link.value == null || viewModel.link.value?.length == 0) {
                        Toast.makeText(getContext(), Constants().enter_WMSUrl, Toast.LENGTH_SHORT).show()
                    } else {
                        resetDropDowns()
                        getWMSData().execute(viewModel.link.value)
                    }
                }else {
                    if (validateFields()) {
                        // This URL keeps the "{bbox-epsg-3857}" token that the Mapbox SDK replaces
                        // with each tile's box; fullNewURL2 carries the concrete box of the
                        // selected layer.
                        val fullNewURL = createWMSGetMapUrl(
                            viewModel.link.value!!,
                            binding.layers,
                            binding.projection,
                            binding.version,
                            binding.imgFormat,
                            "{bbox-epsg-3857}",
                            binding.transparent.isChecked)

                        val fullNewURL2 = createWMSGetMapUrl(
                            viewModel.link.value!!,
                            binding.layers,
                            binding.projection,
                            binding.version,
                            binding.imgFormat,
                            boundingBox,
                            binding.transparent.isChecked)

                        // Bounds come from the first layer in the capabilities list, whatever the
                        // selection. If the list is empty or that layer has no maxy, all four
                        // values are 0.0. The arguments follow from(north, east, south, west).
                        val bounds: LatLngBounds = if (wmsData.arrLayers?.size?:0 >0) {
                            if (wmsData.arrLayers[0].maxy!= null)
                            LatLngBounds.from(wmsData.arrLayers[0].maxy!!,
                                wmsData.arrLayers[0].maxx!!,
                                wmsData.arrLayers[0].miny!!,
                                wmsData.arrLayers[0].minx!!)
                            else
                                LatLngBounds.from(0.0, 0.0, 0.0, 0.0)
                        } else {
                            LatLngBounds.from(0.0, 0.0, 0.0, 0.0)
                        }

                        if (isEdit!!){
                            // The old map is taken out of the foreground state and deleted inside
                            // a Realm transaction, then imported again under the same name.
                            viewModel.import.state.removeForeground(map!!)

                            viewModel.import.realm.executeTransaction {
                                map?.deleteFromRealm()
                            }
                            viewModel.import.performImportUrl(Uri.parse(fullNewURL),
                                viewModel.textlayerName.value,viewModel.link.value,Uri.parse(fullNewURL2),"",bounds)
                        }else {
                            viewModel.import.performImportUrl(Uri.parse(fullNewURL),
                                viewModel.textlayerName.value,viewModel.link.value,Uri.parse(fullNewURL2),"",bounds)
                        }
                        alertDialog.dismiss()
                        forceHideKeyboard(dialog!!,binding.root)
                    }
                }
            }
        }
        return alertDialog
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Compares names up to their first dot, trimmed and case-sensitive. For example, "Roads.v2"
     * and "Roads" both reduce to "Roads" and count as existing. The loop always scans every stored
     * OnlineMap.
     */
    fun isFileExist(name: String): Boolean {
        var fileExist = false
        val trimmedName = name.substringBefore(".").trim()
        val resultsMap = viewModel.state.realm.where(OnlineMap::class.java).findAll()
        val data = RealmListLiveData(resultsMap)
        for (i in 0 until data.value!!.size) {
            val name2 = data.value!![i].name.substringBefore(".").trim()
            if (trimmedName == name2) {
              fileExist = true
            }
        }
        return fileExist
    }

    private fun initDialogVar(dialogView: View) {
        // Starts finalLink empty so the later appends build on "" and not on null; dialogView is
        // not used.
        viewModel.finalLink.value = ""
    }

    /**
     * Clears the dropdown texts and adapters and all three selection lists; boundingBox keeps its
     * last value.
     */
    private fun resetDropDowns() {
        binding.layers.text = null
        binding.imgFormat.text = null
        binding.projection.text = null
        binding.version.text = null

        binding.layers.setAdapter(null)
        binding.imgFormat.setAdapter(null)
        binding.projection.setAdapter(null)
        binding.version.setAdapter(null)

        arrMultiLayers.clear()
        arrIndex.clear()
        arrSelectedLayers.clear()
    }

    private fun disableDropDowns() {
        binding.layers.isEnabled = false
        binding.projection.isEnabled = false
        binding.imgFormat.isEnabled = false
        binding.version.isEnabled = false
    }

    // Toggles the layer at the given position in the multi-layer selection
    private fun manageMultiLayers(pos: Int) {
        // Toggling matches by name, so two layers with the same name would be treated as one.
        if (arrMultiLayers.contains(wmsData.arrLayers[pos].wmsLayerName)) {
            arrMultiLayers.remove(wmsData.arrLayers[pos].wmsLayerName)
            arrIndex.remove(pos)
            // The Int argument removes the element equal to pos, not the element at index pos.
            arrSelectedLayers.remove(pos)
        } else {
            wmsData.arrLayers[pos].wmsLayerName?.let { arrMultiLayers.add(it) }
            arrIndex.add(pos)
            arrSelectedLayers.add(pos)
        }
        if (arrIndex.size - 1 >= 0) {
            boundingBox = wmsData.getBoundingBoxValues()[arrIndex[arrIndex.size - 1]]
        }
        // Strips the list brackets and every space, so "[roads, rivers]" becomes "roads,rivers";
        // spaces inside layer names are removed as well.
        binding.layers.text = arrMultiLayers.toString().displayLayers()
        setAdapterData(binding.layers, wmsData.getLayersName())
        (adapterGeneral as CustomAdapter).selectedItems = arrSelectedLayers
    }

    private fun loadData(wmsData: WMSData) {
        if (wmsData.wmsURLStatus == "success") {
            binding.connect.isEnabled = false
            binding.connect.hideKeyBoard()
            setAdapterData(binding.layers, wmsData.getLayersName())
            setAdapterData(binding.projection, wmsData.arrProjection)
            setAdapterData(binding.imgFormat, wmsData.arrImageFormat)
            setAdapterData(binding.version, wmsData.arrVersion)
            binding.layerName.isEnabled = false
            binding.reqLink.isEnabled = false
            binding.reqLinkDropdown.isEnabled = false
        } else {
            Toast.makeText(getContext(), "Invalid URL", Toast.LENGTH_SHORT).show()
            resetDropDowns()
            disableDropDowns()
        }
    }

    /**
     * An AsyncTask instance runs only once, so each fetch creates a new getWMSData. The progress
     * dialog is shown on the main thread, the capabilities request runs in the background, and the
     * result is applied on the main thread.
     */
    inner class getWMSData : AsyncTask<String, String, WMSData>() {
        lateinit var pd: ProgressDialog

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            pd = ProgressDialog(context)
            pd.setCanceledOnTouchOutside(false)
            pd.setMessage("Loading...")
            pd.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): WMSData {
            val APIClients = APIClients()
            // Callers check that link is not empty before they execute the task.
            val url = params[0]!!
            return APIClients.requestCapabilities(url)
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: WMSData?) {
            wmsData = result!!
            pd.dismiss()
            if (wmsData.wmsURLStatus == "success") {
                // The new label sends the next positive tap to the validate and import branch.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).text = "import"
                binding.dropdowns.visibility = View.VISIBLE
                binding.connect.isEnabled = false
                binding.connect.hideKeyBoard()
                setAdapterData(binding.layers, wmsData.getLayersName())
                setAdapterData(binding.projection, wmsData.arrProjection)
                setAdapterData(binding.imgFormat, wmsData.arrImageFormat)
                setAdapterData(binding.version, wmsData.arrVersion)
                binding.layerName.isEnabled = false
                binding.reqLink.isEnabled = false
                binding.reqLinkDropdown.isEnabled = false
                binding.reqLinkLayoutDropdown.isEnabled = false
                binding.layernameLayout.isEnabled = false
                binding.reqLink.setTextColor(context!!.resources.getColor(R.color.ef_grey))
                binding.reqLinkDropdown.setTextColor(context!!.resources.getColor(R.color.ef_grey))
                if (isEdit == true) {
                    // Restore the previously saved selection of the edited map
                    binding.layers.setText(layer)
                    setAdapterData(binding.layers, wmsData.getLayersName())
                    var selectedItems = layer.split(",")
                    for (i in 0..selectedItems.size-1)
                    {
                        val num = (binding.layers.adapter as ArrayAdapter<String?>).getPosition(selectedItems[i])
                        if (wmsData.wmsURLStatus == "success" && num >= 0) {
                            manageMultiLayers(num)
                        }
                    }
                    binding.imgFormat.setText(iformat)
                    binding.version.setText(version)
                    binding.projection.setText(projection)
                    binding.transparent.isChecked = transp

                    setAdapterData(binding.projection, wmsData.arrProjection)
                    setAdapterData(binding.imgFormat, wmsData.arrImageFormat)
                    setAdapterData(binding.version, wmsData.arrVersion)
                }
            } else {
                // A failed fetch closes the whole dialog, in edit mode as well.
                Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show()
                resetDropDowns()
                disableDropDowns()
                dismiss()
            }
        }
    }

    /**
     * Offers each distinct stored base URL once; the dropdown keeps no adapter when no maps are
     * stored.
     */
    private fun getReqUrls(){
        val result = viewModel.import.state.realm.where(OnlineMap::class.java).distinct("baseurl").findAll()
        var urlStrings = ArrayList<String?>()
        if (result!=null && result.size>0) {
            for (i in  0..result.size-1)   {
                var value = result[i] as com_ralvitor_geoeditor_data_model_maps_OnlineMapRealmProxy
                urlStrings.add(value.`realmGet$baseurl`())
            }
            binding.reqLinkDropdown.setAdapter(ArrayAdapter(context!!, android.R.layout.simple_dropdown_item_1line, urlStrings))
        }
    }

    /**
     * Every call replaces adapterGeneral, so it always refers to the adapter of the dropdown
     * filled last.
     */
    private fun setAdapterData(ddItem: AutoCompleteTextView, itemList: ArrayList<String>) {
        ddItem.isEnabled = true
        adapterGeneral =  CustomAdapter(context!!, android.R.layout.simple_dropdown_item_1line, itemList)
        adapterGeneral.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        ddItem.setAdapter(adapterGeneral)
    }

    private fun Button.hideKeyBoard() {
        val imm = this@AWMSFragment.context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun String.displayLayers(): Editable {
        val ssb = SpannableStringBuilder(this.removePrefix("[").removeSuffix("]").replace(" ", ""))
        return ssb
    }

    /**
     * Turns the capabilities URL into a GetMap request by replacing the capabilities token and
     * appending the parameters. For layers "roads,rivers", format image/png and version 1.3.0, it
     * adds "&layers=roads,rivers&format=image/png&version=1.3.0&", then the crs name,
     * "=EPSG:3857&transparent=true&bbox=", the box and "&width=1000&height=700". The projection
     * field is not read, and no value is URL-encoded.
     */
    private fun createWMSGetMapUrl(
        wmsURL: String,
        layers: AutoCompleteTextView,
        projections: AutoCompleteTextView,
        version: AutoCompleteTextView,
        imgFormat: AutoCompleteTextView,
        bBox: String,
        isTransparent: Boolean): String {
        var newURL = wmsURL.replace(Constants().getcapabilities, Constants().getmap)
        // Version 1.1.1 uses the srs parameter name; every other version uses crs.
        val crs = if (version.text.toString() == Constants().onePointOnePointOne) Constants().srs
        else Constants().crs
        newURL += "&layers=${layers.text}" +
                "&format=${imgFormat.text}" +
                "&version=${version.text}" +
                "&${crs}=EPSG:3857" +
                "&transparent=${isTransparent}" +
                "&bbox=$bBox" +
                "&width=1000&height=700"
        Log.d("bBox", bBox)
        Log.d("map URL", newURL)
        return newURL
    }

    /**
     * Shows a toast for the first missing item and stops there. Projection is not checked, since
     * the URL builder writes EPSG:3857 anyway.
     */
    private fun validateFields(): Boolean {
        if (viewModel.textlayerName.value == null || viewModel.textlayerName.value?.length == 0){
            Toast.makeText(activity, Constants().enter_LayerName, Toast.LENGTH_SHORT).show()
            return false
        }else if (binding.layers.text.toString().isEmpty() || !::boundingBox.isInitialized) {
            Toast.makeText(activity, Constants().select_Layer, Toast.LENGTH_SHORT).show()
            return false
        } else if (binding.version.text.toString().isEmpty()) {
            Toast.makeText(activity, Constants().select_Version, Toast.LENGTH_SHORT).show()
            return false
        } else if (binding.imgFormat.text.toString().isEmpty()) {
            Toast.makeText(activity, Constants().select_ImageFormat, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Plain message dialog whose OK button only closes it.
     */
    private fun showAlert(str: String) {
        AlertDialog.Builder(context!!)
            .setMessage(str)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

}
