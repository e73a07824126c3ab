/*
 * Supplies a FragmentManager to Dagger through ActivityModule. get() forwards to the static
 * method, which calls the module each time and throws a NullPointerException with the message
 * shown if the module returns null. Nothing is cached here.
 */
package com.ralvitor.geoeditor.injection.modules;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentManager$app_releaseFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentManager$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager$app_release(module);
  }

  public static ActivityModule_ProvideFragmentManager$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentManager$app_releaseFactory(module);
  }

  public static FragmentManager provideFragmentManager$app_release(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentManager$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
