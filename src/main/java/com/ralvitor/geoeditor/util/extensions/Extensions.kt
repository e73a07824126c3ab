package com.ralvitor.geoeditor.util.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ralvitor.geoeditor.ui.base.view.MvvmView
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel

/**
 * Retrieve the Parcelable data element from the Bundle.
 * @return the Parcelable instance associated with the key; will
 * return [defaultObject] if none exists for the given key
 */
fun <T : Parcelable> Bundle.getParcelable(key: String, defaultObject: T): T {
    var result = defaultObject
    if (containsKey(key)) {
        result = getParcelable(key)!!
    }

    return result
}

fun <V : MvvmView> MvvmViewModel<V>.attachViewOrThrowRuntimeException(view: MvvmView, savedInstanceState: Bundle?) {
    try {
        @Suppress("UNCHECKED_CAST")
        this.attachView(view as V, savedInstanceState)
    } catch (e: ClassCastException) {
        if (this !is NoOpViewModel) {
            throw RuntimeException("${javaClass.simpleName} must implement MvvmView subclass as declared in ${javaClass.simpleName}")
        }
    }
}

/**
 * Sets a new Bundle filled by [argsFun] as this fragment's arguments.
 * @return the fragment object
 */
fun Fragment.withArgs(argsFun: Bundle.() -> Unit): Fragment {

    val args = Bundle()
    args.argsFun()
    arguments = args
    return this
}
