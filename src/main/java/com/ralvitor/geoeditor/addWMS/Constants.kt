/*
 * Holds lowercase WMS request names, coordinate-system keys, two version strings and user-facing
 * validation messages as instance properties, so callers read them through a Constants instance.
 */
package com.ralvitor.geoeditor.addWMS

class Constants {
    /**
     * Unlike the other properties, these two are var and can be reassigned on an instance.
     */
    var getcapabilities: String ="getcapabilities";
    var getmap:String = "getmap";
    val crs:String ="crs";
    val srs:String ="srs";
    val onePointThreePointZero:String ="1.3.0"
    val onePointOnePointOne:String ="1.1.1"

    val ERROR_INTERNET = "No Internet available"
    val TRY_AGAIN = "Check connectivity and try again."
    val enter_LayerName = "Please enter Layer name"
    val enter_WMSUrl = "Please enter WMS url"
    val Enter_WMSUrlValidation = "URL not formated"
    val select_Layer = "Please select Layer"
    val Select_Projection = "Please select Projection"
    val select_Version = "Please select Version"
    val select_ImageFormat = "Please select ImageFormat"

}
