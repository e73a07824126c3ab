/*
 * Supplies the sheet's pager with three pages, mapping each NavItem pager index to a new map, data
 * or settings fragment; any other position throws, so getCount and the NavItem indices must agree.
 */
package com.ralvitor.geoeditor.ui.main.sheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ralvitor.geoeditor.ui.data.DataFragment
import com.ralvitor.geoeditor.ui.main.MainViewModel.NavItem
import com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsFragment
import com.ralvitor.geoeditor.ui.maps.MapsSheetFragment

class SheetAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(pos: Int): Fragment = when (pos) {
        NavItem.Map.pagerIdx -> MapsSheetFragment()
        NavItem.Data.pagerIdx -> DataFragment()
        NavItem.Settings.pagerIdx -> SettingsFragment()
        else -> throw RuntimeException("Invalid page index")
    }

    override fun getCount() = 3
}
