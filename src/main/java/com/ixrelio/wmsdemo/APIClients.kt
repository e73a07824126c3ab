/*
 * Fetches a WMS capabilities document and map images over HTTP, each on a worker thread that the
 * caller waits on with join, so results are complete when a method returns. requestCapabilities
 * converts the XML to JSON with org.json and fills a WMSData with the supported image formats, the
 * CRS or SRS list and each named child layer's bounding box. It sets wmsURLStatus to "success" or
 * "invalidURL". requestMap decodes the response body into a Bitmap or yields null. asArray evens
 * out how org.json represents single versus repeated elements.
 */
package com.ixrelio.wmsdemo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.BufferedReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.json.XML

class APIClients {

    /**
     * An empty URL skips the request and returns a WMSData whose status is null and whose lists
     * are empty. The worker writes into wmsdata, and the caller reads it only after join.
     */
    fun requestCapabilities(sUrl: String): WMSData {
        var wmsdata = WMSData()
        if (sUrl.length > 0) {
            val thread = Thread {
                val httpConn =
                    try {
                        URL(sUrl).openConnection() as HttpURLConnection
                    } catch (e: SocketTimeoutException) {
                        Log.d("URL", e.toString())
                        wmsdata.wmsURLStatus = "invalidURL"
                        // return@Thread leaves only the lambda, so the status set just above is
                        // what the caller sees.
                        return@Thread
                    } catch (e: Exception) {
                        Log.d("URL", "No Access")
                        wmsdata.wmsURLStatus = "invalidURL"
                        return@Thread
                    }
                try {
                    // These settings come before the responseCode read below, which opens the
                    // connection; setRequestProperty throws IllegalStateException once connected.
                    httpConn.connectTimeout = 5000
                    httpConn.readTimeout = 5000
                    httpConn.setRequestProperty("connection", "close")
                    // The status code is only logged; for 4xx or 5xx codes getInputStream throws,
                    // which ends in the generic catch with invalidURL.
                    Log.d(
                        "rscode",
                        (httpConn.responseCode == HttpURLConnection.HTTP_OK).toString()
                    )
                    val `is` = httpConn.getInputStream()
                    val reader = BufferedReader(`is`.reader())
                    val response = reader.use { it.readText() }
                    // A response containing CDATA is not treated as a usable capabilities document
                    if (response.contains("[CDATA")) {
                        wmsdata.wmsURLStatus = "invalidURL"
                    } else {
                        var jsonArr: JSONArray
                        // org.json turns repeated elements into a JSONArray but a single one into
                        // a plain value, so one-item lists are wrapped into an array below.
                        val jsonObject: JSONObject = XML.toJSONObject(response)
                        // The root element must be WMS_Capabilities; any missing element along
                        // this chain throws JSONException and the status becomes invalidURL.
                        val formatObj: JSONObject = jsonObject.getJSONObject("WMS_Capabilities")
                            .getJSONObject("Capability")
                            .getJSONObject("Request").getJSONObject("GetMap")
                        val formatType = asArray(formatObj, "Format")
                        val layerObj: JSONObject = jsonObject.getJSONObject("WMS_Capabilities")
                            .getJSONObject("Capability")
                            .getJSONObject("Layer")
                        // Only the child Layer elements of the top Layer are read; the top layer's
                        // own Name and box are not.
                        val layers = asArray(layerObj, "Layer")

                        val jsonObj: JSONObject =
                            jsonObject.getJSONObject("WMS_Capabilities")
                                .getJSONObject("Capability")
                                .getJSONObject("Layer")
                        // WMS 1.3.0 lists CRS and 1.1.1 lists SRS; if neither is present, asArray
                        // throws.
                        if (jsonObj.has("CRS")) {
                            jsonArr = asArray(jsonObj, "CRS")
                        } else {
                            jsonArr = asArray(jsonObj, "SRS")
                        }
                        // The status is set before the lists are filled, so a later exception
                        // switches it to invalidURL but leaves the lists partly filled.
                        wmsdata.wmsURLStatus = "success"
                        val suppMimeType = arrayListOf(
                            "image/png",
                            "image/png;bit=24",
                            "image/jpeg",
                            "image/gif",
                            "image/tiff"
                        )
                        val fmtLen = formatType.length() - 1
                        // With an empty array fmtLen is -1 and 0..-1 runs no iterations.
                        for (i in 0..fmtLen) {
                            val fmt = formatType.getString(i)
                            if (fmt.isNotEmpty()) {
                                // Matching is exact, so a format string with different spacing or
                                // parameters is skipped.
                                if (suppMimeType.contains(fmt)) {
                                    wmsdata.arrImageFormat.add(fmt)
                                    Log.d("Fmt", fmt)
                                }
                                else{
                                    Log.d("not added",fmt)
                                }

                            }
                        }
                        val prjLen = jsonArr.length() - 1

                        for (i in 0..prjLen) {
                            val prj = jsonArr.getString(i)
                            if (prj.isNotEmpty()) {
                                wmsdata.arrProjection.add(prj)
                                Log.d("prj", prj)
                            }
                        }
                        val layLen = layers.length() - 1
                        for (i in 0..layLen) {
                            val jsonlayObject: JSONObject = layers.getJSONObject(i)
                            // A child layer without Name throws JSONException, which aborts the
                            // whole parse with invalidURL.
                            val wmsLayerName = jsonlayObject.getString("Name")
                            if(wmsLayerName.isNotEmpty()){
                                var layersDetail = WMSData.LayersDetail()
                            layersDetail.wmsLayerName = wmsLayerName
                                if (jsonlayObject.has("EX_GeographicBoundingBox")
                                ) {
                                    // wmsBBoxType is one value for all layers, so the last layer
                                    // that has a box decides the axis order that
                                    // getBoundingBoxValues uses.
                                    wmsdata.wmsBBoxType = "GBB"
                                    val jsonBBOBJ: JSONObject =
                                        jsonlayObject.getJSONObject("EX_GeographicBoundingBox")
                                    // Longitudes map to x and latitudes to y.
                                    layersDetail.minx = jsonBBOBJ.getDouble("westBoundLongitude")
                                    layersDetail.maxx =
                                        jsonBBOBJ.getDouble("eastBoundLongitude")
                                    layersDetail.miny =
                                        jsonBBOBJ.getDouble("southBoundLatitude")
                                    layersDetail.maxy =
                                        jsonBBOBJ.getDouble("northBoundLatitude")
                                } else if (jsonlayObject.has("LatLongBoundingBox")
                                ) {
                                    wmsdata.wmsBBoxType = "LLBB"
                                    val jsonBBOBJ: JSONObject =
                                        jsonlayObject.getJSONObject("LatLongBoundingBox")
                                    layersDetail.minx = jsonBBOBJ.getDouble("minx")
                                    layersDetail.maxx = jsonBBOBJ.getDouble("maxx")
                                    layersDetail.miny = jsonBBOBJ.getDouble("miny")
                                    layersDetail.maxy = jsonBBOBJ.getDouble("maxy")
                                }
                            // A layer with neither box element is still added, with null
                            // coordinates.
                            wmsdata.arrLayers.add(layersDetail)
                        }}
                    }
                } catch (e: SocketTimeoutException) {
                    Log.d("URL", e.toString())
                    wmsdata.wmsURLStatus = "invalidURL"
                    return@Thread
                } catch (e: Exception) {
                    Log.d("URL", "No Access")
                    wmsdata.wmsURLStatus = "invalidURL"
                    return@Thread
                } finally {
                    // Runs on every path after the connection was created, including the early
                    // returns from the catches.
                    httpConn.disconnect()
                }
            }
            thread.start()
            // Blocks the calling thread until the worker ends.
            thread.join()
        }
        return wmsdata
    }

    @Throws(InterruptedException::class)
    fun requestMap(sUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        val thread = Thread {
            try {
                val conn = URL(sUrl).openConnection()
                try {
                    conn.getInputStream().use { uri ->
                        bitmap = BitmapFactory.decodeStream(uri)
                    }
                } finally {
                    (conn as? HttpURLConnection)?.disconnect()
                }
            } catch (e: Exception) {
                Log.d("URL", "No Access")
            }
        }
        thread.start()
        thread.join()
        return if (bitmap == null) {
            null
        } else bitmap
    }

    /**
     * Example: one Format element comes back as a plain string and is wrapped into a one-item
     * array, while two come back as a JSONArray and are used as is; a missing key makes get throw.
     */
    private fun asArray(obj: JSONObject, key: String): JSONArray =
        obj.optJSONArray(key) ?: JSONArray().put(obj.get(key))
}
