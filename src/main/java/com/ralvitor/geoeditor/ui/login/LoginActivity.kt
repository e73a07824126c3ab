/*
 * Runs the sign-in screen, which offers email and password sign-in, Google sign-in and password
 * reset, and hands each action to LoginViewModel. An email sign-in is completed through the Single
 * the view model returns, and a Google sign-in through the result that comes back in
 * onActivityResult. Both paths set RESULT_OK and finish only when their Single succeeds. The view
 * model's loading value drives isCancelable, which decides whether the back button may close the
 * screen.
 */
package com.ralvitor.geoeditor.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cz.touchart.utils.toast
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.databinding.ActivityLoginBinding
import com.ralvitor.geoeditor.injection.components.ActivityComponent
import com.ralvitor.geoeditor.ui.base.BaseActivity
import com.ralvitor.geoeditor.ui.main.MainActivity

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {
    override fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    /**
     * The loading observer sets this, and the back button reads it, so the flag is false until the
     * first loading value arrives.
     */
    var isCancelable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This keeps a tap outside the window from finishing the activity while it is shown in a
        // floating style.
        setFinishOnTouchOutside(false)

        // The result stays canceled unless it is set to OK after a successful sign-in.
        setResult(RESULT_CANCELED)


        // The click listeners below read binding, so the layout is bound before they are set.
        setAndBindContentView(savedInstanceState, R.layout.activity_login)

        binding.forgotButton.setOnClickListener {
            viewModel.passwordReset()
        }

        binding.loginButton.setOnClickListener {
            // The call returns null when either field is empty, so no subscription happens. The
            // empty error handler only absorbs the failure, because the view model already shows a
            // toast for it.
            viewModel.mailPassSignIn()?.doOnSuccess {
                setResult(Activity.RESULT_OK)
                finish()
            }?.subscribe({ }, { })
        }

        binding.loginGoogle.setOnClickListener {
            val signInIntent: Intent = viewModel.state.authUtil.googleSignInClient.signInIntent
            // RC_SIGN_IN must match the branch in onActivityResult.
            startActivityForResult(signInIntent, MainActivity.RC_SIGN_IN)
        }

        binding.back.setOnClickListener {
            if (isCancelable) {
                finish()
            }
        }

        // The screen can only be left while no sign-in is in progress
        viewModel.loading.observe(this) {
            isCancelable = !it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A canceled Google picker does nothing, so the screen stays open for another attempt.
            MainActivity.RC_SIGN_IN -> if (resultCode == Activity.RESULT_OK) {
                viewModel.googleSignIn(data).doOnSuccess {
                    setResult(Activity.RESULT_OK)
                    finish()
                }.doOnError {
                    toast("Sign in failed. ${it.message}")
                }.subscribe({ }, { })
            }
        }
    }
}
