/*
 * Declares the HTTP endpoints that ApiClient turns into Retrofit services. Each method returns an
 * unexecuted Call with a raw ResponseBody, so the caller runs it and parses the reply itself.
 * Relative paths resolve against the base URL of the Retrofit instance that created the
 * implementation, while the @Url methods use the URL passed in instead. Authorization parameters
 * take the whole header value, such as the string from ApiClient.getCityAuthToken.
 */
package com.ralvitor.geoeditor.util.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SBAppInterface {

    @Multipart
    @POST("formdata")
    fun featureDataSyncApi(@Part params: MultipartBody.Part): Call<ResponseBody>

    @POST("login")
    fun userloggin(@Body params: RequestBody): Call<ResponseBody>

    @POST("user_log")
    fun userlogApi(@Body params: RequestBody): Call<ResponseBody>

    @POST("userprojectdetails")
    fun userprojectdetails(@Query("user_") params: RequestBody): Call<ResponseBody>

    @POST("User/AddUserLog")
    fun userLog(@Header("Authorization") authkey: String?, @Body params: RequestBody?): Call<ResponseBody>

    /**
     * Retrofit URL-encodes the USER_ID value into that path segment.
     */
    @GET("User/UserLayerList/{USER_ID}")
    fun userProjectDetails(@Header("Authorization") authkey: String?, @Path("USER_ID") path: String): Call<ResponseBody>

    @GET("api/devices")
    fun getDevices(@Header("Authorization") authkey: String?, @Query("uniqueId") uniqueId: String?): Call<ResponseBody>?

    @POST("api/devices")
    fun addDevices(@Header("Authorization") authkey: String?, @Body params: RequestBody?): Call<ResponseBody>?

    @PUT("api/devices/{id}")
    fun updateDevices(
        @Header("Authorization") authkey: String?,
        @Path("id") id: String?, @Body params: RequestBody?
    ): Call<ResponseBody>?

    @POST
    fun updateDriver(@Url url: String?): Call<ResponseBody>?

    @GET
    fun getCap(@Url url: String): Call<ResponseBody>

}
