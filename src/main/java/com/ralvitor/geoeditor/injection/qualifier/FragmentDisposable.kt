/*
 * Qualifier that keeps FragmentDisposable-tagged bindings apart from untagged ones of the same
 * type.
 */
package com.ralvitor.geoeditor.injection.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentDisposable
