/*
 * Checks the link typed in the import dialog and exposes an error message and a validity flag as
 * LiveData. Each change to link recomputes error, and valid combines error with link.
 */
package com.ralvitor.geoeditor.ui.importer

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.ImportUtil
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAny
import java.util.regex.Pattern
import javax.inject.Inject

class ImportDialogViewModel @Inject constructor(
    val state: AppState,
    val `import`: ImportUtil
) : BaseViewModel<ImportDialogFragment>() {
    val textBefore = MutableLiveData<String>()
    val textAfter = MutableLiveData<String>()

    @Suppress("RemoveExplicitTypeArguments")
    val link = MutableLiveData<String>() default ""

    val error: LiveData<String?> = link map {
        val url = it?.toString() ?: ""
        var escapedUrl = url
        // Single-character placeholders are percent-encoded because WEB_URL does not accept
        // braces: "a/{z}/1" becomes "a/%7Bz%7D/1". Longer names such as {zoom} are left as they
        // are.
        val pattern: Pattern = Pattern.compile("(\\{)([a-zA-Z0-9])(\\})")
        escapedUrl = pattern.matcher(escapedUrl).replaceAll("%7B$2%7D")
        when {
            // A blank link is checked before the pattern, so it reports "Empty url" and not
            // "Invalid url".
            url.isNullOrBlank() -> "Empty url"
            // Tile templates and plain links (GeoJSON, TileJSON, ...) alike must match WEB_URL.
            !Patterns.WEB_URL.matcher(escapedUrl).matches() && !url.isNullOrBlank() -> "Invalid url"
            else -> null
        }
    }

    val valid: LiveData<Boolean> = (error zipAny link).map {
        // Both conditions are needed: no error and a non-empty link.
        it.first == null && !it.second.isNullOrEmpty()
    }
}
