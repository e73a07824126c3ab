package com.ralvitor.geoeditor.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Request object to restore purchases on maptiler cloud
 */
class RestorePurchasesRequest(
        @SerializedName("purchase_id")
        val purchaseId: String
)
