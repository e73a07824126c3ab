/*
 * Picks the GPS icon: the empty drawable for TrackMode.None, the full one for every other mode.
 */
package com.ralvitor.geoeditor.ui.main

import com.ralvitor.geoeditor.R

internal object TrackIcon : Function1<MainViewModel.TrackMode, Int> {
    override fun invoke(mode: MainViewModel.TrackMode): Int {
        val empty = R.drawable.gps_empty
        val full = R.drawable.gps_full
        return if(mode == MainViewModel.TrackMode.None) empty else full
    }
}
