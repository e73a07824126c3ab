package com.ralvitor.geoeditor.injection.qualifier

import javax.inject.Qualifier

/** Marks activity context binds. */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
