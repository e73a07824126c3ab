/*
 * Builds and fills in the dependencies of the app's fragments and dialogs for one fragment scope,
 * on top of a parent ActivityComponent. Almost all objects it hands out come straight from the
 * parent, and each is wrapped in a null check that throws NullPointerException if the parent
 * returns null. The one object it owns is a CompositeDisposable, made by FragmentModule once per
 * component and reused after that. Callers get an instance through Builder, which insists on both
 * the module and the parent, and then call an inject overload that routes to a private injectX
 * method. That method builds a fresh view model from parent objects and writes it into the target,
 * along with the parent's RefWatcher and, for BaseFragment targets only, the shared disposable.
 */
package com.ralvitor.geoeditor.injection.components;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.ralvitor.geoeditor.addWMS.AWMSFragment;
import com.ralvitor.geoeditor.addWMS.AWMSViewModel;
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi;
import com.ralvitor.geoeditor.injection.modules.FragmentModule;
import com.ralvitor.geoeditor.injection.modules.FragmentModule_ProvideFragmentCompositeDisposable$app_releaseFactory;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.AuthUtil;
import com.ralvitor.geoeditor.state.ImportUtil;
import com.ralvitor.geoeditor.state.RequirementUtil;
import com.ralvitor.geoeditor.ui.base.BaseDialogFragment_MembersInjector;
import com.ralvitor.geoeditor.ui.base.BaseFragment_MembersInjector;
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster;
import com.ralvitor.geoeditor.ui.base.feedback.Snacker;
import com.ralvitor.geoeditor.ui.base.navigator.Navigator;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;
import com.ralvitor.geoeditor.ui.data.DataFragment;
import com.ralvitor.geoeditor.ui.data.DataViewModel;
import com.ralvitor.geoeditor.ui.data.catalog.CatalogFragment;
import com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel;
import com.ralvitor.geoeditor.ui.data.dialog.AddDataDialog;
import com.ralvitor.geoeditor.ui.data.dialog.AddDataDialog_MembersInjector;
import com.ralvitor.geoeditor.ui.data.dialog.LocalDataDialog;
import com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog;
import com.ralvitor.geoeditor.ui.data.files.FilesFragment;
import com.ralvitor.geoeditor.ui.data.files.FilesViewModel;
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoFragment;
import com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel;
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoFragment;
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel;
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel_Factory;
import com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel_MembersInjector;
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesFragment;
import com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel;
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesFragment;
import com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesViewModel;
import com.ralvitor.geoeditor.ui.feature.pager.property.NewPropertyDialog;
import com.ralvitor.geoeditor.ui.importer.ImportDialogFragment;
import com.ralvitor.geoeditor.ui.importer.ImportDialogViewModel;
import com.ralvitor.geoeditor.ui.main.dialog.LoginReminderDialogFragment;
import com.ralvitor.geoeditor.ui.main.dialog.RenameDialog;
import com.ralvitor.geoeditor.ui.main.dialog.RenameViewModel;
import com.ralvitor.geoeditor.ui.main.dialog.RequirePlanDialog;
import com.ralvitor.geoeditor.ui.main.dialog.RequirePlanViewModel;
import com.ralvitor.geoeditor.ui.main.dialog.RestoredPurchasesDialog;
import com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog;
import com.ralvitor.geoeditor.ui.main.featuretable.FeatureTableDialog;
import com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsFragment;
import com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsViewModel;
import com.ralvitor.geoeditor.ui.maps.MapSheetViewModel;
import com.ralvitor.geoeditor.ui.maps.MapsSheetFragment;
import com.ralvitor.geoeditor.ui.maps.catalog.MapsCatalogFragment;
import com.ralvitor.geoeditor.ui.maps.catalog.MapsCatalogviewModel;
import com.ralvitor.geoeditor.ui.maps.dialogs.AddMapsDialog;
import com.ralvitor.geoeditor.ui.maps.dialogs.CustomBasemapDialog;
import com.ralvitor.geoeditor.ui.maps.dialogs.LocalFileDialog;
import com.ralvitor.geoeditor.ui.maps.files.MapsFilesFragment;
import com.ralvitor.geoeditor.ui.maps.files.MapsFilesViewModel;
import com.ralvitor.geoeditor.util.maps.LocationRecorder;
import com.squareup.leakcanary.RefWatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements FragmentComponent by delegation. Accessor methods forward to activityComponent, while
 * the injection methods build view models on each call rather than caching them, so every
 * injection gets its own view model object.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Parent component that supplies all shared objects. It is set once in the constructor and
   * queried again on every accessor call, so the parent's own scoping decides whether repeated
   * calls here return the same object.
   */
  private final ActivityComponent activityComponent;

  /**
   * Memoized source of the fragment-scoped CompositeDisposable. Because initialize wraps it in
   * DoubleCheck, the module factory runs at most once per component. As a result,
   * fragmentDisposable() and all BaseFragment injections done through the same component receive
   * the same instance.
   */
  private Provider<CompositeDisposable> provideFragmentCompositeDisposable$app_releaseProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or parent before this runs.
   */
  private DaggerFragmentComponent(
      FragmentModule fragmentModuleParam, ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    // Sets the disposable provider. This must happen before any inject or fragmentDisposable call,
    // because those read the provider field and would fail with NullPointerException if it were
    // still unset.
    initialize(fragmentModuleParam, activityComponentParam);
  }

  /**
   * Each call returns a new, empty builder, and nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new MapSheetViewModel on every call, passing the parent's AppState and then its
   * Realm. If either parent accessor yields null, the NullPointerException is thrown before the
   * constructor runs, so no view model is created.
   */
  private MapSheetViewModel getMapSheetViewModel() {
    return new MapSheetViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.realm(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The single-argument view model getters below all share this shape: one parent lookup, one null
   * check, and one new object per call.
   */
  private DataViewModel getDataViewModel() {
    return new DataViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Besides AppState, SettingsViewModel receives the parent's Navigator, looked up and
   * null-checked separately, in that argument order.
   */
  private SettingsViewModel getSettingsViewModel() {
    return new SettingsViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call makes a separate CatalogViewModel. Two catalog fragments injected by this component
   * therefore hold distinct view models over whatever AppState the parent returns.
   */
  private CatalogViewModel getCatalogViewModel() {
    return new CatalogViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs AppState with ImportUtil. If the parent's importUtil() returns null, the failure happens
   * after state() has already been called.
   */
  private FilesViewModel getFilesViewModel() {
    return new FilesViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One view model per FeaturePropertiesFragment injection, built only from AppState.
   */
  private FeaturePropertiesViewModel getFeaturePropertiesViewModel() {
    return new FeaturePropertiesViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new ApplicationToaster bound to the parent's application Context, not the activity
   * Context. It is used only to complete FeaturePhotoViewModel.
   */
  private ApplicationToaster getApplicationToaster() {
    return new ApplicationToaster(
        Preconditions.checkNotNull(
            activityComponent.appContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two-step build: the factory creates the view model from AppState alone, then
   * injectFeaturePhotoViewModel sets its toaster field. The toaster is therefore not available
   * inside the view model's constructor, only after this method returns.
   */
  private FeaturePhotoViewModel getFeaturePhotoViewModel() {
    return injectFeaturePhotoViewModel(
        FeaturePhotoViewModel_Factory.newInstance(
            Preconditions.checkNotNull(
                activityComponent.state(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Builds a fresh FeatureInfoViewModel from the parent's AppState on every call.
   */
  private FeatureInfoViewModel getFeatureInfoViewModel() {
    return new FeatureInfoViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The getter keeps the lowercase v of the MapsCatalogviewModel type name. Like the others, it
   * makes a new object per call.
   */
  private MapsCatalogviewModel getMapsCatalogviewModel() {
    return new MapsCatalogviewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same AppState plus ImportUtil pairing as the files view model, used for the maps files screen.
   */
  private MapsFilesViewModel getMapsFilesViewModel() {
    return new MapsFilesViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ImportDialogFragment's view model takes AppState first and ImportUtil second. That order must
   * match the constructor, because both are passed positionally.
   */
  private ImportDialogViewModel getImportDialogViewModel() {
    return new ImportDialogViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only parent object this dialog view model needs is ImportUtil. AppState is not consulted,
   * so a null state from the parent would not affect this path.
   */
  private LocalFileDialog.ViewModel getLocalFileViewModel() {
    return new LocalFileDialog.ViewModel(
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a new RequirementUtil over the parent's AppState on each call. It is used only when
   * injecting AddDataDialog, not by any fragment.
   */
  private RequirementUtil getRequirementUtil() {
    return new RequirementUtil(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the other dialog view models, this is created per injection, so reopening the dialog
   * yields a fresh view model.
   */
  private NewFileDialog.ViewModel getNewFileViewModel() {
    return new NewFileDialog.ViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mirrors getLocalFileViewModel, but for the data-side dialog: ImportUtil only.
   */
  private LocalDataDialog.ViewModel getLocalDataViewModel() {
    return new LocalDataDialog.ViewModel(
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AWMSViewModel takes AppState and ImportUtil, in the same order as the files and import view
   * models.
   */
  private AWMSViewModel getAWMSViewModel() {
    return new AWMSViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built only from AppState, exactly like the plain feature-properties view model, but as a
   * separate type.
   */
  private IQFFeaturePropertiesViewModel getIQFFeaturePropertiesViewModel() {
    return new IQFFeaturePropertiesViewModel(
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the other two-argument getters, this one passes ImportUtil first and AppState second,
   * matching FeatureTableDialog.ViewModel's constructor. Swapping them would not compile, because
   * the types differ.
   */
  private FeatureTableDialog.ViewModel getFeatureTableViewModel() {
    return new FeatureTableDialog.ViewModel(
        Preconditions.checkNotNull(
            activityComponent.importUtil(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the module is used here. The parent is read lazily by the getters instead.
   */
  private void initialize(
      final FragmentModule fragmentModuleParam, final ActivityComponent activityComponentParam) {
    // DoubleCheck caches the first value the factory returns and synchronizes that first creation,
    // so even concurrent first calls see a single CompositeDisposable for this component.
    this.provideFragmentCompositeDisposable$app_releaseProvider =
        DoubleCheck.provider(
            FragmentModule_ProvideFragmentCompositeDisposable$app_releaseFactory.create(
                fragmentModuleParam));
  }

  /**
   * The accessors from here through snacker forward to the parent and re-check for null on each
   * call. A parent that returns null therefore surfaces as a NullPointerException at the caller,
   * carrying the message shown.
   */
  @Override
  public Context appContext() {
    return Preconditions.checkNotNull(
        activityComponent.appContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Resources resources() {
    return Preconditions.checkNotNull(
        activityComponent.resources(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The same RefWatcher lookup is repeated inside every injectX method, rather than going through
   * this accessor.
   */
  @Override
  public RefWatcher refWatcher() {
    return Preconditions.checkNotNull(
        activityComponent.refWatcher(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm realm() {
    // Returns whatever Realm the parent hands out. This component neither opens nor closes it.
    return Preconditions.checkNotNull(
        activityComponent.realm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MaptilerCloudApi api() {
    return Preconditions.checkNotNull(
        activityComponent.api(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthUtil authUtil() {
    return Preconditions.checkNotNull(
        activityComponent.authUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient client() {
    return Preconditions.checkNotNull(
        activityComponent.client(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImagePipelineConfig imagePipelineConfig() {
    return Preconditions.checkNotNull(
        activityComponent.imagePipelineConfig(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(
        activityComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * AppState is the dependency that most view model getters in this component draw on, each
   * through its own call to the parent.
   */
  @Override
  public AppState state() {
    return Preconditions.checkNotNull(
        activityComponent.state(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationRecorder recorder() {
    return Preconditions.checkNotNull(
        activityComponent.recorder(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Distinct from appContext(): this forwards the parent's activityContext(), while appContext()
   * forwards the parent's application Context. Both are null-checked the same way.
   */
  @Override
  public Context activityContext() {
    return Preconditions.checkNotNull(
        activityComponent.activityContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Forwards the parent's FragmentManager. This component offers no fragment-level manager of its
   * own.
   */
  @Override
  public FragmentManager defaultFragmentManager() {
    return Preconditions.checkNotNull(
        activityComponent.defaultFragmentManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The parent's disposable, separate from fragmentDisposable(). Work added here is tied to
   * whatever clears the parent's container, not to this component's.
   */
  @Override
  public CompositeDisposable activityDisposable() {
    return Preconditions.checkNotNull(
        activityComponent.activityDisposable(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImportUtil importUtil() {
    return Preconditions.checkNotNull(
        activityComponent.importUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Navigator navigator() {
    return Preconditions.checkNotNull(
        activityComponent.navigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Snacker snacker() {
    return Preconditions.checkNotNull(
        activityComponent.snacker(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The only accessor that does not ask the parent. It returns the cached module-made disposable,
   * and the first call, whether here or in an injection, triggers its creation.
   */
  @Override
  public CompositeDisposable fragmentDisposable() {
    return provideFragmentCompositeDisposable$app_releaseProvider.get();
  }

  /**
   * Each inject overload routes to its private injectX method and discards the returned instance.
   * The compiler selects the overload from the argument's declared type, so the static type at the
   * call site decides which fields get written.
   */
  @Override
  public void inject(MapsSheetFragment target) {
    injectMapsSheetFragment(target);
  }

  @Override
  public void inject(DataFragment target) {
    injectDataFragment(target);
  }

  @Override
  public void inject(SettingsFragment target) {
    injectSettingsFragment(target);
  }

  @Override
  public void inject(CatalogFragment target) {
    injectCatalogFragment(target);
  }

  @Override
  public void inject(FilesFragment target) {
    injectFilesFragment(target);
  }

  @Override
  public void inject(FeaturePropertiesFragment target) {
    injectFeaturePropertiesFragment(target);
  }

  /**
   * Injecting this fragment also member-injects its new view model with a toaster before the view
   * model is assigned.
   */
  @Override
  public void inject(FeaturePhotoFragment target) {
    injectFeaturePhotoFragment(target);
  }

  @Override
  public void inject(FeatureInfoFragment target) {
    injectFeatureInfoFragment(target);
  }

  @Override
  public void inject(MapsCatalogFragment target) {
    injectMapsCatalogFragment(target);
  }

  @Override
  public void inject(MapsFilesFragment target) {
    injectMapsFilesFragment(target);
  }

  /**
   * ImportDialogFragment and the dialogs that follow take the dialog path, which writes a view
   * model and a RefWatcher but no fragment disposable.
   */
  @Override
  public void inject(ImportDialogFragment target) {
    injectImportDialogFragment(target);
  }

  @Override
  public void inject(LoginReminderDialogFragment target) {
    injectLoginReminderDialogFragment(target);
  }

  @Override
  public void inject(AddMapsDialog target) {
    injectAddMapsDialog(target);
  }

  @Override
  public void inject(LocalFileDialog target) {
    injectLocalFileDialog(target);
  }

  @Override
  public void inject(CustomBasemapDialog target) {
    injectCustomBasemapDialog(target);
  }

  @Override
  public void inject(AddDataDialog target) {
    injectAddDataDialog(target);
  }

  @Override
  public void inject(NewFileDialog target) {
    injectNewFileDialog(target);
  }

  @Override
  public void inject(NewPropertyDialog target) {
    injectNewPropertyDialog(target);
  }

  @Override
  public void inject(LocalDataDialog target) {
    injectLocalDataDialog(target);
  }

  @Override
  public void inject(RenameDialog target) {
    injectRenameDialog(target);
  }

  @Override
  public void inject(RequirePlanDialog target) {
    injectRequirePlanDialog(target);
  }

  @Override
  public void inject(TextFieldDialog target) {
    injectTextFieldDialog(target);
  }

  @Override
  public void inject(RestoredPurchasesDialog target) {
    injectRestoredPurchasesDialog(target);
  }

  /**
   * AWMSFragment is routed to a method that uses the dialog member injector, so it receives no
   * fragment disposable from this component.
   */
  @Override
  public void inject(AWMSFragment target) {
    injectAWMSFragment(target);
  }

  /**
   * IQFFeaturePropertiesFragment takes the BaseFragment path, so it does receive the shared
   * disposable.
   */
  @Override
  public void inject(IQFFeaturePropertiesFragment target) {
    injectIQFFeaturePropertiesFragment(target);
  }

  @Override
  public void inject(FeatureTableDialog target) {
    injectFeatureTableDialog(target);
  }

  /**
   * Writes in a fixed order: view model, RefWatcher, then disposable. If a later null check
   * throws, the fields written before it stay set on the fragment.
   */
  private MapsSheetFragment injectMapsSheetFragment(MapsSheetFragment instance) {
    // The view model getter runs first, so its parent lookups fail before anything is written into
    // the fragment.
    BaseFragment_MembersInjector.injectViewModel(instance, getMapSheetViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    // The first BaseFragment injection creates the disposable. Later ones, such as the data or
    // settings fragments, get the same object, so clearing it affects all fragments injected by
    // this component.
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * Same three-step BaseFragment injection, with a view model that depends only on AppState.
   */
  private DataFragment injectDataFragment(DataFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getDataViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * The settings view model carries the Navigator, so the fragment reaches navigation through its
   * view model, not through a field written here.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getSettingsViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getCatalogViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * The files fragment's view model brings ImportUtil, and the fragment itself receives only the
   * three base fields.
   */
  private FilesFragment injectFilesFragment(FilesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getFilesViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  private FeaturePropertiesFragment injectFeaturePropertiesFragment(
      FeaturePropertiesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getFeaturePropertiesViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * Sets only the toaster field. It relies on the factory having already supplied AppState through
   * the constructor.
   */
  private FeaturePhotoViewModel injectFeaturePhotoViewModel(FeaturePhotoViewModel instance) {
    FeaturePhotoViewModel_MembersInjector.injectToaster(instance, getApplicationToaster());
    return instance;
  }

  /**
   * By the time the view model reaches the fragment, both its constructor argument and its toaster
   * are in place.
   */
  private FeaturePhotoFragment injectFeaturePhotoFragment(FeaturePhotoFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getFeaturePhotoViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  private FeatureInfoFragment injectFeatureInfoFragment(FeatureInfoFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getFeatureInfoViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * Catalog and files fragments on the maps side follow the same pattern as their data-side
   * counterparts.
   */
  private MapsCatalogFragment injectMapsCatalogFragment(MapsCatalogFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getMapsCatalogviewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  private MapsFilesFragment injectMapsFilesFragment(MapsFilesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getMapsFilesViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * Dialog-style injection writes only the view model and the RefWatcher. Dialogs injected here
   * never get this component's disposable.
   */
  private ImportDialogFragment injectImportDialogFragment(ImportDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, getImportDialogViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoginReminderDialogFragment injectLoginReminderDialogFragment(
      LoginReminderDialogFragment instance) {
    // NoOpViewModel's type argument is inferred from the view model field's declared type on this
    // dialog, so no dependencies are needed to build it.
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Several dialogs here receive a NoOpViewModel. A new one is created per injection, even though
   * it takes no arguments.
   */
  private AddMapsDialog injectAddMapsDialog(AddMapsDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets its view model from getLocalFileViewModel, so only ImportUtil is looked up from the
   * parent.
   */
  private LocalFileDialog injectLocalFileDialog(LocalFileDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, getLocalFileViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CustomBasemapDialog injectCustomBasemapDialog(CustomBasemapDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * AddDataDialog gets two extra fields beyond the base pair, written after them: AppState, and a
   * RequirementUtil built from its own separate state() lookup.
   */
  private AddDataDialog injectAddDataDialog(AddDataDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    // If the parent returns a different AppState on each call, this field and the RequirementUtil
    // could hold different objects. The parent's scoping decides this.
    AddDataDialog_MembersInjector.injectState(
        instance,
        Preconditions.checkNotNull(
            activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
    // A fresh RequirementUtil per injection, never shared with other dialogs.
    AddDataDialog_MembersInjector.injectReq(instance, getRequirementUtil());
    return instance;
  }

  private NewFileDialog injectNewFileDialog(NewFileDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, getNewFileViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * NewPropertyDialog's view model has a no-argument constructor, so this injection makes no
   * parent lookups apart from the RefWatcher.
   */
  private NewPropertyDialog injectNewPropertyDialog(NewPropertyDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(
        instance, new NewPropertyDialog.ViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LocalDataDialog injectLocalDataDialog(LocalDataDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, getLocalDataViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RenameViewModel and RequirePlanViewModel are likewise built with no arguments.
   */
  private RenameDialog injectRenameDialog(RenameDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new RenameViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RequirePlanDialog injectRequirePlanDialog(RequirePlanDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new RequirePlanViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * TextFieldDialog's nested ViewModel takes no dependencies and is created anew for each
   * injection.
   */
  private TextFieldDialog injectTextFieldDialog(TextFieldDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new TextFieldDialog.ViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives a NoOpViewModel like the login-reminder dialog, with only the RefWatcher as a real
   * dependency.
   */
  private RestoredPurchasesDialog injectRestoredPurchasesDialog(RestoredPurchasesDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Although it carries a full two-argument view model, this target is filled in through the
   * dialog injector, so no disposable is written.
   */
  private AWMSFragment injectAWMSFragment(AWMSFragment instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, getAWMSViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses the BaseFragment injector, so it is one of the targets that share the component's
   * disposable.
   */
  private IQFFeaturePropertiesFragment injectIQFFeaturePropertiesFragment(
      IQFFeaturePropertiesFragment instance) {
    BaseFragment_MembersInjector.injectViewModel(instance, getIQFFeaturePropertiesViewModel());
    BaseFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectDisposable(
        instance, provideFragmentCompositeDisposable$app_releaseProvider.get());
    return instance;
  }

  /**
   * Its view model needs both ImportUtil and AppState, and the dialog still receives only the two
   * base fields.
   */
  private FeatureTableDialog injectFeatureTableDialog(FeatureTableDialog instance) {
    BaseDialogFragment_MembersInjector.injectViewModel(instance, getFeatureTableViewModel());
    BaseDialogFragment_MembersInjector.injectRefWatcher(
        instance,
        Preconditions.checkNotNull(
            activityComponent.refWatcher(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs for a component. Setters may be called in any order and
   * repeatedly, with the last value winning.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module is rejected here with NullPointerException, so build() never sees an
      // explicit null.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Same immediate null rejection for the parent component.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public FragmentComponent build() {
      // Both checks throw if the matching setter was never called, naming the missing class.
      // Because of this, the private constructor can assume non-null inputs.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // Each build() yields a new component with its own DoubleCheck provider. Fragments injected
      // by different components therefore get different disposables, even when they share a
      // parent.
      return new DaggerFragmentComponent(fragmentModule, activityComponent);
    }
  }
}
