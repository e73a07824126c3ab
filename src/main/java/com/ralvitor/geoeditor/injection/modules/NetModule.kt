/*
 * Builds the app's networking objects for Dagger: one shared Gson, a base OkHttpClient, and
 * Retrofit services and an image pipeline built on that client. The base client has only timeouts
 * and the User-Agent interceptor. The cloud API and the image pipeline copy it with newBuilder and
 * add an auth token interceptor, while the auth API uses it as is. Each provider is
 * application-scoped, so each object is built once per component.
 */
package com.ralvitor.geoeditor.injection.modules

import android.content.Context
import android.net.Uri
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.remote.AuthApi
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi
import com.ralvitor.geoeditor.injection.qualifier.AppContext
import com.ralvitor.geoeditor.injection.scopes.PerApplication
import com.ralvitor.geoeditor.state.AuthUtil
import com.ralvitor.geoeditor.state.UpdateUtil
import com.ralvitor.geoeditor.util.API_BASE_URL
import com.ralvitor.geoeditor.util.LatLngTypeAdapter
import cz.touchart.utils.gson.AnnotationExclusionStrategy
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule {

    @PerApplication
    @Provides
    internal fun provideGson(): Gson {
        val builder = GsonBuilder()
        // Adapters match the declared field type. Uri gets a two-way adapter, while DateTime has
        // only a deserializer, and its strings must fit Joda's full ISO date-time form or
        // DateTime.parse throws. The exclusion strategy applies only when reading JSON.
        builder.registerTypeAdapter(LatLngBounds::class.java, LatLngTypeAdapter())
                .registerTypeAdapter(UpdateUtil.CollectionItem::class.java, UpdateUtil.CollectionItem.DESERIALIZER)
                .registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, typeOfT, context -> json?.asString?.let { DateTime.parse(it, ISODateTimeFormat.dateTime()) } } )
                .registerTypeAdapter(Uri::class.java, UriInOut())
                .addDeserializationExclusionStrategy(AnnotationExclusionStrategy())
        return builder.create()
    }

    @PerApplication
    @Provides
    internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // At NONE the logger that provideApi adds prints nothing; raising the level here logs
        // cloud API calls only, since no other client adds it.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    @PerApplication
    @Provides
    internal fun provideOkHttpClient(@AppContext context: Context, logger: HttpLoggingInterceptor): OkHttpClient {
        val cacheSize = 15 * 1024 * 1024 // 15 MB
        val cache = Cache(context.cacheDir, cacheSize.toLong())
        // Used for the connect and read timeouts; every client copied via newBuilder inherits
        // both.
        val seconds = 15
        return OkHttpClient.Builder()
                .connectTimeout(seconds.toLong(), TimeUnit.SECONDS)
                .readTimeout(seconds.toLong(), TimeUnit.SECONDS)
                .addInterceptor(refererInterceptor)
                .build()
    }

    @PerApplication
    @Provides
    internal fun provideApi(gson: Gson, okHttpClient: OkHttpClient, logger: HttpLoggingInterceptor, authUtil: AuthUtil): MaptilerCloudApi {
        // Interceptors run in the order they are added: header, then token, then logger. The
        // logger's level is set in provideLoggingInterceptor.
        val userOkHttpClient = okHttpClient.newBuilder().apply {
            // Each copied client gets its own interceptor from AuthUtil; the base client shared
            // with AuthApi never gets one.
            addInterceptor(authUtil.createTokenInterceptor())
            addInterceptor(logger)
        }.build()
        // Rx calls from this service subscribe on the io scheduler, so callers need no subscribeOn
        // to leave the main thread.
        return Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .callFactory(userOkHttpClient)
                .build()
                .create<MaptilerCloudApi>(MaptilerCloudApi::class.java)
    }

    @PerApplication
    @Provides
    internal fun pipelineConfig(okHttpClient: OkHttpClient, authUtil: AuthUtil): ImagePipelineConfig {
        val imageOkHttpClient = okHttpClient.newBuilder().apply {
            addInterceptor(authUtil.createTokenInterceptor())
        }.build()
        // Takes its context from MaptilerApp.instance rather than an injected one, so that
        // instance must be set before this provider runs.
        return OkHttpImagePipelineConfigFactory.newBuilder(MaptilerApp.instance.baseContext, imageOkHttpClient).build()
    }

    @PerApplication
    @Provides
    internal fun provideAuthApi(gson: Gson, okHttpClient: OkHttpClient): AuthApi {
        // Uses the base client without a token interceptor. AuthUtil depends on AuthApi, so giving
        // this client AuthUtil's interceptor would form a dependency cycle.
        return Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .callFactory(okHttpClient)
                .build()
                .create<AuthApi>(AuthApi::class.java)
    }

    @PerApplication
    @Provides
    internal fun provideAuthUtil(authApi: AuthApi, realm: Realm): AuthUtil {
        return AuthUtil(authApi, realm);
    }

    companion object {

        // Adds the app's User-Agent header to requests for the cloud host.
        val refererInterceptor = Interceptor { chain ->
            val request = chain.request()
            // The host must match exactly, so a subdomain of this host gets no header. addHeader
            // appends, so any User-Agent already on the request stays alongside this one.
            val the_new_request = if (request.url()?.host() == "cloud.maptiler.com") {
                request.newBuilder().addHeader("User-Agent", USER_AGENT).build()
            } else {
                request.newBuilder().build()
            }
            chain.proceed(the_new_request)
        }

        internal const val USER_AGENT = "MapTiler Mobile/3.0.10 (android)"

    }

    /**
     * Writes a Uri as its string form and reads it back with Uri.parse; being an inner class, it
     * needs the NetModule instance that provideGson supplies.
     */
    internal inner class UriInOut : JsonSerializer<Uri>, JsonDeserializer<Uri> {

        override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(src.toString())
        }

        @Throws(JsonParseException::class)
        override fun deserialize(src: JsonElement, srcType: Type, context: JsonDeserializationContext): Uri? {
            // Only a JSON primitive is parsed; an object or array yields a null Uri instead of an
            // error, and a number such as 42 becomes the Uri text "42".
            return with(if (src.isJsonPrimitive) src.asString else null) {
                if (this != null) Uri.parse(this) else null
            }
        }
    }

}
