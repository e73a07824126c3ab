// Stand-in for cz.touchart.utils (livedata): live data of Realm query results.
package cz.touchart.utils.livedata

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/** Holds [realmResults] from the start; while observed, emits them again after each commit that changes them. */
class RealmListLiveData<T : RealmModel>(val realmResults: RealmResults<T>) : LiveData<RealmResults<T>>(realmResults) {

    private val listener = RealmChangeListener<RealmResults<T>> { value = it }

    override fun onActive() = realmResults.addChangeListener(listener)

    override fun onInactive() = realmResults.removeChangeListener(listener)
}
