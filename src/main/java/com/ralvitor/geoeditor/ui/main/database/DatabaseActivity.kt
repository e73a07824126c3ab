/*
 * Lets the user search a per-dataset database and pick one row to feed into the properties of a
 * map feature being created or edited. onCreate finds a "<title>.db" file named after the active
 * data's title, opens it through DatabaseAccess and adds one checkable chip per column. Submitting
 * a search collects the checked column names and runs getDataFromDB off the UI thread. Its result
 * replaces dataList and is drawn by getdata as rows in mainLin, with a header at index 0. Tapping
 * a row stores its index in pos; edit, skip and back each move the shared GeojsonState to a new
 * mode.
 */
package com.ralvitor.geoeditor.ui.main.database

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.Chip
import com.mapbox.geojson.Feature
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.databinding.ActivityDatabaseBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.ui.base.BaseActivity
import java.io.File

class DatabaseActivity : BaseActivity<ActivityDatabaseBinding, DatabaseViewModel>() {

    /**
     * Assigned only inside onCreate's try block, and getDataFromDB reads it, so searching depends
     * on onCreate having reached that assignment.
     */
    lateinit var databaseAccess: DatabaseAccess
    lateinit var dbFile: File
    /**
     * Index of the selected row among mainLin's children, where 0 is the header and so means no
     * selection; the third data row gives pos 3 and dataList[2].
     */
    var pos = 0
    /**
     * Latest search result, one map per row from column name to value; getdata takes the header
     * labels from the keys of the first map.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var selectedFeature = MutableLiveData<Feature>()

    // Iconics 4.0.2's wrapper sets an icon on the toolbar's search item before the menu presenter
    // initialises it (NPE in ActionMenuItemView); IconicsLayoutInflater2 still serves this screen.
    override val wrapsIconics get() = false

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * Column names of the checked chips, rebuilt on every submit and passed to getDataFromDB as
     * the same list object.
     */
    var selectedChip = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAndBindContentView(savedInstanceState, R.layout.activity_database)

        // Null when the extra is absent.
        val layerName: String? = intent.getStringExtra("LayerName")

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.navigationIcon!!.setTint(resources.getColor(R.color.white))

        supportActionBar?.title = layerName

        // isSkip marks that no database row was chosen. If a feature is selected, its properties
        // go to editing; otherwise the mode becomes CreatingProperties.
        binding.txtSkip.setOnClickListener {
            viewModel.state.isSkip = true
            if (viewModel.state.geojsonState.mode.value == GeojsonState.Mode.Selected)
                viewModel.state.geojsonState.selectedToEditingProps()
            else
                viewModel.state.geojsonState.mode.value = GeojsonState.Mode.CreatingProperties
            finish()
        }

        // Any failure here, such as missing active data, a null external directory or a failed
        // open, is only logged and leaves the screen without chips.
        try {
            // The type argument is the system root path plus the title, and the file is resolved
            // inside that directory; a title "Roads" gives "Roads.db" under the directory returned
            // for "<root>/Roads/".
            dbFile = MaptilerApp.appComponent.appContext()
                .getExternalFilesDir(Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/")!!
                .resolve(viewModel.state.activeData.value!!.title + ".db").absolutePath.let {
                    File(it)
                }
            // Resolves the same path a second time, so any change to the location must be made in
            // both expressions.
            databaseAccess = MaptilerApp.appComponent.appContext()
                .getExternalFilesDir(Environment.getRootDirectory().path + "/" + viewModel.state.activeData.value!!.title + "/")!!
                .resolve(viewModel.state.activeData.value!!.title + ".db").absolutePath.let {
                    DatabaseAccess(this, it)
                }
            // Must be called before getColumns and getData.
            databaseAccess.Open()

            val fields = databaseAccess.getColumns()
            for (i in 0 until fields.size) {
                val chip = Chip(this)
                chip.text = fields[i]
                // The id equals the column index; getSelectedChips reads the chip text, not the
                // id.
                chip.id = i
                chip.isCheckable = true
                binding.chipGroup.addView(chip)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends rows to mainLin without clearing it, so callers must empty it first, as
     * onQueryTextSubmit does. Row 0 is the header and rows 1..n follow dataList order.
     */
    fun getdata() {
        if (dataList.size > 0) {
            val linearMainRow = LinearLayout(this)
            linearMainRow.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            linearMainRow.orientation = LinearLayout.HORIZONTAL

            for (key in dataList[0].entries) {
                val editText = TextView(this)
                // A fixed 500 px cell width keeps columns aligned across rows when each row has
                // the same columns in the same order.
                editText.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                editText.textSize = 14f
                editText.setPadding(10, 10, 10, 10)
                editText.setTypeface(editText.getTypeface(), Typeface.BOLD)
                editText.gravity = Gravity.CENTER
                editText.setTextColor(Color.BLACK)
                editText.text = key.key
                linearMainRow.addView(editText)
            }
            binding.mainLin.addView(linearMainRow)

            for (map in dataList) {
                val linearRow = LinearLayout(this)
                linearRow.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                linearRow.orientation = LinearLayout.HORIZONTAL
                for (key in map.entries) {
                    val editText = TextView(this)
                    editText.layoutParams = ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.MATCH_PARENT)
                    editText.textSize = 14f
                    editText.setPadding(10, 10, 10, 10)
                    editText.setTypeface(editText.getTypeface(), Typeface.NORMAL)
                    editText.gravity = Gravity.CENTER
                    editText.setTextColor(Color.BLACK)
                    editText.setText(key.value)
                    linearRow.addView(editText)
                }
                // Runs later on tap: restripes every row, highlights this one and records its
                // position so edit can map back to dataList.
                linearRow.setOnClickListener {
                    val childCount = binding.mainLin.childCount
                    for (i in 0 until childCount) {
                        // Even indexes are grey and odd ones white, so the header at index 0 is
                        // always grey.
                        if (i % 2 == 0)
                            binding.mainLin.getChildAt(i).setBackgroundColor(resources.getColor(R.color.light_grey))
                        else
                            binding.mainLin.getChildAt(i).setBackgroundColor(Color.WHITE)
                    }
                    linearRow.setBackgroundColor(resources.getColor(R.color.light_orange))
                    // Looked up at tap time rather than captured from the loop, and it includes
                    // the header offset.
                    pos = binding.mainLin.indexOfChild(linearRow)
                    binding.llDatabaseControls.visibility = View.VISIBLE
                }
                binding.mainLin.addView(linearRow)
            }

            val childCount = binding.mainLin.childCount
            for (i in 0 until childCount) {
                if (i % 2 == 0)
                    binding.mainLin.getChildAt(i).setBackgroundColor(resources.getColor(R.color.light_grey))
                else
                    binding.mainLin.getChildAt(i).setBackgroundColor(Color.WHITE)
            }

            // Runs on every search with results, replacing the earlier click listeners.
            binding.btnClose.setImageDrawable(resources.getDrawable(R.drawable.clear))
            binding.btnEdit.setImageDrawable(resources.getDrawable(R.drawable.edit))

            binding.btnClose.setOnClickListener {
                removeSelection()
            }

            binding.btnEdit.setOnClickListener {
                // pos is the row index in mainLin, where row 0 is the header
                if (pos != 0) {
                    // The minus one skips the header: pos 2 selects dataList[1].
                    viewModel.state.selectedFromDatabase.value = dataList[pos - 1]
                    viewModel.state.isSkip = false
                    if (viewModel.state.geojsonState.mode.value == GeojsonState.Mode.Selected)
                        viewModel.state.geojsonState.selectedToEditingProps()
                    else
                        viewModel.state.geojsonState.mode.value = GeojsonState.Mode.CreatingProperties
                    finish()
                }
            }

        } else {
            Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resetting pos to 0 makes edit a no-op until another row is tapped; the shared selection in
     * AppState is cleared too.
     */
    fun removeSelection() {
        pos = 0
        binding.llDatabaseControls.visibility = View.GONE
        if (binding.mainLin.childCount > 0) {
            val childCount = binding.mainLin.childCount
            for (i in 0 until childCount) {
                if (i % 2 == 0)
                    binding.mainLin.getChildAt(i).setBackgroundColor(resources.getColor(R.color.light_grey))
                else
                    binding.mainLin.getChildAt(i).setBackgroundColor(Color.WHITE)
            }
        }
        viewModel.state.selectedFromDatabase.value = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.datamenu, menu)
        // The menu's search item must use a SearchView as its action view, or this cast throws.
        val searchManager = menu.findItem(R.id.searchData).actionView as SearchView
        searchManager.queryHint = "Search"

        // Returning false lets the SearchView run its default close handling after the selection
        // is cleared.
        searchManager.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                removeSelection()
                return false
            }
        })

        searchManager.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The old selection is cleared first, then the search needs at least one checked
            // column and a non-empty query. Only then is the table emptied and the background task
            // started.
            override fun onQueryTextSubmit(query: String): Boolean {
                removeSelection()
                getSelectedChips()
                if (selectedChip.size > 0) {
                    val searchQuery: String = query
                    if (searchQuery != "") {
                        binding.mainLin.removeAllViews()
                        getDataFromDB(this@DatabaseActivity, searchQuery, selectedChip).execute()
                    } else
                        Toast.makeText(
                            this@DatabaseActivity,
                            "please enter search keyword",
                            Toast.LENGTH_SHORT
                        ).show()
                } else
                    Toast.makeText(
                        this@DatabaseActivity,
                        "please select minimum one column",
                        Toast.LENGTH_SHORT
                    ).show()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the text drops the selection but keeps the rows on screen.
                if (newText.isNullOrEmpty())
                    removeSelection()
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every child of chipGroup is cast to Chip, which holds because onCreate adds only chips.
     */
    private fun getSelectedChips() {
        selectedChip.clear()
        for (i in 0 until binding.chipGroup.childCount) {
            val chip = binding.chipGroup.getChildAt(i) as Chip
            if (chip.isChecked) {
                selectedChip.add(chip.text.toString())
            }
        }
    }

    /**
     * Inner class, so it reads the activity's databaseAccess and writes its dataList and views;
     * the progress dialog is created with the task.
     */
    inner class getDataFromDB(
        val context: Context,
        val query: String,
        val selectedfield: ArrayList<String>
    ) : AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {

        var pd: ProgressDialog = ProgressDialog(context)

        override fun onPreExecute() {
            pd.setMessage("retrieving data...Please wait..")
            pd.setCanceledOnTouchOutside(false)
            pd.show()

            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): ArrayList<HashMap<String, String>> {
            // Runs on a background thread, so getData must not touch views.
            return databaseAccess.getData(query, selectedfield)
        }

        /**
         * Runs on the UI thread. It replaces dataList, then draws the rows or shows the info text
         * and a toast when nothing matched.
         */
        override fun onPostExecute(result: ArrayList<HashMap<String, String>>) {
            dataList = result
            if (dataList.size > 0) {
                getdata()
                binding.txtInfo.visibility = View.GONE
            } else {
                binding.txtInfo.visibility = View.VISIBLE
                Toast.makeText(this@DatabaseActivity, "No data found.", Toast.LENGTH_SHORT).show()
            }

            pd.dismiss()
            super.onPostExecute(result)
        }

    }

    /**
     * The toolbar's back arrow also comes here. Unless a feature is selected, the feature being
     * created is cancelled. Skip and edit call finish() and do not pass through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (viewModel.state.geojsonState.mode.value != GeojsonState.Mode.Selected)
            viewModel.state.geojsonState.cancelCreatingFeature()
    }
}
