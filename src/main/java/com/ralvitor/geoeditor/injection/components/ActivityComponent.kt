/*
 * Dagger component for activity-scoped injection, built on AppComponent. Because AppComponent is a
 * dependency and not a parent, only the bindings listed in AppComponentProvides are visible here.
 * The activity-level bindings this component exposes through ActivityComponentProvides are what
 * FragmentComponent and ActivityViewHolderComponent can draw on.
 */
package com.ralvitor.geoeditor.injection.components

import com.ralvitor.geoeditor.injection.modules.ActivityModule
import com.ralvitor.geoeditor.injection.modules.ViewModelModule
import com.ralvitor.geoeditor.injection.scopes.PerActivity
import com.ralvitor.geoeditor.ui.login.LoginActivity
import com.ralvitor.geoeditor.ui.main.LoginScreenActivity
import com.ralvitor.geoeditor.ui.main.MainActivity
import com.ralvitor.geoeditor.ui.main.database.DatabaseActivity
import com.ralvitor.geoeditor.ui.main.featuretable.FeatureTableActivity
import com.ralvitor.geoeditor.ui.signup.SignupActivity
import dagger.Component

@PerActivity
@Component(
        modules = [ActivityModule::class, ViewModelModule::class],
        dependencies = [AppComponent::class])
interface ActivityComponent : ActivityComponentProvides {

    fun inject(activity: LoginActivity)
    fun inject(activity: LoginScreenActivity)
    fun inject(activity: MainActivity)
    fun inject(activity: DatabaseActivity)
    fun inject(activity: FeatureTableActivity)
    fun inject(activity: SignupActivity)
}
