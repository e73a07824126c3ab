/*
 * Abstract Dagger module that declares no bindings, so including it adds none.
 */
package com.ralvitor.geoeditor.injection.modules

import dagger.Module

@Module
abstract class ViewModelModule
