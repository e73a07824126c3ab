/*
 * Holds the login form as LiveData, derives the email validation and button state from it, and
 * wraps the authentication calls on AppState.authUtil. Each sign-in method sets loading to true at
 * once and clears it in doFinally, so LoginActivity can see whether a sign-in is under way. The
 * methods return Singles that the activity subscribes to. Toasts and the reset dialog go through
 * view, cast to the needed Android type, so they need a LoginActivity to be attached.
 */
package com.ralvitor.geoeditor.ui.login

import android.content.Context
import android.content.Intent
import android.util.Patterns
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.ralvitor.geoeditor.data.model.AuthData
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.ui.main.dialog.DialogResetPassword
import cz.touchart.utils.toast
import cz.touchart.utils.livedata.default
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAll
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import timber.log.Timber

class LoginViewModel @Inject constructor(val state: AppState) : BaseViewModel<LoginActivity>() {
    val username = MutableLiveData<String>().default("")
    val password = MutableLiveData<String>().default("")

    // An empty address is treated as valid so no error is shown before typing
    val emailValid = username.map {
        Patterns.EMAIL_ADDRESS.matcher(it).matches() || it.isNullOrEmpty()
    }

    /**
     * A null error clears the field's error, and a non-null string shows it.
     */
    val emailError = emailValid.map {
        if (it) {
            null
        } else {
            "Invalid email"
        }
    }

    /**
     * The empty check is needed because emailValid is true for an empty address, so "" gives false
     * here even though it counts as valid.
     */
    val buttonEnabled = username.zipAll(emailValid).map {
        !it.first.isNullOrEmpty() && it.second
    }

    /**
     * LoginActivity observes this to decide whether the back button may close the screen.
     */
    val loading = MutableLiveData<Boolean>().default(false)

    /**
     * View is cast again on each read, so this is only usable while a view is set.
     */
    val context: Context
        get() {
            return view as Context
        }

    /**
     * Returns null and leaves loading untouched when either field is empty. Otherwise loading goes
     * true before the caller subscribes.
     */
    fun mailPassSignIn(): Single<AuthData>? {
        if (!username.value.isNullOrEmpty() && !password.value.isNullOrEmpty()) {
            loading.value = true
            val apiCall: Single<AuthData> =
                state.authUtil.mailPassSignIn(context, username.value!!, password.value!!)
            return apiCall.doOnSuccess {
                Timber.e("Signed in successfully")
            }.doOnError {
                Toast.makeText(context, "Sign in failed. ${it.message}", Toast.LENGTH_SHORT)
                    .show()
            }.doFinally {
                // This runs after success, error or disposal, so loading always returns to false
                // once the Single ends.
                loading.value = false
            }
        }
        return null
    }

    /**
     * No fields are checked here, so loading is set and the call is made on every invocation.
     */
    fun googleSignIn(data: Intent?): Single<AuthData> {
        loading.value = true
        val auth = state.authUtil.googleSignIn(context, data)
        return auth.doOnError {
            Toast.makeText(context, "Sign in failed. ${it.message}", Toast.LENGTH_SHORT).show()
        }.doFinally {
            loading.value = false
        }
    }

    fun passwordReset() {
        // The main dispatcher is used because showing the dialog and the toasts must happen on the
        // UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            val dialog = DialogResetPassword.newInstance(username.value)
            dialog.show((view as LoginActivity).supportFragmentManager, "AA")
            // If the dialog yields no email, the coroutine ends without calling the reset.
            val email = dialog.result.awaitSingleOrNull() ?: return@launch
            try {

                // The await suspends until the reset finishes and rethrows its error into the
                // catch below.
                state.authUtil.passwordReset(email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .await()

                (view as AppCompatActivity).toast("Password reset email sent")
            } catch (e: Exception) {
                (view as AppCompatActivity).toast("Password reset email failed $e")
            }
        }
    }
}
