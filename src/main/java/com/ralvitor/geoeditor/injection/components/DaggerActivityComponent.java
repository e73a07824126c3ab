/*
 * Assembles the per-activity object graph: activity-level objects come from an ActivityModule, and
 * application-wide objects are forwarded from an AppComponent, each checked against null. The
 * Builder needs both before it constructs the component, and the constructor wires every provider
 * once in initialize. Providers wrapped in DoubleCheck give one instance per component: the
 * CompositeDisposable, ImportUtil, Navigator, Snacker and MainViewModel. DataTransferUtil and the
 * other view models are built anew on each request. The inject methods fill the view model,
 * RefWatcher and disposable of six activity types through BaseActivity_MembersInjector.
 */
package com.ralvitor.geoeditor.injection.components;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi;
import com.ralvitor.geoeditor.injection.modules.ActivityModule;
import com.ralvitor.geoeditor.injection.modules.ActivityModule_ProvideActivityCompositeDisposable$app_releaseFactory;
import com.ralvitor.geoeditor.injection.modules.ActivityModule_ProvideActivityContext$app_releaseFactory;
import com.ralvitor.geoeditor.injection.modules.ActivityModule_ProvideFragmentManager$app_releaseFactory;
import com.ralvitor.geoeditor.injection.modules.ActivityModule_ProvideNavigator$app_releaseFactory;
import com.ralvitor.geoeditor.injection.modules.ActivityModule_ProvideSnacker$app_releaseFactory;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.AuthUtil;
import com.ralvitor.geoeditor.state.DataTransferUtil;
import com.ralvitor.geoeditor.state.DataTransferUtil_Factory;
import com.ralvitor.geoeditor.state.ImportUtil;
import com.ralvitor.geoeditor.state.ImportUtil_Factory;
import com.ralvitor.geoeditor.ui.base.BaseActivity_MembersInjector;
import com.ralvitor.geoeditor.ui.base.feedback.Snacker;
import com.ralvitor.geoeditor.ui.base.navigator.Navigator;
import com.ralvitor.geoeditor.ui.login.LoginActivity;
import com.ralvitor.geoeditor.ui.login.LoginViewModel;
import com.ralvitor.geoeditor.ui.main.LoginScreenActivity;
import com.ralvitor.geoeditor.ui.main.LoginScreenViewModel;
import com.ralvitor.geoeditor.ui.main.MainActivity;
import com.ralvitor.geoeditor.ui.main.MainViewModel;
import com.ralvitor.geoeditor.ui.main.MainViewModel_Factory;
import com.ralvitor.geoeditor.ui.main.database.DatabaseActivity;
import com.ralvitor.geoeditor.ui.main.database.DatabaseViewModel;
import com.ralvitor.geoeditor.ui.main.featuretable.FeatureTableActivity;
import com.ralvitor.geoeditor.ui.main.featuretable.FeatureTableViewModel;
import com.ralvitor.geoeditor.ui.signup.SignupActivity;
import com.ralvitor.geoeditor.ui.signup.SignupViewModel;
import com.ralvitor.geoeditor.util.maps.LocationRecorder;
import com.squareup.leakcanary.RefWatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // Parent graph for application-wide objects. Every read goes through checkNotNull, so a null
  // from any accessor throws NullPointerException with the given message instead of spreading.
  private final AppComponent appComponent;

  // Read directly by activityContext and defaultFragmentManager, which cache nothing, so each of
  // those calls asks the module again.
  private final ActivityModule activityModule;

  // Memoized, so activityDisposable and every inject method in this component get the same
  // CompositeDisposable.
  private Provider<CompositeDisposable> provideActivityCompositeDisposable$app_releaseProvider;

  // Wraps this component as a Provider so DataTransferUtil and ImportUtil can take the component
  // itself as a dependency.
  private Provider<ActivityComponent> activityComponentProvider;

  // This provider and the API, state, Gson and recorder providers re-query the AppComponent on
  // every get, so any sharing of those objects depends on how AppComponent supplies them.
  private Provider<Realm> realmProvider;

  private Provider<AppState> stateProvider;

  private Provider<MaptilerCloudApi> apiProvider;

  // Not memoized: each get builds a new DataTransferUtil.
  private Provider<DataTransferUtil> dataTransferUtilProvider;

  private Provider<ImportUtil> importUtilProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<Snacker> provideSnacker$app_releaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LocationRecorder> recorderProvider;

  // Memoized, so MainActivity and every DatabaseViewModel from this component share one
  // MainViewModel.
  private Provider<MainViewModel> mainViewModelProvider;

  // Private, so a component is only created by Builder.build after both arguments pass its checks.
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.activityModule = activityModuleParam;
    // Must run in the constructor. Every provider field stays null until here, and any accessor or
    // inject call reached before it would throw NullPointerException.
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds a fresh LoginViewModel on each call, so each injected LoginActivity gets its own
  // instance, unlike the shared MainViewModel.
  private LoginViewModel getLoginViewModel() {
    return new LoginViewModel(Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignupViewModel getSignupViewModel() {
    return new SignupViewModel(Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeatureTableViewModel getFeatureTableViewModel() {
    return new FeatureTableViewModel(Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  // Pairs app state with the component's shared MainViewModel, so this view model sees the same
  // main state as MainActivity.
  private DatabaseViewModel getDatabaseViewModel() {
    return new DatabaseViewModel(Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method"), mainViewModelProvider.get());
  }

  // Needs two objects from AppComponent, state and authUtil, and a null from either one throws.
  private LoginScreenViewModel getLoginScreenViewModel() {
    return new LoginScreenViewModel(Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.authUtil(), "Cannot return null from a non-@Nullable component method"));
  }

  // Order matters because each factory receives provider fields that must already be set. The
  // state, realm and API providers come before dataTransferUtilProvider, which comes before
  // importUtilProvider. Gson, recorder, navigator and ImportUtil come before
  // mainViewModelProvider. A reordered line would pass null into a factory.
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityCompositeDisposable$app_releaseProvider = DoubleCheck.provider(ActivityModule_ProvideActivityCompositeDisposable$app_releaseFactory.create(activityModuleParam));
    // Hands this component out as a provider value while the constructor is still running.
    this.activityComponentProvider = InstanceFactory.create(this);
    this.realmProvider = new RealmProvider(appComponentParam);
    this.stateProvider = new StateProvider(appComponentParam);
    this.apiProvider = new ApiProvider(appComponentParam);
    this.dataTransferUtilProvider = DataTransferUtil_Factory.create(activityComponentProvider, stateProvider, realmProvider, apiProvider);
    // ImportUtil is cached, so the DataTransferUtil it receives is the one created when it is
    // first requested.
    this.importUtilProvider = DoubleCheck.provider(ImportUtil_Factory.create(activityComponentProvider, realmProvider, stateProvider, dataTransferUtilProvider));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(ActivityModule_ProvideNavigator$app_releaseFactory.create(activityModuleParam));
    this.provideSnacker$app_releaseProvider = DoubleCheck.provider(ActivityModule_ProvideSnacker$app_releaseFactory.create(activityModuleParam));
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.recorderProvider = new RecorderProvider(appComponentParam);
    // MainViewModel depends on the activity-level Navigator, so each component, and so each
    // activity module, gets its own MainViewModel.
    this.mainViewModelProvider = DoubleCheck.provider(MainViewModel_Factory.create(gsonProvider, stateProvider, realmProvider, importUtilProvider, provideNavigator$app_releaseProvider, recorderProvider));
  }

  // The forwarders from here to recorder re-expose AppComponent objects. Each call asks the
  // AppComponent again and rejects a null result.
  @Override
  public Context appContext() {
    return Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Resources resources() {
    return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RefWatcher refWatcher() {
    return Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm realm() {
    return Preconditions.checkNotNull(appComponent.realm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MaptilerCloudApi api() {
    return Preconditions.checkNotNull(appComponent.api(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthUtil authUtil() {
    return Preconditions.checkNotNull(appComponent.authUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient client() {
    return Preconditions.checkNotNull(appComponent.client(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImagePipelineConfig imagePipelineConfig() {
    return Preconditions.checkNotNull(appComponent.imagePipelineConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppState state() {
    return Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationRecorder recorder() {
    return Preconditions.checkNotNull(appComponent.recorder(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context activityContext() {
    // Not cached: each call asks the module again for the activity context.
    return ActivityModule_ProvideActivityContext$app_releaseFactory.provideActivityContext$app_release(activityModule);
  }

  @Override
  public FragmentManager defaultFragmentManager() {
    return ActivityModule_ProvideFragmentManager$app_releaseFactory.provideFragmentManager$app_release(activityModule);
  }

  @Override
  public CompositeDisposable activityDisposable() {
    // Returns the same CompositeDisposable on every call for this component.
    return provideActivityCompositeDisposable$app_releaseProvider.get();
  }

  @Override
  public ImportUtil importUtil() {
    return importUtilProvider.get();
  }

  @Override
  public Navigator navigator() {
    return provideNavigator$app_releaseProvider.get();
  }

  @Override
  public Snacker snacker() {
    return provideSnacker$app_releaseProvider.get();
  }

  // Overloads are chosen by the argument's static type, and each one delegates to the matching
  // private helper.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(SignupActivity signupActivity) {
    injectSignupActivity(signupActivity);
  }

  @Override
  public void inject(FeatureTableActivity featureTableActivity) {
    injectFeatureTableActivity(featureTableActivity);
  }

  @Override
  public void inject(DatabaseActivity databaseActivity) {
    injectDatabaseActivity(databaseActivity);
  }

  @Override
  public void inject(LoginScreenActivity loginScreenActivity) {
    injectLoginScreenActivity(loginScreenActivity);
  }

  // Each helper sets the same three members: view model, RefWatcher and the shared disposable.
  // Here the memoized MainViewModel is used, so injecting twice gives the same view model.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, mainViewModelProvider.get());
    BaseActivity_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDisposable(instance, provideActivityCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  // A new LoginViewModel is created for each call, while the disposable is still the component's
  // single instance.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, getLoginViewModel());
    BaseActivity_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDisposable(instance, provideActivityCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  // Same pattern as LoginActivity, with a fresh SignupViewModel for each injection.
  private SignupActivity injectSignupActivity(SignupActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, getSignupViewModel());
    BaseActivity_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDisposable(instance, provideActivityCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  // Same pattern, with a fresh FeatureTableViewModel for each injection.
  private FeatureTableActivity injectFeatureTableActivity(FeatureTableActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, getFeatureTableViewModel());
    BaseActivity_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDisposable(instance, provideActivityCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  // The DatabaseViewModel is new on each call but wraps the shared MainViewModel.
  private DatabaseActivity injectDatabaseActivity(DatabaseActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, getDatabaseViewModel());
    BaseActivity_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDisposable(instance, provideActivityCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  // The LoginScreenViewModel is fresh on each call, and a null from appComponent.state, authUtil
  // or refWatcher throws here.
  private LoginScreenActivity injectLoginScreenActivity(LoginScreenActivity instance) {
    BaseActivity_MembersInjector.injectViewModel(instance, getLoginScreenViewModel());
    BaseActivity_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appComponent.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDisposable(instance, provideActivityCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  // Adapts an AppComponent accessor into a Provider so factories can ask for Realm lazily. Nothing
  // is cached, and every get calls appComponent.realm again.
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return Preconditions.checkNotNull(appComponent.realm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Lazy Provider view of appComponent.state. Each get asks again and throws on null.
  private static class StateProvider implements Provider<AppState> {
    private final AppComponent appComponent;

    StateProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppState get() {
      return Preconditions.checkNotNull(appComponent.state(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Lazy Provider view of appComponent.api, with the same null rule.
  private static class ApiProvider implements Provider<MaptilerCloudApi> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MaptilerCloudApi get() {
      return Preconditions.checkNotNull(appComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Lazy Provider view of appComponent.gson, used only by the MainViewModel factory.
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Lazy Provider view of appComponent.recorder, used only by the MainViewModel factory.
  private static class RecorderProvider implements Provider<LocationRecorder> {
    private final AppComponent appComponent;

    RecorderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationRecorder get() {
      return Preconditions.checkNotNull(appComponent.recorder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Both setters reject null at once. Calling a setter twice keeps the last value.
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each build returns a new component with its own memoized instances. A missing module or
     * AppComponent throws IllegalStateException before construction.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
