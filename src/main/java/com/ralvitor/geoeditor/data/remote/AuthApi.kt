/*
 * Declares the session endpoint, plus a helper that puts a raw token string into the request body
 * it expects.
 */
package com.ralvitor.geoeditor.data.remote

import com.ralvitor.geoeditor.data.model.AuthData
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Restore session on server side
 */
interface AuthApi {
    @POST("/api/sessions")
    @Headers("Content-Type: application/jwt")
    fun signIn_(@Body body: RequestBody): Single<AuthData>
}

/**
 * Sends the token text unchanged as the whole POST body, with no JSON wrapping.
 */
fun AuthApi.signIn(token: String): Single<AuthData> = signIn_(
        RequestBody.create(MediaType.parse("text/plain"), token))
