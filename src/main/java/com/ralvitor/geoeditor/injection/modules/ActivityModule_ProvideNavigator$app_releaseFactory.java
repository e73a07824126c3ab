/*
 * Supplies the Navigator to Dagger by asking ActivityModule on each get(). The static method
 * carries out the call and rejects a null result with a NullPointerException, so injected fields
 * of this type are non-null.
 */
package com.ralvitor.geoeditor.injection.modules;

import com.ralvitor.geoeditor.ui.base.navigator.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideNavigator$app_releaseFactory implements Factory<Navigator> {
  private final ActivityModule module;

  public ActivityModule_ProvideNavigator$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator$app_release(module);
  }

  public static ActivityModule_ProvideNavigator$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvideNavigator$app_releaseFactory(module);
  }

  public static Navigator provideNavigator$app_release(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideNavigator$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
