/*
 * Shows the features of one layer's GeoJSON file as a table, one row per feature, and lets the
 * user edit, delete or zoom to a chosen row. onCreateDialog wires the four control buttons, then
 * reads the file from the app's external files directory. It builds a header row from the distinct
 * property names and adds one row per feature. Tapping a row looks up the matching Feature by id
 * in the active GeoJSON of the shared AppState and stores it in selectedFeature, and the buttons
 * act on that value. Deleting writes the active GeoJSON back into the DataSource through the
 * nested ViewModel's Realm transaction.
 */
package com.ralvitor.geoeditor.ui.main.featuretable

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.databinding.DialogFeatureTableBinding
import com.ralvitor.geoeditor.injection.components.FragmentComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.util.calculateBounds
import com.ralvitor.geoeditor.util.onlyValid
import io.realm.Realm
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import javax.inject.Inject

/**
 * Dialog fragment whose whole content is built in onCreateDialog; the nested ViewModel supplies
 * the shared AppState and the Realm save used after a delete.
 */
class FeatureTableDialog : BaseDialogFragment<DialogFeatureTableBinding, FeatureTableDialog.ViewModel>()
{
    /**
     * Feature picked by the last row tap. Each tap first resets it to null, so it stays null when
     * no feature in the active GeoJSON has the row's id, and the buttons then only show a toast.
     */
    var selectedFeature= MutableLiveData<Feature?>()
    /**
     * Index in mainLin of the last tapped row. The header sits at index 0, so the first feature
     * row is 1; delete removes the view at this index.
     */
    var childPos =0
    /**
     * Replaced by the fragment arguments in onCreateDialog; its "dName" entry is both the toolbar
     * title and the base of the layer's folder and file name.
     */
    var bundle = Bundle()


    /**
     * Hands this fragment to the component so its injected members are filled before use.
     */
    override fun inject(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflate = LayoutInflater.from(context)

        val view = setAndBindContentView(inflate, null, null, R.layout.dialog_feature_table)
        // Throws if the fragment was shown without arguments, since the table cannot be located
        // without "dName".
        bundle = this.arguments!!
        val dname = bundle.getString("dName")
          binding.toolbar.title=dname

        binding.btnClose.setImageDrawable(activity?.resources?.getDrawable(R.drawable.clear))
        binding.btnEdit.setImageDrawable(activity?.resources?.getDrawable(R.drawable.edit))
        binding.btnDelete.setImageDrawable(activity?.resources?.getDrawable(R.drawable.delete))
        binding.btnZoom.setImageDrawable(activity?.resources?.getDrawable(R.drawable.magnify))

        // Hides the control bar and restripes every row by its child index: even indexes, header
        // included, light grey, odd ones white. This clears the orange highlight left by a row
        // tap.
        binding.btnClose.setOnClickListener {
            binding.llFeatureControls.visibility=View.GONE
            for (index in 0 until binding.mainLin.childCount) {
                val nextChild = binding.mainLin.getChildAt(index)
                if(index%2==0)
                    nextChild.setBackgroundColor(resources.getColor(R.color.light_grey))
                else
                    nextChild.setBackgroundColor(Color.WHITE)
            }
        }

        // Points are handed over at once; other geometries must first yield bounds, otherwise a
        // toast shows and the dialog stays open.
        binding.btnEdit.setOnClickListener {
            if(selectedFeature.value!=null&&selectedFeature.value?.geometry()!=null){

                if("Point" == selectedFeature.value?.geometry()?.type() ){
                    viewModel.state.geojsonState.selectFeature(selectedFeature.value)
                    viewModel.state.geojsonState.selectedToEditingProps()
                    dismiss()
                } else {
                    val bounds = selectedFeature.value?.geometry()?.calculateBounds()
                    if (bounds == null) {
                        Toast.makeText(context, "Can not perform this operation.", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    viewModel.state.geojsonState.selectFeature(selectedFeature.value)

                    viewModel.state.geojsonState.selectedToEditingProps()
                    dismiss()
                }
            } else {
                Toast.makeText(context, "Can not perform this operation.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
        }

        // Deletion only runs after the user confirms in a second dialog; Cancel leaves both the
        // data and the table untouched.
        binding.btnDelete.setOnClickListener {
            if(selectedFeature.value!=null&&selectedFeature.value?.geometry()!=null){
                AlertDialog.Builder(activity)
                     .setMessage("Are you sure want to Delete this feature?")
                     .setNegativeButton("Cancel", cancel@{ dialog, _ ->
                             dialog.dismiss()
                         })
                         .setPositiveButton("Delete") { _, _ ->
                             viewModel.state.geojsonState.selectFeature(selectedFeature.value)

                             // deleteActiveFeature acts on activeId, so the id is set before the
                             // call to make it target the tapped feature.
                             viewModel.state.geojsonState.activeId.value=selectedFeature.value?.id()
                             viewModel.state.geojsonState.deleteActiveFeature()

                             // Persists the GeoJSON after the deletion into the active DataSource;
                             // if there is none, nothing is saved.
                             val data = viewModel.state.activeData.value
                             if (data != null)
                                 viewModel.saveGeojsonIntoDataSource(data)
                             viewModel.state.geojsonState.mode.value = GeojsonState.Mode.Normal

                             // Removes the row recorded by the last tap, then restripes the
                             // remaining rows so the even and odd pattern still holds after the
                             // gap.
                             binding.mainLin.removeViewAt(childPos)
                             binding.mainLin.invalidate()
                             binding.llFeatureControls.visibility=View.GONE
                             for (index in 0 until binding.mainLin.childCount) {
                                 val nextChild = binding.mainLin.getChildAt(index)
                                 if(index%2==0)
                                     nextChild.setBackgroundColor(resources.getColor(R.color.light_grey))
                                 else
                                     nextChild.setBackgroundColor(Color.WHITE)
                             }

                         }
                         .setOnDismissListener {
                             // Runs whenever the confirmation closes, by Cancel or Delete. A count
                             // of 1 means only the header row is left, so the whole table is
                             // hidden.
                             if(binding.mainLin.childCount==1)   binding.mainLin.visibility = View.GONE
                         }
                     .show()
            } else {
                Toast.makeText(context, "Can not perform this operation.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

        }


        // Points set zoomToLocationFeature to a LatLng built from the point's latitude and
        // longitude. Other geometries set zoomToBoundsFeature to the computed bounds.
        binding.btnZoom.setOnClickListener {
            if(selectedFeature.value!=null&&selectedFeature.value?.geometry()!=null){

                if("Point" == selectedFeature.value?.geometry()?.type()){
                    viewModel.state.zoomToLocationFeature
                        .value=
                        LatLng( ((selectedFeature.value?.geometry()) as Point).latitude(),(selectedFeature.value?.geometry()!! as Point).longitude())
                } else {
                val bounds = selectedFeature.value?.geometry()?.calculateBounds()
                if (bounds == null) {
                    Toast.makeText(context, "Can not perform this operation.", Toast.LENGTH_SHORT).show()
                } else {
                viewModel.state.zoomToBoundsFeature
                    .value=
                    selectedFeature.value!!.geometry()!!.calculateBounds()
                }
                }
            } else {
                Toast.makeText(context, "Can not perform this operation.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
             // Reached on both geometry branches, including after the bounds-null toast; only the
             // no-selection case returns before it.
             dismiss()
        }


        // Any exception while locating, reading, parsing or building rows is printed and
        // swallowed. The dialog is still returned, holding whatever rows were added before the
        // failure.
        try {
            // The layer's geojson file sits in a folder named after the layer
            val context = MaptilerApp.appComponent.appContext();
            val folder = Environment.getRootDirectory().path
            // The part of dname before the first dot names both the folder and the file. For
            // example, "roads.geojson" resolves to <external files dir>/<root
            // path>/roads/roads.geojson. A null dname or a null external dir throws here and lands
            // in the catch.
            val layerDir = context.getExternalFilesDir("$folder/${dname!!.split(".")[0]}/")!!
                    .resolve(dname.split(".")[0] + ".geojson")
                    .absolutePath
        val  file = File(layerDir)

            // When the file is absent no rows are built and the dialog opens with only the toolbar
            // and the controls.
            if (file.exists()) {
                var text = StringBuilder()
                val br: BufferedReader
                br = BufferedReader(FileReader(file))
                // Reads the whole file and joins its lines without separators; JSONObject then
                // parses the joined text.
                var line = br.readLine()
                while (line != null) {
                    text.append(line)
                    line = br.readLine()
                }
                br.close()
                var strData=text.toString()
                val jsonObject = JSONObject(strData)
                // The "features" array drives both the column scan and the row loop; if the key is
                // missing the result is null and the loop below throws into the catch.
                val json_features=jsonObject.optJSONArray("features")
                val properties= ArrayList<String>()

                // Collect the distinct property names shown as table columns
                for(i in 0 until json_features.length()){
                    val jsonObject = json_features.getJSONObject(i)
                    val obj = jsonObject.optJSONObject("properties") ?: JSONObject()

                    obj.keys().forEach {
                        val string=it.toString()
                        val pVal=obj.optString(string).trim()

                        if (string!="attachments" && string!= "marker-color" && !string.contains("attaches") && !properties.contains(string) )
                        {properties.add(string)
                        }
                    }

                    }
                Log.d("onCreate: PropData", "$properties")


                // The header widths match the data cells below (500 for Status and for each
                // property, 800 for Feature ID), so the columns line up without a table layout.
                val heading = LinearLayout(activity)
                heading.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                heading.orientation = LinearLayout.HORIZONTAL

                 val tvHeading = TextView(activity)
                tvHeading.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                tvHeading.textSize = 16f
                tvHeading.setPadding(10, 10, 10, 10)
                tvHeading.setTypeface(tvHeading.typeface, Typeface.BOLD)
                tvHeading.setGravity(Gravity.CENTER)
                tvHeading.setTextColor(Color.BLACK)
                tvHeading.setText("Status")
                heading.addView(tvHeading)


                 val tvHeadingF = TextView(activity)
                tvHeadingF.layoutParams = ViewGroup.LayoutParams(800, ViewGroup.LayoutParams.MATCH_PARENT)
                tvHeadingF.textSize = 16f
                tvHeadingF.setPadding(10, 10, 10, 10)
                tvHeadingF.setTypeface(tvHeadingF.typeface, Typeface.BOLD)
                tvHeadingF.setGravity(Gravity.CENTER)
                tvHeadingF.setTextColor(Color.BLACK)
                tvHeadingF.setText("Feature ID")
                heading.addView(tvHeadingF)


                for (g in properties) {
                     val tvG = TextView(activity)
                    tvG.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                    tvG.textSize = 16f
                    tvG.setPadding(10, 10, 10, 10)
                    tvG.setTypeface(tvHeadingF.typeface, Typeface.BOLD)
                    tvG.setGravity(Gravity.CENTER)
                    tvG.setTextColor(Color.BLACK)

                    tvG.setText(g)
                    heading.addView(tvG)
                }
                binding.mainLin.addView(heading)


                // One row per feature, in file order, with cells in the same order as the header
                // columns.
                for(i in 0..json_features.length()-1){
                    val jsonObject = json_features.getJSONObject(i)
                    val propObject = jsonObject.optJSONObject("properties") ?: JSONObject()

                    var propertyMap = HashMap<String, String>()
                    // The row keeps this id to match against Feature.id() on tap; optString yields
                    // an empty string when the member is absent.
                    val fId=json_features.getJSONObject(i).optString("id")
                    propObject.keys().forEach {
                        var key=it.toString()
                        var value=propObject.optString(key)
                        value=value.trim()
                        if (key!="attachments" && !key.contains("attaches"))
                        propertyMap.put(key,value)
                    }

                     val llh = LinearLayout(activity)
                    llh.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    llh.orientation = LinearLayout.HORIZONTAL
                    // Initial stripes follow the feature index i, while the row's child index is
                    // i+1 because the header comes first.
                    if(i%2==0){
                         llh.setBackgroundColor(resources.getColor(R.color.light_grey))
                    } else {
                          llh.setBackgroundColor(Color.WHITE)
                    }                   

                    // Selection only works when the active DataSource's title equals this layer's
                    // name, since the lookup searches the active GeoJSON rather than the file just
                    // read.
                    llh.setOnClickListener {
                        if (viewModel.state.activeData.value != null&&(viewModel.state.activeData.value as DataSource).title==dname) {
                            selectedFeature.value = null
                            val featureList=viewModel.state.geojsonState.activeGeoJson.value?.features()
                             if (featureList != null) {
                                 for (feat in featureList){

                                     // Every feature is checked, so when ids repeat the last match
                                     // wins.
                                     if(feat.id()==fId)  selectedFeature.value=feat
                                    }
                                }

                            // The index is read from the view at tap time, not taken from i,
                            // because earlier deletions shift the rows.
                            childPos = binding.mainLin.indexOfChild(llh)
                            for (index in 0 until binding.mainLin.childCount) {
                                val nextChild = binding.mainLin.getChildAt(index)
                                if(index%2==0)
                                    nextChild.setBackgroundColor(resources.getColor(R.color.light_grey))
                                else
                                    nextChild.setBackgroundColor(Color.WHITE)
                            }
                            // Highlight is applied after restriping so it is not overwritten; the
                            // control bar then becomes usable.
                            llh.setBackgroundColor(resources.getColor(R.color.light_orange))
                            binding.llFeatureControls.visibility=View.VISIBLE

                        } else {
                            val dial = AlertDialog.Builder(activity)
                            dial.setMessage("Can not perform operation on this feature because Data layer not active.")
                             .setPositiveButton("OK") { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                         }
                    }

                    val ivH = ImageView(activity)
                    ivH.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT)
                    ivH.scaleType=ImageView.ScaleType.CENTER_INSIDE
                    ivH.setPadding(5, 5, 5, 5)
                    // Any approval_flag other than "rejected", including a missing one, shows the
                    // cloud-done icon.
                    if(propObject.optString("approval_flag")!="rejected"){
                        ivH.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_cloud_done_24));
                    } else {
                        ivH.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_cloud_download_24));
                    }
                    llh.addView(ivH)
                     val tvH = TextView(activity)
                    tvH.layoutParams = ViewGroup.LayoutParams(800, ViewGroup.LayoutParams.MATCH_PARENT)
                    tvH.textSize = 14f
                    tvH.setPadding(10, 10, 10, 10)
                    tvH.setGravity(Gravity.CENTER)
                    tvH.setTextColor(Color.BLACK)
                    tvH.setText(fId)
                    llh.addView(tvH)

                    for (g in properties) {
                         val tv = TextView(activity)
                        tv.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                        tv.textSize = 14f
                        tv.setPadding(10, 10, 10, 10)
                        tv.setGravity(Gravity.CENTER)
                        tv.setTextColor(Color.BLACK)
                        // A property the feature lacks gives an empty cell, which keeps the
                        // columns aligned.
                        var pVal=propObject.optString(g)
                        pVal=pVal.trim()
                        tv.setText(pVal)
                        llh.addView(tv)
                    }

                    binding.mainLin.addView(llh)
                }

                // An empty feature array hides the header as well, leaving no visible rows.
                if(json_features.length()==0){
                    heading.visibility=View.GONE
                    Toast.makeText(activity, "No feature found, file is empty", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "Number of feature : ${json_features.length()}", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Throws if the fragment is no longer attached to a context.
        return AlertDialog.Builder(context!!)
                .setView(view)
                .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * Holds the injected ImportUtil and AppState; state is the same AppState the buttons and row
     * taps read and write.
     */
    class ViewModel @Inject constructor(
            val import: ImportUtil,
            val state: AppState)
        : BaseViewModel<FeatureTableDialog>(){

        /**
         * Saves the current active GeoJSON into the given DataSource when onlyValid returns
         * non-null; otherwise nothing happens. A separate Realm instance is opened with the app
         * Realm's configuration and closed by use after the transaction. Inside the transaction,
         * saveGeoJson runs before insertOrUpdate so the stored record includes the new GeoJSON.
         * The !! on activeGeoJson throws if no GeoJSON is active.
         */
        fun saveGeojsonIntoDataSource(data: DataSource) {
            data.onlyValid()?.apply {
                val realm = MaptilerApp.appComponent.realm()
                val config = realm.configuration
                Realm.getInstance(config).use { it.executeTransaction { r ->
                    this.saveGeoJson(this@ViewModel.state.geojsonState.activeGeoJson.value!!)
                    r.insertOrUpdate(this)
                } }
            }
        }

    }
}
