/*
 * Builds EncryptionKeyManager instances for Dagger, pairing a PrefRepo with a Context. Both values
 * are taken from their providers on every get call, so each call yields a new manager. The static
 * newInstance builds one from arguments passed in directly, and create wraps the two providers in
 * a factory.
 */
package com.ralvitor.geoeditor.data.local.encryption;

import android.content.Context;

import com.ralvitor.geoeditor.data.local.PrefRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptionKeyManager_Factory implements Factory<EncryptionKeyManager> {
  private final Provider<PrefRepo> prefRepoProvider;

  private final Provider<Context> contextProvider;

  public EncryptionKeyManager_Factory(Provider<PrefRepo> prefRepoProvider,
      Provider<Context> contextProvider) {
    this.prefRepoProvider = prefRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptionKeyManager get() {
    // The PrefRepo is passed first and the Context second, matching the manager's constructor.
    return new EncryptionKeyManager(prefRepoProvider.get(), contextProvider.get());
  }

  public static EncryptionKeyManager_Factory create(Provider<PrefRepo> prefRepoProvider,
      Provider<Context> contextProvider) {
    return new EncryptionKeyManager_Factory(prefRepoProvider, contextProvider);
  }

  public static EncryptionKeyManager newInstance(PrefRepo prefRepo, Context context) {
    return new EncryptionKeyManager(prefRepo, context);
  }
}
