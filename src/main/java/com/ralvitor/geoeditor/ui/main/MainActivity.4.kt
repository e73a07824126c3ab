package com.ralvitor.geoeditor.ui.main

import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivityMainBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.IDTool.BookmarkAdapter
import com.ralvitor.geoeditor.util.maps.MaptilerMapView
import cz.touchart.utils.toast
import java.util.Timer
import java.util.regex.Pattern

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), OnMapReadyCallback,
    com.google.android.gms.maps.OnMapReadyCallback {
    lateinit var adapter: FragmentStatePagerAdapter
    private var bookmarkAdapter: BookmarkAdapter? = null
    private var mapboxMap: MapboxMap? = null
    private var loginData = LoginData("","","")
    private var timer = Timer()
    private val myReceiver = MyReceiver(this)
    var bookList: ArrayList<ModelBookmark> = ArrayList()



    public override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
        binding.googleMapView.onLowMemory()

    }

    override fun onDestroy() {
        // The event is only logged when a login token is set.
        if(loginData.token != ""){
            viewModel.eventLog(baseContext,"2")
        }

        binding.mapView.onDestroy()
        binding.googleMapView.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        timer.cancel()
        Log.d("eventLog", "continueous task close")
        super.onDestroy()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the Mapbox view saves its state here.
        binding.mapView.onSaveInstanceState(outState)
    }


    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    fun navDeselect(isBottom: Boolean) {
        binding.nav.deselect(isBottom)
    }

    fun mapView(): MaptilerMapView {
        return binding.mapView
    }

    fun resetCameraBearing(){
        // Does nothing until the map has been set up.
        mapboxMap?.animateCamera(CameraUpdateFactory.bearingTo(0.0))
    }

    fun zoomIn(){
        mapboxMap?.animateCamera(CameraUpdateFactory.zoomIn())
    }

    fun zoomOut(){
        mapboxMap?.animateCamera(CameraUpdateFactory.zoomOut())
    }

    fun openBookmark() {
        val dialogView = LayoutInflater.from(this).inflate(
            R.layout.dialog_bookmark,
            binding.root as ViewGroup, false
        )
        val prefs = getSharedPreferences("QPAD", Context.MODE_PRIVATE)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_bm)
        val searchView = dialogView.findViewById<SearchView>(R.id.search)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setOnDismissListener {
                // Clearing the query reapplies an empty filter before the list is saved, so the
                // search text does not affect what gets saved.
                searchView.setQuery("", true)
                recyclerView.adapter?.notifyDataSetChanged()
                val gson = Gson()

                // The adapter's dataCopy is saved here, while the Add handler saves bookList under
                // the same key.
                val json = gson.toJson((recyclerView.adapter as BookmarkAdapter).dataCopy)
                val editor = prefs.edit()
                editor.putString("bookmarkslist", json).apply()
                editor.commit()
            }.create()

        // The map must already be ready, otherwise mapboxMap!! throws; mapView() has to be a
        // MapView for the cast to work.
        bookmarkAdapter = BookmarkAdapter(
            this,
            mapboxMap!!,
            mapView() as MapView,
            bookList,
            dialog
        )
        searchView.setOnClickListener(View.OnClickListener { })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(p0: String?): Boolean {
                bookmarkAdapter!!.dataFilter.filter(p0)
                return false
            }
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }
        })

        recyclerView.adapter = bookmarkAdapter

        dialog.show()
        // Only left swipes are enabled and no drag directions, so onMove has no effect.
        val itemTouchHelper = object : ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT){
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // Only the view_fg child is moved and reset, so the row's layer under it shows
                // while swiping.
                val itemTouch = viewHolder.itemView.findViewById<View>(R.id.view_fg)
                getDefaultUIUtil().clearView(itemTouch)
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemTouch = viewHolder.itemView.findViewById<View>(R.id.view_fg)
                getDefaultUIUtil()
                    .onDraw(
                        c,
                        recyclerView,
                        itemTouch,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                 return true
            }

             override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                 if (viewHolder != null){
                     val view = viewHolder.itemView.findViewById<View>(R.id.view_fg)
                     getDefaultUIUtil().onSelected(view)

                 }
             }

             override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Assumes ItemTouchHelper always passes a holder here.
                val itemTouch = viewHolder!!.itemView.findViewById<View>(R.id.view_fg)
                getDefaultUIUtil()
                   .onDrawOver(
                       c,
                       recyclerView,
                       itemTouch,
                       dX,
                       dY,
                       actionState,
                       isCurrentlyActive
                   )
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The row index is read before the confirmation dialog opens, but the Delete
                // handler reads the index again when clicked, so the item removed is the one at
                // that row at click time.
                val itemBookmark = bookList[viewHolder.adapterPosition]
                val position = viewHolder.adapterPosition

                // Not cancelable, so the swiped row is only restored or removed through one of the
                // two buttons.
                AlertDialog.Builder(this@MainActivity)
                    .setTitle("Delete Bookmark")
                    .setCancelable(false)
                    .setMessage("Do you wish to Delete ${itemBookmark.name} ?")
                    .setOnDismissListener { }
                    .setPositiveButton("Delete") { dialog, b ->
                        mapboxMap!!.markers.forEach {
                            // Every marker whose title equals the bookmark name is removed, so
                            // same-named markers go together.
                            if (it.title.equals(bookList[viewHolder.position].name)) it.remove()
                        }
                        // This must run before removeAt: it looks up the object through bookList
                        // at the same index, and swapping the two lines would drop a different
                        // entry from dataCopy.
                        bookmarkAdapter!!.dataCopy.remove(bookList.get(viewHolder.adapterPosition))
                        bookList.removeAt(viewHolder.adapterPosition)
                        bookmarkAdapter!!.notifyItemRemoved(viewHolder.adapterPosition)
                        bookmarkAdapter?.notifyDataSetChanged()
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, b ->
                        dialog.dismiss()
                        // A swiped row stays drawn off screen until the adapter rebinds it; this
                        // brings it back when deletion is cancelled.
                        bookmarkAdapter!!.notifyDataSetChanged()
                    }
                    .create().show()

            }

            override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
                return super.convertToAbsoluteDirection(flags, layoutDirection)
            }
        }
        val itemTouchHelper1 = ItemTouchHelper(itemTouchHelper)
        itemTouchHelper1.attachToRecyclerView(recyclerView)

        val addbtn = dialogView.findViewById<FloatingActionButton>(R.id.addBtn)
        addbtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_add_24))
        addbtn.setOnClickListener { view ->
            searchView.setQuery("",true)
            val dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_new_bookmark,
                binding.root as ViewGroup, false
            )
           // The Add button gets a null listener here and its own listener after show(), so a
           // failed check keeps the dialog open instead of closing it.
           val dialog= AlertDialog.Builder(this)
                .setTitle("New Bookmark")
                .setView(dialogView)
                .setPositiveButton("Add",null)
                .create()
            dialog.show()
            // getButton only returns the button once the dialog is shown.
            val addButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            addButton.setOnClickListener {
                val bm_name = dialogView.findViewById<TextInputEditText>(R.id.newbookmark)
                val layout_bm = dialogView.findViewById<TextInputLayout>(R.id.newbookmarklayout)

                // Throws if the camera position has not yet been published.
                val long = viewModel.cameraPosition.value!!.target.longitude
                val latt = viewModel.cameraPosition.value!!.target.latitude
                val zoom = viewModel.cameraPosition.value!!.zoom
                // Letters of any script and digits only, with no spaces or punctuation inside:
                // "Café2" passes, "Home 2" fails.
                var special = Pattern.compile ("[\\p{L}0-9]*")
                if (bm_name.text.toString().trim().isEmpty()) {
                    layout_bm.error = "Please enter valid name"

                }else if(!special.matcher(bm_name.text.toString().trim()).matches()){
                    layout_bm.error = "Invalid Name"
                    bm_name.setText("")
                }else if(isBookmarkExist(bm_name.text.toString().trim())){
                    layout_bm.error = "Already exist"
                    bm_name.setText("")
                }
                else{
                     // The text is stored untrimmed, though it was checked trimmed.
                     var temp = ModelBookmark(bm_name.text.toString(), "json", zoom, latt,long)
                    bookList.add(temp)
                    bookmarkAdapter!!.dataCopy.add(temp)
                    bookmarkAdapter!!.notifyDataSetChanged()
                    dialog.dismiss()
                    toast("Bookmark added successfully.")
                }
                // This runs after every press, including rejected ones, so the stored list is
                // rewritten unchanged when validation fails.
                val gson = Gson()
                val json = gson.toJson(bookList)
                val editor = prefs.edit()
                editor.putString("bookmarkslist", json).apply()
                editor.commit()
            }
        }

    }

    /**
     * Both sides are trimmed and compared case-sensitively: " Home" matches "Home", "home" does
     * not.
     */
    fun isBookmarkExist(name: String): Boolean {
        bookList.forEach {
            if(it.name.trim() == name.trim()){
                return true
            }
        }
        return false
    }

}
