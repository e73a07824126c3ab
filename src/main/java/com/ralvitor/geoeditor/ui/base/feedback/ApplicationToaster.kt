package com.ralvitor.geoeditor.ui.base.feedback

import android.content.Context
import android.widget.Toast
import com.ralvitor.geoeditor.injection.qualifier.AppContext
import javax.inject.Inject

/**
 * Shows toasts through the application context, so it holds no activity.
 */
class ApplicationToaster @Inject constructor(@AppContext private val context: Context) {

    fun show(text: String) = showInternal(text, Toast.LENGTH_SHORT)

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    fun showInternal(text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }
}
