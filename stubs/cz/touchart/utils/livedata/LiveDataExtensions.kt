// Stand-in for cz.touchart.utils (livedata): LiveData operators in extension form.
package cz.touchart.utils.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** Lazy: [f] runs on each emission of the source (nulls included) while the result is observed. */
infix fun <A, B> LiveData<A>.map(f: (A) -> B): LiveData<B> = map(this, f)

/** Like [map], but the value is also computed right away from the source's current value. */
@Suppress("UNCHECKED_CAST")
fun <A, B> LiveData<A>.mapNow(f: (A) -> B?): LiveData<B> =
    (map(this, f) as MutableLiveData<B>).also { it.value = f(value as A) }

/** Sets [v] as the value now and returns the same LiveData. */
infix fun <T> MutableLiveData<T>.default(v: T?): MutableLiveData<T> = default_(this, v)

fun <T> MutableLiveData<T>.default_(v: T?): MutableLiveData<T> = default_(this, v)

/** Pair of the latest values, emitted when either side emits; a side with no value yet gives null. */
infix fun <A, B> LiveData<A>.zipAny(o: LiveData<B>): LiveData<Pair<A, B>> = zipAny(this, o)

/** Pair of the latest values, emitted only once both are non-null. */
infix fun <A, B> LiveData<A>.zipAll(o: LiveData<B>): LiveData<Pair<A, B>> = zipAll(this, o)

/** Drops a value equal to the last one; starts with the source's current value. */
fun <T> LiveData<T>.dedupNotifications(): LiveData<T> {
    val res = MediatorLiveData<T>()
    var set = false
    val offer = { v: T -> if (!set || v != res.value) { set = true; res.value = v } }
    value?.let(offer)
    res.addSource(this, offer)
    return res
}
