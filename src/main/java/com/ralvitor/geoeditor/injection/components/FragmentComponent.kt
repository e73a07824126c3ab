/*
 * Dagger component that injects fragments and dialog fragments, and it depends on
 * ActivityComponent for activity-level and app-level objects. Besides those exposed bindings, it
 * adds fragment-scoped ones from FragmentModule and view-model bindings from ViewModelModule. A
 * fragment calls the inject overload for its own class, and after that its @Inject fields are
 * filled. FragmentViewHolderComponent builds on this component through FragmentComponentProvides.
 */
package com.ralvitor.geoeditor.injection.components

import com.ralvitor.geoeditor.addWMS.AWMSFragment
import com.ralvitor.geoeditor.injection.modules.FragmentModule
import com.ralvitor.geoeditor.injection.modules.ViewModelModule
import com.ralvitor.geoeditor.injection.scopes.PerFragment
import com.ralvitor.geoeditor.ui.data.DataFragment
import com.ralvitor.geoeditor.ui.data.catalog.CatalogFragment
import com.ralvitor.geoeditor.ui.data.dialog.AddDataDialog
import com.ralvitor.geoeditor.ui.data.dialog.LocalDataDialog
import com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog
import com.ralvitor.geoeditor.ui.data.files.FilesFragment
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoFragment
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesFragment
import com.ralvitor.geoeditor.ui.feature.pager.property.NewPropertyDialog
import com.ralvitor.geoeditor.ui.importer.ImportDialogFragment
import com.ralvitor.geoeditor.ui.main.dialog.LoginReminderDialogFragment
import com.ralvitor.geoeditor.ui.main.dialog.RenameDialog
import com.ralvitor.geoeditor.ui.main.dialog.RequirePlanDialog
import com.ralvitor.geoeditor.ui.main.dialog.RestoredPurchasesDialog
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog
import com.ralvitor.geoeditor.ui.main.featuretable.FeatureTableDialog
import com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsFragment
import com.ralvitor.geoeditor.ui.maps.MapsSheetFragment
import com.ralvitor.geoeditor.ui.maps.catalog.MapsCatalogFragment
import com.ralvitor.geoeditor.ui.maps.dialogs.AddMapsDialog
import com.ralvitor.geoeditor.ui.maps.dialogs.CustomBasemapDialog
import com.ralvitor.geoeditor.ui.maps.dialogs.LocalFileDialog
import com.ralvitor.geoeditor.ui.maps.files.MapsFilesFragment
import dagger.Component

/**
 * PerFragment-scoped bindings are held once per instance of this component, separate from the
 * PerActivity instances kept by ActivityComponent.
 */
@PerFragment
@Component(
        modules = [(FragmentModule::class), (ViewModelModule::class)],
        dependencies = [(ActivityComponent::class)])
/**
 * Extending FragmentComponentProvides is what lets a dependent component see the fragment
 * disposable and every inherited binding.
 */
interface FragmentComponent : FragmentComponentProvides {

    fun inject(awmsFragment: AWMSFragment)
    fun inject(mapFragment: DataFragment)
    fun inject(catalogFragment: CatalogFragment)
    fun inject(addDataDialog: AddDataDialog)
    fun inject(localDataDialog: LocalDataDialog)
    fun inject(newFileDialog: NewFileDialog)
    fun inject(filesFragment: FilesFragment)
    fun inject(featureInfoFragment: FeatureInfoFragment)
    fun inject(featurePhotoFragment: FeaturePhotoFragment)
    /**
     * The two properties fragments have separate overloads, so each gets its own members injector
     * even though the parameter names match.
     */
    fun inject(featurePropertiesFragment: FeaturePropertiesFragment)
    fun inject(featurePropertiesFragment: IQFFeaturePropertiesFragment)
    fun inject(newPropertyDialog: NewPropertyDialog)
    fun inject(importDialogFragment: ImportDialogFragment)
    fun inject(loginReminderDialogFragment: LoginReminderDialogFragment)
    fun inject(renameDialog: RenameDialog)
    fun inject(requirePlanDialog: RequirePlanDialog)
    fun inject(restoredPurchasesDialog: RestoredPurchasesDialog)
    fun inject(textFieldDialog: TextFieldDialog)
    fun inject(featureTableDialog: FeatureTableDialog)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(mapsSheetFragment: MapsSheetFragment)
    fun inject(fragment: MapsCatalogFragment)
    fun inject(fragment: AddMapsDialog)
    fun inject(fragment: CustomBasemapDialog)
    fun inject(fragment: LocalFileDialog)
    fun inject(fragment: MapsFilesFragment)
}
