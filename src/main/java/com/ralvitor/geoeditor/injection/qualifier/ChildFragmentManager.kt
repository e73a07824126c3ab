package com.ralvitor.geoeditor.injection.qualifier

import javax.inject.Qualifier

/** Identifies a child FragmentManager within a parent Fragment. */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ChildFragmentManager
