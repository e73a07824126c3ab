package com.ralvitor.geoeditor.ui.base.feedback

/**
 * Shows short messages tied to the current screen.
 */
interface Snacker {
    fun show(text: CharSequence)
}
