/*
 * Builds Retrofit implementations of SBAppInterface on OkHttp clients that share 60-second
 * timeouts, a logging interceptor and a response-header-rewriting interceptor. getSbAppInterface
 * builds a fresh client for whatever base URL it is given on every call and stores the result in
 * sbAppInterface. getTrackerAppInterface builds one for a fixed tracker host on first use and then
 * keeps returning it from sbAppTrackInterface. getCityAuthToken is separate from both and produces
 * an HTTP Basic credential for the interface methods that take an Authorization header.
 */
package com.ralvitor.geoeditor.util.api

import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private val TAG = "ApiClient"

    /**
     * Holds the instance from the latest successful getSbAppInterface call; a failed call returns
     * null but leaves the earlier value here.
     */
    private var sbAppInterface: SBAppInterface? = null
    /**
     * Filled on the first getTrackerAppInterface call and returned unchanged on every later call.
     */
    private var sbAppTrackInterface: SBAppInterface? = null

    fun getSbAppInterface(baseUrl: String): SBAppInterface? {
        val okHttpClient = OkHttpClient.Builder()
        // All three timeouts are 60000 ms, so a call may wait 60 seconds to connect, 60 per write
        // and 60 per read.
        okHttpClient.connectTimeout(60000, TimeUnit.MILLISECONDS)
        okHttpClient.writeTimeout(60000, TimeUnit.MILLISECONDS)
        okHttpClient.readTimeout(60000, TimeUnit.MILLISECONDS)

        val interceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines and headers but not bodies, and the
        // Authorization value is masked in the log.
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        interceptor.redactHeader("Authorization")
        okHttpClient.interceptors().add(interceptor)

        // Added after the logger, so the logger wraps this interceptor and records the response
        // headers as rewritten here.
        okHttpClient.interceptors().add(Interceptor { chain ->
            val request = chain.request()
            val response  = chain.proceed(request)
            // a copy with rewritten headers is built and returned
            return@Interceptor response.newBuilder()
                .header("Cache-Control", "only-if-cached")
                .header("Content-Type", "application/json")
                .build()
        })

        try {
            // baseUrl throws IllegalArgumentException for a malformed URL or a path without a
            // trailing slash, which the catch below turns into a null return.
            sbAppInterface = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SBAppInterface::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create API interface", e)
            return null
        }

        return sbAppInterface
    }

    fun getTrackerAppInterface(): SBAppInterface? {
        if (sbAppTrackInterface==null){
            val okHttpClient = OkHttpClient.Builder()
            okHttpClient.connectTimeout(60000, TimeUnit.MILLISECONDS)
            okHttpClient.writeTimeout(60000, TimeUnit.MILLISECONDS)
            okHttpClient.readTimeout(60000, TimeUnit.MILLISECONDS)

            val interceptor = HttpLoggingInterceptor()
            // BODY also logs request and response bodies, unlike the HEADERS level of the per-URL
            // client.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            interceptor.redactHeader("Authorization")
            okHttpClient.interceptors().add(interceptor)

            okHttpClient.interceptors().add(Interceptor { chain ->
                val request = chain.request()
                val response  = chain.proceed(request)
                // a copy with rewritten headers is built, but the original response is returned
                response.newBuilder()
                    .header("Cache-Control", "only-if-cached")
                    .header("Content-Type", "application/json")
                    .build()
                return@Interceptor response
            })
            sbAppTrackInterface = Retrofit.Builder()
                .baseUrl("https://trackerdb.example:1221/")
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SBAppInterface::class.java)
        }
        return sbAppTrackInterface
    }

    /**
     * Joins the credentials with a colon and Base64-encodes the UTF-8 bytes with NO_WRAP so no
     * line break enters the header, e.g. "a" and "b" give "a:b", then "Basic YTpi".
     */
    fun getCityAuthToken(username: String, password: String): String {
        var bytes: ByteArray? = try {
            (username + ":" + password).toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            byteArrayOf()
        }
        return "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
