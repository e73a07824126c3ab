/*
 * Empty Dagger module; including it adds no bindings to a component.
 */
package com.ralvitor.geoeditor.injection.modules

import dagger.Module

@Module
class ViewHolderModule
