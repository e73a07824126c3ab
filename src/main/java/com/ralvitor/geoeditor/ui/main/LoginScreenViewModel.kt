/*
 * Holds the login form inputs, per-field error messages and a loading flag, and performs the login
 * request. onLogin posts the user id and password as JSON to the server URL plus a fixed path. If
 * the JSON reply reports status 200, it stores a LoginData record in shared preferences, opens
 * MainActivity and finishes the login screen. Every other outcome clears loading and shows a
 * toast. Context comes from the attached view, so the callbacks need the activity still attached.
 */
package com.ralvitor.geoeditor.ui.main

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.AuthUtil
import com.ralvitor.geoeditor.ui.base.viewmodel.BaseViewModel
import com.ralvitor.geoeditor.util.api.ApiClient
import com.ralvitor.geoeditor.util.api.SBAppInterface
import cz.touchart.utils.livedata.default_
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginScreenViewModel @Inject constructor(val state: AppState, val authUtil: AuthUtil) : BaseViewModel<LoginScreenActivity>() {

    /**
     * Throws if no view is attached, including when a network callback arrives after detach.
     */
    val context: Context get() = view!!

    /**
     * These start as empty strings, so the activity's isNullOrEmpty checks fail until the user
     * types.
     */
    val serverURL: MutableLiveData<String> = MutableLiveData<String>().default_("")
    val userId: MutableLiveData<String> = MutableLiveData<String>().default_("")
    val password: MutableLiveData<String> = MutableLiveData<String>().default_("")

    /**
     * An empty string means there is no error to show.
     */
    val urlError: MutableLiveData<String> = MutableLiveData<String>().default_("")
    val userIdError: MutableLiveData<String> = MutableLiveData<String>().default_("")
    val passwordError: MutableLiveData<String> = MutableLiveData<String>().default_("")

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default_(false)

    fun onLogin(cont: Context) {
        loading.value = true
        // Empty credentials are rejected here as well, apart from the activity's checks.
        if (userId.value.isNullOrEmpty() || password.value.isNullOrEmpty()) {
            Toast.makeText(context, "Invalid credentials", Toast.LENGTH_SHORT).show()
            loading.value = false
        } else {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            // Gives a body such as {"user_id":"u1","password":"p"}.
            val map = hashMapOf("user_id" to userId.value, "password" to password.value)
            val body =
                RequestBody.create(mediaType, JSONObject(map as Map<*, *>).toString())
            val sbAppInterface: SBAppInterface? =
                ApiClient.getSbAppInterface(serverURL.value + "/surveysolution/")
            // A null interface counts as an unresolvable URL, so loading is reset and no request
            // is sent.
            if(sbAppInterface==null){
                Toast.makeText(context,"Could not resolve URL",Toast.LENGTH_SHORT).show()
                loading.value = false
                return
            }
            val call: Call<ResponseBody> = sbAppInterface.userloggin(body)!!
            // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks
            // on the main thread, so setting LiveData.value here is allowed.
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    p0: Call<ResponseBody>,
                    p1: Response<ResponseBody>
                ) {
                    loading.value = false
                    if (p1.isSuccessful()) {
                        // A body that is not a JSON object shows the HTTP message and stops.
                        // Loading was already cleared above.
                        val responseBody = try { JSONObject(p1.body()!!.string()) } catch (e: JSONException) { Toast.makeText(context, p1.message(), Toast.LENGTH_SHORT).show(); return }
                        // HTTP success alone is not enough: statusCode must be the string "200".
                        // optString returns "" when the field is missing, so a missing status is
                        // treated as a rejection.
                        if (responseBody.optString("statusCode") == "200") {
                            // A null LiveData value becomes the text "null" in these templates
                            // instead of failing.
                            val data = LoginData(
                                "${userId.value}",
                                responseBody.optString("login-token"),
                                "${serverURL.value}"
                            )
                            val gson = Gson()
                            // Gson writes the record as JSON with fields userId, token and
                            // serverURL, under key logindata in the private QPAD file.
                            val p = context.getSharedPreferences("QPAD", Context.MODE_PRIVATE);
                            val prefsEditor  = p.edit();
                            prefsEditor.putString("logindata",  gson.toJson(data)).apply();
                            prefsEditor.commit();

                            // Because this screen finishes right after, it is not left beneath
                            // MainActivity.
                            context.startActivity(Intent(context,MainActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            view!!.finish()
                        } else {
                            // Login rejected by the server
                            Toast.makeText(
                                context,
                                "" + responseBody.optString("message"),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        // For non-2xx replies, the server's JSON message is shown when the error
                        // body parses; otherwise the HTTP reason phrase is shown.
                        try {
                            val errorBody = JSONObject(p1.errorBody()!!.string())
                            val toast: Toast =  Toast.makeText(
                                view!!,
                                errorBody.optString("message"),
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        } catch (e: JSONException) {
                            val toast: Toast =  Toast.makeText(
                                view!!,
                                p1.message(),
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                    }
                }

                // Network or conversion failures end here with a generic toast.
                override fun onFailure(p0: Call<ResponseBody>, p1: Throwable) {
                    loading.value = false
                    val toast: Toast = Toast.makeText(view!!, "Server Error...", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
            )
        }
    }
}
