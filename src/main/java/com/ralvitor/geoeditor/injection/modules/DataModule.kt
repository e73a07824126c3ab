/*
 * Binds PrefRepo to SharedPrefRepo, so any PrefRepo injection receives a SharedPrefRepo.
 */
package com.ralvitor.geoeditor.injection.modules

import com.ralvitor.geoeditor.data.local.PrefRepo
import com.ralvitor.geoeditor.data.local.SharedPrefRepo

import dagger.Binds
import dagger.Module

@Module
abstract class DataModule {

    @Binds
    internal abstract fun bindPrefRepo(repo: SharedPrefRepo): PrefRepo
}
