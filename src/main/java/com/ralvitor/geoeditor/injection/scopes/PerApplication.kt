package com.ralvitor.geoeditor.injection.scopes

import javax.inject.Scope

/** Marks binds kept as one instance for the whole application. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
