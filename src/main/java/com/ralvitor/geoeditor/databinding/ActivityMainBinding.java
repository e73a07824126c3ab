/*
 * Declares the typed holder for the main activity layout. It has one final field per view with an
 * id, plus nested bindings for the bottom edit bar, save bar and top bar layouts, and the bindable
 * MainViewModel. The static inflate and bind factories create an instance for
 * R.layout.activity_main, either by inflating the layout or by attaching to a view that already
 * exists. setVm is left abstract, so a subclass decides how a new model is observed and rebound.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.MainViewModel;
import com.ralvitor.geoeditor.ui.util.LayerOpacityView;
import com.ralvitor.geoeditor.ui.util.bottomtabs.BottomTabView;
import com.ralvitor.geoeditor.util.maps.MaptilerMapView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracy;

  @NonNull
  public final FloatingActionButton areaMeasure;

  @NonNull
  public final View attributionLogo;

  @NonNull
  public final FloatingActionButton bookmark;

  @NonNull
  public final LinearLayout bookmarkContainer;

  /**
   * A nested binding for an included layout rather than a view. The included views are reached
   * through its own fields.
   */
  @NonNull
  public final ViewBottomEditBarBinding bottomEditBar;

  @NonNull
  public final ViewPager bottomPanelPager;

  @NonNull
  public final TabLayout bottomPanelTabs;

  @NonNull
  public final LinearLayout bottomPanelTabsWrapper;

  @NonNull
  public final View bottomSheet;

  @NonNull
  public final FloatingActionButton btnSnap;

  @NonNull
  public final FloatingActionButton centerAnnotation;

  @NonNull
  public final ImageView closeFeatureSheet;

  @NonNull
  public final FloatingActionButton createLine;

  @NonNull
  public final FloatingActionButton createMarker;

  @NonNull
  public final FloatingActionButton createPolygon;

  @NonNull
  public final FloatingActionButton createRecord;

  @NonNull
  public final FloatingActionButton editFab;

  @NonNull
  public final LinearLayout editorContainer;

  @NonNull
  public final LinearLayout featureSheet;

  @NonNull
  public final com.google.android.gms.maps.MapView googleMapView;

  @NonNull
  public final ImageView imgCenter;

  @NonNull
  public final FloatingActionButton lineMeasure;

  @NonNull
  public final MaterialProgressBar loader;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final MaptilerMapView mapView;

  @NonNull
  public final BottomTabView nav;

  @NonNull
  public final CardView navCard;

  @NonNull
  public final FrameLayout opacityContainer;

  @NonNull
  public final LayerOpacityView opacityControl;

  @NonNull
  public final FloatingActionButton pointOnLocation;

  @NonNull
  public final CoordinatorLayout root;

  /**
   * Nested binding of the included save bar layout; its views are reached through its fields.
   */
  @NonNull
  public final LayoutSaveBarBinding saveBar;

  @NonNull
  public final ViewPager sheetPager;

  /**
   * Nested binding of the included top bar layout.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final FloatingActionButton trackLocation;

  @NonNull
  public final LinearLayout zoomContainer;

  @NonNull
  public final FloatingActionButton zoomIn;

  @NonNull
  public final TextView zoomLevelView;

  @NonNull
  public final FloatingActionButton zoomOut;

  /**
   * Stays null until setVm assigns it; getVm returns it as stored.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its observer slots. The constructor only
   * stores the given references, so callers must pass the views in this exact parameter order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracy, FloatingActionButton areaMeasure, View attributionLogo,
      FloatingActionButton bookmark, LinearLayout bookmarkContainer,
      ViewBottomEditBarBinding bottomEditBar, ViewPager bottomPanelPager,
      TabLayout bottomPanelTabs, LinearLayout bottomPanelTabsWrapper, View bottomSheet,
      FloatingActionButton btnSnap, FloatingActionButton centerAnnotation,
      ImageView closeFeatureSheet, FloatingActionButton createLine,
      FloatingActionButton createMarker, FloatingActionButton createPolygon,
      FloatingActionButton createRecord, FloatingActionButton editFab, LinearLayout editorContainer,
      LinearLayout featureSheet, com.google.android.gms.maps.MapView googleMapView,
      ImageView imgCenter, FloatingActionButton lineMeasure, MaterialProgressBar loader,
      FrameLayout loadingLayout, MaptilerMapView mapView, BottomTabView nav, CardView navCard,
      FrameLayout opacityContainer, LayerOpacityView opacityControl,
      FloatingActionButton pointOnLocation, CoordinatorLayout root,
      LayoutSaveBarBinding saveBar, ViewPager sheetPager, LayoutTopBarBinding topBar,
      FloatingActionButton trackLocation, LinearLayout zoomContainer, FloatingActionButton zoomIn,
      TextView zoomLevelView, FloatingActionButton zoomOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracy = accuracy;
    this.areaMeasure = areaMeasure;
    this.attributionLogo = attributionLogo;
    this.bookmark = bookmark;
    this.bookmarkContainer = bookmarkContainer;
    this.bottomEditBar = bottomEditBar;
    this.bottomPanelPager = bottomPanelPager;
    this.bottomPanelTabs = bottomPanelTabs;
    this.bottomPanelTabsWrapper = bottomPanelTabsWrapper;
    this.bottomSheet = bottomSheet;
    this.btnSnap = btnSnap;
    this.centerAnnotation = centerAnnotation;
    this.closeFeatureSheet = closeFeatureSheet;
    this.createLine = createLine;
    this.createMarker = createMarker;
    this.createPolygon = createPolygon;
    this.createRecord = createRecord;
    this.editFab = editFab;
    this.editorContainer = editorContainer;
    this.featureSheet = featureSheet;
    this.googleMapView = googleMapView;
    this.imgCenter = imgCenter;
    this.lineMeasure = lineMeasure;
    this.loader = loader;
    this.loadingLayout = loadingLayout;
    this.mapView = mapView;
    this.nav = nav;
    this.navCard = navCard;
    this.opacityContainer = opacityContainer;
    this.opacityControl = opacityControl;
    this.pointOnLocation = pointOnLocation;
    this.root = root;
    this.saveBar = saveBar;
    this.sheetPager = sheetPager;
    this.topBar = topBar;
    this.trackLocation = trackLocation;
    this.zoomContainer = zoomContainer;
    this.zoomIn = zoomIn;
    this.zoomLevelView = zoomLevelView;
    this.zoomOut = zoomOut;
  }

  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null. The
    // new layout is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and returns the binding created for it, cast
    // to this type.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is not attached anywhere. LayoutInflater also ignores
    // the root element's layout parameters when there is no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated. The view must be the root of
    // activity_main for the layout id to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id and casts the result to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
