/*
 * Shows one settings row whose controls and behaviour depend on the label passed in. The row can
 * be a switch tied to a boolean on MaptilerApp, a spinner or number field tied to a string
 * setting, a read-only line of stored login details, or a title that wipes local data and opens
 * the login screen. ControlAdapter always reports one item and passes its label and AppState to
 * the ViewHolder. Its bind method reads MaptilerApp.instance and the stored login JSON, then picks
 * a branch by exact label match. Every control writes straight back to the MaptilerApp field it
 * was filled from, so there is no separate save step.
 */
package com.ralvitor.geoeditor.ui.main.sheet.settings.recycler

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.databinding.ItemSettingsControlsBinding
import com.ralvitor.geoeditor.injection.components.ActivityViewHolderComponent
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel
import com.ralvitor.geoeditor.ui.main.LoginData
import com.ralvitor.geoeditor.ui.main.LoginScreenActivity
import com.ralvitor.geoeditor.ui.main.MainActivity
import cz.touchart.utils.inflateViewHolder
import java.io.File

/**
 * Adapter for exactly one row. txt is both the visible title and the key that bind matches on. A
 * label that matches no branch gives a row with only its title set, and a null txt skips all
 * configuration.
 */
class ControlAdapter(val txt: String? = null, val state: AppState) :
    RecyclerView.Adapter<ControlAdapter.ViewHolder>() {

    /**
     * Each adapter instance shows a single setting, so a list of settings needs one adapter per
     * label.
     */
    override fun getItemCount() = 1

    /**
     * A single constant view type, so every holder is created from the same layout.
     */
    override fun getItemViewType(position: Int) = 1

    /**
     * inflateViewHolder inflates item_settings_controls into parent and wraps the resulting view
     * in a ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.inflateViewHolder(R.layout.item_settings_controls) { ViewHolder(it) }

    /**
     * All setup happens during bind, using the adapter's label and state. Apart from the holder's
     * textWatcher, nothing is kept from one bind to the next.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(txt, state)

    /**
     * Holder that reconfigures one generic row layout (title, switch, spinner, edit text) for
     * whichever setting it is bound to, by showing and hiding those views.
     */
    class ViewHolder(itemView: View) :
        BaseActivityViewHolder<ItemSettingsControlsBinding, NoOpViewModel<ViewHolder>>(itemView) {
        // The last TextWatcher added to editText, kept so that a rebind can remove it before
        // adding a new one. Without it, each bind of a numeric row would stack another watcher
        // that writes to the setting.
        private var textWatcher: TextWatcher? = null

        init {
            // binding is read throughout bind, so the content view is bound here, before the
            // adapter can call bind.
            bindContentView(itemView)
        }

        override fun inject(component: ActivityViewHolderComponent) = component.inject(this)

        // SetTextI18n is suppressed because titles and error texts are built from literal strings
        // rather than string resources.
        @SuppressLint("SetTextI18n")
        fun bind(txt: String?, state: AppState) {
            // The application-wide settings object. Every control below reads its starting value
            // from it and writes changes straight back to it.
            val app = MaptilerApp.instance
            val gson = Gson()
            // Login details are stored as JSON under logindata, with an empty default. The UserID
            // and Server URL rows compare logData with that default before reading loginData.
            val logData = app.prefs.getString("logindata", "")
            // Parsed for every row on every bind, although only the UserID and Server URL branches
            // read the result.
            val loginData = gson.fromJson(logData, LoginData::class.java)

            // The title is set before the null check, so a null label leaves an empty title and an
            // otherwise untouched row.
            binding.title.text = txt
            if (txt != null) {

                // Covers Resources.getColor(int) and the one-argument Html.fromHtml, both used in
                // several branches below.
                @Suppress("DEPRECATION")
                when (txt) {
                    "Zoom Level" -> {
                        // The six switch rows share one pattern: show the stored boolean, then
                        // write every toggle back to the same MaptilerApp field. They keep the
                        // visibility the layout defines. The checked state is set before this
                        // row's listener is attached, so loading the stored value does not fire
                        // that listener.
                        binding.cswitch.isChecked = app.zoomLevel
                        binding.cswitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            app.zoomLevel = isChecked
                        }
                    }

                    "Zoom in/out" -> {
                        // Same pattern as Zoom Level, bound to app.zoom.
                        binding.cswitch.isChecked = app.zoom
                        binding.cswitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            app.zoom = isChecked
                        }
                    }

                    "Bookmarks" -> {
                        // Same pattern, bound to app.bookmark.
                        binding.cswitch.isChecked = app.bookmark
                        binding.cswitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            app.bookmark = isChecked
                        }
                    }

                    "Auto upload" -> {
                        // Same pattern, bound to app.autoUpload.
                        binding.cswitch.isChecked = app.autoUpload
                        binding.cswitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            app.autoUpload = isChecked
                        }
                    }

                    "Show All Bookmark" -> {
                        // Same pattern, bound to app.allBookmark.
                        binding.cswitch.isChecked = app.allBookmark
                        binding.cswitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            app.allBookmark = isChecked
                        }
                    }

                    "Scale bar" -> {
                        // Same pattern, bound to app.scale.
                        binding.cswitch.isChecked = app.scale
                        binding.cswitch.setOnCheckedChangeListener { buttonView, isChecked ->
                            app.scale = isChecked
                        }
                    }

                    "Attachment Image Quality" -> {
                        // Spinner rows hide the switch and show the title and spinner. The choice
                        // is stored as the selected entry's text, not its index.
                        binding.cswitch.visibility = View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.spin.visibility = View.VISIBLE
                        // Entries come from the quality string array. The video quality row uses
                        // the same array, so both settings take values from one set of strings.
                        val adapter = ArrayAdapter.createFromResource(
                            itemView.context,
                            R.array.quality, android.R.layout.simple_spinner_dropdown_item
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spin.adapter = adapter
                        // The listener stores the selection and recolours the collapsed spinner
                        // text. That text is the spinner's first child view, which is cast to
                        // TextView to set colorMain.
                        binding.spin.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    binding.spin.adapter.getItem(position)
                                    // Stores the chosen entry's text in app.imageQuality. For
                                    // example, picking the entry at position 1 stores the second
                                    // string of the quality array.
                                    app.imageQuality = binding.spin.adapter.getItem(position).toString()
                                    (parent?.getChildAt(0) as TextView).setTextColor(
                                        adapter.context.resources.getColor(
                                            R.color.colorMain
                                        )
                                    )
                                }

                                // Nothing happens when the selection is cleared, so the last
                                // stored value stays.
                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                        // Restores the saved choice by looking its text up in the adapter;
                        // getPosition returns -1 when the stored string is not among the entries.
                        // The listener is already attached, so this selection also reaches
                        // onItemSelected, which writes the same string back and applies the
                        // colour.
                        @Suppress("UNCHECKED_CAST")
                        val compareValue: Int = (binding.spin.adapter as ArrayAdapter<String>).getPosition(app.imageQuality)
                        binding.spin.setSelection(compareValue)

                    }

                    "Attachment Video Quality" -> {
                        // Same setup as image quality, but the chosen text goes to
                        // app.videoQuality.
                        binding.cswitch.visibility = View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.spin.visibility = View.VISIBLE
                        val adapter = ArrayAdapter.createFromResource(
                            itemView.context,
                            R.array.quality, android.R.layout.simple_spinner_dropdown_item
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spin.adapter = adapter
                        binding.spin.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    binding.spin.adapter.getItem(position)
                                    app.videoQuality = binding.spin.adapter.getItem(position).toString()
                                    (parent?.getChildAt(0) as TextView).setTextColor(
                                        adapter.context.resources.getColor(
                                            R.color.colorMain
                                        )
                                    )
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                        // Restores app.videoQuality by text lookup, as for image quality.
                        @Suppress("UNCHECKED_CAST")
                        val compareValue: Int = (binding.spin.adapter as ArrayAdapter<String>).getPosition(app.videoQuality)
                        binding.spin.setSelection(compareValue)

                    }

                    "Location Accuracy" -> {
                        // Same spinner setup, filled from the accuracy array and stored in
                        // app.lAccuracy.
                        binding.cswitch.visibility = View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.spin.visibility = View.VISIBLE
                        val adapter = ArrayAdapter.createFromResource(
                            itemView.context,
                            R.array.accuracy, android.R.layout.simple_spinner_dropdown_item
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spin.adapter = adapter
                        binding.spin.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    binding.spin.adapter.getItem(position)
                                    app.lAccuracy = binding.spin.adapter.getItem(position).toString()
                                    (parent?.getChildAt(0) as TextView).setTextColor(
                                        adapter.context.resources.getColor(
                                            R.color.colorMain
                                        )
                                    )
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                        // Restores app.lAccuracy by text lookup, as for the quality rows.
                        @Suppress("UNCHECKED_CAST")
                        val compareValue: Int = (binding.spin.adapter as ArrayAdapter<String>).getPosition(app.lAccuracy)
                        binding.spin.setSelection(compareValue)

                    }

                    "Snapping Tolerance(in meter)" -> {

                        // Number field for snapping tolerance, stored as a string in app.snapRad.
                        // The watcher below keeps it between 1 and 10 inclusive.
                        binding.cswitch.visibility = View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.editText.visibility = View.VISIBLE
                        binding.editText.setText(app.snapRad)

                        // A view keeps only one click listener, so this one is replaced by the
                        // listener set at the end of this branch.
                        binding.editText.setOnClickListener {
                            binding.editText.requestFocus() // set focus
                        }

                        // On the keyboard's Done action the error is cleared and focus is dropped,
                        // which runs the focus listener below. Returning false lets the default
                        // Done handling run as well.
                        binding.editText.setOnEditorActionListener { _, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                binding.editText.error = null // clear the error
                                binding.editText.clearFocus() // clear focus
                            }
                            false
                        }

                        // Captured once per bind, so every reset below returns to the value the
                        // setting had when the row was bound, not to the most recently accepted
                        // entry.
                        val lastValue = app.snapRad // hold the last valid value

                        // Runs on both gaining and losing focus. If the field is empty at either
                        // moment, it is refilled with lastValue and the setting is set back to it.
                        binding.editText.onFocusChangeListener =
                            View.OnFocusChangeListener { _, _ ->
                                if (binding.editText.text.isNullOrEmpty()) { // focus changed, so validate current value here
                                    binding.editText.setText(lastValue.toString()) // replace with last valid value
                                    app.snapRad = lastValue.toString()
                                }
                            }

                        // Detaches the previous bind's watcher first, so only one watcher writes
                        // to the setting.
                        textWatcher?.let { binding.editText.removeTextChangedListener(it) }
                        binding.editText.addTextChangedListener(object : TextWatcher {
                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Worked cases: "5" parses to 5.0 and is stored as "5". "12" is
                                // above 10, so the error shows and the text is reset to lastValue.
                                // "0" or "0.5" is below 1 and is reset the same way. An empty or
                                // unparsable string stores lastValue without changing the text.
                                // The raw text is stored, so "5.0" stays "5.0".
                                val currentString = s.toString()
                                val currentValue = currentString.toFloatOrNull()
                                if (currentValue != null && currentValue > 10.0f) {
                                    binding.editText.error = "Maximum range allowed is 10m"
                                    // Resetting the text calls this watcher again with lastValue,
                                    // which then goes through the same checks.
                                    binding.editText.setText(lastValue)
                                } else if (currentValue != null && currentValue < 1.0f) {
                                    binding.editText.error = "0m not allowed"
                                    binding.editText.setText(lastValue)
                                } else if (currentValue == null) {
                                    app.snapRad = lastValue.toString()
                                } else {
                                    app.snapRad = s.toString()
                                }
                            }

                            // Only onTextChanged does work; the other two callbacks exist because
                            // the interface requires them.
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                            }
                        }.also { textWatcher = it })

                        // Replaces the earlier tap listener, so a tap on the field now only clears
                        // the error message.
                        binding.editText.setOnClickListener {
                            binding.editText.error = null // clear the error
                        }
                    }

                    "Media File Max Size(inMB)" -> {

                        // Same field logic as snapping tolerance, for app.maxSize with an accepted
                        // range of 1 to 100. For example, "150" is rejected and reset, and "50" is
                        // stored as "50".
                        binding.cswitch.visibility = View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.editText.visibility = View.VISIBLE
                        binding.editText.setText(app.maxSize)

                        binding.editText.setOnClickListener {
                            binding.editText.requestFocus() // set focus
                        }

                        binding.editText.setOnEditorActionListener { _, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                binding.editText.error = null // clear the error
                                binding.editText.clearFocus() // clear focus
                            }
                            false
                        }

                        // As for snapping tolerance, captured at bind time and used for every
                        // reset in this branch.
                        val lastValue = app.maxSize // hold the last valid value

                        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                            if (binding.editText.text.isNullOrEmpty()) { // focus changed, so validate current value here
                                binding.editText.setText(lastValue.toString()) // replace with last valid value
                                app.maxSize = lastValue.toString()
                            }
                        }

                        // Shares the textWatcher slot with the snapping row, so the numeric row
                        // bound last owns it.
                        textWatcher?.let { binding.editText.removeTextChangedListener(it) }
                        binding.editText.addTextChangedListener(object : TextWatcher {
                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                val currentString = s.toString()
                                val currentValue = currentString.toFloatOrNull()
                                // The upper limit here is 100. Values below 1 and text that does
                                // not parse are handled exactly as in the snapping row.
                                if (currentValue != null && currentValue > 100.0f) {
                                    binding.editText.error = "Maximum allowed size is 100 MB"
                                    binding.editText.setText(lastValue)
                                } else if (currentValue != null && currentValue < 1.0f) {
                                    binding.editText.error = "0 MB size not allowed"
                                    binding.editText.setText(lastValue)
                                } else if (currentValue == null) {
                                    app.maxSize = lastValue.toString()
                                }else{
                                    app.maxSize = s.toString()
                                }
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                            }
                        }.also { textWatcher = it })

                        binding.editText.setOnClickListener {
                            binding.editText.error = null // clear the error
                        }
                    }

                    "UserID" -> {
                        // Shown only when login JSON is stored; otherwise the whole row view is
                        // hidden. The label appears with the stored user id in italics on the line
                        // below it.
                        if (logData != "") {
                            binding.cswitch.visibility=View.GONE
                            binding.title.visibility = View.VISIBLE
                            binding.spin.visibility = View.GONE
                            binding.editText.visibility = View.GONE
                            binding.title.text = Html.fromHtml(txt + "<br><i>" + loginData.userId + "</i></br>")
                        } else {
                            itemView.visibility = View.GONE
                        }
                    }

                    "Login" -> {
                        // Login shows a centred, bold title in colorMain. A tap runs the full
                        // reset at once, with no confirmation.
                        binding.cswitch.visibility=View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.spin.visibility = View.GONE
                        binding.editText.visibility = View.GONE
                        binding.title.text = Html.fromHtml("<b>$txt</b>")
                        binding.title.gravity = Gravity.CENTER
                        binding.title.setTextColor( binding.root.context.resources.getColor(R.color.colorMain))
                        binding.title.setOnClickListener {
                            // Clears the four foreground slots 0 to 3 and the selected data in
                            // AppState before the stored records are deleted.
                            state.removeForeground(0)
                            state.removeForeground(1)
                            state.removeForeground(2)
                            state.removeForeground(3)
                            state.selectData(null)
                            // Both deletions sit inside one Realm transaction, so the Dataset and
                            // OnlineMap records are committed together.
                            state.realm.beginTransaction()
                            state.realm.where(Dataset::class.java).findAll().deleteAllFromRealm()
                            state.realm.where(OnlineMap::class.java).findAll().deleteAllFromRealm()
                            state.realm.commitTransaction()

                            // Casts the row's context to MainActivity to reach its map, then
                            // removes the map's markers one by one.
                            val mapboxMap = (binding.root.context as MainActivity).mapboxMap
                            for (marker in mapboxMap?.markers!!)
                                marker.remove()

                            // Empties the QPAD preferences; apply writes the change
                            // asynchronously.
                            val prefs = binding.root.context.getSharedPreferences("QPAD", Context.MODE_PRIVATE)
                            val editor = prefs.edit()
                            editor.clear()
                            editor.apply()

                            // Recursively deletes every file and folder inside the app's external
                            // files directory for the type string
                            // Environment.getRootDirectory().path.
                            for (appDir in MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)?.absolutePath?.let { File(it).listFiles() }!!) {
                                appDir.deleteRecursively()
                            }

                            // Opens the login screen with NEW_TASK and CLEAR_TOP. finishAffinity
                            // then closes this activity and the activities below it in the task
                            // that share its affinity.
                            val intent = Intent(binding.root.context, LoginScreenActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            binding.root.context.startActivity(intent)
                            ActivityCompat.finishAffinity(binding.root.context as Activity)

                        }
                    }
                    "Logout" -> {
                        // Logout looks like Login but first asks for confirmation. Only Yes runs
                        // the reset, which matches the Login branch step for step; No cancels the
                        // dialog and leaves everything intact.
                        binding.cswitch.visibility=View.GONE
                        binding.title.visibility = View.VISIBLE
                        binding.spin.visibility = View.GONE
                        binding.editText.visibility = View.GONE
                        binding.title.text = Html.fromHtml("<b>$txt</b>")
                        binding.title.gravity = Gravity.CENTER
                        binding.title.setTextColor( binding.root.context.resources.getColor(R.color.colorMain))
                        binding.title.setOnClickListener {
                            val alert = AlertDialog.Builder(binding.root.context)
                            alert.setTitle(txt)
                                .setMessage("All User's data will be erased.\nAre you sure want to Logout?")
                                .setPositiveButton("Yes") { _, _ ->
                                    state.removeForeground(0)
                                    state.removeForeground(1)
                                    state.removeForeground(2)
                                    state.removeForeground(3)
                                    state.selectData(null)
                                    state.realm.beginTransaction()
                                    state.realm.where(Dataset::class.java).findAll().deleteAllFromRealm()
                                    state.realm.where(OnlineMap::class.java).findAll().deleteAllFromRealm()
                                    state.realm.commitTransaction()

                                    val mapboxMap = (binding.root.context as MainActivity).mapboxMap
                                    for (marker in mapboxMap?.markers!!)
                                        marker.remove()

                                    val prefs = binding.root.context.getSharedPreferences("QPAD", Context.MODE_PRIVATE)
                                    val editor = prefs.edit()
                                    editor.clear()
                                    editor.apply()

                                    for (appDir in MaptilerApp.appComponent.appContext().getExternalFilesDir(Environment.getRootDirectory().path)?.absolutePath?.let { File(it).listFiles() }!!) {
                                        appDir.deleteRecursively()
                                    }

                                    val intent = Intent(binding.root.context, LoginScreenActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    binding.root.context.startActivity(intent)
                                    ActivityCompat.finishAffinity(binding.root.context as Activity)

                                }.setNegativeButton("No") { dialog, _ -> dialog.cancel() }.create()
                                .show()

                        }
                    }

                    "Server URL" -> {
                        // Same pattern as UserID, showing the stored server URL in italics under
                        // the label, or hiding the row when no login JSON is stored.
                        if (logData != "") {
                            binding.cswitch.visibility=View.GONE
                            binding.title.visibility = View.VISIBLE
                            binding.spin.visibility = View.GONE
                            binding.editText.visibility = View.GONE
                            binding.title.text = Html.fromHtml(txt + "<br><i>" + loginData.serverURL + "</i></br>")
                        } else {
                            itemView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
