/*
 * Shows a splash layout for one second, then opens the main screen when stored login data has a
 * token, otherwise the login screen.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.ralvitor.geoeditor.R

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash_screen)
        // The no-argument Handler posts to the current thread's looper, here the UI thread, after
        // 1000 ms.
        Handler().postDelayed({
            var gson = Gson()
            val sp = getSharedPreferences("QPAD", MODE_PRIVATE)
            // Gson gives null for an empty stored string, which the check below catches along with
            // a null or empty token.
            var loginData = gson.fromJson<LoginData>(sp.getString("logindata", ""), LoginData::class.java)
            // if loginData is null redirect to login
            if (loginData != null && sp.getString("logindata", "") != ""
                && !loginData.token.isNullOrEmpty()) {
                startActivity(Intent(this, MainActivity::class.java))
            } else{
                startActivity(Intent(this, LoginScreenActivity::class.java))
            }
            // Finishing removes the splash, so going back does not return to it.
            finish()
        }, 1000)
    }
}
