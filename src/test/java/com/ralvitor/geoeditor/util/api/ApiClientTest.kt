/*
 * Builds two requests without sending them, using request() on each call to see the URL and the
 * body. The tracker device call must use HTTPS, and the form-data sync call must carry a multipart
 * body. Both run under a plain Application, so the app's own application class does not start.
 */
package com.ralvitor.geoeditor.util.api

import okhttp3.MultipartBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Requests of the app's server interfaces, built as the calls would send them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientTest {
    @Test
    fun trackerCredentialsGoOverHttpsAndTheFormDataSyncBuildsItsMultipartRequest() {
        val devices = ApiClient.getTrackerAppInterface()!!.getDevices(ApiClient.getCityAuthToken("ann", "pw"), "7")!!.request()
        assertTrue(devices.url().isHttps)
        val sync = ApiClient.getSbAppInterface("http://localhost/surveysolution/")!!
            .featureDataSyncApi(MultipartBody.Part.createFormData("data", "{}")).request()
        assertTrue(sync.body() is MultipartBody)
    }
}
