/*
 * Keeps the map's GeoJSON editing state: the current mode, the active data source's feature
 * collection, a saved copy of that collection, a merged collection of all visible datasets for
 * drawing, and the selected feature id. An observer on app.activeData redraws the datasets and
 * loads or clears the active collection each time the source changes. activeFeature is derived
 * from activeGeoJson and activeId together. The start-creation methods call saveGeojson first, so
 * that cancelCreatingFeature can restore the collection without the new feature. Editing methods
 * push a copy of the selected feature onto backups, and popBackup or dropBackup must later consume
 * that copy in stack order.
 */
package com.ralvitor.geoeditor.state

import android.content.Context
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.data.DataSource
import com.ralvitor.geoeditor.util.boundVerts
import com.ralvitor.geoeditor.util.maps.withId
import com.ralvitor.geoeditor.util.uuid
import cz.touchart.utils.livedata.RealmListLiveData
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAny
import io.realm.RealmResults
import org.json.JSONObject
import timber.log.Timber
import java.io.File
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Stack
import java.util.UUID

/**
 * GeoJSON object state manager
 */
class GeojsonState(
  private val app: AppState
) {

    /**
     * Current map mode
     */
    val mode = MutableLiveData<Mode>().default_(Mode.Normal)

    /**
     * Reset to false when point creation starts, when geometry editing starts or is cancelled, and
     * when creation is cancelled.
     */
    var isSnapOn: Boolean = false

    /**
     * Current active data source GeoJSON
     */
    val activeGeoJson = MutableLiveData<FeatureCollection>().default_(null)
    /**
     * Snapshot written by saveGeojson and read back by loadSavedGeojson and cancelCreatingFeature;
     * loadGeoJson and clearGeoJson set it to null.
     */
    val backupGeoJson = MutableLiveData<FeatureCollection>().default_(null)

    /**
     * Written only by drawGeoJson; it stays null when no visible vector or geodata dataset exists.
     */
    val drawableGeoJson = MutableLiveData<FeatureCollection>().default_(null)

    /**
     * If current mode is EditingGeometry or EditingProperties,
     * then it contains backup copies of user modified features
     */

    val backups = Stack<Feature>()

    /**
     * Currently selected feature (if Mode.Selected or Mode.Creating)
     */
    val activeId = MutableLiveData<String>()

    /**
     * observeForever never unregisters, so this runs for every activeData change for the life of
     * the object, with drawing done before loading.
     */
    init {
        // Redraw datasets and reload the active GeoJSON whenever the active data source changes
        app.activeData.observeForever { source ->
            drawGeoJson()
            if (source != null) {
                loadGeoJson(source.geoJson)
            } else {
                clearGeoJson()
            }
        }
    }

    /**
     * Currently selected feature in active data source (if Mode.Selected or Mode.Creating)
     */
    var activeFeature: LiveData<Feature?> = activeGeoJson.zipAny(activeId)
        .map { (fc, u) -> fc?.features()?.find { it.id() == u } }

    /**
     * Matches on id(); indexOfFirst gives -1 on no match, which becomes null. Example: ids [a, b,
     * c] with activeId b gives 1, and activeId z gives null.
     */
    fun activeIndex(): Int? {
        val u = activeId.value
        val fs = activeGeoJson.value
        return fs?.features()?.indexOfFirst { it.id() == u }?.takeUnless { it == -1 }
    }

    /**
     * Requires activeFeature to hold a value, or the !! throws. The copy has its own deep-copied
     * properties but reuses the same geometry and id.
     */
    fun pushBackup() {
        activeFeature.value!!.let { f ->
            backups.add(Feature.fromGeometry(f.geometry(), f.properties()?.deepCopy(), f.id()))
        }
    }

    /**
     * Does nothing, and leaves the stack untouched, when no feature matches activeId. Otherwise
     * the top copy replaces the list entry in place, and the same id is posted again so
     * activeFeature recomputes later on the main thread.
     */
    fun popBackup() {
        activeIndex()?.let { i ->
            val f = activeGeoJson.value?.features()?.get(i)
            activeGeoJson.value?.features()?.set(i, backups.pop())
            activeId.postValue(f?.id())
        }
    }

    /**
     * Keeps the edited feature and discards its copy; Stack.pop throws EmptyStackException if
     * nothing was pushed.
     */
    fun dropBackup() {
        backups.pop()
    }

    /**
     * Style of the currently selected feature
     */
    val activeFeatureStyle: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Active data source changed
     */
    fun loadGeoJson(features: FeatureCollection) {
        val context = LatLngBounds.Builder()

        // A null or empty feature list skips id assignment and goes straight to storing the
        // collection.
        if ((features.features() != null) && features.features()!!.isNotEmpty()) {
            val len = features.features()?.size ?: 0
            // Give every feature without an id a random one
            for (i in 0 until len) {
                val feature = features.features()!![i]

                // Only features lacking an id get a random UUID, and the result of withId replaces
                // the entry in the caller's own list. Existing ids are kept.
                if (feature != null && feature.id() == null) {
                    val id = UUID.randomUUID().toString()
                    val feature = withId(feature, id)
                    features.features()!![i] = feature
                }
            }
            var locationPoints = 0
            for (feature in features.features()!!) {
                val boundVerts2 = feature.geometry()?.boundVerts()
                if (boundVerts2 != null) {
                    context.includes(boundVerts2)
                    locationPoints += boundVerts2.size
                }
            }
        }
        // Clearing the backup stops a snapshot from the previous source being restored over this
        // one.
        activeGeoJson.value = features
        backupGeoJson.value = null

    }

    /**
     * Clears the selection id but leaves mode unchanged.
     */
    fun clearGeoJson() {
        activeGeoJson.value = null
        backupGeoJson.value = null
        activeId.value = null
    }

    /**
     * Save current canvas geojson
     */
    fun saveGeojson() {
        // A new list holding the same Feature objects, so later add and remove calls on the active
        // list do not reach it. When nothing is loaded it is an empty collection, not null.
        backupGeoJson.value = FeatureCollection.fromFeatures(ArrayList<Feature>(activeGeoJson.value?.features()
            ?: ArrayList()))
    }

    /**
     * Revert latest canvas changes
     */
    fun loadSavedGeojson() {
        // Deselecting first sets mode to Normal and clears activeId before the collection is
        // replaced.
        deselectFeature()
        activeGeoJson.value = backupGeoJson.value
    }

    /**
     * Activate feature on active data source (resets previous activation)
     */
    fun selectFeature(f: Feature?) {

        // Compares uuid() of stored features against the argument; the result is null when no
        // collection is loaded and -1 on no match.
        val index = activeGeoJson.value?.features()?.indexOfFirst { it.uuid() == f?.uuid() }

        if (f != null && index?.takeIf { it >= 0 } != null) {
            val storedFeature = activeGeoJson.value?.features()?.get(index)
            // Only a stored feature with null properties is rebuilt from f, using an empty
            // JsonObject when f has none either. This leaves the entry with a properties object.
            if ( storedFeature?.properties() == null) {
                activeGeoJson.value?.features()?.set(index,
                    Feature.fromGeometry(f.geometry(), f.properties() ?: JsonObject(), f.id(), f.bbox()))
            }
        }

        // Runs even when f was not found in the list, so activeId can name a feature that
        // activeFeature will not resolve.
        activeId.value = f?.uuid()
        mode.value = if (f != null) Mode.Selected else Mode.Normal
    }

    /**
     * Deactivate feature on active data source, if something is activated (resets activation)
     */
    fun deselectFeature() {
        selectFeature(null)
    }

    /**
     * Save latest edited feature on active data source (keeps feature activated)
     */
    fun saveFeatureChanges() {
        Timber.e("Saving featue changes")
    }


    companion object {

        val PHOTO_URL_PROP = "maptiler-photo"


        /**
         * Added with an empty string value to features created with isRecord set to true.
         */
        val RECORD_TMP_PROP = "maptiler-record-marker"


        /**
         * Attachments feature property key
         */
        val ATTACHMENTS_PROP = "attachments"

        /**
         * Gson reflection type for reading a List<Attachment> from JSON.
         */
        val ATTACHMENTS_TYPE: Type = object : TypeToken<List<Attachment>>() {}.type

        /**
         * Attachment JSON model (serializable object)
         */
        open class Attachment : Serializable {
            var uuid: String? = null

            var type: String? = null

            var url: String? = null

            var file: String? = null
        }
    }




    /**
     * Start creating a point feature on active data source and make it the active feature
     */
    fun startFeatureCreation(geom: Geometry, isRecord: Boolean = false) {
        // The snapshot is taken before the new feature is added, so it excludes that feature.
        saveGeojson()

        isSnapOn = false

        val uuid = UUID.randomUUID().toString()
        val feature = withId(Feature.fromGeometry(geom, JsonObject()), uuid)

        if (isRecord)
            feature.addStringProperty(RECORD_TMP_PROP, "")

        // A collection with an empty mutable list is created when no data source is loaded.
        if (activeGeoJson.value == null) {
            activeGeoJson.value = FeatureCollection.fromFeatures(ArrayList<Feature>())
        }
        // The feature is added to the list in place; LiveData notifies only on setValue, so
        // activeGeoJson observers are not told about this add.
        activeGeoJson.value!!.features()!!.add(feature)

        activeId.value = feature.uuid()


        mode.value = Mode.Creating
    }

    /**
     * Start creating a line geometry feature on active data source and make it the active feature
     */
    fun startFeatureLineCreation(geom: Geometry, isRecord: Boolean = false) {
        saveGeojson()
        val uuid = UUID.randomUUID().toString()
        val feature = withId(Feature.fromGeometry(geom, JsonObject()), uuid)


        if (isRecord)
            feature.addStringProperty(RECORD_TMP_PROP, "")

        if (activeGeoJson.value == null) {
            activeGeoJson.value = FeatureCollection.fromFeatures(ArrayList<Feature>())
        }
        activeGeoJson.value!!.features()!!.add(feature)

        activeId.value = feature.uuid()


        // Active observers receive Creating and then LineMeasure at once, because setValue
        // dispatches synchronously. The mode that remains is LineMeasure.
        mode.value = Mode.Creating
        mode.value = Mode.LineMeasure
    }



    /**
     * Same steps as line creation, except that it leaves mode at AreaMeasure and does not reset
     * isSnapOn.
     */
    fun startFeatureAreaCreation(geom: Geometry, isRecord: Boolean = false) {
        saveGeojson()
        val uuid = UUID.randomUUID().toString()
        val feature = withId(Feature.fromGeometry(geom, JsonObject()), uuid)

        if (isRecord)
            feature.addStringProperty(RECORD_TMP_PROP, "")

        if (activeGeoJson.value == null) {
            activeGeoJson.value = FeatureCollection.fromFeatures(ArrayList<Feature>())
        }
        activeGeoJson.value!!.features()!!.add(feature)

        activeId.value = feature.uuid()


        mode.value = Mode.Creating
        mode.value = Mode.AreaMeasure
    }


    /**
     * Resume creating feature on active data source
     */
    fun resumeCreatingFeature() {
        mode.value = Mode.Creating
    }

    /**
     * Delete active feature on active data source, if something is activated (resets activation)
     */
    fun deleteActiveFeature() {
        // Removes every feature whose id equals activeId; a null activeId removes only features
        // that have no id.
        activeGeoJson
            .value
            ?.features()
            ?.removeAll { f -> f.id() == activeId.value }
        // Setting the same value again notifies observers after the in-place removal.
        activeGeoJson.value = activeGeoJson.value


        // The feature's photo directory path is built from the system root path, the source title
        // and the feature id. The cast throws if activeData holds something other than a
        // DataSource.
        if (app.activeData.value != null && activeId.value != null) {

            val context: Context = MaptilerApp.appComponent.appContext()
            val photo = File(
                context.getExternalFilesDir(
                    Environment.getRootDirectory().path + "/" + (app.activeData.value as DataSource).title + "/" + activeId.value
                )!!.path
            )

            if (photo.exists())
                photo.deleteRecursively()

        }

        // Deselecting sets mode to Normal before the datasets are redrawn.
        deselectFeature()
        drawGeoJson()
    }

    /**
     * Cancel creating feature on active data source, if something is activated (resets activation)
     */
    fun cancelCreatingFeature() {
        // Deletes the new feature and then replaces the whole collection with the pre-creation
        // snapshot, which becomes null if none was saved.
        deleteActiveFeature()
        activeGeoJson.value = backupGeoJson.value
        mode.value = Mode.Normal
        isSnapOn = false
    }

    /**
     * Edit geometry mod shortcut
     */
    fun startFeatureEditing() {
        // Nests on top of the copy pushed by selectedToEditingProps. Example: Selected, then
        // EditingProperties (one copy), then EditingGeometry (two), then cancel (one), then
        // editingPropsToSelected (none).
        pushBackup()
        mode.value = Mode.EditingGeometry
        isSnapOn = false
    }

    /**
     * Cancel geometry editing of active feature and return to editing its properties
     */
    fun cancelFeatureEditing() {
        // Restores the feature as it was when geometry editing began, leaving the copy from
        // properties editing on the stack.
        popBackup()
        isSnapOn = false
        mode.value = Mode.EditingProperties
    }



    /**
     * Switch from selected feature to editing its properties
     */
    fun selectedToEditingProps() {
        Timber.e(" Selected to editing")
        pushBackup()
        Timber.e("selected  to editing: saving : ${activeFeature.value?.properties()?.toString()}");


        mode.value = Mode.EditingProperties
    }


    /**
     * True discards the saved copy and keeps the edits; false puts the copy back into the list.
     */
    fun editingPropsToSelected(keepChanges: Boolean) {

        Timber.e("Props to selected : saving : $keepChanges");
        if (keepChanges) dropBackup() else popBackup()
        Timber.e("Props to selected : saving : ${activeFeature.value?.properties()?.toString()}");


        mode.value = Mode.Selected
    }

    /**
     * Counts the bounding vertices of all features and zooms according to that count. Zero shows a
     * toast, more than three fits the bounds, exactly one centres on the first feature's first
     * vertex, and two or three also fit the bounds. A null or empty feature list does nothing.
     */
    fun ZoomtoContext(features: FeatureCollection) {
        val mapbox_location_context = LatLngBounds.Builder()

        if ((features.features() != null) && features.features()!!.isNotEmpty()) {
            var locationPoints = 0
            for (feature in features.features()!!) {
                val boundVerts2 = feature.geometry()?.boundVerts()
                if (boundVerts2 != null) {
                    mapbox_location_context.includes(boundVerts2)
                    locationPoints += boundVerts2.size
                }
            }
            when {
                locationPoints==0 -> Toast.makeText(MaptilerApp.instance.baseContext, "File not supported.", Toast.LENGTH_SHORT ).show()
                locationPoints>3 -> app.zoomToBounds.value = mapbox_location_context.build()
                locationPoints==1 -> app.zoomToLocation.value = LatLng(features.features()!![0].geometry()?.boundVerts()!![0].latitude, features.features()!![0].geometry()?.boundVerts()!![0].longitude)
                else -> app.zoomToBounds.value = mapbox_location_context.build()
            }

        }
    }

    /**
     * Map state modes
     */
    enum class Mode {
        Normal,
        Selected,
        Creating,
        LineMeasure,
        AreaMeasure,
        EditingProperties,
        CreatingProperties,
        EditingGeometry
    }


    /**
     * Realm filter: (type == vector OR type == geodata) AND isVisible == true.
     */
    @Suppress("UNCHECKED_CAST")
    fun drawGeoJson() {
        // Merge all visible vector datasets and their boundaries into one collection
        val Results: RealmResults<Dataset> =
            app.realm.where(Dataset::class.java).beginGroup().equalTo("type", "vector").or()
                .equalTo("type", "geodata").endGroup().and()
                .equalTo("isVisible", true).findAll()

        // Only realmResults is read from this wrapper.
        val geoDatasets = RealmListLiveData(Results)


        // Stays null until the first matching dataset is found, and remains null if there is none.
        var mergeGeoJsonData: FeatureCollection? = null

        for (i in 0 until (geoDatasets.realmResults.size)) {
            if (mergeGeoJsonData == null) {
                // The first dataset's feature list seeds the merged collection, and each later
                // dataset appends its features to it.
                mergeGeoJsonData =
                    FeatureCollection.fromFeatures((geoDatasets.realmResults[i] as Dataset).geoJson.features()!!)
                if ((geoDatasets.realmResults[i] as Dataset).boundary != null && (geoDatasets.realmResults[i] as Dataset).boundary != "") {
                    // Only the first entry of the boundary's "features" array is used. It is
                    // styled with a green stroke over a white fill at zero opacity, so it draws as
                    // an outline only.
                    val featureBoundary:Feature = Feature.fromJson(JSONObject((geoDatasets.realmResults[i] as Dataset).boundary!!).getJSONArray("features")[0].toString())
                    featureBoundary.addStringProperty("stroke", "#00ff00")
                    featureBoundary.addStringProperty("fill", "#ffffff")
                    featureBoundary.addStringProperty("fill-opacity", "0.0")
                    mergeGeoJsonData.features()?.add(featureBoundary)
                }
            } else {
                // Features from later datasets are appended one at a time, in dataset order.
                if ((geoDatasets.realmResults[i] as Dataset).geoJson.features()!!.size > 0) {
                    for (j in 0 until (geoDatasets.realmResults[i] as Dataset).geoJson.features()!!.size) {
                        mergeGeoJsonData.features()!!
                            .add((geoDatasets.realmResults[i] as Dataset).geoJson.features()!![j])
                    }
                }
                if ((geoDatasets.realmResults[i] as Dataset).boundary != null && (geoDatasets.realmResults[i] as Dataset).boundary != "") {
                    val featureBoundary:Feature = Feature.fromJson(JSONObject((geoDatasets.realmResults[i] as Dataset).boundary!!).getJSONArray("features")[0].toString())
                    featureBoundary.addStringProperty("stroke", "#00ff00")
                    featureBoundary.addStringProperty("fill", "#ffffff")
                    featureBoundary.addStringProperty("fill-opacity", "0.0")
                    mergeGeoJsonData.features()?.add(featureBoundary)
                }
            }
        }
        // Assigning the merged collection notifies drawableGeoJson observers, even when the value
        // is null.
        drawableGeoJson.value = mergeGeoJsonData
    }



}
