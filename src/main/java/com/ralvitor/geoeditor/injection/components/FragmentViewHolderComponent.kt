/*
 * View-holder-scoped Dagger component built on FragmentComponent. It declares no inject methods of
 * its own and offers only the provision methods inherited from FragmentComponentProvides.
 */
package com.ralvitor.geoeditor.injection.components

import com.ralvitor.geoeditor.injection.modules.ViewHolderModule
import com.ralvitor.geoeditor.injection.modules.ViewModelModule
import com.ralvitor.geoeditor.injection.scopes.PerViewHolder
import dagger.Component

@PerViewHolder
@Component(
        modules = [ViewHolderModule::class, ViewModelModule::class],
        dependencies = [(FragmentComponent::class)])
interface FragmentViewHolderComponent : FragmentComponentProvides
