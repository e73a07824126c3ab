/*
 * Dagger component for view holders and adapters that sit directly under an activity, and it
 * depends on ActivityComponent. It reaches only the bindings that ActivityComponent exposes
 * through ActivityComponentProvides. It passes that same set on to anything built on it.
 */
package com.ralvitor.geoeditor.injection.components

import com.ralvitor.geoeditor.injection.modules.ViewHolderModule
import com.ralvitor.geoeditor.injection.modules.ViewModelModule
import com.ralvitor.geoeditor.injection.scopes.PerViewHolder
import com.ralvitor.geoeditor.ui.data.DataFileHolder
import com.ralvitor.geoeditor.ui.feature.pager.info.InfoViewHolder
import com.ralvitor.geoeditor.ui.feature.pager.photo.AttachViewHolder
import com.ralvitor.geoeditor.ui.feature.pager.property.PropertyListAdapter
import com.ralvitor.geoeditor.ui.main.FileViewHolder
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ControlAdapter
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.HeaderAdapter
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.SigninBlockAdapter
import com.ralvitor.geoeditor.ui.maps.MapFileHolder
import com.ralvitor.geoeditor.ui.util.GeocodingView
import com.ralvitor.geoeditor.ui.util.MapSelectAdapter
import com.ralvitor.geoeditor.ui.util.SliderAdapter
import com.ralvitor.geoeditor.util.recycler.SectionHeaderHolder
import dagger.Component

/**
 * PerViewHolder-scoped bindings from ViewHolderModule are shared for the life of one instance of
 * this component, apart from the PerActivity instances held by ActivityComponent.
 */
@PerViewHolder
@Component(
        modules = [ViewHolderModule::class, ViewModelModule::class],
        dependencies = [ActivityComponent::class])
interface ActivityViewHolderComponent : ActivityComponentProvides {

    fun inject(filesViewHolder: DataFileHolder)
    fun inject(filesViewHolder: FileViewHolder)
    fun inject(mapFileHolder: MapFileHolder)
    fun inject(infoViewHolder: InfoViewHolder)
    fun inject(viewHolder: AttachViewHolder)
    fun inject(propertyViewHolder: PropertyListAdapter.PropertyViewHolder)
    fun inject(viewHolder: ControlAdapter.ViewHolder)
    fun inject(headerViewHolder: HeaderAdapter.ViewHolder)
    fun inject(itemListViewHolder: ItemListAdapter.ViewHolder)
    fun inject(holder: SigninBlockAdapter.Holder)
    fun inject(geocodingHolder: GeocodingView.GeocodingHolder)
    fun inject(mapHolder: MapSelectAdapter.MapHolder)
    fun inject(holder: SliderAdapter.Holder)
    fun inject(headerHolder: SectionHeaderHolder)
}
