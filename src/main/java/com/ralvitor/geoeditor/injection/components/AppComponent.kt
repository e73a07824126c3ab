/*
 * Root Dagger component with application-lifetime scope, assembled from AppModule, NetModule and
 * DataModule, and it exposes the bindings listed in AppComponentProvides.
 */
package com.ralvitor.geoeditor.injection.components

import com.ralvitor.geoeditor.injection.modules.AppModule
import com.ralvitor.geoeditor.injection.modules.DataModule
import com.ralvitor.geoeditor.injection.modules.NetModule
import com.ralvitor.geoeditor.injection.scopes.PerApplication
import dagger.Component

@PerApplication
@Component(
        modules = [(AppModule::class), (NetModule::class), (DataModule::class)])
interface AppComponent : AppComponentProvides
