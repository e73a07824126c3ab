/*
 * Tests LoginScreenActivity against a SurveyServer instance. An accepted login stores the login
 * data and opens MainActivity, a refused login shows the server's message and stays on the screen,
 * skipping opens the main screen without storing anything, and the eye icon toggles the password
 * masking. The login request is answered asynchronously, so login polls the main looper for up to
 * ten seconds until the caller's condition holds.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginScreenActivityTest {
    /**
     * A new server for each test instance, closed after each test.
     */
    private val server = SurveyServer()

    @After fun tearDown() = server.close()

    /**
     * answered decides when the outcome of the request has reached the activity.
     */
    private fun login(password: String, answered: (LoginScreenActivity) -> Boolean): LoginScreenActivity {
        val a = Robolectric.setupActivity(LoginScreenActivity::class.java)
        a.binding.etServerUrl.setText(server.url)
        a.binding.etUserId.setText("surveyor1")
        a.binding.etPassword.setText(password)
        a.binding.loginButton.performClick()
        // Gives up after 10000 ms; the assertions that follow then fail instead of the test
        // hanging.
        val end = System.currentTimeMillis() + 10000
        while (!answered(a) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return a
    }

    /**
     * The stored login JSON, or null if nothing was written.
     */
    private fun stored() = org.robolectric.RuntimeEnvironment.getApplication()
        .getSharedPreferences("QPAD", Context.MODE_PRIVATE).getString("logindata", null)

    @Test
    fun acceptedLoginIsStoredAndOpensMain() {
        val a = login("wells2024") { it.isFinishing }
        val data = Gson().fromJson(stored(), LoginData::class.java)
        // The token is whatever the server issued, so it is taken from the parsed value; the user
        // id and URL must equal what was typed.
        assertEquals(LoginData("surveyor1", data.token, server.url), data)
        assertTrue(data.token.isNotEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun refusedLoginShowsServerMessageAndStays() {
        // Waits for a toast, not for the activity to finish.
        val a = login("wrong") { ShadowToast.getLatestToast() != null }
        assertEquals("Invalid user id or password", ShadowToast.getTextOfLatestToast())
        assertNull(stored())
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.isFinishing)
    }

    @Test
    fun skipOpensMainWithoutStoringALogin() {
        val a = Robolectric.setupActivity(LoginScreenActivity::class.java)
        a.binding.btnSkip.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
        assertNull(stored())
    }

    @Test
    fun eyeIconTogglesPasswordVisibility() {
        val a = Robolectric.setupActivity(LoginScreenActivity::class.java)
        val field = a.binding.etPassword
        fun tapEye() = field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
            MotionEvent.ACTION_UP, field.right - 1f, 1f, 0))
        // tapEye sends one ACTION_UP near the field's right edge; the first tap shows the text,
        // and the second masks it again.
        tapEye()
        assertTrue(field.transformationMethod is HideReturnsTransformationMethod)
        tapEye()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }
}
