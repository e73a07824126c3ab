/*
 * Builds an editable property form for the active map feature from a per-layer form.json, with
 * field definitions from an optional meta.json beside it. loadControls runs during onCreateView,
 * inflates one control per form element and indexes the controls by field name. setData fills the
 * controls from feature properties or given values, and saveData writes them back as feature
 * properties. Counter values persist in SharedPreferences, signatures are saved as PNG
 * attachments, and a QR field opens a scanner whose result comes back through a shared LiveData.
 * When the mode switches to creating or editing properties, values selected from a database
 * overwrite the matching controls.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Point
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.FragmentIqfFeaturePropertiesBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseFragment
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel
import com.ixrelio.fisrstkt.Checkbox
import com.ixrelio.fisrstkt.Combobox
import com.ixrelio.fisrstkt.Coordinates
import com.ixrelio.fisrstkt.Counter
import com.ixrelio.fisrstkt.DateTime
import com.ixrelio.fisrstkt.DoubleCombobox
import com.ixrelio.fisrstkt.DoubleComboboxValue
import com.ixrelio.fisrstkt.Field
import com.ixrelio.fisrstkt.IControl
import com.ixrelio.fisrstkt.LockableScrollView
import com.ixrelio.fisrstkt.PhotoPicker
import com.ixrelio.fisrstkt.RadioGroup
import com.ixrelio.fisrstkt.Sign
import com.ixrelio.fisrstkt.SplitCombobox
import com.ixrelio.fisrstkt.TextEdit
import com.ixrelio.fisrstkt.TextLabel

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.LinkedList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sent with the camera permission request; onRequestPermissionsResult acts only on results
 * carrying this code.
 */
private const val REQUEST_CODE_PERMISSIONS = 99

/**
 * Controls sit in linearLayout in form order. The maps and list below are filled by loadControls
 * and read later by setData, saveData and the mode observer, so loadControls must run first.
 */
class IQFFeaturePropertiesFragment : BaseFragment<FragmentIqfFeaturePropertiesBinding, IQFFeaturePropertiesViewModel>() {

    companion object {
        /**
         * Being in the companion, one LiveData is shared by every instance of this fragment; the
         * QR field observer takes a code from it and then clears it.
         */
        var mScannerResult = MutableLiveData<String>()
    }

    lateinit var linearLayout: LinearLayout
    lateinit var scrollView: LockableScrollView
    /**
     * Text of the QR field at its last touch, kept here so the permission callback can pass it to
     * doScan after the user answers the dialog.
     */
    var initialCodeValue = ""

    /**
     * Keyed by each control's fieldName; setData and saveData reach controls only through meta
     * field names, so a control whose name matches no meta.json field is never filled or saved. A
     * duplicate name replaces the earlier control.
     */
    var mFields: Map<String, IControl>? = null

    lateinit var prefs: SharedPreferences
    /**
     * Meta fields keyed by name; if meta.json repeats a name, the last entry wins.
     */
    var mMetaFields: Map<String, Field>? = null
    /**
     * Meta fields in meta.json order; it stays empty when meta.json is absent, and then setData
     * and saveData touch no control.
     */
    var fields: List<Field>? = null
    /**
     * Signature control, given its image path by setData; if the form has several signatures, only
     * the last one built is kept.
     */
    var ctrlSign: Sign? = null


    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = setAndBindContentView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_iqf_feature_properties
        )
        linearLayout = binding.mainLin
        scrollView = binding.scroll
        // loadControls casts these maps to HashMap to fill them, so they must be HashMap instances
        // before it runs.
        mFields = HashMap()
        mMetaFields = HashMap()
        fields = emptyList()
        // Runs before onViewCreated registers the mode observer, which reads mFields and fields.
        loadControls()
        return view
    }

    fun loadControls() {
        // form.json and meta.json share one folder: the system root directory path plus the active
        // data title, resolved under the app's external files directory.
        val dirFilename = MaptilerApp.appComponent.appContext()
            .getExternalFilesDir(
                Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/"
            )!!
            .resolve("form.json").absolutePath
        val file = File(dirFilename)
        val metaFile = MaptilerApp.appComponent.appContext()
            .getExternalFilesDir(
                Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/"
            )!!
            .resolve("meta.json").absolutePath
        val metaFilename = File(metaFile)
        // Holds counter values that setData reads and saveData writes.
        prefs = activity!!.getSharedPreferences("QPAD", Context.MODE_PRIVATE)
        // A missing form.json is created empty by readFromFile, and an empty file yields an empty
        // form.
        val formJson = readFromFile(file)
        // A blank file gives an empty form, while malformed JSON throws a JSONException out of
        // loadControls.
        val jsonArray = if (formJson.isBlank()) JSONArray() else JSONArray(formJson)
        // meta.json must contain a "fields" array, or getJSONArray throws.
        if (metaFilename.exists()) {
            val metaJson = readFromFile(metaFilename)
            val meta = JSONObject(metaJson)
            val fieldsJSONArray = meta.getJSONArray("fields")
            fields = getFieldsFromJson(fieldsJSONArray)
            for (i in fields!!.indices) {
                (mMetaFields as HashMap<String, Field>)[fields!![i].name] = fields!![i]
            }
        }
        // The "type" of each element picks the control; a type not listed below builds nothing and
        // leaves control null.
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val type = jsonObject.getString("type")
            var control: IControl? = null
            when (type) {
                "text_edit" -> {
                    // Inflated without attaching and then added explicitly, so the controls appear
                    // in form.json order.
                    control = layoutInflater.inflate(R.layout.formtemplate_edittext, linearLayout, false) as TextEdit
                    val ctrl = control
                    ctrl.init(jsonObject, mMetaFields as HashMap<String, Field>, null)
                    // Only a text edit bound to QR_Code gets the scan icon, the touch handler and
                    // the scanner observer.
                    if (ctrl.fieldName == "QR_Code") {
                        ctrl.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_qr_code_scanner_24,
                            0
                        )
                        ctrl.hint = "click on scan icon to open scanner"
                        ctrl.setOnTouchListener { _: View?, event: MotionEvent ->
                            initialCodeValue = ctrl.text.toString().trim()
                            // compoundDrawables is ordered left, top, right, bottom, so index 2 is
                            // the scan icon.
                            val DRAWABLE_RIGHT = 2
                            // Only ACTION_UP is handled, so one tap opens the scanner once; for
                            // example, a field 600 wide with a 48-wide icon counts a tap from x =
                            // 552.
                            if (event.action == MotionEvent.ACTION_UP) {
                                // Only a tap on the scan icon at the right edge opens the scanner
                                if (event.x >= ctrl.width - ctrl.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                                    val requiredPermissions = ArrayList<String>()
                                    requiredPermissions.add(Manifest.permission.CAMERA)
                                    // With the camera already granted, the scan starts now;
                                    // otherwise it starts from onRequestPermissionsResult once the
                                    // user allows it.
                                    if (
                                        ContextCompat.checkSelfPermission(
                                            context!!,
                                            Manifest.permission.CAMERA
                                        )
                                        == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        doScan(initialCodeValue)
                                    } else {
                                        requestPermissions(
                                            requiredPermissions.toTypedArray(),
                                            REQUEST_CODE_PERMISSIONS
                                        )
                                    }
                                    // Consuming the tap keeps the field from also handling it as
                                    // an ordinary touch on the text.
                                    return@setOnTouchListener true
                                }
                            }
                            // Other touches fall through to the field's normal handling, so the
                            // text can still be edited by hand.
                            return@setOnTouchListener false
                        }
                        // Tied to this fragment's view lifecycle, so updates stop once the view is destroyed.
                        // A code is taken once, so a form opened later does not get an old scan.
                        mScannerResult.observe(viewLifecycleOwner) { code -> if (code != null) { ctrl.setText(code); mScannerResult.value = null } }
                    }
                    linearLayout.addView(control)
                }
                "checkbox" -> {
                    control = layoutInflater
                        .inflate(R.layout.formtemplate_checkbox, linearLayout, false) as Checkbox
                    // Most control types are initialised with the meta field map; label, double
                    // combobox, counter, signature, split combobox and coordinates controls are
                    // not.
                    control.init(jsonObject, mMetaFields as HashMap<String, Field>, null)
                    linearLayout.addView(control)
                }
                "combobox" -> {
                    control = layoutInflater
                        .inflate(R.layout.formtemplate_combobox, linearLayout, false) as Combobox
                    control.init(jsonObject, mMetaFields as HashMap<String, Field>, null)
                    linearLayout.addView(control)
                }
                "date", "time", "date_time" -> {
                    control = layoutInflater
                        .inflate(R.layout.formtemplate_datetime, linearLayout, false) as DateTime
                    control.init(jsonObject, mMetaFields as HashMap<String, Field>, null)
                    linearLayout.addView(control)
                }
                "radio_group" -> {
                    control = layoutInflater
                        .inflate(R.layout.formtemplate_radiogroup, linearLayout, false) as RadioGroup
                    control.init(jsonObject, mMetaFields as HashMap<String, Field>, null)
                    linearLayout.addView(control)
                }
                "text_label" -> {
                    control =
                        layoutInflater.inflate(R.layout.formtemplate_textlabel, linearLayout, false) as TextLabel
                    control.init(jsonObject)
                    linearLayout.addView(control)
                }
                "photo" -> {
                    // Photos are not shown here, so drop the label that precedes them
                    if (linearLayout.getChildAt(linearLayout.childCount - 1) is TextLabel) {
                        // Only a label directly before the photo element is removed. On an empty
                        // layout, getChildAt(-1) returns null, so nothing is removed; control
                        // stays null, so nothing is registered.
                        linearLayout.removeViewAt(linearLayout.childCount - 1)
                    }
                }
                "double_combobox" -> {
                    control = layoutInflater
                        .inflate(
                            R.layout.formtemplate_doublecombobox,
                            linearLayout,
                            false
                        ) as DoubleCombobox
                    // This control puts itself into the layout through addToLayout instead of a
                    // plain addView.
                    control.init(jsonObject)
                    control.addToLayout(linearLayout)
                }
                "counter" -> {
                    control =
                        layoutInflater.inflate(R.layout.formtemplate_counter, linearLayout, false) as Counter
                    control.init(jsonObject)
                    linearLayout.addView(control)
                }
                "signature" -> {
                    control = layoutInflater.inflate(R.layout.formtemplate_sign, linearLayout, false) as Sign
                    ctrlSign = control
                    control.init(jsonObject)
                    linearLayout.addView(control)
                }
                "split_combobox" -> {
                    // Built in code from the activity instead of being inflated from a layout.
                    control = SplitCombobox(activity)
                    control.init(jsonObject)
                    linearLayout.addView(control)
                }
                "coordinates" -> {
                    // One element yields two controls: latitude first, then longitude
                    val attr = jsonObject.getJSONObject("attributes")
                    // attr belongs to the element passed to both init calls, so rewriting "field"
                    // before each call gives the two controls different field names; optString
                    // yields "" when field_lat is missing.
                    attr.put("field", attr.optString("field_lat"))
                    control = layoutInflater.inflate(
                        R.layout.formtemplate_coordinates,
                        linearLayout,
                        false
                    ) as Coordinates
                    if (control is Coordinates) {
                        // Only the first control is marked as latitude; setData treats the
                        // unmarked second one as longitude.
                        control.setIsLat()
                    }
                    control.init(jsonObject)
                    linearLayout.addView(control)
                    val latFieldName = (control as? Coordinates)?.fieldName
                    if (latFieldName != null)
                        (mFields as HashMap<String, IControl>)[latFieldName] = control
                    attr.put("field", attr.optString("field_long"))
                    control = layoutInflater.inflate(
                        R.layout.formtemplate_coordinates,
                        linearLayout,
                        false
                    ) as Coordinates
                    control.init(jsonObject)
                    linearLayout.addView(control)
                }
            }
            // Shared registration for every branch; photo elements and unknown types leave control
            // null and add nothing.
            val fieldName = control?.fieldName
            if (fieldName != null)
                (mFields as HashMap<String, IControl>)[fieldName] = control!!
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Only the camera permission is requested, so this checks that single result; an empty
            // result array, as after an interrupted request, shows the toast.
            if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
                doScan(initialCodeValue)
            } else {
                Toast.makeText(context, "Please give camera permission to app", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun doScan(initValue: String) {
        // The scanner receives the current text as "old_value" and the mode as "type", either
        // "append" or "reset".
        val intent = Intent(activity, ScannerActivity::class.java)
        val alert = AlertDialog.Builder(context)
            .setMessage("Please select weather you want to append to existing code or replace code")
            .setPositiveButton("Append") { _, _ ->
                intent.putExtra("old_value", initValue)
                intent.putExtra("type", "append")
                startActivity(intent)
            }.setNeutralButton("Replace") { _, _ ->
                intent.putExtra("old_value", initValue)
                intent.putExtra("type", "reset")
                startActivity(intent)
            }.create()
        // An empty field has nothing to append to, so the scanner opens in reset mode without a
        // dialog. Otherwise the user chooses a mode, and dismissing the dialog opens nothing.
        if (initValue.isEmpty()) {
            intent.putExtra("old_value", initValue)
            intent.putExtra("type", "reset")
            startActivity(intent)
        } else {
            alert.show()

        }

    }


    fun setData(databaseValue: JSONObject?) {
        // Given values take priority; otherwise the active feature's properties are printed to
        // text and parsed again into an org.json object.
        val featureAttributesData =
            databaseValue ?: JSONObject("${viewModel.state.geojsonState.activeFeature.value!!.properties()}")
        // Walks meta fields in meta.json order; controls whose names are missing from meta.json
        // keep their defaults.
        for (i in fields!!.indices) {
            val ctrl = mFields!![fields!![i].name]
            if (ctrl != null) {
                val geometry = viewModel.state.geojsonState.activeFeature.value!!.geometry()
                // Coordinate controls ignore the attribute data and take the feature's point;
                // non-Point geometry leaves them unchanged.
                if (ctrl is Coordinates) {
                    if (geometry?.type() == "Point") {
                        if (ctrl.isLat) {
                            ctrl.setValue(
                                ((viewModel.state.geojsonState.activeFeature.value!!.geometry() as Point)
                                    .latitude()),
                                "Lat"
                            )
                        } else {
                            ctrl.setValue (
                                ((viewModel.state.geojsonState.activeFeature.value!!.geometry() as Point)
                                    .longitude()),
                                "Long"
                            )
                        }

                    }
                } else if (ctrl is Counter) {
                    // The key is the layer title, "_" and the alias, for example "Parcels_Count".
                    // saveData writes under the same key, so the counter resumes from its last
                    // saved value, or from "0" when none is stored.
                    val key = viewModel.state.activeData.value!!.title + "_" + fields!![i].alias
                    val count = prefs.getString(key, "0")
                    ctrl.setValue(featureAttributesData, mMetaFields as HashMap<String, Field>?, count)
                } else {
                    ctrl.setValue(
                        featureAttributesData ,
                        mMetaFields as HashMap<String, Field>?
                    )
                }

            }
        }
        // This relative path, title/featureId/signature.png, matches the folder where saveData
        // writes the signature file.
        if (ctrlSign != null) {
            val pathOfLastFolder = viewModel.state.activeData.value!!.title
            ctrlSign!!.setPath(
                pathOfLastFolder + "/" + viewModel.state.geojsonState.activeFeature.value!!.id() +
                        "/" + "signature.png"
            )
        }
    }


    fun saveData() {
        // Each meta-bound control's value becomes a property of the active feature under the
        // field's alias.
        for (i in fields!!.indices) {
            val ctrl = mFields!![fields!![i].name]
            // A control with a null value is skipped, so any earlier property under that alias
            // stays unchanged.
            if (ctrl == null || ctrl.value == null) {
                continue
            }
            val value: Any = ctrl.value
            // A double combobox writes two properties, main and sub, each under the alias looked
            // up from its own field name rather than under the alias of fields[i].
            if (value is DoubleComboboxValue) {
                val dcValue: DoubleComboboxValue = value
                var jsonObject: JsonObject
                var element: JsonElement?
                jsonObject = JsonObject()
                jsonObject.addProperty(dcValue.mFieldName, dcValue.mValue)
                element = jsonObject[dcValue.mFieldName]

                viewModel.state.geojsonState.activeFeature.value!!.addProperty(
                    getAliasFromName(fields!!, dcValue.mFieldName), element
                )

                jsonObject = JsonObject()
                jsonObject.addProperty(dcValue.mSubFieldName, dcValue.mSubValue)
                element = jsonObject[dcValue.mSubFieldName]


                viewModel.state.geojsonState.activeFeature.value!!.addProperty(
                    getAliasFromName(fields!!, dcValue.mSubFieldName), element
                )
            } else {
                var jsonObject: JsonObject? = null

                if (ctrl is Counter) {
                    // Remember the counter value per layer and field
                    val key = viewModel.state.activeData.value!!.title + "_" + fields!![i].alias
                    val editor: SharedPreferences.Editor = prefs.edit()
                    val counter = ctrl
                    // A result of -1 stores nothing and keeps the previous count; a result of 5
                    // stores "5" under the layer/alias key.
                    if ("${counter.getIncremented()}" != "-1")
                        editor.putString(key, "${counter.getIncremented()}")
                            .apply()
                    editor.commit()

                }

                jsonObject = JsonObject()
                // Every value is stored as its toString text, so a counter of 3 becomes the string
                // "3".
                jsonObject.addProperty(fields!![i].alias, value.toString())


                val element = jsonObject[fields!![i].alias]
                viewModel.state.geojsonState.activeFeature.value!!.addProperty(
                    fields!![i].alias, element
                )
            }
        }
        // After the properties are written, a pass over the layout handles photo labels and
        // signatures.
        for (i in 0 until linearLayout.childCount) {
            val childAt = linearLayout.getChildAt(i)
            if (childAt is PhotoPicker) {
                // For a picker at index 0, getChildAt(-1) returns null, so no label is removed.
                val prevView = linearLayout.getChildAt(i - 1)
                if (prevView is TextLabel) {
                    linearLayout.removeView(prevView)
                }
            }
            if (childAt is Sign) {
                // The signature file goes into a per-feature folder under the same root as
                // form.json, so each feature has its own signature.png.
                val dirFilename = MaptilerApp.appComponent.appContext()
                    .getExternalFilesDir(
                        Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title +
                                "/" + viewModel.state.geojsonState.activeFeature.value!!.id() + "/"
                    )!!
                    .resolve("signature.png").absolutePath
                val sign = childAt

                val file = File(dirFilename)

                // Saved at the control's current on-screen size.
                sign.save(
                    sign.width,
                    sign.height, false, file
                )

                var att = GeojsonState.Companion.Attachment()
                // Keeps the text after the first "system/"; for example,
                // ".../system/Parcels/7/signature.png" becomes "Parcels/7/signature.png", the same
                // form that setData passes to setPath.
                att.url = dirFilename.substringAfter("system/")
                att.type = "signature"
                // Each save adds one attachment entry per signature control to the shared itData
                // list.
                FeaturePhotoViewModel.itData.add(att)
            }
        }
    }

    /**
     * Returns the alias of the first field with that name, or null when none matches.
     */
    private fun getAliasFromName(fields: List<Field>, name: String): String? {
        for (field in fields) {
            if (field.mName == name) {
                return field.mAlias
            }
        }
        return null
    }


    @Throws(IOException::class)
    fun readFromFile(filePath: File): String {
        // A missing file is created empty, along with its parent folders, so a first open reads ""
        // instead of failing on FileInputStream.
        if (!filePath.exists() || !filePath.isFile) {
            if (!filePath.parentFile.exists())
                filePath.parentFile.mkdirs()
            if (!filePath.exists())
                filePath.createNewFile()
        }

        val inputStream = FileInputStream(filePath)
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val stringBuilder = StringBuilder()
        var line: String?
        while ((bufferedReader.readLine().also { line = it }) != null) {
            stringBuilder.append(line)
        }
        inputStream.close()
        return stringBuilder.toString()
    }

    @Throws(JSONException::class)
    fun getFieldsFromJson(fieldsJSONArray: JSONArray): List<Field> {
        // Keeps the meta.json order, which setData and saveData follow.
        val fields: MutableList<Field> = LinkedList()
        for (i in 0 until fieldsJSONArray.length()) {
            val fieldJSON = fieldsJSONArray.getJSONObject(i)
            // Each entry needs all three keys; a missing one throws a JSONException and fails the
            // whole parse.
            val type = fieldJSON.getString("datatype")
            val displayName = fieldJSON.getString("display_name")
            val name = fieldJSON.getString("keyname")
            val fieldType = stringToType(type)
            // Fields with an unsupported datatype are dropped, so no control is filled or saved
            // through them.
            if (-1 != fieldType) {
                fields.add(
                    Field(
                        fieldType,
                        name,
                        displayName
                    )
                )
            }
        }
        return fields
    }

    /**
     * Maps datatype names to the numeric type codes that Field takes, matching case exactly;
     * INTEGER and BIGINT share a code, and null or any other name gives -1.
     */
    private fun stringToType(type: String?): Int {
        if (type != null) {
            when (type) {
                "STRING" -> return 4
                "DATETIME" -> return 10
                "INTEGER" -> return 0
                "DATE" -> return 11
                "REAL" -> return 2
                "TIME" -> return 12
                "BIGINT" -> return 0
            }
        }
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewModel.state) {

        // The observer is bound to the lifecycle of viewModel.view, not to viewLifecycleOwner.
        geojsonState.mode.observe(viewModel.view!! as LifecycleOwner, Observer { mode ->
            if (viewModel.state.isSkip)
                return@Observer
            when (mode) {
                // Any other mode does nothing.
                GeojsonState.Mode.CreatingProperties, GeojsonState.Mode.EditingProperties -> {
                    val selectedFromDB = viewModel.state.selectedFromDatabase.value
                    val dirFilename = MaptilerApp.appComponent.appContext()
                        .getExternalFilesDir(
                            Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/"
                        )!!
                        .resolve("form.json").absolutePath
                    val file = File(dirFilename)

                    val metaFile = MaptilerApp.appComponent.appContext()
                        .getExternalFilesDir(
                            Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/"
                        )!!
                        .resolve("meta.json").absolutePath
                    val metaFilename = File(metaFile)
                    // form.json is read fresh each time, so changes made to its elements below are
                    // never written back to the file.
                    val formJson = readFromFile(file)


                    val jsonArray = if (formJson.isBlank()) JSONArray() else JSONArray(formJson)
                    // A null or empty selection leaves the controls as they were.
                    if (selectedFromDB != null && selectedFromDB.size > 0) {
                        for (keyValue in selectedFromDB) {
                            val jsonObject = JSONObject()
                            // For each database key, the form elements are scanned in order.
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.optJSONObject(i)
                                // Signature elements never receive database values.
                                if (jsonObject.getString("type") == "signature")
                                    continue
                                // Only the first form element bound to this key is filled in
                                if (jsonObject.toString()
                                        .contains("attributes") && jsonObject.getJSONObject("attributes")
                                        .toString().contains("field")
                                    && keyValue.key.equals(
                                        jsonObject.optJSONObject("attributes")
                                            .optString("field").trim(), true
                                    )
                                ) {
                                    // The database value goes into the element's attributes as
                                    // "text", and that attributes object is then passed to
                                    // setTextValue below.
                                    jsonObject.getJSONObject("attributes").put("text", keyValue.value)
                                    // For each matched key, every meta-bound control is revisited:
                                    // coordinate and counter controls are set again each time, and
                                    // other controls change only when their fieldName equals the
                                    // key, ignoring case.
                                    for (j in fields!!.indices) {
                                        val item = mFields!![fields!![j].name]
                                        if (item != null) {
                                            val geometry = viewModel.state.geojsonState.activeFeature.value!!.geometry()
                                            if (item is Coordinates) {
                                                if (geometry?.type() == "Point") {
                                                    if (item.isLat) {
                                                        item.setValue(
                                                            ((viewModel.state.geojsonState.activeFeature.value!!.geometry() as Point)
                                                                .latitude()),
                                                            "Lat"
                                                        )
                                                    } else {
                                                        item.setValue (
                                                            ((viewModel.state.geojsonState.activeFeature.value!!.geometry() as Point)
                                                                .longitude()),
                                                            "Long"
                                                        )
                                                    }

                                                }
                                            }
                                            else if (item is Counter) {
                                                val key = viewModel.state.activeData.value!!.title + "_" + fields!![j].alias
                                                val count = prefs.getString(key, "0")
                                                // Here the counter receives the form element as its
                                                // data, together with the stored count.
                                                item.setValue(jsonObject, mMetaFields as HashMap<String, Field>?, count)
                                            } else {
                                                if (item.fieldName.equals(
                                                        keyValue.key,
                                                        true
                                                    )
                                                ) {
                                                    item.setTextValue(
                                                        jsonObject.getJSONObject("attributes"),
                                                        mMetaFields as HashMap<String, Field>?
                                                    )
                                                }
                                            }

                                        }
                                    }
                                    // Stops at the first matching element, so a key bound to
                                    // several elements fills only the first one.
                                    break
                                }
                            }
                        }
                    }

                }
            }
        })
    }

}
