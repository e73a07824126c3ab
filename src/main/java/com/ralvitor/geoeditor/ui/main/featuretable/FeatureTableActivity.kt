/*
 * Reads the GeoJSON file stored for the data source named by the "dName" intent extra and builds a
 * table from it in code: a bold header row, then one row per feature holding its id and one cell
 * per property key. Tapping a row works only when the active data source's title equals dName; the
 * tap looks up the matching feature in the shared active GeoJSON, highlights the row and shows the
 * control bar. The controls act on selectedFeature. Edit hands it to GeojsonState and finishes.
 * Delete removes it from state, saves through the view model and drops the row. Zoom posts a
 * target to AppState and finishes.
 */
package com.ralvitor.geoeditor.ui.main.featuretable

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.databinding.ActivityFeatureTableBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.util.calculateBounds
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.HashMap
import org.json.JSONObject

class FeatureTableActivity : BaseActivity<ActivityFeatureTableBinding, FeatureTableViewModel>() {

    /**
     * Set only by a row tap, from the in-memory active GeoJSON rather than the file; if no id
     * matches, it keeps its previous value, and zoom dereferences it with !!, so the controls rely
     * on an earlier matching tap.
     */
    var selectedFeature = MutableLiveData<Feature>()
    /**
     * Index in mainLin of the highlighted row; child 0 is always the header, so data rows start at
     * 1.
     */
    var childPos: Int = 0

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAndBindContentView(savedInstanceState, R.layout.activity_feature_table)

        val dName = intent.getStringExtra("dName")
        binding.toolbar.title = dName
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.navigationIcon!!.setTint(Color.WHITE)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.btnClose.setImageDrawable(getDrawable(R.drawable.clear))
        binding.btnEdit.setImageDrawable(getDrawable(R.drawable.edit))
        binding.btnDelete.setImageDrawable(getDrawable(R.drawable.delete))
        binding.btnZoom.setImageDrawable(getDrawable(R.drawable.magnify))

        // Hides the controls and restripes by child index, header included: even indexes become
        // light grey and odd ones white, which also clears the orange highlight.
        binding.btnClose.setOnClickListener {
            binding.llFeatureControls.visibility = View.GONE
            for (i in 0 until binding.mainLin.childCount){
                if(i%2 ==0){
                    binding.mainLin.getChildAt(i).setBackgroundColor(this.resources.getColor(R.color.light_grey))
                } else {
                    binding.mainLin.getChildAt(i).setBackgroundColor(Color.WHITE)
                }
            }
        }

        binding.btnEdit.setOnClickListener {
            // The feature is selected in the shared GeojsonState before selectedToEditingProps
            // runs, and finishing returns the user to the previous screen, which works on that
            // state.
            viewModel.state.geojsonState.selectFeature(selectedFeature.value)
            viewModel.state.geojsonState.selectedToEditingProps()
            finish()
        }

        binding.btnDelete.setOnClickListener {
            AlertDialog.Builder(this@FeatureTableActivity).apply {
                setMessage("Are you sure want to Delete this feature?")
                setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                setPositiveButton("Delete") { _, _ ->
                    viewModel.state.geojsonState.selectFeature(selectedFeature.value)
                    // activeId is also set to the feature's id so that deleteActiveFeature acts on
                    // this feature.
                    viewModel.state.geojsonState.activeId.value = selectedFeature.value?.id()
                    viewModel.state.geojsonState.deleteActiveFeature()
                    // The data source is saved only when one is active; the view model writes the
                    // updated active GeoJSON into it.
                    viewModel.state.activeData.value?.run {
                        viewModel.saveGeojsonIntoDataSource(this)
                    }
                    viewModel.state.geojsonState.mode.value = GeojsonState.Mode.Normal
                    // Removing the row shifts every later row down one index, so the striping
                    // below is recomputed from the new child positions.
                    binding.mainLin.removeViewAt(childPos)
                    binding.mainLin.invalidate()
                    binding.llFeatureControls.visibility = View.GONE
                    for (i in 0 until binding.mainLin.childCount){
                        if(i%2 ==0){
                            binding.mainLin.getChildAt(i).setBackgroundColor(this@FeatureTableActivity.resources.getColor(R.color.light_grey))
                        } else {
                            binding.mainLin.getChildAt(i).setBackgroundColor(Color.WHITE)
                        }
                    }
                }
                show()
            }
        }

        binding.btnZoom.setOnClickListener {
            // A Point zooms to its coordinate; any other geometry type zooms to the bounds from
            // calculateBounds. In both cases a LiveData on the shared AppState is set before
            // finishing.
            if(selectedFeature.value!!.geometry()!!.type() == "Point") {
                viewModel.state.zoomToLocationFeature.value =
                    LatLng(
                        (selectedFeature.value?.geometry() as Point).latitude(),
                        (selectedFeature.value!!.geometry() as Point).longitude()
                    )
            } else {
                viewModel.state.zoomToBoundsFeature.value =
                    selectedFeature.value!!.geometry()!!.calculateBounds()
            }
            finish()
        }

        val context = MaptilerApp.appComponent.appContext()
        // The base name is the part of dName before its first dot, used both as the subdirectory
        // under the external files dir and as the file name; for example, "roads.v2.json" gives
        // the directory "roads" and the file "roads.geojson".
        val file = context.getExternalFilesDir(Environment.getRootDirectory().path + "/${dName!!.split(".")[0]}/")!!.resolve("${dName.split(".")[0]}.geojson")
        val filePath: String = file.absolutePath
        val jsonFile = File(filePath)

        // If the file is missing, no rows are added and the table stays empty.
        if(jsonFile.exists()){
            val fileReader = FileReader(jsonFile)
            val reader = BufferedReader(fileReader)
            val stringBuilder = StringBuilder()
            // Lines are joined without separators; JSON only allows line breaks as whitespace
            // between tokens, so parsing is unaffected.
            var line = reader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = reader.readLine()
            }
            reader.close()
            val result = stringBuilder.toString()

            val obj = JSONObject(result)
            // "features" must be present, since the loop below dereferences it with !!.
            val dataArray = obj.optJSONArray("features")
            // Collects every property key across all features, in first-seen order with duplicates
            // skipped, leaving out "attachments" and "marker-color". For example, features with
            // {name, type} and {type, width} give [name, type, width], which becomes the column
            // order.
            var propData = ArrayList<String>()
            for(i in 0 until dataArray!!.length()){
                val propObj = dataArray.getJSONObject(i).optJSONObject("properties") ?: JSONObject()
                val keyItr = propObj.keys()
                while (keyItr.hasNext()){
                    val key = keyItr.next()
                    val value = propObj.optString(key).trim().toString()
                    if(key != "attachments" && key != "marker-color") {
                        if (!propData.contains(key))
                            propData.add(key)
                    }
                }
            }
            Log.d("onCreate: PropData","$propData")

            // The header uses an 800px id column and 500px per key column; data rows use the same
            // widths, which keeps the columns aligned.
            val itemLayout = LinearLayout(this)
            itemLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemLayout.orientation = LinearLayout.HORIZONTAL

            val id = TextView(this)
            id.layoutParams = ViewGroup.LayoutParams(800, ViewGroup.LayoutParams.MATCH_PARENT)
            id.textSize = 16f
            id.setPadding(10,10,10,10)
            id.setTypeface(id.typeface, Typeface.BOLD)
            id.gravity = Gravity.CENTER
            id.setTextColor(Color.BLACK)

            id.text = "Feature ID"
            itemLayout.addView(id)
            for(i in propData.iterator()) {
                val value = TextView(this)
                value.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                value.textSize = 16f
                value.setPadding(10,10,10,10)
                value.setTypeface(id.typeface, Typeface.BOLD)
                value.gravity = Gravity.CENTER
                value.setTextColor(Color.BLACK)
                value.text = i
                itemLayout.addView(value)
            }
            binding.mainLin.addView(itemLayout)

            // In this second pass over the same array, each feature becomes one data row.
            for(i in 0 until dataArray.length()) {
                val propObj = dataArray.getJSONObject(i).optJSONObject("properties") ?: JSONObject()
                val dataHashMap: HashMap<String, String> = HashMap()
                val fId = dataArray.getJSONObject(i).optString("id")
                val keyItr = propObj.keys()
                while (keyItr.hasNext()) {
                    val key = keyItr.next()
                    val value = propObj.optString(key).trim().toString()
                    if (key != "attachments") {
                        dataHashMap[key] = value
                    }
                }
                val itemLayout = LinearLayout(this)
                itemLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                itemLayout.orientation = LinearLayout.HORIZONTAL
                // Initial striping goes by feature index, so feature 0, at child index 1, starts
                // light grey.
                if(i%2 ==0){
                    itemLayout.setBackgroundColor(this.resources.getColor(R.color.light_grey))
                } else {
                    itemLayout.setBackgroundColor(Color.WHITE)
                }

                // Selection is allowed only when the active data source's title equals dName
                // exactly, extension included. Otherwise a dialog explains that the layer is not
                // active.
                itemLayout.setOnClickListener {
                    if(viewModel.state.activeData.value != null && viewModel.state.activeData.value!!.title == dName) {
                            // Every feature whose id equals the row's id is assigned in turn, so
                            // the last match wins.
                            for(ft in viewModel.state.geojsonState.activeGeoJson.value!!.features()!!){
                                if(ft.id() == fId)
                                    selectedFeature.value = ft
                            }
                        // The index is read at tap time rather than at build time because
                        // deletions shift rows.
                        childPos = binding.mainLin.indexOfChild(itemLayout)
                        // All rows are restriped first, then this row alone is set to orange.
                        for (i in 0 until binding.mainLin.childCount) {
                            if (i % 2 == 0) {
                                binding.mainLin.getChildAt(i)
                                    .setBackgroundColor(this.resources.getColor(R.color.light_grey))
                            } else {
                                binding.mainLin.getChildAt(i).setBackgroundColor(Color.WHITE)
                            }
                        }
                        itemLayout.setBackgroundColor(this.resources.getColor(R.color.light_orange))
                        binding.llFeatureControls.visibility = View.VISIBLE
                    } else {
                        AlertDialog.Builder(this@FeatureTableActivity).apply {
                            setMessage("Can not perform operation on this feature because Data layer not active.")
                            setPositiveButton("OK") { dialog, _ ->
                                dialog.dismiss()
                            }
                            show()
                        }
                    }
                }

                val rowId = TextView(this)
                rowId.layoutParams =
                    ViewGroup.LayoutParams(
                        800,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                rowId.textSize = 14f
                rowId.setPadding(10,10,10,10)
                rowId.gravity = Gravity.CENTER
                rowId.setTextColor(Color.BLACK)
                rowId.text = fId

                itemLayout.addView(rowId)
                // There is one cell per collected key, in header order. A feature lacking a key
                // gets a blank cell, and "marker-color" never appears because it has no column.
                for(i in propData.iterator()) {
                    val value = TextView(this)
                    value.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                    value.textSize = 14f
                    value.setPadding(10,10,10,10)
                    value.gravity = Gravity.CENTER
                    value.setTextColor(Color.BLACK)
                    value.text = propObj.optString(i).trim().toString()
                    itemLayout.addView(value)
                }
                binding.mainLin.addView(itemLayout)
            }
        }
    }
}
