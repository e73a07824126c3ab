/*
 * Fetches the signed-in account's data from the remote API, walks its nested collection tree, and
 * stores the resulting collections, maps and datasets in Realm before publishing the account to
 * app state. update launches a main-thread coroutine that calls updateData. updateData decodes the
 * response twice: once into AccountData and once into a tree of CollectionItem nodes.
 * processCollection recurses through that tree and hands the leaves to processMap and processData,
 * which reuse stored values or download style or TileJSON. The gathered objects are written in a
 * single Realm transaction, and updates start when auth data arrives or the network comes back.
 */
package com.ralvitor.geoeditor.state

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.ralvitor.geoeditor.data.model.AccountData
import com.ralvitor.geoeditor.data.model.CollectionInfo
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi
import com.ralvitor.geoeditor.state.UpdateUtil.CollectionItem.ColCollectionItem
import com.ralvitor.geoeditor.state.UpdateUtil.CollectionItem.DataCollectionItem
import com.ralvitor.geoeditor.state.UpdateUtil.CollectionItem.MapCollectionItem
import com.ralvitor.geoeditor.util.onlyValid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.joda.time.DateTime
import retrofit2.HttpException
import timber.log.Timber

class UpdateUtil @Inject constructor(
        val state: AppState,
        val realm: Realm,
        val api: MaptilerCloudApi,
        val networkUtil: NetworkUtil,
        val gson: Gson
) {

    val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * These observers are never removed here, so they live as long as this instance. Non-null auth
     * data forces a restart of any running update, while the network state turning true starts one
     * only if none is running.
     */
    init {
        state.authUtil.authData.observeForever {
            if (it != null) {
                update(true)
            }
        }
        networkUtil.networkState.observeForever {
            if (it == true) {
                update()
            }
        }
    }

    /**
     * Handle of the current update coroutine; when it is null or completed, update may launch a
     * new one.
     */
    private var runningUpdate: Job? = null

    /**
     * Sets the map's parent and privacy flag, then fills its style JSON from the stored map with
     * the same id or from the network; a failed download is only logged, and the map is returned
     * without a loaded style.
     */
    suspend fun processMap(parent: CollectionInfo?, map: StyleMap, priv: Boolean): StyleMap {
        val existingMap = realm.where(StyleMap::class.java).equalTo("id", map.id).findFirst()
        map.apply {
            collection = parent
            isPrivate = priv
        }
        // Reuse the stored style unless the stored copy is known to be older
        if (existingMap?.styleJson != null && (existingMap.changed?.isBefore(map.changed ?: DateTime.now()) != true)) {
            // If the stored map has no changed date, isBefore yields null, which is not true, so
            // the stored style is reused. If the incoming map has no date, now is compared, so any
            // stored past date counts as older and forces a download.
            map.loadStyleJson(existingMap.styleJson!!)
            Timber.e("Style ${map.id} has not been changed, not making a call for style")
        } else {
            try {
                map.loadStyleJson(api.url(map.style)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .await()
                        .string())
            } catch (e: Exception) {
                Timber.e(e, "Style download failed for : ${map.url}")
            }
        }
        return map
    }

    /**
     * Merges local values from the stored dataset with the same id into the freshly parsed one,
     * then sets parent, privacy and sample flags and, where applicable, imports TileJSON.
     */
    suspend fun processData(parent: CollectionInfo?, dataset: Dataset, priv: Boolean, sample: Boolean): Dataset {
        val existingDataset = realm.where(Dataset::class.java).equalTo("id", dataset.id).findFirst()?.onlyValid()
        val existingDetached =
                if (existingDataset != null)
                    // A detached copy is taken so that the merge reads a plain object rather than
                    // the managed Realm record.
                    realm.copyFromRealm(existingDataset)
                else null

        // The merge happens only when a stored dataset exists and both it and the incoming dataset
        // pass onlyValid.
        if (existingDetached != null && dataset.onlyValid() != null)
            dataset.loadLocalValuesFrom(existingDetached)
        dataset.apply {
            collection = parent
            isPrivate = priv
            this.isSample = sample
        }
        // TileJSON is fetched only when the URL is present and the type is one of
        // Dataset.MAP_TYPES; a failure is logged, and the dataset is returned unchanged.
        dataset.tilejsonUrl?.let {
            if (dataset.type in Dataset.MAP_TYPES)
                try {
                    dataset.importTileJson(api.url(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .await()
                            .string())
                } catch (e: Exception) {
                    Timber.e(e, "Tilejson import failed")
                }
        }
        return dataset
    }

    /**
     * Lists of collections, maps and datasets gathered while processing one collection, which
     * callers append to their write lists.
     */
    open class ProcessedItems(
            val children: List<CollectionInfo>,
            val maps: List<StyleMap>,
            val datas: List<Dataset>
    )


    /**
     * When the collection has a URL, the passed items are replaced with the server's member list.
     * A 304 keeps the passed items, and any other HTTP error propagates and aborts the whole
     * update.
     */
    suspend fun processCollection(parent: CollectionInfo?, c: CollectionInfo,
                                  items: List<CollectionItem>, priv: Boolean, sample: Boolean): ProcessedItems {
        c.genKey()
        val existing = realm.where(CollectionInfo::class.java).equalTo("pk", c.pk).findFirst()
        val maps = ArrayList<StyleMap>()
        val datasets = ArrayList<Dataset>()
        val children: MutableList<CollectionInfo> = ArrayList()
        var proc = items

        c.url?.let {
            try {
                // The detail response must deserialize to a collection item; any other item type
                // makes this cast throw.
                proc = (api.collectionDetail(it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .await() as ColCollectionItem).unprocessed
            } catch (e: HttpException) {
                // 304: keep the items that were passed in
                if (e.code() != 304)
                    throw e
                else Timber.e("Unmodified")
            }
        }

        c.apply {
            genKey()
            collection = parent
        }

        /**
         * Leaves are processed with this collection as parent, and the privacy flag passes
         * unchanged down the recursion.
         */
        for (item in proc)
            when (item) {
                is DataCollectionItem -> {
                    datasets.add(processData(c, item.dataset, priv, sample))
                }
                is MapCollectionItem -> {
                    maps.add(processMap(c, item.map, priv))
                }
                is ColCollectionItem -> {
                    // Sample status is inherited: for a parent named "sample" containing
                    // collection "a" with dataset d, d is processed with isSample true.
                    val isSample = sample || (c.name == "sample")
                    val processed = processCollection(c, item.col, item.unprocessed, priv, isSample)
                    children.addAll(processed.children)
                    maps.addAll(processed.maps)
                    datasets.addAll(processed.datas)
                }
            }

        c.collection = parent
        return ProcessedItems(children, maps, datasets)
    }


    /**
     * Parses the account JSON into AccountData with its collection lists emptied, then refills
     * them from the processed trees. Owned collections are processed as private and related ones
     * as public, and neither is treated as a sample at the top level.
     */
    suspend fun updateData(): AccountData {
        val response = api.accountDataTest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .await()
        val data =
                gson.fromJson(response, AccountData::class.java).apply {
                    collections.clear()
                    relatedCollections.clear()
                }
        val collections =
                gson.fromJson<List<CollectionItem>>(
                        response.get("collections"), CollectionItem.LIST_TT)
        val relatedCollections =
                gson.fromJson<List<CollectionItem>>(
                        response.get("related_collections"), CollectionItem.LIST_TT)

        val maps = ArrayList<StyleMap>()
        val datas = ArrayList<Dataset>()
        val newCols = ArrayList<CollectionInfo>()

        for (item in collections) {
            // Top-level entries must be collections; a top-level map or dataset fails this cast
            // and aborts the update.
            item as ColCollectionItem
            val processed = processCollection(null, item.col, item.unprocessed, true, false)
            maps.addAll(processed.maps)
            datas.addAll(processed.datas)
            newCols.add(item.col)
            newCols.addAll(processed.children)
            data.collections.add(item.col)
        }

        for (item in relatedCollections) {
            item as ColCollectionItem
            val processed = processCollection(null, item.col, item.unprocessed, false, false)
            maps.addAll(processed.maps)
            datas.addAll(processed.datas)
            newCols.add(item.col)
            newCols.addAll(processed.children)
            data.relatedCollections.add(item.col)

        }

        // Nothing is written until every collection has been processed, so a failure earlier
        // leaves Realm unchanged; data itself stays unmanaged when it is returned.
        realm.executeTransaction { r ->
            r.insertOrUpdate(newCols)
            r.insertOrUpdate(maps)
            r.insertOrUpdate(datas)
            r.insertOrUpdate(data)
        }

        return data
    }


    /**
     * Does nothing without auth data. With forceNew, the running job is cancelled first; otherwise
     * a call is dropped while a previous job is still active.
     */
    fun update(forceNew: Boolean = false) {
        state.authUtil.authData.value ?: return
        if (forceNew) {
            runningUpdate?.cancel()
            runningUpdate = null
        }
        if (runningUpdate == null || runningUpdate?.isCompleted == true) try {
            runningUpdate =
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            val newData = updateData()
                            var copy = newData
                            // The managed object returned by copyToRealmOrUpdate replaces the
                            // unmanaged result, so the published value is the Realm record.
                            realm.executeTransaction {
                                copy = it.copyToRealmOrUpdate(newData)
                            }
                            realm.refresh()
                            (state.accData as MutableLiveData<AccountData>).value = copy
                            state.setDefaultBackground()
                        } catch (e: Throwable) {
                            Timber.e(e, "Update failed")
                        }
                    }
        } catch (e: Throwable) {
            // This only catches failures in launching the job; errors inside the coroutine are
            // handled by the inner catch.
            Timber.e(e, "Update failed 2")
        }
    }

    /**
     * A node of the account's collection tree: a dataset leaf, a map leaf, or a collection with
     * its not-yet-processed members.
     */
    sealed class CollectionItem {
        class DataCollectionItem(val dataset: Dataset) : CollectionItem()
        class MapCollectionItem(val map: StyleMap) : CollectionItem()
        class ColCollectionItem(val col: CollectionInfo, val unprocessed: List<CollectionItem>) : CollectionItem()


        companion object {
            /**
             * Gson needs this full generic type because a plain List class would lose the
             * CollectionItem element type.
             */
            val LIST_TT: Type = object : TypeToken<List<CollectionItem>>() {}.type

            val DESERIALIZER: JsonDeserializer<CollectionItem> =
                    JsonDeserializer { json, _, cont ->
                        val obj = json.asJsonObject
                        // The subtype is chosen from "type". A collection's "members" are decoded
                        // recursively through the context, with an empty list when they are
                        // absent. A missing or unknown type throws and fails the whole parse.
                        when (obj.get("type").asString) {
                            "collection" ->
                                ColCollectionItem(
                                        cont.deserialize(obj, CollectionInfo::class.java),
                                        obj.get("members")?.let { cont.deserialize<List<CollectionItem>>(it, LIST_TT) } ?: emptyList())

                            "raster", "vector", "geodata", "topo" ->
                                DataCollectionItem(
                                        cont.deserialize(obj, Dataset::class.java))

                            "map" ->
                                MapCollectionItem(
                                        cont.deserialize(obj, StyleMap::class.java))
                            else -> throw RuntimeException("Invalid json")
                        }
                    }
        }
    }
}
