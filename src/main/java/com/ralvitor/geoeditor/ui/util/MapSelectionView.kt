/*
 * A FrameLayout that shows one background map slot and a single row of foreground map slots, which
 * the user rearranges, replaces or fills by drag and drop. Three drag listeners share each drag:
 * the background card, the foreground RecyclerView, and the root, which tracks the dragged source
 * in currentlyDragged and resets everything when the drag ends. The row's adapters are nested:
 * mapAdapter is wrapped by removeAdapter, which blanks the slot being dragged out, and that is
 * wrapped by addAdapter, which previews the drop position. Observers attached on window attach
 * keep the background card and the foreground row in step with AppState and restore Realm
 * selections.
 */
package com.ralvitor.geoeditor.ui.util

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.GoogleMap
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.databinding.ViewMapSelectionBinding
import com.ralvitor.geoeditor.state.AppState
import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.mergeAny
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class MapSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    var state: AppState = MaptilerApp.appComponent.state()

    /**
     * Set by the root listener when a drag starts and cleared when it ends; both replace bindings
     * read it to choose how the slot looks.
     */
    val currentlyDragged = MutableLiveData<MapSource>().default_(null)
    var catalogSharedfPref = context.getSharedPreferences("catalog", Context.MODE_PRIVATE)

    /**
     * Marks the holder's slot as replaced in removeAdapter before the drag starts, so the row
     * shows the gap at once; the discard lambda travels inside DragState and removes the item from
     * the foreground.
     */
    val listener: (MapSelectAdapter.MapHolder) -> Unit = {
        removeAdapter.setReplacePosition(it.adapterPosition)
        it.item?.let { dataset ->
            startMapDrag(it.itemView, it.itemView, dataset) {
                state.removeForeground(dataset)
            }
        }
    }
    /**
     * The !! expects the holder to be bound to an item.
     */
    val cancelListener: (MapSelectAdapter.MapHolder) -> Unit = {
        state.removeForeground(it.item!!)
    }

    val mapAdapter = MapSelectAdapter(this, state.activeForeground, listener, cancelListener)
    var removeAdapter: ReplaceAdapter<MapSelectAdapter.MapHolder, MapSelectAdapter> =
        object: ReplaceAdapter<MapSelectAdapter.MapHolder, MapSelectAdapter>(mapAdapter) {
            // Binds the slot being dragged out as an empty placeholder, styled by whether the
            // dragged source may go in the foreground.
            override fun onBindReplaced(holder: MapSelectAdapter.MapHolder) {
                holder.bindEmpty(currentlyDragged.value?.canBeForeground == true)
            }
        }
    var addAdapter: ReplaceAdapter<RecyclerView.ViewHolder, ReplaceAdapter<*, *>> =
        object: ReplaceAdapter<RecyclerView.ViewHolder, ReplaceAdapter<*, *>>(removeAdapter) {
            // The cast expects every holder at the replace position to be a MapHolder, since
            // removeAdapter wraps mapAdapter.
            override fun onBindReplaced(holder: RecyclerView.ViewHolder) {
                (holder as MapSelectAdapter.MapHolder).bindTransparent(
                    currentlyDragged.value,
                    currentlyDragged.value?.canBeForeground == true)
            }
        }

    val binding = DataBindingUtil.inflate<ViewMapSelectionBinding>(LayoutInflater.from(context), R.layout.view_map_selection, this, true)

    init {
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        // NOWRAP keeps all foreground slots in one row, so an x/y hit maps to one slot index.
        manager.flexWrap = FlexWrap.NOWRAP
        manager.justifyContent = JustifyContent.SPACE_AROUND
        binding.foreground.layoutManager = manager
        binding.foreground.adapter = addAdapter

        binding.background.root.setOnDragListener { v, event ->
            val dragState = event.localState as? DragState ?: return@setOnDragListener false
            if (!dragState.item.canBeBackground) return@setOnDragListener false
            when(event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    binding.background.icon.bindMap(null, true)
                }
                DragEvent.ACTION_DROP -> {
                    // postValue delivers later, through the background observer.
                    state.activeBackground.postValue(dragState.item)
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Restores the card from the current background, undoing the placeholder set
                    // at drag start.
                    setBackgroundMap(state.activeBackground.value)
                }
                else -> return@setOnDragListener false
            }
            return@setOnDragListener true
        }

        binding.foreground.setOnDragListener { _, event ->
            val dragState = event.localState as? DragState ?: return@setOnDragListener false
            val dataset = dragState.item
            if (!dataset.canBeForeground) return@setOnDragListener false
            when(event.action) {
                DragEvent.ACTION_DRAG_EXITED -> {
                    addAdapter.setReplacePosition(null)
                }
                DragEvent.ACTION_DRAG_STARTED -> {
                    // If the dragged source is already in the row, both adapters start at its own
                    // index, so the preview sits where the item was.
                    val index = state.activeForeground.value?.indexOf(dataset) ?: -1
                    if (index >=0 ) {
                        addAdapter.setReplacePosition(index)
                        removeAdapter.setReplacePosition(index)
                    }
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    // Over a gap between slots there is no child, so the last preview position is
                    // kept.
                    val childView = binding.foreground.findChildViewUnder(event.x, event.y)
                        ?: return@setOnDragListener true
                    val targetIndex = binding.foreground.getChildAdapterPosition(childView)
                    // Clamps to the range 0..itemCount: NO_POSITION (-1) becomes 0, and with 3
                    // items any larger index becomes 3, the append slot.
                    addAdapter.setReplacePosition(max(0, min(targetIndex, mapAdapter.itemCount)))
                }
                DragEvent.ACTION_DROP -> {
                    dragState.finalize()
                    // Relies on a replace position set earlier by ACTION_DRAG_STARTED or
                    // ACTION_DRAG_LOCATION.
                    state.setForegroundAt(addAdapter.getReplacePosition()!!, dataset)

                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // cleanup is done by the root listener
                }
                else -> return@setOnDragListener false
            }
            return@setOnDragListener true
        }

        // Sees every drag, so it does the shared bookkeeping for all drags.
        binding.root.setOnDragListener { _, event ->
            when(event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    (event.localState as? DragState)?.let { currentlyDragged.value = it.item }
                    Timber.e("Start")
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Timber.e("ENTER")
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Timber.e("Exit")
                }
                DragEvent.ACTION_DROP -> {
                    Timber.e("DROP")
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Clearing both positions returns every slot to normal binding, whether or not
                    // the drop landed.
                    addAdapter.setReplacePosition(null)
                    removeAdapter.setReplacePosition(null)
                    currentlyDragged.value = null

                    val dragState = event.localState as? DragState ?: return@setOnDragListener false
                    // Also finalizes drags that ended outside the foreground row.
                    dragState.finalize()
                }
            }

            return@setOnDragListener true
        }
    }

    /**
     * With no background and no Realm GoogleMap flagged isMapActive, it falls back to entry 3 of
     * googleMaps. Otherwise it uses the flagged map and posts it. Each post brings the observer
     * back with a non-null value, which takes the last branch.
     */
    val observer = Observer<MapSource?> { mapSource ->

       var googleMap = state.realm.where(GoogleMap::class.java).equalTo("isMapActive",true).findFirst()

        if (mapSource == null && googleMap == null) {

            val uri = state.googleMaps?.value!![3]

            setBackgroundMap(uri as MapSource)
            state.activeBackground.postValue(uri)
            Log.e("qwe", "null")

        } else if (mapSource == null && googleMap != null) {
            setBackgroundMap(googleMap)
            state.activeBackground.postValue(googleMap)


        }else{

            setBackgroundMap(mapSource)
        }

    }


    val observerForGround = Observer<Array<MapSource?>> { source ->
        val data = RealmListLiveData(state.realm.where(Dataset::class.java).equalTo("isSelected", true).findAll())
        val data1 = RealmListLiveData(state.realm.where(OnlineMap::class.java).equalTo("isSelected", true).findAll())
        val data2 = RealmListLiveData(state.realm.where(StyleMap::class.java).equalTo("isSelected", true).findAll())

        val allSelectedMap = mergeAny({ lists: List<List<MapSource>> ->
            lists.flatten().sortedBy { it.lastAccess }
        }, data, data1, data2)

        // Restores the saved selection only when every foreground slot is empty, putting each
        // record at the selectedPosition it kept.
        if(source.filterNotNull().isEmpty() && allSelectedMap?.value!!.size > 0){
            for(i in allSelectedMap?.value!!){
                if(i is Dataset){
                    val index = i.selectedPosition //find previous position to put at the same position
                    state.setForegroundAt(index, i)
                    Log.e("abc","Dataset MapAdded from realm")
                }else if (i is OnlineMap){

                    val index = i.selectedPosition //find previous position to put at the same position
                    state.setForegroundAt(index, i)
                    Log.e("abc","OnlineMap Added from realm")
                }else if (i is StyleMap){
                    val index = i.selectedPosition //find previous position to put at the same position
                    state.setForegroundAt(index, i)
                    Log.e("abc","StyleMap Added from realm")
                }
            }
        }
    }


    /**
     * A null item leaves the card unchanged.
     */
    fun setBackgroundMap(item: MapSource?){
        if (item == null) return
        binding.background.icon.bindMap(item, false)
        binding.background.mapName.setText(item.title)
        if(item is GoogleMap){
            // Flags only the entry with the same title as active, one Realm transaction per map.
            // This persisted flag is what the background observer reads when no background is set.
            for(map in state.googleMaps?.value!!){
                state.realm?.beginTransaction()
                map.isMapActive = map.title.equals(item.title)
                state.realm?.commitTransaction()
                Log.e("abc","active catalog ${item.title} ${item.isMapActive}")
            }
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so each registration here is removed in
        // onDetachedFromWindow.
        state.activeBackground.observeForever(observer)
        state.activeForeground.observeForever(observerForGround)
        mapAdapter.items.observeForever(mapAdapter.itemsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        state.activeBackground.removeObserver(observer)
        state.activeForeground.removeObserver(observerForGround)
        mapAdapter.items.removeObserver(mapAdapter.itemsObserver)
    }
}
