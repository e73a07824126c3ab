package com.ralvitor.geoeditor.ui.util

import android.content.DialogInterface
import androidx.databinding.ViewDataBinding
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment
import com.ralvitor.geoeditor.ui.base.viewmodel.MvvmViewModel
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

/**
 * A dialog whose answer is the Maybe [result]: the subclass emits through [emitter], and a dialog
 * dismissed without an answer completes empty.
 */
abstract class RxBaseDialogFragment<B : ViewDataBinding, VM : MvvmViewModel<*>, R> : BaseDialogFragment<B, VM>() {

    /**
     * Set when [result] is subscribed; null until then.
     */
    var emitter: MaybeEmitter<R>? = null

    val result: Maybe<R> = Maybe.create { emitter = it }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        emitter?.onComplete()
    }
}
