/*
 * Builds SharedPrefRepo instances for Dagger from a Context provider, creating a new repository on
 * each get call. The static newInstance does the same from a context the caller passes in.
 */
package com.ralvitor.geoeditor.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefRepo_Factory implements Factory<SharedPrefRepo> {
  private final Provider<Context> contextProvider;

  public SharedPrefRepo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefRepo get() {
    return new SharedPrefRepo(contextProvider.get());
  }

  public static SharedPrefRepo_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefRepo_Factory(contextProvider);
  }

  public static SharedPrefRepo newInstance(Context context) {
    return new SharedPrefRepo(context);
  }
}
