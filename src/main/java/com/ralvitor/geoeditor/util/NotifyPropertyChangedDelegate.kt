package com.ralvitor.geoeditor.util

import androidx.databinding.BaseObservable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property of an observable view model: every write tells bindings that the field fieldId changed.
 */
class NotifyPropertyChangedDelegate<T>(private var value: T, private val fieldId: Int) :
    ReadWriteProperty<BaseObservable, T> {

    override fun getValue(thisRef: BaseObservable, property: KProperty<*>): T = value

    override fun setValue(thisRef: BaseObservable, property: KProperty<*>, value: T) {
        this.value = value
        thisRef.notifyPropertyChanged(fieldId)
    }
}
