package com.ralvitor.geoeditor.ui.base.feedback

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a snackbar over the content of the activity it was made for.
 */
class ActivitySnacker(private val activity: AppCompatActivity) : Snacker {

    override fun show(text: CharSequence) {
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show()
    }
}
