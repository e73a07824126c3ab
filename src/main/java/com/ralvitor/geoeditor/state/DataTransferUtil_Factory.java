/*
 * Builds DataTransferUtil for Dagger from four providers: the activity component, the app state, a
 * Realm and the cloud API client. get() pulls one value from each provider on every call and
 * passes them in constructor order. The factory stores only the providers, so whether those values
 * are shared depends on each provider.
 */
package com.ralvitor.geoeditor.state;

import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi;
import com.ralvitor.geoeditor.injection.components.ActivityComponent;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DataTransferUtil_Factory implements Factory<DataTransferUtil> {
  private final Provider<ActivityComponent> activityProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<MaptilerCloudApi> apiProvider;

  public DataTransferUtil_Factory(
      Provider<ActivityComponent> activityProvider,
      Provider<AppState> stateProvider,
      Provider<Realm> realmProvider,
      Provider<MaptilerCloudApi> apiProvider) {
    this.activityProvider = activityProvider;
    this.stateProvider = stateProvider;
    this.realmProvider = realmProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DataTransferUtil get() {
    // Each call builds a new DataTransferUtil. The arguments must stay in the constructor's order
    // of activity, state, realm and api.
    return new DataTransferUtil(
        activityProvider.get(), stateProvider.get(), realmProvider.get(), apiProvider.get());
  }

  public static DataTransferUtil_Factory create(
      Provider<ActivityComponent> activityProvider,
      Provider<AppState> stateProvider,
      Provider<Realm> realmProvider,
      Provider<MaptilerCloudApi> apiProvider) {
    return new DataTransferUtil_Factory(activityProvider, stateProvider, realmProvider, apiProvider);
  }

  /**
   * Builds an instance directly from objects the caller already holds, without going through any
   * provider.
   */
  public static DataTransferUtil newInstance(
      ActivityComponent activity, AppState state, Realm realm, MaptilerCloudApi api) {
    return new DataTransferUtil(activity, state, realm, api);
  }
}
