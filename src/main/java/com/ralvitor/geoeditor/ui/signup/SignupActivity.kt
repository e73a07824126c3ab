/*
 * Runs the sign-up screen. Its button asks the view model to create an account. On success the
 * activity returns RESULT_OK and closes; on failure it shows a toast with the error. Back
 * navigation depends on isCancelable, which is recomputed each time the view model's loading flag
 * changes. Results from a child activity with request code 0 are passed on to this activity's
 * caller.
 */
package com.ralvitor.geoeditor.ui.signup

import android.content.Intent
import android.os.Bundle
import cz.touchart.utils.toast
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivitySignupBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.base.BaseActivity

class SignupActivity : BaseActivity<ActivitySignupBinding, SignupViewModel>() {

    override fun inject(component: ActivityComponent) = component.inject(this)

    companion object {
        const val CANCELABLE = "cancelable"
    }

    /**
     * Starts false, so back presses are ignored until the loading observer first runs.
     */
    var isCancelable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the activity's window do not close it.
        setFinishOnTouchOutside(false)
        // Reported unless sign-up succeeds, so every other exit gives the caller RESULT_CANCELED.
        setResult(RESULT_CANCELED)

        setAndBindContentView(savedInstanceState, R.layout.activity_signup)

        // signUp() returns null when the username or password is empty, so the safe calls skip the
        // chain and a click does nothing.
        binding.signupButton.setOnClickListener { viewModel.signUp()?.doOnSuccess {
            setResult(RESULT_OK)
            finish()
        }?.doOnError {
            val error = it.localizedMessage ?: it.message
            toast("Account creation failed. $error")
        }?.subscribe({}, {}) }

        binding.back.setOnClickListener { onBackPressed() }

        binding.signinButton.setOnClickListener { }

        // Back navigation is allowed only while not loading and when the caller permits it
        viewModel.loading.observe(this) {
            // The CANCELABLE extra defaults to true when the caller omits it.
            isCancelable = !it && intent.getBooleanExtra(CANCELABLE, true)
        }
    }

    override fun onBackPressed() {
        if (isCancelable) super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 0) {
            // The child's result code and data become this activity's own result.
            setResult(resultCode, data)
            finish()
        }
    }
}
