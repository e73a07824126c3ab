// Stand-in for cz.touchart.utils (livedata): live data of one Realm object.
package cz.touchart.utils.livedata

import androidx.lifecycle.MutableLiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject

/** While observed, emits the held managed object again after each commit that changes it. */
class RealmObjLiveData<T : RealmModel> : MutableLiveData<T>() {

    private val listener = RealmChangeListener<T> { super.setValue(it) }

    private fun listen(obj: T?, on: Boolean) {
        if ((obj as? RealmObject)?.realm == null) return
        if (on) RealmObject.addChangeListener(obj, listener) else RealmObject.removeChangeListener(obj, listener)
    }

    override fun setValue(value: T?) {
        if (hasActiveObservers()) {
            listen(this.value, false)
            listen(value, true)
        }
        super.setValue(value)
    }

    override fun onActive() = listen(value, true)

    override fun onInactive() = listen(value, false)
}
