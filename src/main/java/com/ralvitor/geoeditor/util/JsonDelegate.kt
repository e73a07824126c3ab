/*
 * Property delegate that stores a value as JSON in another String property of the same object,
 * parsing it into clazz on read and serializing on write with the app's Gson.
 */
package com.ralvitor.geoeditor.util

import com.ralvitor.geoeditor.MaptilerApp
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty

class JsonDelegate<C, T>(val jsonProp: KMutableProperty1<C, String?>, val clazz: Class<T>) {
    operator fun getValue(self: C, property: KProperty<*>): T? {
        return MaptilerApp.appComponent.gson().fromJson(jsonProp.get(self), clazz)
    }
    operator fun setValue(self: C, property: KProperty<*>, t: T?) {
        jsonProp.set(self, MaptilerApp.appComponent.gson().toJson(t))
    }
}
