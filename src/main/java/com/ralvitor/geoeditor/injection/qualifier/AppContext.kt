package com.ralvitor.geoeditor.injection.qualifier

import javax.inject.Qualifier

/** Marks application context binds. */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
