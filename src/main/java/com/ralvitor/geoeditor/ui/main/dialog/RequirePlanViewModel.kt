/*
 * Holds the message text that RequirePlanDialog assigns in onCreateDialog; it has no value until
 * then.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import javax.inject.Inject

class RequirePlanViewModel @Inject constructor () : BaseViewModel<RequirePlanDialog>() {
    val text = MutableLiveData<String>()
}
