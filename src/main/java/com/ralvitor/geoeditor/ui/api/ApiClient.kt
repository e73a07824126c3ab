package com.ralvitor.geoeditor.ui.api

import com.ralvitor.geoeditor.util.API_BASE_URL
import com.ralvitor.geoeditor.util.api.SBAppInterface
import retrofit2.Retrofit

/**
 * Service for calls that carry their full URL, such as a WMTS capabilities request. Retrofit still
 * needs a base URL; it is the cloud API's.
 */
object ApiClient {
    val sbAppInterface: SBAppInterface by lazy {
        Retrofit.Builder()
            .baseUrl("$API_BASE_URL/")
            .build()
            .create(SBAppInterface::class.java)
    }
}
