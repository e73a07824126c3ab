package com.ralvitor.geoeditor.util.maps

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard that a field of the dialog opened, whichever view has the focus. */
fun Dialog.forceHideKeyboard(view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: view).windowToken, 0)
}

@JvmName("forceHideKeyboardOf")
fun forceHideKeyboard(dialog: Dialog, view: View) = dialog.forceHideKeyboard(view)
