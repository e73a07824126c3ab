/*
 * Launches SplashScreenActivity with or without login data in shared preferences and reports which
 * activity it starts after one second of main-looper time. The stored value is LoginData
 * serialized by Gson under "logindata" in the "QPAD" preferences file.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** After a second the splash screen opens the main screen for a stored token, else the login screen. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private fun next(login: LoginData?): String {
        // commit() writes synchronously, so the entry exists before the splash reads it; with null
        // nothing is written.
        if (login != null) RuntimeEnvironment.getApplication().getSharedPreferences("QPAD", Context.MODE_PRIVATE)
            .edit().putString("logindata", Gson().toJson(login)).commit()
        val splash = Robolectric.setupActivity(SplashScreenActivity::class.java)
        // Advances the looper clock by exactly one second, enough for the splash's delayed start
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        // The splash must have finished itself, and the class of the activity it started is
        // returned for comparison.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun opensLoginWithoutStoredLogin() =
        assertEquals(LoginScreenActivity::class.java.name, next(null))

    @Test
    fun opensMainWithStoredToken() =
        assertEquals(MainActivity::class.java.name, next(LoginData("u1", "t0k", "http://survey.example")))
}
