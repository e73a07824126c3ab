/*
 * Starts the app's libraries once per process and holds app-wide state. The init block publishes
 * the instance and builds the Dagger AppComponent during construction, before onCreate runs.
 * onCreate then sets up logging, image loading, the map SDK, Realm and icon fonts, and assigns the
 * SharedPreferences file last. Each settings property reads or writes one key of that file. None
 * of them may be used before onCreate has finished, nor in the LeakCanary analyzer process, where
 * onCreate returns early and prefs stays unassigned. Likewise, showPD and hidePD need createPD to
 * have run first.
 */
package com.ralvitor.geoeditor

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.stetho.Stetho
import com.mapbox.mapboxsdk.Mapbox
import com.mikepenz.iconics.Iconics
import com.ralvitor.geoeditor.injection.components.AppComponent
import com.ralvitor.geoeditor.injection.components.DaggerAppComponent
import com.ralvitor.geoeditor.injection.modules.AppModule
import com.squareup.leakcanary.LeakCanary
import com.uphyca.stetho_realm.RealmInspectorModulesProvider

import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.mutableLiveDataOf

import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm

import net.danlew.android.joda.JodaTimeAndroid

import timber.log.Timber

class MaptilerApp : Application() {

    companion object {
        /**
         * Assigned in init, so it is usable as soon as the Application object exists, before
         * onCreate.
         */
        lateinit var instance : MaptilerApp
            private set
        lateinit var appComponent : AppComponent
            private set

        /**
         * Reads through instance each time, so it needs only construction to have happened.
         */
        val res: Resources get() = instance.resources

        val purchaseToken = mutableLiveDataOf<String>(null)
    }

    init {
        instance = this
        // Built here rather than in onCreate, so onCreate's second Fresco call can already read
        // imagePipelineConfig from it.
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    lateinit var pd: ProgressBar

    /**
     * Creates a bar with wrap-content LinearLayout params without adding it to any parent. Because
     * pd is lateinit, showPD or hidePD before this call throws
     * UninitializedPropertyAccessException.
     */
    fun createPD(context: Context) {
        pd = ProgressBar(context)

        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        pd.layoutParams = lp
        pd.bringToFront()
    }

    /**
     * The key strings are what is persisted. Renaming a property keeps stored values, but changing
     * a key string drops them.
     */
    lateinit var prefs: SharedPreferences
    var zoom: Boolean
        get() = prefs.getBoolean("zoom", true)
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putBoolean("zoom", value).apply()
            prefsEditor.commit()
        }
    var zoomLevel: Boolean
        get() = prefs.getBoolean("zoomlevel", true)
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putBoolean("zoomlevel", value).apply()
            prefsEditor.commit()
        }
    var bookmark: Boolean
        get() = prefs.getBoolean("bookmark", true)
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putBoolean("bookmark", value).apply()
            prefsEditor.commit()
        }
    var autoUpload: Boolean
        get() = prefs.getBoolean("autoupload", true)
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putBoolean("autoupload", value).apply()
            prefsEditor.commit()
        }
    var allBookmark: Boolean
        get() = prefs.getBoolean("allbookmark", true)
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putBoolean("allbookmark", value).apply()
            prefsEditor.commit()
        }
    /**
     * Setting null removes the key in SharedPreferences, after which the getter returns "10"
     * again.
     */
    var maxSize: String?
        get() = prefs.getString("maxsize", "10")
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putString("maxsize", value).apply()
            prefsEditor.commit()
        }
    var snapRad: String?
        get() = prefs.getString("snaprad", "10")
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putString("snaprad", value).apply()
            prefsEditor.commit()
        }
    var imageQuality: String?
        get() = prefs.getString("imagequality", "Low")
        set(value) {
        val prefsEditor = prefs.edit()
        prefsEditor.putString("imagequality", value).apply()
        prefsEditor.commit()
    }
    var videoQuality: String?
        get() = prefs.getString("videoquality", "Low")
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putString("videoquality", value).apply()
            prefsEditor.commit()
        }
    var scale: Boolean
        get() = prefs.getBoolean("scale", true)
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putBoolean("scale", value).apply()
            prefsEditor.commit()
        }
    /**
     * Stored under "accuracy", a key that does not match the property name. It defaults to "High",
     * while image and video quality default to "Low".
     */
    var lAccuracy: String?
        get() = prefs.getString("accuracy", "High")
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putString("accuracy", value).apply()
            prefsEditor.commit()
        }
    /**
     * Address the place search sends its queries to (`<address>/geocoding/<query>.json`).
     */
    var geocodingUrl: String?
        get() = prefs.getString("geocodingurl", "https://api.maptiler.com")
        set(value) {
            val prefsEditor = prefs.edit()
            prefsEditor.putString("geocodingurl", value).apply()
            prefsEditor.commit()
        }

    val onChange = MutableLiveData<Boolean>().default_(false)

    fun showPD() {
        pd.visibility = View.VISIBLE
    }

    fun hidePD() {
        pd.visibility = View.INVISIBLE
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile. Any other active type returns
     * false with no toast. No active network shows the toast and returns false. Because of the
     * Toast, call this on a thread with a Looper.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val activeNetwork = cm.activeNetworkInfo
        return if (activeNetwork != null) {
            (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
        } else {
            Toast.makeText(this, "No network available", Toast.LENGTH_SHORT).show()
            false
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }

        // What the manifest's InitializationProvider does at a phone's process start (a no-op once done)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        JodaTimeAndroid.init(this)

        // The map SDK must have its instance before any map view is inflated, and that happens
        // after Application.onCreate.
        Mapbox.getInstance(this, "pk._")

        // Realm.init must come before any Realm configuration or instance. The Stetho Realm
        // inspector below is built after it.
        Realm.init(baseContext)

        Iconics.init(applicationContext)
        // Iconics.init has to run before this font, built in maptilerFont, can be registered.
        Iconics.registerFont(maptilerFont())
        Timber.plant(Timber.DebugTree())
        Fresco.initialize(this)
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).withMetaTables().withLimit(10000L).build())
                        .build())
        Fresco.initialize(this, appComponent.imagePipelineConfig())

        // Without a global handler, RxJava rethrows undeliverable errors, such as those from
        // disposed streams, and crashes the process. Here they are only logged.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }

        // Assigned last, so code that runs earlier in onCreate cannot use the settings properties.
        prefs = this.getSharedPreferences("QPAD", Context.MODE_PRIVATE)
    }

}
