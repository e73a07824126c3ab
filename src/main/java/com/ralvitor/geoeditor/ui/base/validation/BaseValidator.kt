/*
 * Runs a subclass's synchronous state check when the returned Completable is subscribed; a thrown
 * ValidationException reaches the subscriber as an error.
 */
package com.ralvitor.geoeditor.ui.base.validation

import io.reactivex.Completable

abstract class BaseValidator<in S> {
    fun validate(state: S): Completable = Completable.fromAction { validateState(state) }

    @Throws(ValidationException::class)
    protected abstract fun validateState(state: S)
}
