package com.ralvitor.geoeditor.ui.util

import android.os.Bundle

/**
 * A part of a screen that saves and restores its own state and is told when the screen goes away.
 */
interface WithState {
    fun restoreState(savedInstanceState: Bundle?)
    fun saveInstanceState(): Bundle?
    fun onDestroy() {}
}
