/*
 * Builds ImportUtil for Dagger from the activity component, a Realm, the app state and a
 * DataTransferUtil provider. Each get() draws one value from every provider and calls the
 * constructor. Building an ImportUtil therefore also obtains a DataTransferUtil through its own
 * provider, together with that object's dependencies.
 */
package com.ralvitor.geoeditor.state;

import com.ralvitor.geoeditor.injection.components.ActivityComponent;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ImportUtil_Factory implements Factory<ImportUtil> {
  private final Provider<ActivityComponent> activityProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<DataTransferUtil> transferProvider;

  public ImportUtil_Factory(
      Provider<ActivityComponent> activityProvider,
      Provider<Realm> realmProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider) {
    this.activityProvider = activityProvider;
    this.realmProvider = realmProvider;
    this.stateProvider = stateProvider;
    this.transferProvider = transferProvider;
  }

  @Override
  public ImportUtil get() {
    // The argument order here is activity, realm, state, transfer. It differs from
    // DataTransferUtil's order, so match it against ImportUtil's constructor and not the other
    // factory's.
    return new ImportUtil(
        activityProvider.get(), realmProvider.get(), stateProvider.get(), transferProvider.get());
  }

  public static ImportUtil_Factory create(
      Provider<ActivityComponent> activityProvider,
      Provider<Realm> realmProvider,
      Provider<AppState> stateProvider,
      Provider<DataTransferUtil> transferProvider) {
    return new ImportUtil_Factory(activityProvider, realmProvider, stateProvider, transferProvider);
  }

  /**
   * Lets a caller that already holds the four objects build an instance without providers.
   */
  public static ImportUtil newInstance(
      ActivityComponent activity, Realm realm, AppState state, DataTransferUtil transfer) {
    return new ImportUtil(activity, realm, state, transfer);
  }
}
