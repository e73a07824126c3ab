/*
 * A Retrofit callback that only logs the outcome under the eventLog tag. It logs the body text on
 * success, the HTTP message on an error response, and a fixed line on failure.
 */
package com.ralvitor.geoeditor.ui.main

import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainViewModelEventLogCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            Log.d("eventLog", "continueous task successful ${response.body()?.string()}")
        } else {
            Log.d("eventLog", "continueous task ${response.message()}")
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.d("eventLog", "continueous task failure")
    }
}
