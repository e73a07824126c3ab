/*
 * Builds a data-entry form at runtime from JSON and logs the entered values as a GeoJSON-style
 * Feature. onCreate reads a form definition array from Download/form.json, an optional field list
 * from Download/meta.json, and a hardcoded feature whose properties seed the controls. Each form
 * entry is inflated into a control by its "type", appended to linearLayout and registered in
 * mFields under its field name. When the menu item is chosen, saveData walks the metadata fields,
 * looks each one up in mFields and logs the result. onCreate must run first, because saveData
 * reads fields, mFields and linearLayout.
 */
package com.ixrelio.fisrstkt

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.ralvitor.geoeditor.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    /**
     * Container for every generated control; saveData also scans its children for signatures.
     */
    lateinit var linearLayout:LinearLayout
    /**
     * Registered controls keyed by field name. It is declared as Map, so writes cast it to
     * HashMap, and a later control with the same name replaces an earlier one.
     */
    var mFields : Map<String, IControl>? = null
    /**
     * Metadata fields keyed by name, passed to the editable controls. It stays empty when
     * meta.json is absent.
     */
    var mMetaFields: Map<String, Field>? = null

    /**
     * Metadata fields in file order. It stays an empty list without meta.json, so saveData then
     * logs only "_id".
     */
    var fields : List<Field>? = null
    var arr = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_demo)
        linearLayout = findViewById(R.id.mainLin)

        mFields = HashMap()
        mMetaFields = HashMap()
        fields = listOf()

        val filePath = File("/storage/emulated/0/Download/form.json")
        val metaDataPath = File("/storage/emulated/0/Download/meta.json")

        // Only its "properties" object is used. It is handed to the controls that take metadata as
        // their source of values.
        val textValsJson = "{\"type\":\"Feature\",\"properties\":{\"_id\":\"id\",\"counter\":\"131\",\"t n c\":1," +
                "\"language\":\"en\",\"Date\":6248255400000,\"n.n\":\"mFieldName: field_6, mValue: 1, mSubFieldName: field_5, mSubValue: 1.2\",\"latt\":\"72.23\",\"longg\":\"21.72\"," +
                "\"Gender\":\"Item 2\",\"id\":\"hello\",\"Feedback\":\"Feedback here !!!\"}}\n"
        // readFromFile creates a missing file as empty, so a missing form gives a blank string, an
        // empty array and no controls.
        val formText = readFromFile(filePath)
        val myJSONArray = if (formText.isBlank()) JSONArray() else JSONArray(formText)

        val jsonObject = JSONObject(textValsJson).getJSONObject("properties")

        // meta.json must hold a "fields" array, or getJSONArray throws JSONException and onCreate
        // fails.
        if (metaDataPath.exists()) {
        val metaDataJSON = JSONObject(readFromFile(metaDataPath))

        val fieldsJSONArray = metaDataJSON.getJSONArray("fields")

        fields = getFieldsFromJson(fieldsJSONArray)

        for (i in 0 until fields!!.size) {
            (mMetaFields as HashMap<String, Field>).set(fields!![i].name, fields!![i])
        }
        }



        // Each element needs a string "type". Unknown types add nothing, and "photo" adds a view
        // but sets no control, so it is never registered.
        for (i in 0 until myJSONArray.length()) {
            var control: IControl? = null
            val controlJSON = myJSONArray.getJSONObject(i)

            when (controlJSON.getString("type")) {
                "text_label" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_textlabel, linearLayout, false) as TextLabel
                    el.init(controlJSON)
                    linearLayout!!.addView(el)

                    control = el
                }
                "text_edit" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_edittext, linearLayout, false) as TextEdit

                    // Text edits, checkboxes, radio groups and comboboxes get the metadata map and
                    // the seed properties. The other types are initialised from their definition
                    // alone.
                    el.init(controlJSON, mMetaFields as HashMap<String, Field>, jsonObject)
                    linearLayout!!.addView(el)

                    control = el
                }
                "checkbox" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_checkbox, linearLayout, false) as Checkbox
                    el.init(controlJSON, mMetaFields as HashMap<String, Field>, jsonObject)
                    linearLayout!!.addView(el)
                    control = el
                }
                "radio_group" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_radiogroup, linearLayout, false) as RadioGroup
                    el.init(controlJSON, mMetaFields as HashMap<String, Field>, jsonObject)
                    linearLayout!!.addView(el)
                    control = el
                }
                "combobox" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_combobox, linearLayout, false) as Combobox
                    el.init(controlJSON, mMetaFields as HashMap<String, Field>, jsonObject)
                    linearLayout!!.addView(el)
                    control = el
                }
                "coordinates" -> {
                    // One definition yields two controls. The shared attributes object is changed
                    // in place, so "field" holds field_lat when the latitude control is
                    // initialised and field_long for the longitude one; optString gives "" when a
                    // key is missing.
                    val attributes = controlJSON.getJSONObject("attributes")
                    attributes.put("field", attributes.optString("field_lat"))
                    var latControl = layoutInflater.inflate(R.layout.formtemplate_coordinates, linearLayout, false) as Coordinates
                    latControl.setIsLat()
                    // 72.230 and 21.720 are the same numbers as "latt" and "longg" in the
                    // hardcoded feature.
                    latControl.setValue(72.230, "Lat")
                    latControl.init(controlJSON)
                    linearLayout!!.addView(latControl)
                    // The latitude control is registered here because only the longitude control
                    // reaches the common registration below.
                    val latFieldName = latControl.getFieldName()
                    if (latFieldName != null) {
                        (mFields as HashMap<String, IControl>).set(latFieldName, latControl)
                    }

                    attributes.put("field", attributes.optString("field_long"))
                    var longControl = layoutInflater.inflate(R.layout.formtemplate_coordinates, linearLayout, false) as Coordinates
                    longControl.setValue(21.720, "Long")
                    longControl.init(controlJSON)
                    linearLayout!!.addView(longControl)

                    control = longControl
                }
                "signature" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_sign, linearLayout, false) as Sign
                    el.init(controlJSON)
                    linearLayout!!.addView(el)
                    control = el
                }
                "photo" -> {
                    linearLayout.addView(layoutInflater.inflate(R.layout.formtemplate_photo, linearLayout, false))
                }
                "double_combobox" -> {
                  val el = layoutInflater.inflate(R.layout.formtemplate_doublecombobox, linearLayout, false) as DoubleCombobox
                    el.init(controlJSON)
                    linearLayout!!.addView(el)
                    control = el
                }
                "counter" -> {
                    val el = layoutInflater.inflate(R.layout.formtemplate_counter, linearLayout, false) as Counter
                    el.init(controlJSON)
                    linearLayout!!.addView(el)
                    control = el
                }
                "split_combobox" -> {
                    // Built in code instead of inflated from a layout.
                    val el = SplitCombobox(this)
                    el.init(controlJSON)
                    linearLayout!!.addView(el)
                    control = el
                }
            }

            // Controls without a field name are kept on screen but are not reachable from
            // saveData.
            if (control != null && control.fieldName != null) (mFields as HashMap<String, IControl>).set(control.fieldName!!, control)

        }

    }

    /**
     * For each metadata field, the control stored under its mName is read, and a non-null value is
     * stored under its mAlias. For example, mName "field_6" with alias "Gender" and value "Item 2"
     * gives properties {"_id":"id","Gender":"Item 2"}. The Feature is only logged.
     */
    private fun saveData() {
        val feat = JSONObject()
        feat.put("type", "Feature")
        val properties = JSONObject()
        properties.put("_id", "id")
        for (i in 0 until fields!!.size) {
            val el = mFields!!.get(fields!![i].mName)
            if (el != null) {
                if (el.value != null) {
                    val value = el.value
                    properties.put(fields!![i].mAlias, value)
                    Log.d("ABCD", fields!![i].mAlias + "::" + value)
                }
            }

        }
        // Any number of Sign children yields a single "attachments" entry, since put overwrites
        // the same key.
        for (i in 0 until linearLayout.childCount) {
            if (linearLayout.getChildAt(i) is Sign) {
                properties.put("attachments", "_signature")
            }
        }
        feat.put("properties", properties)
        Log.d("ABCDE", feat.toString())
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The menu id comes from another package's R class.
            cz.touchart.utils.R.id.add -> {
                saveData()
            }
        }
        return super.onOptionsItemSelected(item)
    }




    //    Helpers
    fun readFromFile(filePath: File): String {

        // A missing path gets its parent directories and an empty file, so the method returns ""
        // instead of throwing.
        if (!filePath.exists() || !filePath.isFile){
            val mPath = filePath.parentFile
            if ((!mPath.exists())) mPath.mkdirs()
            if (!filePath.exists()) filePath.createNewFile()
        }

        val fInputStream = FileInputStream(filePath)
        val inputStreamReader = InputStreamReader(fInputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        var nextLine: String? = null
        val sb = StringBuilder()


        // The lambda assigns and returns each line. readLine drops line terminators, so lines are
        // joined with no separator, which is harmless for JSON.
        while ({ nextLine = bufferedReader.readLine(); nextLine }() != null) {
            sb.append(nextLine)
        }
        fInputStream.close()
        return sb.toString()
    }


    /**
     * Each entry needs "datatype", "display_name" and "keyname", or getString throws. Entries
     * whose datatype is unknown are skipped, so the result can be shorter than the input.
     */
    fun getFieldsFromJson(fieldsJSONArray: JSONArray): List<Field> {
        val _mFields = LinkedList<Field>()
        for (i in 0 until fieldsJSONArray.length()) {
            val JSONField = fieldsJSONArray.getJSONObject(i)

            val fieldDataType = JSONField.getString("datatype")
            val fieldDisplayName = JSONField.getString("display_name")
            val fieldKeyName = JSONField.getString("keyname")
            val _type = stringToType(fieldDataType)

            if (-1 != _type) {
                _mFields.add(Field(_type, fieldKeyName, fieldDisplayName))
            }
        }

        return _mFields

    }



    // Maps a metadata datatype name to a Field type code, -1 if unknown.
    private fun stringToType(datatype: String?): Int {
        // Matching is case-sensitive, so "string" gives -1. INTEGER and BIGINT share one code.
        when (datatype) {
            "STRING" -> return 4
            "INTEGER" -> return 0
            "REAL" -> return 2
            "BIGINT" -> return 0
            "DATETIME" -> return 10
            "DATE" -> return 11
            "TIME" -> return 12
        }
        return -1
    }
}
