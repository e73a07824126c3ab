/*
 * Declares the Retrofit endpoints of the cloud service, each returning an RxJava Single, plus
 * extension functions that build the arguments two of those endpoints need. Endpoints with an @Url
 * parameter take their whole address from the caller, so one interface serves both fixed paths and
 * addresses supplied at run time.
 */
package com.ralvitor.geoeditor.data.remote

import com.google.gson.JsonObject
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.data.model.Dataset
import com.ralvitor.geoeditor.data.model.maps.StyleMap
import com.ralvitor.geoeditor.data.remote.dataset.UpdateDataset
import com.ralvitor.geoeditor.data.remote.geocoding.GeocodingResult
import com.ralvitor.geoeditor.data.remote.upload.DatasetCreationRequest
import com.ralvitor.geoeditor.data.remote.upload.DatasetCreationResult
import com.ralvitor.geoeditor.data.remote.upload.UploadEntryInfo
import com.ralvitor.geoeditor.data.remote.upload.UploadStatus
import com.ralvitor.geoeditor.state.UpdateUtil
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Maptiler cloud API
 */
interface MaptilerCloudApi {
    /** Public datasets */
    @GET("api/data")
    fun datasets(@Query("type") type: String? = null): Single<List<Dataset>>

    /** Private datasets of current user */
    @GET("/api/account/data")
    fun privateDatasets(@Query("type") type: String? = null): Single<List<Dataset>>

    /**
     * Returns the account response as an untyped JSON tree rather than a model class.
     */
    @GET("/api/account")
    fun accountDataTest(): Single<JsonObject>

    /** Public map styles */
    @GET("api/maps")
    fun maps(): Single<List<StyleMap>>

    /** Private map styles of current user */
    @GET("api/account/maps")
    fun privateMaps(): Single<List<StyleMap>>

    /**
     * Fetches any address as a raw body; a full URL replaces the base URL of the Retrofit
     * instance.
     */
    @GET()
    fun url(@Url url: String): Single<ResponseBody>

    @GET()
    fun getDataset(@Url url: String): Single<Dataset>

    /**
     * Deletes whatever address is passed and returns the raw response body unparsed.
     */
    @DELETE()
    fun deleteUrl(@Url url: String): Single<ResponseBody>

    /**
     * Same raw fetch, but a non-null date string is sent as If-Modified-Since; with null, Retrofit
     * leaves the header out.
     */
    @GET()
    fun url(@Url url: String, @Header("If-Modified-Since") modifiedSice: String?): Single<ResponseBody>

    /**
     * The header defaults to null, so callers without a cached date get an unconditional request.
     */
    @GET
    fun collectionDetail(@Url url: String, @Header("If-Modified-Since") modifiedSice: String? = null): Single<UpdateUtil.CollectionItem>

    @GET
    fun uploadStatusUrl(@Url url: String): Single<UploadStatus>

    /** Create upload request. */
    @POST()
    fun initUpload(@Body req: DatasetCreationRequest, @Url url: String): Single<DatasetCreationResult>

    /** Initiate upload creation process. */
    @POST("/api/account/data")
    fun createDataset(@Body req: DatasetCreationRequest): Single<DatasetCreationResult>

    /**
     * Low-level chunk PUT taking ready-made header strings; uploadUrl below derives them from byte
     * offsets.
     */
    @PUT()
    fun putUrlStr(@Url url: String, @Body data: RequestBody, @Header ("Content-Type") mime: String,  @Header ("Content-Length") length: String, @Header("Content-Range") range: String): Single<ResponseBody>

    @POST()
    fun uploadEntryData(@Url url: String, @Body data: UploadEntryInfo): Single<Dataset>

    @POST()
    fun requestProcessingStart(@Url url: String, @Body data: UploadEntryInfo): Single<ResponseBody>

    @POST()
    fun updateDataset(@Url url: String, @Body data: UpdateDataset): Single<Dataset>

    /**
     * Expects a complete address; the geocoding extension builds it.
     */
    @GET
    fun _geoCoding(@Url url: String): Single<GeocodingResult>

    /**
     * The body is serialized with its field named purchase_id, and the reply is returned unparsed.
     */
    @POST("api/mobile-pro-inapp-purchases")
    fun restoreInappPurchases(@Body body: RestorePurchasesRequest): Single<ResponseBody>
}

/**
 * The full address overrides the base URL. The key travels as a query parameter, and the query is
 * percent-encoded into the path.
 */
fun MaptilerCloudApi.geocoding(key: String, query: String) : Single<GeocodingResult> = _geoCoding(
        "${MaptilerApp.instance.geocodingUrl}/geocoding/${java.net.URLEncoder.encode(query, "UTF-8").replace("+", "%20")}.json?key=$key")

/**
 * Sends one chunk of a ranged upload, where start and end are inclusive byte offsets: start 0, end
 * 1023 and total 5000 give Content-Range "bytes 0-1023/5000" and Content-Length 1024. The data
 * array must hold exactly end - start + 1 bytes for that length to match.
 */
fun MaptilerCloudApi.uploadUrl(url: String, data: ByteArray, mime: String, start: Long, end: Long, total: Long): Single<ResponseBody> {
    val contentRange = "bytes $start-$end/$total"
    val contentLength = (end - start + 1).toString()
    return this.putUrlStr(url, RequestBody.create(MediaType.parse(mime), data), mime, contentLength, contentRange)
}
