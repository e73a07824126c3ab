/*
 * Supplies the activity's CompositeDisposable to Dagger through ActivityModule. Both get() and the
 * static provide method call the module's method on every request and cache nothing. A null from
 * the module throws a NullPointerException with the message shown, so a consumer never receives
 * null.
 */
package com.ralvitor.geoeditor.injection.modules;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityCompositeDisposable$app_releaseFactory implements Factory<CompositeDisposable> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityCompositeDisposable$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideActivityCompositeDisposable$app_release(module);
  }

  public static ActivityModule_ProvideActivityCompositeDisposable$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityCompositeDisposable$app_releaseFactory(module);
  }

  public static CompositeDisposable provideActivityCompositeDisposable$app_release(ActivityModule instance) {
    // Any scoping happens outside this class, because each call reaches the module again.
    return Preconditions.checkNotNull(instance.provideActivityCompositeDisposable$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
