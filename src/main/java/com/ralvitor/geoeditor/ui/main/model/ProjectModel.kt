/*
 * Holds a project as Gson reads it from or writes it to JSON: the project id and name, its list of
 * layers and a list of per-user configuration entries. Each property maps to its JSON key through
 * @SerializedName. @Expose marks it for Gson instances built to skip fields without that
 * annotation.
 */
package com.ralvitor.geoeditor.ui.main.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProjectModel {

    @SerializedName("project_id")
    @Expose
    var projectID: Int = 0

    @SerializedName("project_name")
    @Expose
    var projectName: String? = null

    @SerializedName("layer_list")
    @Expose
    var layersList: List<LayersModal>? = null

    @SerializedName("userConfigData")
    @Expose
    var userData: List<UserModal>? = null

    inner class LayersModal {
        @SerializedName("layer_id")
        @Expose
        var layerID: Int = 0

        @SerializedName("layer_name")
        @Expose
        var layerName: String? = null

        @SerializedName("layer_type")
        @Expose
        var layerType: String? = null

        @SerializedName("layerfilesurl")
        @Expose
        var layerUrl: String? = null

        @SerializedName("generaterejecteddataurl")
        @Expose
        var rejectedFileUrl: String? = null

        @SerializedName("boundary_version")
        @Expose
        var boundaryVersion: Int = 0

        @SerializedName("form_version")
        @Expose
        var formVersion: Int = 0
    }

    inner class UserModal {
        @SerializedName("batch_size")
        @Expose
        var batchSize: Int = 0

        @SerializedName("batch_sync_freq")
        @Expose
        var batchSyncFreq: Int = 0

        @SerializedName("tracking_freq")
        @Expose
        var trackingFreq: Int = 0

        @SerializedName("max_record")
        @Expose
        var maxRecord: Int = 0

        /**
         * Read from the key local_layer and stays false unless the JSON sets it.
         */
        @SerializedName("local_layer")
        @Expose
        var canAddLocal: Boolean = false
    }
}
