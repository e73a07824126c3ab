// Stand-in for cz.touchart.utils: a property delegate that notifies data binding of each assignment.
package cz.touchart.utils

import androidx.databinding.BaseObservable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds the value; each assignment calls `notifyPropertyChanged(fieldId)` on the owner. */
class NotifyPropertyChanged<T>(private var value: T, private val fieldId: Int) : ReadWriteProperty<BaseObservable, T> {
    override fun getValue(thisRef: BaseObservable, property: KProperty<*>) = value

    override fun setValue(thisRef: BaseObservable, property: KProperty<*>, value: T) {
        this.value = value
        thisRef.notifyPropertyChanged(fieldId)
    }
}
