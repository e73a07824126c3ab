package com.ralvitor.geoeditor.injection.qualifier

import javax.inject.Qualifier

/** Marks activity's FragmentManager. */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityFragmentManager
