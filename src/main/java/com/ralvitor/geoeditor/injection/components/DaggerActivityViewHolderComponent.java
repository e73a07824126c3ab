/*
 * Injects fields into a fixed set of holder types and re-exposes the parent ActivityComponent's
 * objects to whoever holds this component. Each public inject overload hands off to a private
 * method that writes fields through the holder classes' MembersInjector helpers. The base view
 * model goes first; the three file holders then get the AppState and a DataTransferUtil,
 * DataFileHolder and MapFileHolder also get an ApplicationToaster, and the sign-in holder gets a
 * Navigator. The only state is the parent reference, so whether returned objects are shared
 * follows the parent's own bindings, while DataTransferUtil and ApplicationToaster are built here
 * anew on each injection.
 */
package com.ralvitor.geoeditor.injection.components;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.ralvitor.geoeditor.data.remote.MaptilerCloudApi;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.AuthUtil;
import com.ralvitor.geoeditor.state.DataTransferUtil;
import com.ralvitor.geoeditor.state.ImportUtil;
import com.ralvitor.geoeditor.ui.base.BaseActivityViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.base.feedback.ApplicationToaster;
import com.ralvitor.geoeditor.ui.base.feedback.Snacker;
import com.ralvitor.geoeditor.ui.base.navigator.Navigator;
import com.ralvitor.geoeditor.ui.base.viewmodel.NoOpViewModel;
import com.ralvitor.geoeditor.ui.data.DataFileHolder;
import com.ralvitor.geoeditor.ui.data.DataFileHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.feature.pager.info.InfoViewHolder;
import com.ralvitor.geoeditor.ui.feature.pager.photo.AttachViewHolder;
import com.ralvitor.geoeditor.ui.feature.pager.property.PropertyListAdapter;
import com.ralvitor.geoeditor.ui.main.FileViewHolder;
import com.ralvitor.geoeditor.ui.main.FileViewHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ControlAdapter;
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.HeaderAdapter;
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter;
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.SigninBlockAdapter;
import com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.SigninBlockAdapter_Holder_MembersInjector;
import com.ralvitor.geoeditor.ui.maps.MapFileHolder;
import com.ralvitor.geoeditor.ui.maps.MapFileHolder_MembersInjector;
import com.ralvitor.geoeditor.ui.util.GeocodingView;
import com.ralvitor.geoeditor.ui.util.MapSelectAdapter;
import com.ralvitor.geoeditor.ui.util.SliderAdapter;
import com.ralvitor.geoeditor.util.maps.LocationRecorder;
import com.ralvitor.geoeditor.util.recycler.SectionHeaderHolder;
import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import okhttp3.OkHttpClient;

/**
 * Component for the view holders listed in the inject overloads. It owns no binding: everything
 * is forwarded to the ActivityComponent given to the builder, and every holder gets a new
 * NoOpViewModel.
 */
public final class DaggerActivityViewHolderComponent implements ActivityViewHolderComponent {
  /**
   * Set once by the Builder and never null, since both the setter and build() reject a missing
   * parent; every method below reads it.
   */
  private final ActivityComponent activityComponent;

  /**
   * Private, so the Builder with its null checks is the only way to create this component.
   */
  private DaggerActivityViewHolderComponent(ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
  }

  /**
   * Returns a fresh Builder; nothing is checked until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  // A new DataTransferUtil per holder, built on the parent component itself and its bindings.
  private DataTransferUtil getDataTransferUtil() {
    // Arguments are evaluated left to right, so a null state() from the parent throws
    // NullPointerException with this message before realm() or api() is asked for.
    return new DataTransferUtil(activityComponent, Preconditions.checkNotNull(activityComponent.state(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityComponent.realm(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityComponent.api(), "Cannot return null from a non-@Nullable component method"));
  }

  // Uses appContext(), so the toaster holds no activity.
  private ApplicationToaster getApplicationToaster() {
    // A null appContext() from the parent throws NullPointerException here, in the middle of an
    // injection.
    return new ApplicationToaster(Preconditions.checkNotNull(activityComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This and every provision method below forward to the parent on each call with nothing cached,
   * and checkNotNull turns a null from the parent into a NullPointerException carrying the
   * message.
   */
  @Override
  public Context appContext() {
    return Preconditions.checkNotNull(activityComponent.appContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Resources resources() {
    return Preconditions.checkNotNull(activityComponent.resources(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RefWatcher refWatcher() {
    return Preconditions.checkNotNull(activityComponent.refWatcher(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call asks the parent again, so two calls give the same Realm only if the parent returns
   * the same one.
   */
  @Override
  public Realm realm() {
    return Preconditions.checkNotNull(activityComponent.realm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MaptilerCloudApi api() {
    return Preconditions.checkNotNull(activityComponent.api(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthUtil authUtil() {
    return Preconditions.checkNotNull(activityComponent.authUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient client() {
    return Preconditions.checkNotNull(activityComponent.client(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImagePipelineConfig imagePipelineConfig() {
    return Preconditions.checkNotNull(activityComponent.imagePipelineConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(activityComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppState state() {
    return Preconditions.checkNotNull(activityComponent.state(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationRecorder recorder() {
    return Preconditions.checkNotNull(activityComponent.recorder(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This is a separate Context from appContext(), and callers tell the two apart only by which
   * method they call.
   */
  @Override
  public Context activityContext() {
    return Preconditions.checkNotNull(activityComponent.activityContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FragmentManager defaultFragmentManager() {
    return Preconditions.checkNotNull(activityComponent.defaultFragmentManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CompositeDisposable activityDisposable() {
    // Returns the parent's CompositeDisposable; this component holds no disposable of its own, so
    // anything added belongs to the parent's container.
    return Preconditions.checkNotNull(activityComponent.activityDisposable(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImportUtil importUtil() {
    return Preconditions.checkNotNull(activityComponent.importUtil(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Navigator navigator() {
    // This is the same call that injectSigninBlockAdapter_Holder makes, so a holder's Navigator
    // equals navigator() whenever the parent returns a single instance.
    return Preconditions.checkNotNull(activityComponent.navigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Snacker snacker() {
    return Preconditions.checkNotNull(activityComponent.snacker(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Overloads are chosen by the argument's static type at compile time, so a holder must be passed
   * as its own listed type to get the fields injected for that type.
   */
  @Override
  public void inject(DataFileHolder holder) {
    injectDataFileHolder(holder);
  }

  @Override
  public void inject(FileViewHolder holder) {
    injectFileViewHolder(holder);
  }

  @Override
  public void inject(MapFileHolder holder) {
    injectMapFileHolder(holder);
  }

  @Override
  public void inject(InfoViewHolder holder) {
    injectInfoViewHolder(holder);
  }

  @Override
  public void inject(AttachViewHolder holder) {
    injectAttachViewHolder(holder);
  }

  @Override
  public void inject(PropertyListAdapter.PropertyViewHolder holder) {
    injectPropertyListAdapter_PropertyViewHolder(holder);
  }

  @Override
  public void inject(ControlAdapter.ViewHolder holder) {
    injectControlAdapter_ViewHolder(holder);
  }

  @Override
  public void inject(HeaderAdapter.ViewHolder holder) {
    injectHeaderAdapter_ViewHolder(holder);
  }

  @Override
  public void inject(ItemListAdapter.ViewHolder holder) {
    injectItemListAdapter_ViewHolder(holder);
  }

  @Override
  public void inject(SigninBlockAdapter.Holder holder) {
    injectSigninBlockAdapter_Holder(holder);
  }

  @Override
  public void inject(GeocodingView.GeocodingHolder holder) {
    injectGeocodingView_GeocodingHolder(holder);
  }

  @Override
  public void inject(MapSelectAdapter.MapHolder holder) {
    injectMapSelectAdapter_MapHolder(holder);
  }

  @Override
  public void inject(SliderAdapter.Holder holder) {
    injectSliderAdapter_Holder(holder);
  }

  @Override
  public void inject(SectionHeaderHolder holder) {
    injectSectionHeaderHolder(holder);
  }

  /**
   * Writes fields from the base class outward: the view model, then the FileViewHolder fields,
   * then the toaster. Each of these holders gets its own DataTransferUtil and ApplicationToaster.
   */
  private DataFileHolder injectDataFileHolder(DataFileHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    // If the parent returns null here, a NullPointerException stops the injection with the view
    // model already set and the state, transfer and toaster still unset.
    FileViewHolder_MembersInjector.injectState(instance, Preconditions.checkNotNull(activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
    FileViewHolder_MembersInjector.injectTransfer(instance, getDataTransferUtil());
    DataFileHolder_MembersInjector.injectToaster(instance, getApplicationToaster());
    return instance;
  }

  /**
   * Follows the same path as DataFileHolder, minus the toaster step.
   */
  private FileViewHolder injectFileViewHolder(FileViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    FileViewHolder_MembersInjector.injectState(instance, Preconditions.checkNotNull(activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
    // Each FileViewHolder gets a distinct DataTransferUtil, even when many are bound at once,
    // because getDataTransferUtil constructs a new one on every call.
    FileViewHolder_MembersInjector.injectTransfer(instance, getDataTransferUtil());
    return instance;
  }

  private MapFileHolder injectMapFileHolder(MapFileHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    FileViewHolder_MembersInjector.injectState(instance, Preconditions.checkNotNull(activityComponent.state(), "Cannot return null from a non-@Nullable component method"));
    FileViewHolder_MembersInjector.injectTransfer(instance, getDataTransferUtil());
    // The same kind of toaster as for DataFileHolder, written through MapFileHolder's own
    // injector.
    MapFileHolder_MembersInjector.injectToaster(instance, getApplicationToaster());
    return instance;
  }

  /**
   * Only the base view model is written; any other field of this holder keeps whatever its
   * constructor set.
   */
  private InfoViewHolder injectInfoViewHolder(InfoViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private AttachViewHolder injectAttachViewHolder(AttachViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private PropertyListAdapter.PropertyViewHolder injectPropertyListAdapter_PropertyViewHolder(PropertyListAdapter.PropertyViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private ControlAdapter.ViewHolder injectControlAdapter_ViewHolder(ControlAdapter.ViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private HeaderAdapter.ViewHolder injectHeaderAdapter_ViewHolder(HeaderAdapter.ViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private ItemListAdapter.ViewHolder injectItemListAdapter_ViewHolder(ItemListAdapter.ViewHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  /**
   * This is the only holder outside the file holders that receives more than the view model.
   */
  private SigninBlockAdapter.Holder injectSigninBlockAdapter_Holder(SigninBlockAdapter.Holder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    // The Navigator is fetched from the parent on each injection, and a null from it throws after
    // the view model is already written.
    SigninBlockAdapter_Holder_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(activityComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like InfoViewHolder, this holder and the remaining ones receive just the view model.
   */
  private GeocodingView.GeocodingHolder injectGeocodingView_GeocodingHolder(GeocodingView.GeocodingHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private MapSelectAdapter.MapHolder injectMapSelectAdapter_MapHolder(MapSelectAdapter.MapHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private SliderAdapter.Holder injectSliderAdapter_Holder(SliderAdapter.Holder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  private SectionHeaderHolder injectSectionHeaderHolder(SectionHeaderHolder instance) {
    BaseActivityViewHolder_MembersInjector.injectViewModel(instance, new NoOpViewModel<>());
    return instance;
  }

  /**
   * Collects the one required input; each build() call makes a new component over the same parent.
   */
  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      // A null argument throws NullPointerException here rather than at build().
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public ActivityViewHolderComponent build() {
      // Throws IllegalStateException naming ActivityComponent if activityComponent() was never
      // called.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      return new DaggerActivityViewHolderComponent(activityComponent);
    }
  }
}
