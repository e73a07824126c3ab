package com.ralvitor.geoeditor.state

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.AccountData
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.OnlineMap
import com.ralvitor.geoeditor.util.setAttachments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan limits that gate imports, new data files, saving features and cloud uploads. */
@RunWith(RobolectricTestRunner::class)
class RequirementUtilTest {
    private val state = MaptilerApp.appComponent.state()
    private val req = state.requirements
    private val realm = MaptilerApp.appComponent.realm()

    private fun insert(vararg o: io.realm.RealmObject) = realm.executeTransaction { r -> o.forEach { r.insertOrUpdate(it) } }
    private fun cloud(type: String) = Dataset().apply { this.type = type; isPrivate = true; url = "https://cloud.example/$type" }
    private fun wms(n: Int) = OnlineMap.fromUrl("https://wms.example/$n", "wms$n", "https://wms.example", "", LatLngBounds.from(1.0, 1.0, 0.0, 0.0))
    private fun features(n: Int, images: Int = 0) = FeatureCollection.fromFeatures(List(n) {
        Feature.fromGeometry(Point.fromLngLat(0.0, 0.0)).apply {
            if (it == 0) setAttachments(List(images) { GeojsonState.Companion.Attachment() })
        }
    })

    /** Two data files and two maps on the device, a sample; no file in the cloud yet. A map's title is its key. */
    private fun fillBelowFreeQuota() {
        repeat(2) { state.createNewGeoJSON("data$it", "Point") }
        insert(Dataset.createNewGeoJSON("sample", "Point").apply { isSample = true }, wms(0), wms(1))
    }

    /** After the above, the counts that reach every limit of a free plan. */
    private fun reachFreeQuota() {
        state.createNewGeoJSON("data2", "Point")
        insert(wms(2), cloud("geodata"), cloud("raster"))
    }

    private fun assertLimits(open: Boolean) {
        assertEquals(open, req.canImportGeojson)
        assertEquals(open, req.canImportMap)
        assertEquals(open, req.canUploadGeojson)
        assertEquals(open, req.canUploadMbtile)
        assertEquals(open, req.canUploadImages(21))
        assertEquals(open, req.hasGeojsonOkFeatureCount(features(101)))
        assertEquals(open, req.hasGeojsonOkImageCount(features(2, 21)))
    }

    @Test
    fun withoutAccountOrOnAFreePlanTheLimitsHold() {
        fillBelowFreeQuota()
        // the sample is not counted, nor files on the device against the cloud's limits
        assertTrue(req.canImportGeojson && req.canImportMap && req.canUploadGeojson && req.canUploadMbtile)
        assertTrue(req.canUploadImages(20) && req.hasGeojsonOkFeatureCount(features(100)) && req.hasGeojsonOkImageCount(features(2, 20)))
        reachFreeQuota()
        assertLimits(open = false)
        for (plan in listOf(AccountData.PLAN_FREE, AccountData.PLAN_ANONYMOUS, "FREE")) {
            signIn(plan)
            assertLimits(open = false)
        }
    }

    @Test
    fun aPaidPlanLiftsEveryLimit() {
        fillBelowFreeQuota()
        reachFreeQuota()
        signIn("pro")
        assertLimits(open = true)
    }

    /** The account as the cloud account update stores and publishes it. */
    private fun signIn(plan: String) {
        var managed: AccountData? = null
        realm.executeTransaction { managed = it.copyToRealmOrUpdate(AccountData().apply { planName = plan }) }
        (state.accData as androidx.lifecycle.MutableLiveData<AccountData>).value = managed
    }
}
