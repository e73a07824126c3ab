/*
 * Answers the import and upload checks by reading AppState afresh on each access. Nothing is
 * cached, so the answers follow the current account and dataset lists. When the plan is unlimited,
 * every check returns true at once. Otherwise a check compares a count against a cap in the
 * companion object, and the message strings there embed the same caps.
 */
package com.ralvitor.geoeditor.state

import com.mapbox.geojson.FeatureCollection
import com.ralvitor.geoeditor.data.model.AccountData
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.util.getAttachments

/**
 * The limits of the account's plan. The free and anonymous plans, and no account at all, are
 * limited; any other plan is not. Only the plan of the stored account lifts them.
 */
class RequirementUtil(val state: AppState) {

    /**
     * planName is read through ?., so a missing account yields null and counts as limited. The
     * plan names are compared ignoring case, so "FREE" and "free" match.
     */
    private val isLimited: Boolean
        get() = state.accData.value?.planName.let {
            it == null || it.equals(AccountData.PLAN_FREE, true) || it.equals(AccountData.PLAN_ANONYMOUS, true)
        }

    /**
     * A dataset counts only if its type is in types, it is not a sample and it passes where. A
     * null dataset list counts as 0.
     */
    private fun countDatasets(types: Array<String>, where: (Dataset) -> Boolean) =
        state.datasets.value.orEmpty().count { it.type in types && !it.isSample && where(it) }

    /** Data files kept on the device. */
    private val localDatas get() = countDatasets(Dataset.DATA_TYPES) { it.resource != null }

    /** Map files kept on the device, and the map services added. */
    private val localMaps
        get() = countDatasets(Dataset.MAP_TYPES) { it.resource != null } + state.onlineMaps.value.orEmpty().size

    /**
     * Only private datasets that have an online copy count toward the cloud cap. A non-private
     * dataset with an online copy does not.
     */
    private val cloudDatas get() = countDatasets(Dataset.DATA_TYPES) { it.isPrivate && it.hasOnlineCopy }

    private val cloudMaps get() = countDatasets(Dataset.MAP_TYPES) { it.isPrivate && it.hasOnlineCopy }

    /**
     * The comparison is strictly less than. On a free plan holding 3 local data files, 3 < 3 is
     * false, so a fourth import is refused.
     */
    val canImportGeojson get() = !isLimited || localDatas < MAX_LOCAL_DATAS

    val canImportMap get() = !isLimited || localMaps < MAX_LOCAL_MAPS

    val canUploadGeojson get() = !isLimited || cloudDatas < MAX_CLOUD_DATAS

    val canUploadMbtile get() = !isLimited || cloudMaps < MAX_CLOUD_MAPS

    /**
     * Uses <= because count is the size of the upload itself. On a limited plan 20 images pass and
     * 21 do not.
     */
    fun canUploadImages(count: Int) = !isLimited || count <= MAX_IMAGES

    fun hasGeojsonOkFeatureCount(fc: FeatureCollection) =
        !isLimited || fc.features().orEmpty().size <= MAX_FEATURES

    /**
     * Adds up attachments over all features, and a feature whose attachments are null adds 0. For
     * example, features with 5, 10 and 6 images total 21, which is over the cap of 20.
     */
    fun hasGeojsonOkImageCount(fc: FeatureCollection) =
        !isLimited || fc.features().orEmpty().sumBy { it.getAttachments()?.size ?: 0 } <= MAX_IMAGES

    companion object {
        const val MAX_LOCAL_DATAS = 3
        const val MAX_LOCAL_MAPS = 3
        const val MAX_CLOUD_DATAS = 1
        const val MAX_CLOUD_MAPS = 1
        const val MAX_FEATURES = 100
        const val MAX_IMAGES = 20

        const val TOO_MANY_LOCAL_DATAS = "Your plan keeps at most $MAX_LOCAL_DATAS data files on this device."
        const val TOO_MANY_LOCAL_MAPS = "Your plan keeps at most $MAX_LOCAL_MAPS maps on this device."
        const val TOO_MANY_CLOUD_DATAS = "Your plan keeps at most $MAX_CLOUD_DATAS data file in the cloud."
        const val TOO_MANY_CLOUD_MAPS = "Your plan keeps at most $MAX_CLOUD_MAPS map in the cloud."
        const val TOO_MANY_LOCAL_IMAGES = "Your plan uploads at most $MAX_IMAGES images per data file."
    }
}
