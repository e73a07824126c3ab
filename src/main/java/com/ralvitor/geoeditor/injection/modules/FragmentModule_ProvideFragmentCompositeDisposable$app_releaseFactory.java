/*
 * Supplies the fragment-level CompositeDisposable to Dagger through FragmentModule. get() and the
 * static method both call the module on each request, so this class keeps no instance. A null
 * result throws a NullPointerException, which lets BaseFragment rely on the field being set before
 * it calls clear() in onDestroy.
 */
package com.ralvitor.geoeditor.injection.modules;

import io.reactivex.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentCompositeDisposable$app_releaseFactory implements Factory<CompositeDisposable> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentCompositeDisposable$app_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideFragmentCompositeDisposable$app_release(module);
  }

  public static FragmentModule_ProvideFragmentCompositeDisposable$app_releaseFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentCompositeDisposable$app_releaseFactory(module);
  }

  public static CompositeDisposable provideFragmentCompositeDisposable$app_release(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentCompositeDisposable$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
