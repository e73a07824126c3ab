package com.ralvitor.geoeditor.injection.scopes

import javax.inject.Scope

/** Marks binds kept as one instance per fragment component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
