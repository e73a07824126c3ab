/*
 * Provides application-wide objects to Dagger. Each time a Realm is requested, it also moves
 * records from an older Realm file into the current one. provideRealm opens the Realm from the
 * shared configuration, and performMigrations then copies offline maps, online maps and GeoJSON
 * rows into it, relocating their files. It deletes the old file at the end, so later calls return
 * early. provideState takes that Realm, so building AppState runs this check first.
 */
package com.ralvitor.geoeditor.injection.modules

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Environment

import com.google.gson.Gson
import com.mapbox.geojson.FeatureCollection
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.data.model.resource.OfflineResource
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi
import com.ralvitor.geoeditor.injection.qualifier.AppContext
import com.ralvitor.geoeditor.injection.scopes.PerApplication
import com.ralvitor.geoeditor.state.AppState
import com.ralvitor.geoeditor.state.AuthUtil
import com.ralvitor.geoeditor.state.GeojsonState
import com.ralvitor.geoeditor.state.NetworkUtil
import com.ralvitor.geoeditor.util.setAttachments
import com.ralvitor.geoeditor.util.maps.LocationRecorder
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

import dagger.Module
import dagger.Provides

import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration

import java.io.File

import timber.log.Timber

@Module
class AppModule(private val app: Application) {

    @Provides
    @AppContext
    @PerApplication
    internal fun provideAppContext(): Context = app

    @Provides
    internal fun provideResources(): Resources = app.resources

    /**
     * [LeakCanary] is used for detecting leaked activities or fragments
     */
    @Provides
    @PerApplication
    internal fun provideRefWatcher(): RefWatcher = LeakCanary.install(app)

    /**
     * A schema change with no migration wipes this file instead of failing, while legacy data from
     * the older file is copied by performMigrations.
     */
    @Provides
    @PerApplication
    internal fun provideRealmConfiguration(): RealmConfiguration =
        RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .name("MaptilerMobile.realm")
            .build()

    /**
     * This provider is unscoped, so every injection opens an instance and repeats the migration
     * check. Once the old file is gone, that check stops at a file-existence test.
     */
    @Provides
    internal fun provideRealm(realmConfiguration: RealmConfiguration):
            Realm = Realm.getInstance(realmConfiguration) !!.also {
        performMigrations(it)
    }

    /**
     * Locking on the application instance serialises concurrent Realm requests, so two threads
     * cannot move the same files at once.
     */
    private fun performMigrations(realm: Realm) = synchronized(MaptilerApp.instance) {
        val filesDir = app.baseContext.filesDir
        val oldRealmFile = filesDir.resolve("test.realm")
        if (!oldRealmFile.exists()) return@synchronized oldRealmFile.delete()

        Timber.e("Performing migrations")

        // A DynamicRealm is used because the old tables are looked up by class names given as
        // strings.
        val oldRealm = DynamicRealm.getInstance(
            RealmConfiguration.Builder()
                .name("test.realm")
                .build()
        )

        // The old Realm is closed in finally even when a row throws. The exception then skips
        // deleting the old file, so the migration runs again on the next request.
        try {
        // MIGRATE OFFLINE MAPS
        val offlineMaps = oldRealm
            .where("RealmOfflineMap")
            .findAll()

        val onlineMaps = oldRealm
            .where("RealmOnlineMap")
            .findAll()

        val geojsons = oldRealm
            .where("RealmGeoJson")
            .findAll()

        Timber.e("Migrating offline maps")
        for (oldOfflineMap in offlineMaps) {
            val localFilePath = oldOfflineMap.getString("localFilePath")
            Timber.e("Migrating $localFilePath")
            if (localFilePath == null) {
                Timber.e("localFilePath is null")
                continue
            }

            val oldOfflineMapFile = File(localFilePath)
            if (!oldOfflineMapFile.exists()) {
                Timber.e("Dataset File does not exist ${oldOfflineMapFile.absolutePath}")
                continue
            }

            // Each migrated offline map becomes a private raster dataset held only on the device.
            // Its title falls back to name when displayName is null.
            val dataset = Dataset().apply {
                isPrivate = true
                type = "raster"
                state = Dataset.State.onlyLocal
                title = oldOfflineMap.getString("displayName")
                    ?: oldOfflineMap.getString("name")
                boundsJson = oldOfflineMap.getString("boundsJson")
                resource = OfflineResource.createFromDataset(this)
            }

            // The file is moved before the record is written. If the rename fails, the map is
            // skipped: its file stays at the old path and nothing is inserted.
            if (!oldOfflineMapFile.renameTo(dataset.resource !!.file)) {
                Timber.e("Migrations: Could not rename file")
                continue
            }

            dataset.importMbTile(dataset.resource !!.file !!)

            // Each record gets its own transaction, so an exception later in the loop keeps the
            // rows already written.
            realm.executeTransaction { realm.insertOrUpdate(dataset) }
        }

        Timber.e("Migrating online maps")
        // Online maps have no file to move, so every old row is copied without checks.
        for (oldOnlineMap in onlineMaps) {
            val onlineMap = OnlineMap().apply {
                url = oldOnlineMap.getString("sourceUrl")
                title = oldOnlineMap.getString("name")
                boundsJson = oldOnlineMap.getString("boundsJson")
            }

            Timber.e("Migrating ${onlineMap.url}")
            realm.executeTransaction { realm.insertOrUpdate(onlineMap) }
        }

        Timber.e("Migrating geojsons")
        for (geojson in geojsons) {
            val localFilePath = geojson.getString("localFilePath")
            Timber.e("Migrating $localFilePath")
            if (localFilePath == null) {
                Timber.e("localFilePath is null")
                continue
            }

            val oldGeoJsonFile = File(localFilePath)
            if (!oldGeoJsonFile.exists()) {
                Timber.e("GeoJSON File does not exist ${oldGeoJsonFile.absolutePath}")
                continue
            }

            val dataset = Dataset.createNewGeoJSON(geojson.getString("name"), "abc").apply {
                title = geojson.getString("name")
                resource = OfflineResource.createFromDataset(this)
            }

            if (!oldGeoJsonFile.renameTo(dataset.resource !!.file)) {
                Timber.e("Migrations: Could not rename file")
                continue
            }

            // The record is stored before the GeoJSON is rewritten below, so it exists even if
            // attachment handling then throws.
            realm.executeTransaction { realm.insertOrUpdate(dataset) }

            val collection = dataset.resource !!.file !!.let {
                FeatureCollection.fromJson(it.readText())
            }

            collection.features() !!
                .forEach {
                    val properties = it.properties()
                    // Features with no properties, or with no photo property, are left unchanged.
                    if (properties == null || !properties.has("photo")) return@forEach

                    val attachment = it.getStringProperty("photo")
                    // The photo value is used as a file name inside the app's external pictures
                    // directory.
                    val imageFile =
                        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/" + attachment)

                    if (imageFile.exists())
                        it.setAttachments(listOf(GeojsonState.Companion.Attachment().apply { url = imageFile.absolutePath }))

                    // Both photo keys are removed even when the image file is missing, so such a
                    // feature ends with no attachment.
                    it.removeProperty("photo")
                    it.removeProperty("photo-id")
                }

            dataset.saveGeoJson(collection)
        }
        } finally {
            oldRealm.close()
        }

        // This is reached only after all three loops finish.
        oldRealmFile.delete()
    }

    @PerApplication
    @Provides
    internal fun provideNetUtil(@AppContext context: Context) = NetworkUtil(context)

    @PerApplication
    @Provides
    internal fun provideState(
        realm: Realm,
        api: MaptilerCloudApi,
        authUtil: AuthUtil,
        networkUtil: NetworkUtil,
        gson: Gson
    ) = AppState(realm, api, authUtil, networkUtil, gson)

    @Provides
    @PerApplication
    internal fun provideRecorder(
        @AppContext context: Context
    ) = LocationRecorder(context)

}
