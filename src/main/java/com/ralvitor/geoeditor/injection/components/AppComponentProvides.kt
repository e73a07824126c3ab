/*
 * Provision methods that make app-wide objects reachable from components that depend on
 * AppComponent, such as state, auth, networking, Realm, Gson and the API client. Anything not
 * listed here cannot be injected downstream.
 */
package com.ralvitor.geoeditor.injection.components

import android.content.Context
import android.content.res.Resources
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi
import com.ralvitor.geoeditor.injection.qualifier.AppContext
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.AuthUtil
import com.ralvitor.geoeditor.util.maps.LocationRecorder
import com.squareup.leakcanary.RefWatcher
import io.realm.Realm
import okhttp3.OkHttpClient

interface AppComponentProvides {
    fun state(): AppState
    fun authUtil(): AuthUtil
    fun imagePipelineConfig(): ImagePipelineConfig
    fun client() : OkHttpClient
    fun recorder() : LocationRecorder
    fun realm(): Realm
    fun gson(): Gson
    fun refWatcher(): RefWatcher
    fun resources(): Resources

    fun api(): MaptilerCloudApi

    /**
     * Qualified so it is kept apart from the activity Context exposed in
     * ActivityComponentProvides.
     */
    @AppContext
    fun appContext(): Context
}
