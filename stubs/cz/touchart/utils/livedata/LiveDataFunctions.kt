// Stand-in for cz.touchart.utils (livedata): LiveData builders and operators in top-level form.
package cz.touchart.utils.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <A, B> map(src: LiveData<A>, f: (A) -> B?): LiveData<B> =
    MediatorLiveData<B>().apply { addSource(src) { value = f(it) } }

fun <T> default_(ld: MutableLiveData<T>, v: T?): MutableLiveData<T> {
    @Suppress("UNCHECKED_CAST")
    ld.value = v as T
    return ld
}

fun <T> mutableLiveDataOf(v: T?): MutableLiveData<T> = default_(MutableLiveData(), v)

@Suppress("UNCHECKED_CAST")
fun <A, B> zipAny(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> = MediatorLiveData<Pair<A, B>>().apply {
    addSource(a) { value = Pair(it, b.value as B) }
    addSource(b) { value = Pair(a.value as A, it) }
}

fun <A, B> zipAll(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> = MediatorLiveData<Pair<A, B>>().apply {
    addSource(a) { va -> b.value?.let { if (va != null) value = Pair(va, it) } }
    addSource(b) { vb -> a.value?.let { if (vb != null) value = Pair(it, vb) } }
}

/** [f] gets the non-null values of the sources; computed now and again on every emission. */
fun <T, R> mergeAny(f: (List<T>) -> R, vararg sources: LiveData<out T>): LiveData<R> {
    val res = MediatorLiveData<R>()
    val update = { _: Any? -> res.value = f(sources.mapNotNull { it.value }) }
    update(null)
    sources.forEach { res.addSource(it, update) }
    return res
}

/** Emits (previous, current) on each emission of [src]; the first previous is null. */
fun <T> changes(src: LiveData<T>): LiveData<Pair<T?, T?>> {
    val res = MediatorLiveData<Pair<T?, T?>>()
    var prev: T? = null
    res.addSource(src) { res.value = Pair(prev, it); prev = it }
    return res
}
