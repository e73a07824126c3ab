/*
 * Holds the name being edited and derives an error from it: "Empty" for a null or empty name,
 * otherwise null. validName applies the same non-empty rule to a plain string.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.text.TextUtils
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.mutableLiveDataOf
import javax.inject.Inject

class RenameViewModel @Inject constructor() : BaseViewModel<RenameDialog>() {
    val name = mutableLiveDataOf("")
    val error = name.map {
        if (it.isNullOrEmpty()) "Empty"
        else null
    }

    fun validName(name: String) =
        !TextUtils.isEmpty(name)


}
