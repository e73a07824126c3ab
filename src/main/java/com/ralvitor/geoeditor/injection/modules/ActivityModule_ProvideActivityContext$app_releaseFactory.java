/*
 * Supplies the activity Context to Dagger through ActivityModule. get() and the static method both
 * call the module on each request. A null return throws a NullPointerException rather than passing
 * an empty context on to the types injected with it.
 */
package com.ralvitor.geoeditor.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityContext$app_releaseFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContext$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideActivityContext$app_release(module);
  }

  public static ActivityModule_ProvideActivityContext$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityContext$app_releaseFactory(module);
  }

  public static Context provideActivityContext$app_release(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
