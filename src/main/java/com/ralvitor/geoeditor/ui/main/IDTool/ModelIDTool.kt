/*
 * A serializable key/value pair; test checks its argument, not key.
 */
package com.ralvitor.geoeditor.ui.main.IDTool

import java.io.Serializable

class ModelIDTool(var key: String, var value: String) : Serializable {

    fun test(key : String) : Boolean= key.isEmpty()


}
