/*
 * Builds the app-wide object graph from an AppModule and a NetModule. initialize wires fourteen
 * providers, all SwitchingProvider instances with ids 0 to 13, and each provision method calls
 * get() on the matching one or, for Resources, calls the module directly. A provider's get() first
 * pulls the providers of its module method's parameters. So the first state() call builds, in
 * turn, the Realm configuration, a Realm, Gson, the app Context, the logging interceptor, the
 * OkHttpClient, AuthApi, a second Realm, AuthUtil, MaptilerCloudApi and NetworkUtil.
 */
package com.ralvitor.geoeditor.injection.components;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.ralvitor.geoeditor.data.remote.AuthApi;
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi;
import com.ralvitor.geoeditor.injection.modules.AppModule;
import com.ralvitor.geoeditor.injection.modules.NetModule;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.AuthUtil;
import com.ralvitor.geoeditor.state.NetworkUtil;
import com.ralvitor.geoeditor.util.maps.LocationRecorder;
import com.squareup.leakcanary.RefWatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Root component. Every @PerApplication binding is a DoubleCheck provider, so it is built on its
 * first get() and then shared by the whole app; the Realm and the Resources are fetched anew on
 * each call. Nothing is built while the component itself is built.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept so that SwitchingProvider and resources() can call the module methods at any time after
  // construction.
  private final AppModule appModule;

  private final NetModule netModule;

  // Each provider field is assigned once in initialize and read by SwitchingProvider only inside
  // get(), so none may be read before initialize finishes.
  private Provider<Context> provideAppContext$app_releaseProvider;

  private Provider<RefWatcher> provideRefWatcher$app_releaseProvider;

  private Provider<RealmConfiguration> provideRealmConfiguration$app_releaseProvider;

  private Provider<Realm> provideRealm$app_releaseProvider;

  private Provider<NetworkUtil> provideNetUtil$app_releaseProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptor$app_releaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

  private Provider<AuthApi> provideAuthApi$app_releaseProvider;

  private Provider<AuthUtil> provideAuthUtil$app_releaseProvider;

  private Provider<MaptilerCloudApi> provideApi$app_releaseProvider;

  private Provider<ImagePipelineConfig> pipelineConfig$app_releaseProvider;

  private Provider<AppState> provideState$app_releaseProvider;

  private Provider<LocationRecorder> provideRecorder$app_releaseProvider;

  private DaggerAppComponent(AppModule appModuleParam, NetModule netModuleParam) {
    this.appModule = appModuleParam;
    this.netModule = netModuleParam;
    // This runs before any provision method can be called, since the constructor is private and
    // only the Builder reaches it.
    initialize(appModuleParam, netModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // The order of wrapping is free, because SwitchingProvider reads the other fields only when
  // get() runs, not when it is created.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetModule netModuleParam) {
    this.provideAppContext$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Context>(0));
    this.provideRefWatcher$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<RefWatcher>(1));
    this.provideRealmConfiguration$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<RealmConfiguration>(2));
    // Unscoped: every get() opens a Realm through the module.
    this.provideRealm$app_releaseProvider = new SwitchingProvider<Realm>(3);
    this.provideNetUtil$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<NetworkUtil>(4));
    this.provideGson$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(5));
    this.provideLoggingInterceptor$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(6));
    this.provideOkHttpClient$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(7));
    this.provideAuthApi$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(8));
    // AuthUtil is built once but receives a Realm from the unscoped provider, so it keeps its own
    // Realm, distinct from the one given to AppState.
    this.provideAuthUtil$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthUtil>(9));
    this.provideApi$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<MaptilerCloudApi>(10));
    this.pipelineConfig$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ImagePipelineConfig>(11));
    this.provideState$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AppState>(12));
    this.provideRecorder$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<LocationRecorder>(13));
  }

  @Override
  public AppState state() {
    // The first call triggers the whole dependency chain of case 12; later calls return the stored
    // AppState.
    return provideState$app_releaseProvider.get();
  }

  @Override
  public AuthUtil authUtil() {
    return provideAuthUtil$app_releaseProvider.get();
  }

  @Override
  public ImagePipelineConfig imagePipelineConfig() {
    return pipelineConfig$app_releaseProvider.get();
  }

  @Override
  public OkHttpClient client() {
    return provideOkHttpClient$app_releaseProvider.get();
  }

  @Override
  public LocationRecorder recorder() {
    return provideRecorder$app_releaseProvider.get();
  }

  @Override
  public Realm realm() {
    // Each call yields the module's result anew, with the one shared RealmConfiguration; this
    // component keeps no reference to it.
    return provideRealm$app_releaseProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGson$app_releaseProvider.get();
  }

  @Override
  public RefWatcher refWatcher() {
    return provideRefWatcher$app_releaseProvider.get();
  }

  @Override
  public Resources resources() {
    // A null from the module throws NullPointerException with the message, on every call, since
    // nothing is kept.
    return Preconditions.checkNotNull(appModule.provideResources$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MaptilerCloudApi api() {
    return provideApi$app_releaseProvider.get();
  }

  @Override
  public Context appContext() {
    // This is the same Context that NetworkUtil, the OkHttpClient and LocationRecorder each
    // received, since provider 0 is scoped.
    return provideAppContext$app_releaseProvider.get();
  }

  // One provider class for every binding, told apart by id; each case calls its module method
  // with the providers of that method's parameters.
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Selects the case in get(); each id matches one provider created in initialize.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    /**
     * The cast to T is unchecked and holds only because initialize pairs each id with its matching
     * type parameter; a wrong pair would surface as ClassCastException in the caller.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: return (T) Preconditions.checkNotNull(appModule.provideAppContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
        case 1: return (T) Preconditions.checkNotNull(appModule.provideRefWatcher$app_release(), "Cannot return null from a non-@Nullable @Provides method");
        case 2: return (T) Preconditions.checkNotNull(appModule.provideRealmConfiguration$app_release(), "Cannot return null from a non-@Nullable @Provides method");
        // Reads the scoped configuration, so every Realm opened through case 3 uses the same
        // RealmConfiguration.
        case 3: return (T) Preconditions.checkNotNull(appModule.provideRealm$app_release(provideRealmConfiguration$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        case 4: return (T) Preconditions.checkNotNull(appModule.provideNetUtil$app_release(provideAppContext$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        case 5: return (T) Preconditions.checkNotNull(netModule.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
        case 6: return (T) Preconditions.checkNotNull(netModule.provideLoggingInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
        // Takes the same interceptor instance that case 10 later receives, since provider 6 is
        // scoped.
        case 7: return (T) Preconditions.checkNotNull(netModule.provideOkHttpClient$app_release(provideAppContext$app_releaseProvider.get(), provideLoggingInterceptor$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        case 8: return (T) Preconditions.checkNotNull(netModule.provideAuthApi$app_release(provideGson$app_releaseProvider.get(), provideOkHttpClient$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        case 9: return (T) Preconditions.checkNotNull(netModule.provideAuthUtil$app_release(provideAuthApi$app_releaseProvider.get(), provideRealm$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        // The Gson and the OkHttpClient here are the same instances AuthApi got in case 8.
        case 10: return (T) Preconditions.checkNotNull(netModule.provideApi$app_release(provideGson$app_releaseProvider.get(), provideOkHttpClient$app_releaseProvider.get(), provideLoggingInterceptor$app_releaseProvider.get(), provideAuthUtil$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        case 11: return (T) Preconditions.checkNotNull(netModule.pipelineConfig$app_release(provideOkHttpClient$app_releaseProvider.get(), provideAuthUtil$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        // Five dependencies are evaluated left to right, and the Realm here comes from a fresh
        // module call, separate from the one inside AuthUtil.
        case 12: return (T) Preconditions.checkNotNull(appModule.provideState$app_release(provideRealm$app_releaseProvider.get(), provideApi$app_releaseProvider.get(), provideAuthUtil$app_releaseProvider.get(), provideNetUtil$app_releaseProvider.get(), provideGson$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        case 13: return (T) Preconditions.checkNotNull(appModule.provideRecorder$app_release(provideAppContext$app_releaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        // Reached only for an id outside 0 to 13; the AssertionError carries the id.
        default: throw new AssertionError(id);
      }
    }
  }

  // appModule must be set before build(); netModule defaults to a new NetModule.
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException at once.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * A missing appModule throws IllegalStateException from checkBuilderRequirement. A second
     * build() reuses both modules, so the two components would call the same module objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(appModule, netModule);
    }
  }
}
