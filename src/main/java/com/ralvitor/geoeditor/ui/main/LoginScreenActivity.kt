/*
 * Login screen that checks the server URL, user id and password in that order on each tap, writing
 * at most one message into the view model's error fields, then hands off to the view model's login
 * only when the network is available. A skip button opens MainActivity with CLEAR_TOP and NEW_TASK
 * and finishes this screen. Touching the password field's trailing icon toggles between showing
 * and masking the password and swaps the eye icon to match.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivityLoginScreenBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.base.BaseActivity

class LoginScreenActivity : BaseActivity<ActivityLoginScreenBinding, LoginScreenViewModel>() {

    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * True while the password is shown as plain text; it starts masked and only the trailing-icon
     * touch handler flips it.
     */
    var isVisiblePassword = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAndBindContentView(savedInstanceState, R.layout.activity_login_screen)
        // All three errors are cleared first so a message from an earlier tap disappears once that
        // field is fixed; the checks stop at the first failing field.
        binding.loginButton.setOnClickListener { view ->
            viewModel.urlError.value = ""
            viewModel.userIdError.value = ""
            viewModel.passwordError.value = ""
            if (viewModel.serverURL.value.isNullOrEmpty()) {
                viewModel.urlError.value = "Please enter server URL"
            } else if (!Patterns.WEB_URL.matcher(viewModel.serverURL.value!!).matches()) {
                viewModel.urlError.value = "Please enter valid server URL"
            } else if (viewModel.userId.value.isNullOrEmpty()) {
                viewModel.userIdError.value = "Please enter UserId"
            } else if (viewModel.password.value.isNullOrEmpty()) {
                viewModel.passwordError.value = "Please enter Password"
            } else {
                // With no network the tap ends here, and no error or message is shown.
                if (MaptilerApp.instance.isNetworkAvailable()) {
                    viewModel.onLogin(this)
                }
            }
        }
        binding.btnSkip.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
        binding.appImage.setImageDrawable(getDrawable(R.drawable.app_icon))

        // Tapping the trailing drawable toggles password visibility
        binding.etPassword.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Only touches in the rightmost strip as wide as the end drawable count: in a 600
                // px field with a 48 px icon, x >= 552 toggles. compoundDrawables[2] is the right
                // slot, which both branches below set again.
                if (event.x >= binding.etPassword.width - binding.etPassword.compoundDrawables[2].bounds.width()) {
                    if (!isVisiblePassword) {
                        isVisiblePassword = true
                        var drawable = getDrawable(R.drawable.ic_action_visibility_on_light)
                        drawable!!.setTint(resources.getColor(R.color.colorMain))
                        binding.etPassword.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable, null
                        );
                        // HideReturnsTransformationMethod shows the text plainly, and
                        // PasswordTransformationMethod masks it again.
                        binding.etPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        isVisiblePassword = false
                        var drawable = getDrawable(R.drawable.ic_action_visibility_off_light)
                        drawable!!.setTint(resources.getColor(R.color.colorMain))
                        binding.etPassword.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable, null
                        );
                        binding.etPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // Consuming the up event keeps the EditText from also handling it as an
                    // ordinary tap.
                    return@OnTouchListener true
                }
            }
            // Any other touch falls through to the EditText's default handling.
            false
        })
    }
}
