/*
 * Supplies the Snacker to Dagger by forwarding each get() to ActivityModule through the static
 * method. That method throws a NullPointerException with the message shown when the module returns
 * null. No instance is kept between calls.
 */
package com.ralvitor.geoeditor.injection.modules;

import com.ralvitor.geoeditor.ui.base.feedback.Snacker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSnacker$app_releaseFactory implements Factory<Snacker> {
  private final ActivityModule module;

  public ActivityModule_ProvideSnacker$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Snacker get() {
    return provideSnacker$app_release(module);
  }

  public static ActivityModule_ProvideSnacker$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvideSnacker$app_releaseFactory(module);
  }

  public static Snacker provideSnacker$app_release(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideSnacker$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
