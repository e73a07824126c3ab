package com.ralvitor.geoeditor.ui.maps

import android.os.Looper
import android.view.DragEvent
import android.view.View
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.ui.data.DataFileRowTest.Host
import com.ralvitor.geoeditor.ui.util.DragState
import com.ralvitor.geoeditor.ui.util.MapSelectionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** J34: maps dragged onto the selection view become the base map and overlays. */
@RunWith(RobolectricTestRunner::class)
class MapSelectionTest {
    private fun event(action: Int, item: MapSource, x: Float, y: Float) = ReflectionHelpers.callConstructor(DragEvent::class.java).also {
        ReflectionHelpers.setField(it, "mAction", action)
        ReflectionHelpers.setField(it, "mX", x)
        ReflectionHelpers.setField(it, "mY", y)
        ReflectionHelpers.setField(it, "mLocalState", DragState(item) {})
    }

    /** A drag of [item] dropped at (x, y) over [target]. */
    private fun drag(target: View, item: MapSource, x: Float = 0f, y: Float = 0f) {
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP))
            target.dispatchDragEvent(event(action, item, x, y))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun droppedMapsBecomeBaseMapAndOverlay() {
        val activity = Host.start()
        val state = MaptilerApp.appComponent.state()
        val view = MapSelectionView(activity)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val satellite = state.googleMaps.value!![1]
        val wms = OnlineMap.fromUrl("https://wms.example/wms?service=WMS", "rivers", "https://wms.example", "", LatLngBounds.from(1.0, 1.0, 0.0, 0.0))
        state.realm.executeTransaction { it.insertOrUpdate(wms) }
        val stored = state.realm.where(OnlineMap::class.java).equalTo("id", wms.id).findFirst()!!

        drag(view.binding.background.root, satellite)
        assertEquals(satellite.title, state.activeBackground.value!!.title)
        assertEquals(satellite.title, view.binding.background.mapName.text.toString())

        // an overlay cannot be the base map
        drag(view.binding.background.root, stored)
        assertEquals(satellite.title, state.activeBackground.value!!.title)

        val slot = view.binding.foreground.getChildAt(2)
        drag(view.binding.foreground, stored, slot.x + 1, slot.y + 1)
        assertEquals(stored, state.activeForeground.value!![2])
        assertTrue(stored.isSelected)
        assertEquals(2, stored.selectedPosition)

        state.realm.executeTransaction { stored.deleteFromRealm() }
    }
}
