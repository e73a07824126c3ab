/*
 * Holds the sign-up inputs and a loading flag for SignupActivity. signUp checks that both fields
 * are non-empty, sets loading to true and returns the account-creation Single. It returns null
 * instead when either field is empty, so no request is built.
 */
package com.ralvitor.geoeditor.ui.signup

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.data.model.AuthData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import cz.touchart.utils.livedata.default_
import io.reactivex.Single
import javax.inject.Inject

class SignupViewModel @Inject constructor(val state: AppState): BaseViewModel<SignupActivity>() {

    val username = MutableLiveData<String>().default_("")
    val password = MutableLiveData<String>().default_("")

    val loading = MutableLiveData<Boolean>().default_(false)

    /**
     * Resolves to the attached view and throws if none is set.
     */
    val context: Context get() = view!!

    fun signUp(): Single<AuthData>? =
            if (!username.value.isNullOrEmpty() && !password.value.isNullOrEmpty()) {
                loading.value = true
                // doFinally resets loading after success, error or disposal, and the activity's
                // observer then allows back navigation again.
                state.authUtil.signUp(context, username.value!!, password.value!!).doFinally { loading.value = false }
            }
            else null

}
