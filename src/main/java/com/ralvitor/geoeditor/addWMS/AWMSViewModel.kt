/*
 * Validates a WMS link typed by the user and exposes each input field and its check as LiveData
 * for the fragment. Both link and finalLink go through hasError, and each valid flag combines that
 * error result with whether the text is non-empty. pdVisibility is a separate boolean flag that
 * starts false.
 */
package com.ralvitor.geoeditor.addWMS

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAny
import java.util.regex.Pattern
import javax.inject.Inject

class AWMSViewModel @Inject constructor(
    val state: AppState,
    val import: ImportUtil
) : BaseViewModel<AWMSFragment>() {

    val textBefore = MutableLiveData<String>()
    val textAfter = MutableLiveData<String>()
    val textTransparent = MutableLiveData<String>()
    val textlayerName = MutableLiveData<String>()
    val finalLink = MutableLiveData<String>()
    val link = MutableLiveData<String>().default_("")
    /**
     * Holds "Invalid url" or null, and is recomputed from link each time it changes.
     */
    val error = link.map { hasError(it ?: "") }
    /**
     * Pairs the error with the current link: true only when hasError returned null and the link
     * has text, so an empty field is neither an error nor valid.
     */
    val valid = error.zipAny(link).map { it.first == null && !it.second.isNullOrEmpty() }
    /**
     * hasError accepts null, so a finalLink that has never been set maps to no error.
     */
    val ferror = finalLink.map { hasError(it)}
    val fvalid = ferror.zipAny(finalLink).map { it.first== null && !it.second.isNullOrEmpty() }
    val pdVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default_(false)

    // Escapes single-character "{x}" placeholders so the URL pattern can match; blank input is not an error.
    private fun hasError(link: String?): String? {
        val inputStr = link ?: ""
        val pattern = Pattern.compile("(\\{)([a-zA-Z0-9])(\\})")
        val matcher = pattern.matcher(inputStr)
        val str = matcher.replaceAll("%7B$2%7D")
        return when {
            !Patterns.WEB_URL.matcher(str).matches() && !link.isNullOrBlank() -> "Invalid url"
            else -> null
        }
    }
}
