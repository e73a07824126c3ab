/*
 * Shows a dialog that takes a link to a remote map service or GeoJSON and hands it to the import
 * code with a map bounds. The view model checks the typed text, and its validity turns the Import
 * button on or off. On Import, the fragment requests a WMTS GetCapabilities document built from
 * the link. When that request succeeds for a tile template, the layer's bounds come from the
 * parsed response. Success and failure both lead to the same import call.
 */
package com.ralvitor.geoeditor.ui.importer

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.DialogImportBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.ui.api.ApiClient
import com.ralvitor.geoeditor.ui.api.WMTSParser
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.util.maps.forceHideKeyboard
import cz.touchart.utils.showKeyboard
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ImportDialogFragment : BaseDialogFragment<DialogImportBinding, ImportDialogViewModel>() {
    companion object {
        val MODE_MAPS = "maps"
        val MODE_DATA = "data"
        val ARG_MODE = "mode"

        /**
         * The mode travels in the arguments Bundle, so it is still there when the system recreates
         * the fragment.
         */
        fun withArgs(mode: String) = ImportDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_MODE, mode) }
        }

    }

    lateinit var alertDialog: AlertDialog

    /**
     * Read lazily on first use; it is null when the fragment was built without withArgs.
     */
    val mode: String? by lazy { arguments?.getString(ARG_MODE) }

    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val view = setAndBindContentView(inflater, null, null, R.layout.dialog_import)

        // LiveData delivers only once the fragment is started, which is after alertDialog is
        // assigned below, so the lateinit field is set by the time this runs.
        viewModel.valid.observe(this) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = it
        }

        // Any mode other than MODE_DATA, null included, gets the map-service texts.
        val title = if (mode == MODE_DATA) {
            viewModel.textBefore.value = "Import GeoJSON from a public link."
            "Remote link"
        } else {
            viewModel.textBefore.value =
                "Add link to a public resource  using TileJSON, WMTS or URL with {z}/{x}/{y}."
            "Map service"
        }

        // Fallback bounds of tile 0/0/0, used whenever no capabilities are parsed: on failure, a
        // non-200 code or a link without {z}/{x}/{y}.
        var bounds: LatLngBounds = LatLngBounds.from(0, 0, 0)

        alertDialog = AlertDialog.Builder(context!!).setTitle(title).setView(view).setPositiveButton("Import") { di, _ ->
            val progressDialog = ProgressDialog(context)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setMessage("Loading")
            progressDialog.show()
            // The capabilities request is sent for every link, but its response is used only when
            // layerName is non-null.
            val capabilitiesUrl = createCapabilities(binding.editText.text.toString())
            val layerName = getLayerName(binding.editText.text.toString())
            ApiClient.sbAppInterface.getCap(capabilitiesUrl).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    progressDialog.dismiss()
                    // Only a 200 reply for a tile template replaces the fallback bounds with the
                    // layer's parsed extent.
                    if (response.code() == 200 && layerName != null) {
                        val data = response.body()!!.string()
                        bounds = WMTSParser.parseWMTS(data, layerName)!!
                    }
                    // The preview uri swaps the template for 0/0/0; for "a/{z}/{x}/{y}.png" it
                    // becomes "a/0/0/0.png".
                    viewModel.`import`.performImportUrl(Uri.parse(binding.editText.text.toString()), layerName, "", Uri.parse(binding.editText.text.toString().replace("{z}/{x}/{y}", "0/0/0")), "", bounds)
                    forceHideKeyboard(di as Dialog, binding.root)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    progressDialog.dismiss()
                    // Same import as on success, with the fallback bounds.
                    viewModel.`import`.performImportUrl(Uri.parse(binding.editText.text.toString()), layerName, "", Uri.parse(binding.editText.text.toString().replace("{z}/{x}/{y}", "0/0/0")), "", bounds)
                    forceHideKeyboard(di as Dialog, binding.root)
                }
            })
        }.create()

        return alertDialog
    }

    // Fifth path segment counted from the end of a tile url; other links are named by their file
    private fun getLayerName(url: String): String? {
        // For ".../a/b/{z}/{x}/{y}" this returns "a"; a tile url with fewer than four slashes gives
        // null.
        return if (url.contains("{z}/{x}/{y}")) url.reversed().split("/").getOrNull(4)?.reversed() else null
    }

    // WMTS GetCapabilities url derived from the service url
    private fun createCapabilities(url:String):String{
        // For "host/gwc/service/wmts?x" this gives
        // "host/gwc/service/ows?service=wmts&request=getcapabilities"; if "wmts" is absent, the
        // whole url is kept before the suffix.
        return url.substringBefore("wmts")+"ows?service=wmts&request=getcapabilities"
    }

    override fun onResume() {
        super.onResume()

        // Posted so the keyboard is requested once the edit text is attached and can take focus.
        binding.editText.post { binding.editText.showKeyboard() }
    }
}
