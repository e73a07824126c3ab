/*
 * Holds the app-wide map and data selection state for the editor, backed by a Realm instance and
 * exposed as LiveData. Realm queries feed live lists of maps, datasets, uploads and downloads,
 * which are merged into the "my" and "all" map lists. The active background, up to OVERLAY_ITEMS
 * foreground overlays and the active data item live in MutableLiveData, and each selection change
 * is also written to Realm, so selectedPosition on a map matches its slot index. The init blocks
 * seed Google maps, restore the last selected data item and pick a default background. They also
 * watch purchase tokens and sign-out, clearing private data when the user is signed out.
 */
package com.ralvitor.geoeditor.state

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.AccountData
import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.InternalData
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.data.model.download.Download
import com.ralvitor.geoeditor.data.model.maps.GoogleMap
import com.ralvitor.geoeditor.data.model.maps.MapSource
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.data.model.upload.Upload
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi
import com.ralvitor.geoeditor.data.remote.RestorePurchasesRequest
import com.ralvitor.geoeditor.data.remote.dataset.UpdateDataset
import com.ralvitor.geoeditor.util.onlyValid
import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.livedata.changes
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.mergeAny
import cz.touchart.utils.livedata.zipAll
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.realm.Realm
import io.realm.RealmObject
import io.realm.kotlin.isValid
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.joda.time.DateTime
import retrofit2.HttpException
import timber.log.Timber

/**
 * Properties and init blocks run in declaration order, so the init blocks below can use
 * internalData only because they come after its declaration.
 */
class AppState(
        val realm: Realm,
        val api: MaptilerCloudApi,
        val authUtil: AuthUtil,
        val networkUtil: NetworkUtil,
        val gson: Gson
) {
    // unique tag of this app launch
    val launchTag : UUID = UUID.randomUUID()

    /**
     * Starts from the first stored AccountData record, or null when there is none.
     */
    val accData = default_(MutableLiveData<AccountData>(), realm.where(AccountData::class.java).findFirst())
    val googleMaps: LiveData<List<GoogleMap>> = RealmListLiveData(realm.where(GoogleMap::class.java)
            .findAll()) as LiveData<List<GoogleMap>>
    val onlineMaps: LiveData<List<OnlineMap>> = RealmListLiveData(realm.where(OnlineMap::class.java)
            .findAll()) as LiveData<List<OnlineMap>>
    /**
     * Public style maps; setDefaultBackground picks its fallback background from this list.
     */
    val publicStyleMaps: LiveData<List<StyleMap>> = RealmListLiveData(realm.where(StyleMap::class.java)
            .equalTo("isPrivate", false)
            .findAll()) as LiveData<List<StyleMap>>
    /**
     * Datasets of type raster, terrain or vector that are not private; the grouped or-clauses are
     * ANDed with the privacy filter as a whole.
     */
    val publicDatasetMaps: LiveData<List<Dataset>> = RealmListLiveData(realm.where(Dataset::class.java)
            .beginGroup()
            .equalTo("type", "raster")
            .or()
            .equalTo("type", "terrain")
            .or()
            .equalTo("type", "vector")
            .endGroup()
            .and()
            .equalTo("isPrivate", false)
            .findAll()) as LiveData<List<Dataset>>
    val privateDatasetMaps: LiveData<List<Dataset>> = RealmListLiveData(realm.where(Dataset::class.java)
            .beginGroup()
            .equalTo("type", "raster")
            .or()
            .equalTo("type", "terrain")
            .or()
            .equalTo("type", "vector")
            .endGroup()
            .and()
            .equalTo("isPrivate", true)
            .findAll()) as LiveData<List<Dataset>>
    val privateStyleMaps: LiveData<List<StyleMap>> = RealmListLiveData(realm.where(StyleMap::class.java)
            .equalTo("isPrivate", true)
            .findAll()) as LiveData<List<StyleMap>>
    /**
     * CollectionInfo rows whose collection is named "sample".
     */
    val sampleCollections: RealmListLiveData<CollectionInfo> = RealmListLiveData(realm.where(CollectionInfo::class.java)
            .equalTo("collection.name", "sample")
            .findAll())

    /**
     * First Dataset in a "raster_tiles" collection under the "sample" collection that has not been
     * marked sampleDeleted, or null when none is left.
     */
    val sampleMap: LiveData<Dataset?> =
            map(RealmListLiveData(realm.where(Dataset::class.java)
                    .equalTo("collection.name","raster_tiles")
                    .and()
                    .equalTo("collection.collection.name","sample")
                    .and()
                    .equalTo("sampleDeleted", false)
                    .findAll())) { it.firstOrNull() }
     /**
      * Same lookup as sampleMap, but for the "geodata" collection under "sample".
      */
     val sampleData: LiveData<Dataset?> =
            map(RealmListLiveData(realm.where(Dataset::class.java)
                    .equalTo("collection.name","geodata")
                    .and()
                    .equalTo("collection.collection.name","sample")
                    .and()
                    .equalTo("sampleDeleted", false)
                    .findAll())) { it.firstOrNull() }
    /**
     * Private styles, private datasets, the sample map (as a zero- or one-item list) and online
     * maps, flattened and sorted by lastAccess, oldest first.
     */
    val myMaps: LiveData<List<MapSource>> = mergeAny({ lists -> lists.flatten().sortedBy { it.lastAccess } },
            privateStyleMaps as LiveData<List<MapSource>>,
            privateDatasetMaps as LiveData<List<MapSource>>,
            map(sampleMap) { it?.let { listOf(it) } ?: listOf() } as LiveData<List<MapSource>>
            ,onlineMaps as LiveData<List<MapSource>>
    )
    /**
     * Every map source type flattened and sorted by lastAccess; the sample map is not added
     * separately here.
     */
    val allmaps: LiveData<List<MapSource>> = mergeAny({ it.flatten().sortedBy { it.lastAccess } },
            googleMaps as LiveData<List<MapSource>>,
            onlineMaps as LiveData<List<MapSource>>,
            publicStyleMaps as LiveData<List<MapSource>>,
            publicDatasetMaps as LiveData<List<MapSource>>,
            privateDatasetMaps as LiveData<List<MapSource>>,
            privateStyleMaps as LiveData<List<MapSource>>
    )

    val datasets: LiveData<List<Dataset>> =  RealmListLiveData(realm.where(Dataset::class.java)
                .findAll()) as LiveData<List<Dataset>>
    /**
     * Only private datasets of type "geodata" count as the user's data.
     */
    val privatedatas: LiveData<List<DataSource>> = map(datasets) {
        it.filter { it.type == "geodata" && it.isPrivate }} as LiveData<List<DataSource>>
    /**
     * The user's private geodata plus the sample data item when it exists.
     */
    val myData: LiveData<List<DataSource>> =
            mergeAny({ it.flatten() },
                    privatedatas,
                map(sampleData) { it?.let { listOf(it) } ?: listOf() } as LiveData<List<DataSource>>)

     val uploads: LiveData<List<Upload>> = RealmListLiveData(realm.where(Upload::class.java)
             .findAll()) as LiveData<List<Upload>>
     val downloads: LiveData<List<Download>> = RealmListLiveData(realm.where(Download::class.java)
             .findAll()) as LiveData<List<Download>>

    val activeData: MutableLiveData<DataSource?> = default_(MutableLiveData(), null)
    val activeBackground: MutableLiveData<MapSource?> =default_(MutableLiveData(),null)
    /**
     * Fixed-size overlay slots; a slot index is the selectedPosition written to Realm, and empty
     * slots hold null.
     */
    val activeForeground: MutableLiveData<Array<MapSource?>> = default_(MutableLiveData(), arrayOfNulls(OVERLAY_ITEMS))
    val zoomToBounds: MutableLiveData<LatLngBounds?> = default_(MutableLiveData(), null)
    val zoomToLocation: MutableLiveData<LatLng?> = default_(MutableLiveData(), null)
    val zoomToBoundsFeature: MutableLiveData<LatLngBounds?> = default_(MutableLiveData(), null)
    val zoomToLocationFeature: MutableLiveData<LatLng?> = default_(MutableLiveData(), null)

    val requirements = RequirementUtil(this)

    //all geojson related updates
    val geojsonState = GeojsonState(this)
    val update = UpdateUtil(this, realm, api, networkUtil, gson)
    val restoredPurchases = PublishSubject.create<Any>()

    companion object {
        const val OVERLAY_ITEMS = 4
        const val LOGIN_NOTIFICATION_TIMEOUT_HRS = 20
    }

    /**
     * Setting the value notifies observers even when the same bounds are set again, which lets a
     * repeated zoom request fire. Must run on the main thread.
     */
    fun forceZoomTo(bounds : LatLngBounds){
        this.zoomToBounds.value=bounds
    }
    fun forceZoomTo(l : LatLng){
        this.zoomToLocation.value=l
    }
    /**
     * Only fills an empty background: it prefers the public style named "streets", falls back to
     * the first public style, and does nothing if the list has no value yet.
     */
    fun setDefaultBackground(){
        if(activeBackground.value==null) {
            val map = this.publicStyleMaps.value?.firstOrNull { it.name == "streets" } ?:  this.publicStyleMaps.value?.firstOrNull()
            map?.let {this.setBackground(it)}
        }
    }
    fun setBackground(bg: MapSource){
        this.activeBackground.value = bg
    }
    /**
     * If any filled slot holds an object that is no longer valid, all slots are cleared, because
     * such objects have been deleted from Realm. Empty slots count as valid. The map goes into
     * slot 0 only when it is not already shown, but the camera zooms to its bounds either way.
     */
    fun addForegroundOpt(fg: MapSource){
        // invalid objects have been removed
        if(this.activeForeground.value!=null && this.activeForeground.value!!.any{!(it?.isValid() ?: true) }){
            this.activeForeground.value = arrayOfNulls(OVERLAY_ITEMS)
        }
        if(!(this.activeForeground.value?.contains(fg)?:false))
            setForegroundAt(0, fg)
        fg.bounds?.let { this.forceZoomTo(it) }
    }
    /**
     * Clears the current occupant of pos first, which marks it unselected in Realm. If fg sits in
     * another slot, that slot is emptied so a map shows only once. Example: with [A, B, null,
     * null], setForegroundAt(0, B) deselects A, finds B at 1, stores B as selected at 0 and yields
     * [B, null, null, null]. The same array is mutated and reassigned so observers fire.
     */
    fun setForegroundAt(pos : Int, fg: MapSource){
        this.activeForeground.value?.get(pos)?.let { removeForeground(it) }
        val idx = this.activeForeground.value?.indexOf(fg) ?: -1
        val newfg = this.activeForeground.value!!
        updateMapsInRealm(fg,true,pos)
        if(idx>=0) newfg[idx]=null
        newfg[pos]=fg
        this.activeForeground.value = newfg
        Log.e("abc",fg.title +" added at "+pos)
    }

    /**
     * Writes the selection flag and slot index for Dataset, OnlineMap and StyleMap in a separate
     * write transaction each. Any other MapSource is only logged. It must not be called while a
     * Realm write transaction is already open on this thread.
     */
    fun updateMapsInRealm(fg: MapSource,isActive : Boolean, pos: Int){
        if(fg is Dataset){
            this.realm.beginTransaction()
            fg.isSelected = isActive
            fg.selectedPosition = pos
            this.realm.commitTransaction()
            Log.e("abc","ds active "+isActive)
        }
        else if(fg is OnlineMap){
            this.realm.beginTransaction()
            fg.isSelected = isActive
            fg.selectedPosition = pos
            this.realm.commitTransaction()
            Log.e("abc","om active")
        }
        else if(fg is StyleMap){
            this.realm.beginTransaction()
            fg.isSelected = isActive
            fg.selectedPosition = pos
            this.realm.commitTransaction()
            Log.e("abs","sm active")
        }
        else{
            Log.e("format","different format of map")
        }
    }
    /**
     * Empties the slot without touching Realm; expects activeForeground to hold an array and pos
     * to be within 0 until OVERLAY_ITEMS.
     */
    fun removeForeground(pos : Int){
        val newfg = this.activeForeground.value!!
        newfg[pos]=null
        this.activeForeground.value = newfg

    }
    /**
     * The Realm record is marked unselected with position -1 even when the map is in no slot. The
     * slot is cleared only when indexOf finds it.
     */
    fun removeForeground(ds: MapSource){
        val idx: Int ?= this.activeForeground.value?.indexOf(ds)?.let { if(it==-1) null else it }
        //update
        updateMapsInRealm(ds,false,-1)
        //update data to render
        idx?.let { this.removeForeground(it) }
        Log.e("abc",ds.title+"removed from "+idx)
    }

    /**
     * Builds the new GeoJSON dataset, stores it in one transaction and returns the instance that
     * was passed to insertOrUpdate.
     */
    fun createNewGeoJSON(name: String, type: String): Dataset{
        val ds = Dataset.createNewGeoJSON(name,type)
        realm.executeTransaction { realm ->
            realm.insertOrUpdate(ds)
        }
        return ds
    }

    /**
     * Matches by id, so a different instance of the same record is still found. A MapSource shown
     * as background is dropped and replaced by the default background. A MapSource found in a
     * foreground slot is removed from it. A DataSource that is the active data is unselected.
     * Invalid or null input does nothing.
     */
    fun deselectIfSelected(data: RealmObject?){
        if(data?.onlyValid() != null){
            if(data is MapSource) {
                val id = data.id
                if (id == this.activeBackground.value?.id) { this.activeBackground.value = null; setDefaultBackground() }
                // Empty slots map to "" so indexOf can compare ids without nulls.
                val idx: Int? = this.activeForeground.value
                        ?.map { it?.id ?: "" }
                        ?.indexOf(data.id)
                if ((idx ?: -1) >= 0) removeForeground(data)
            }
            if(data is DataSource) {
                val id = data.id
                if (id == this.activeData.value?.id) selectData(null)
            }
        }
    }

    /**
     * The item is posted right away, and internalData.selectedDataId is then saved so init can
     * restore it on the next launch. postValue lets the LiveData update come from any thread.
     */
    fun selectData(item: DataSource?){
        val item = item?.onlyValid()
        this.activeData.postValue(item)
        if (item != null) {
            val size = item.geoJson.features()?.size
            // A dataset with features is accepted only if every feature's first coordinate has a
            // latitude strictly between -90 and 90. Only Point, LineString and Polygon geometries
            // can pass. Example: a Point at 45 passes, a Point at 90 fails, and a single
            // MultiPoint feature makes the whole check false.
            if (size!! > 0) {
                //Checking if the latitude of the first coordinate of every feature is in range or not
                val invalidFeatures = item.geoJson.features()
                        ?.all {
                            when (it.geometry()?.type()) {
                                "Point" -> !((it.geometry() as Point).latitude() <= -90 || (it.geometry() as Point).latitude() >= 90)
                                "LineString" -> !(((it.geometry() as LineString).coordinates()[0] as Point).latitude() <= -90 || ((it.geometry() as LineString).coordinates()[0] as Point).latitude() >= 90)
                                "Polygon" -> !(((it.geometry() as Polygon).coordinates()[0][0] as Point).latitude() <= -90 || ((it.geometry() as Polygon).coordinates()[0][0] as Point).latitude() >= 90)
                                else -> false
                            }
                        } ?: true
                // This is true when every feature passed. The dataset is then saved as selected
                // and the camera zooms to its contents.
                if (invalidFeatures ){
                    Log.e("filename",item.name.toString())
                    //update the geo data id at internal level
                    realm.executeTransaction {
                        internalData.selectedDataId = item.id
                        realm.insertOrUpdate(internalData)
                    }
                    geojsonState.ZoomtoContext(item.geoJson)
                }
                else{
                    // On failure the GeoJSON layer is cleared, the selection is reset to null
                    // through a recursive call that also clears selectedDataId, and the user is
                    // told the data is unsupported.
                    geojsonState.clearGeoJson()
                    selectData(null)
                    val toast: Toast = Toast.makeText(MaptilerApp.instance.baseContext,"Selected geojson data are not supported", Toast.LENGTH_LONG )
                    toast.show()
                }
            }
            else{
                this.activeData.postValue(item)
                //update the geo data id at internal level
                realm.executeTransaction {
                    internalData.selectedDataId = item.id
                    realm.insertOrUpdate(internalData)
                }
            }
        }
        else{
            // Null selection also clears the stored selectedDataId.
            this.activeData.postValue(item)
            //update the geo data id at internal level
            realm.executeTransaction {
                internalData.selectedDataId = item?.id
                realm.insertOrUpdate(internalData)
            }
        }

    }

    /**
     * Records the time used by shouldShowSignInDialog to space out the dialog.
     */
    fun didShowSignInDialog() {
        realm.executeTransaction {
            internalData.lastSignupDialogShown = DateTime.now()
            realm.insertOrUpdate(internalData)
        }
    }

    /**
     * The new title is written locally at once. When logged in and the dataset has an online copy,
     * the returned Single sends the update and restores the old title if the request fails. The
     * Single is cold, so neither the request nor the rollback happens until the caller subscribes.
     * observeOn comes before doOnError so the rollback writes to Realm on the main thread.
     * Otherwise the unchanged dataset is returned.
     */
    fun renameDataset(d: Dataset, s: String): Single<Dataset> {
        val oldTitle=d.title
        realm.executeTransaction { d.title = s }
        if (authUtil.loggedIn.value == true && d.hasOnlineCopy) {
            return api.updateDataset(d.url!!, UpdateDataset().apply { this.title = s })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError { realm.executeTransaction { d.title = oldTitle } }
        } else return Single.just(d)
    }

    /**
     * Imported data types become the active data. Map types are set as the background only when
     * their format is a vector format. Anything else, including objects that are not Datasets, is
     * left unselected.
     */
    fun selectNewlyImported(map: RealmObject){

        if (map is Dataset) {
            if (Dataset.DATA_TYPES.contains(map.type)) {
                selectData(map as DataSource)
            } else if (Dataset.MAP_TYPES.contains(map.type) &&
                    Dataset.VECTOR_FORMATS.contains(map.format)) {
                setBackground(map as MapSource)
            }
        }
    }

    var app: MaptilerApp = MaptilerApp.instance
    var loginDatastr: String? = app.prefs.getString("logindata","")
    /**
     * Reuses the stored InternalData, or creates one tagged with this launch's UUID, and writes it
     * back on every launch.
     */
    val internalData = (realm.where(InternalData::class.java)
            .findFirst()
            ?: InternalData.firstLaunch(launchTag)).apply {
                this@AppState.realm.executeTransaction {
                    it.insertOrUpdate(this)
                }
            }
    //set active data item to match the last saved geo-data id
    init {
        // Google map entries are created only when none are stored yet.
        if (realm.where(GoogleMap::class.java).findAll().size <= 0)
            realm.executeTransaction {
                realm.insertOrUpdate(GoogleMap.createAllMaps())
            }
        setDefaultBackground()
        // Restores the data selected in the last session. A missing id or a deleted dataset gives
        // null, which clears the stored id.
        selectData(internalData.selectedDataId?.let {
            realm.where(Dataset::class.java)
                    .equalTo("id", it).findFirst()
        })
    }
    var isSkip = true

    /**
     * True only when the stored firstLaunchTag equals this launch's UUID.
     */
    val isFirstLaunch: Boolean
        get() = internalData.firstLaunchTag == launchTag.toString()

    /**
     * Shows the dialog only when loggedIn is explicitly false, this is not the first launch, and
     * the dialog was never shown or was last shown more than LOGIN_NOTIFICATION_TIMEOUT_HRS ago.
     * Example: shown at 08:00, it is due again after 04:00 the next day.
     */
    val shouldShowSignInDialog: Boolean
        get() = authUtil.loggedIn.value == false
                && !isFirstLaunch &&
                (internalData.lastSignupDialogShown?.plusHours(LOGIN_NOTIFICATION_TIMEOUT_HRS)?.isBeforeNow
                        ?: true)

    /**
     * True when loggedIn is false and more than 14 days have passed since firstLaunch; a missing
     * firstLaunch date gives false.
     */
    val isTrialOver get() =
        authUtil.loggedIn.value == false && (internalData.firstLaunch?.plusDays(14)?.isBeforeNow ?: false)

    var selectedFromDatabase = MutableLiveData<HashMap<String, String>>()

    init {
        // Each time the purchase token or auth data changes, purchases are restored once per
        // token. This needs a non-null token, valid auth data and a non-anonymous account, and the
        // token must differ from the last one used.
        zipAll(MaptilerApp.purchaseToken, authUtil.authData)
                .observeForever {
                    val purchaseToken = it.first!!
                    val authData = it.second
                    if (authData?.onlyValid() != null && authUtil.isAnon.value == false &&
                            internalData.purchaseTokenUsed != purchaseToken) {
                        // The request runs off the main thread. The Realm write is sent back to
                        // the main dispatcher because a Realm instance can only be used on the
                        // thread that opened it.
                        GlobalScope.launch {
                            try {
                                val restored = api.restoreInappPurchases(RestorePurchasesRequest(purchaseToken))
                                        .await()
                                CoroutineScope(Dispatchers.Main).launch {
                                    realm.executeTransaction {
                                       // Storing the token stops the same token from being
                                       // restored again. restoredPurchases then tells subscribers
                                       // that the restore finished.
                                       internalData.purchaseTokenUsed = purchaseToken
                                       realm.insertOrUpdate(internalData)
                                       restoredPurchases.onNext(Object())
                                   }
                                }
                                Timber.e("Purchases restored: $restored")
                                // Runs right after the main-thread write is scheduled, without
                                // waiting for it to finish.
                                update.update(true)
                            } catch (e: HttpException) {
                                // An HTTP failure leaves purchaseTokenUsed unchanged, so a later
                                // emission with the same token tries again.
                                Timber.e(e, "Failed to restore prchases")
                            }
                        }
                    }
                }

        // changes emits (previous, current) pairs. Cleanup runs only on a move from some auth data
        // to none or invalid data, not on the first emission.
        changes(authUtil.authData).observeForever {
            Timber.e("AuthData changed from ${it.first} to ${it.second}")
            // Either only prevodili jsme z logged in to logged out, nebo se první spustila notifikace => neděláme nic
            if (it.first != null && it.second?.onlyValid() == null) { // PŘECHOD NA NE LOGGED IN
                Timber.e("Deleting Stored data based on sign out")
                // delete private datata:
                val styles = realm.where(StyleMap::class.java)
                        .equalTo("isPrivate", true)
                        .or()
                        .isNotNull("collection")
                        .findAll()
                // Datasets are deleted only if they are both private and in a collection, because
                // consecutive conditions are ANDed. A private dataset without a collection is
                // kept.
                val datasets = realm.where(Dataset::class.java)
                        .equalTo("isPrivate", true)
                        .isNotNull("collection")
                        .findAll()
                // The active data is unselected before deletion, so selectData still sees a valid
                // object and clears the stored id.
                val contains = datasets.any { it?.onlyValid() == activeData.value?.onlyValid() }
                if (contains) selectData(null)
                realm.executeTransaction {
                    styles.deleteAllFromRealm()
                    datasets.deleteAllFromRealm()
                }
                // Refresh makes this Realm instance see the deletions at once.
                realm.refresh()

                // zapathnut mapu
                activeForeground.value = arrayOfNulls(OVERLAY_ITEMS)
                activeBackground.value = null

            }
        }
    }
}
