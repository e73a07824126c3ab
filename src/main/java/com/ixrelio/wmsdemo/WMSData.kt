/*
 * Holds the result of parsing a capabilities document: layers with their bounding boxes,
 * projections, image formats, versions and a status. The layer list is turned into parallel lists
 * of names and bounding-box strings in the same index order.
 */
package com.ixrelio.wmsdemo

class WMSData {
    var arrLayers = ArrayList<LayersDetail>()
    var arrProjection = ArrayList<String>()
    var arrImageFormat = ArrayList<String>()
    /**
     * A fixed pair of versions; parsing never fills or changes it.
     */
    var arrVersion: ArrayList<String> = arrayListOf("1.1.1", "1.3.0")
    var wmsURLStatus: String? = null
    var wmsBBoxType: String? = null

    fun getLayersName(): ArrayList<String> {
        val layerName = ArrayList<String>()
        val arrSize = arrLayers.size
        for (i in 0 until arrSize) {
            // A null name becomes the text "null" here.
            layerName.add(arrLayers[i].wmsLayerName.toString())
        }
        return layerName
    }

    fun getBoundingBoxValues(): ArrayList<String> {
        val boundingBoxArr = ArrayList<String>()
        val arrSize = arrLayers.size
        for (i in 0 until arrSize) {
            // Example: minx 10, miny 50, maxx 11, maxy 51 yields "10.0,50.0,11.0,51.0" for GBB and
            // "50.0,10.0,51.0,11.0" otherwise; null coordinates print as "null".
            val bbString: String = if (wmsBBoxType == "GBB") {
                arrLayers[i].minx.toString() + "," + arrLayers[i].miny.toString() + "," +
                        arrLayers[i].maxx.toString() + "," + arrLayers[i].maxy.toString()
            } else {
                arrLayers[i].miny.toString() + "," + arrLayers[i].minx.toString() + "," +
                        arrLayers[i].maxy.toString() + "," + arrLayers[i].maxx.toString()
            }
            boundingBoxArr.add(bbString)
        }
        return boundingBoxArr
    }

    class LayersDetail {
        var wmsLayerName: String? = null
        var minx: Double? = null
        var miny: Double? = null
        var maxx: Double? = null
        var maxy: Double? = null
    }
}
