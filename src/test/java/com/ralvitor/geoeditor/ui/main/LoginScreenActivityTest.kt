package com.ralvitor.geoeditor.ui.main

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LoginScreenActivityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var body = ""
    private var received = ""

    @Before fun setUp() {
        // LeakCanary installs once per process; each test builds a new application
        com.squareup.leakcanary.internal.LeakCanaryInternals.installedRefWatcher = null
        server.createContext("/surveysolution/login") { ex ->
            received = ex.requestBody.readBytes().decodeToString()
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
    }

    @After fun tearDown() {
        server.stop(0)
    }

    private fun login(answer: String, answered: (LoginScreenActivity) -> Boolean): LoginScreenActivity {
        body = answer
        val a = Robolectric.setupActivity(LoginScreenActivity::class.java)
        a.binding.etServerUrl.setText("http://127.0.0.1:${server.address.port}")
        a.binding.etUserId.setText("u7")
        a.binding.etPassword.setText("pw")
        a.binding.loginButton.performClick()
        val end = System.currentTimeMillis() + 10000
        while (!answered(a) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return a
    }

    private fun stored() = org.robolectric.RuntimeEnvironment.getApplication()
        .getSharedPreferences("QPAD", Context.MODE_PRIVATE).getString("logindata", null)

    @Test
    fun acceptedLoginIsStoredAndOpensMain() {
        val a = login("""{"statusCode":"200","login-token":"tk9"}""") { it.isFinishing }
        assertTrue(received.contains("\"user_id\":\"u7\"") && received.contains("\"password\":\"pw\""))
        assertEquals(LoginData("u7", "tk9", "http://127.0.0.1:${server.address.port}"),
            Gson().fromJson(stored(), LoginData::class.java))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun refusedLoginShowsServerMessageAndStays() {
        val a = login("""{"statusCode":"401","message":"Wrong password"}""") { ShadowToast.getLatestToast() != null }
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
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
        tapEye()
        assertTrue(field.transformationMethod is HideReturnsTransformationMethod)
        tapEye()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }
}
