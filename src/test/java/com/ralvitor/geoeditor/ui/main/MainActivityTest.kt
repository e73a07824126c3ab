package com.ralvitor.geoeditor.ui.main

import android.os.Looper
import android.view.View
import com.ralvitor.geoeditor.databinding.ActivityMainBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // LeakCanary installs once per process; each test here builds a new application
    @Before fun forgetLeakCanary() { com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null }

    private fun start(): MainActivity = Robolectric.setupActivity(MainActivity::class.java)
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun comesUpWithStyledMapBottomTabsAndSheets() {
        val a = start()
        assertNotNull(a.binding.mapView.map!!.style)
        assertEquals(MainViewModel.NavItem.values().size, a.binding.nav.childCount)
        assertEquals(3, a.binding.sheetPager.adapter!!.count)
        assertNotNull(a.binding.bottomPanelPager.adapter)
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN, a.behavior.state)
    }

    @Test
    fun bindingInflatesActivityMainBoundToItsViewModel() {
        val a = start()
        val b = a.binding as ActivityMainBindingImpl
        assertSame(a.viewModel, b.vm)
        assertSame(b.root, a.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        a.viewModel.loading.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.loader.visibility)
        a.viewModel.loading.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, b.loader.visibility)
    }
}
