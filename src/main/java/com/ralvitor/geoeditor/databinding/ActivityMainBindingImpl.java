/*
 * Binds the main map screen's layout to a MainViewModel. It finds the views, watches the view
 * model and its LiveData values, and writes visibility, images, tints, text and click handlers
 * onto the views. Each watched source owns one bit in mDirtyFlags, and a change sets that bit
 * through onFieldChange and schedules a rebind. executeBindings later takes and clears the bits,
 * recomputes only the values whose inputs are dirty, and applies them. Bit 0x400000 means a full
 * refresh and appears in every mask, and three included layout bindings are invalidated, handed
 * the view model and rebound in the same pass as this one.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.geojson.Feature;
import com.ralvitor.geoeditor.BR;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.GeojsonState;
import com.ralvitor.geoeditor.ui.main.MainViewModel;
import com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters;

/**
 * Holds view references through its ActivityMainBinding superclass and adds the observation
 * bookkeeping, the cached click stubs and the binding logic. All mutable state here is touched
 * either under the instance lock (mDirtyFlags) or from executeBindings.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Static layout metadata shared by every instance: which included layouts sit under which
     * parent view, and which id-only views mapBindings must find by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 is the size of the bindings array that mapBindings fills, so every index used below,
        // 0 through 40, must stay under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // The save bar layout is included under binding index 0, the root, and its binding object
        // lands in slot 29 of the array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_save_bar"},
            new int[] {29},
            new int[] {com.ralvitor.geoeditor.R.layout.layout_save_bar});
        // The bottom edit bar and the top bar are both included under binding index 1, the inner
        // ConstraintLayout, and their bindings land in slots 27 and 28 in that order.
        sIncludes.setIncludes(1, 
            new String[] {"view_bottom_edit_bar", "layout_top_bar"},
            new int[] {27, 28},
            new int[] {com.ralvitor.geoeditor.R.layout.view_bottom_edit_bar,
                com.ralvitor.geoeditor.R.layout.layout_top_bar});
        // Views that carry an id but no binding expression are looked up by id into slots 30 to
        // 40; the constructor therefore never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // The map view, opacity control, nav, sheets, tabs, pagers and loading layout are only
        // exposed as fields and never receive values from executeBindings.
        sViewsWithIds.put(R.id.google_map_view, 30);
        sViewsWithIds.put(R.id.map_view, 31);
        sViewsWithIds.put(R.id.opacity_control, 32);
        sViewsWithIds.put(R.id.nav, 33);
        sViewsWithIds.put(R.id.feature_sheet, 34);
        sViewsWithIds.put(R.id.bottom_panel_tabs_wrapper, 35);
        sViewsWithIds.put(R.id.bottom_panel_tabs, 36);
        sViewsWithIds.put(R.id.bottom_panel_pager, 37);
        sViewsWithIds.put(R.id.bottom_sheet, 38);
        sViewsWithIds.put(R.id.sheet_pager, 39);
        sViewsWithIds.put(R.id.loading_layout, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The geocoding view at slot 25 is held only here; executeBindings writes nothing to it except
     * its visibility.
     */
    @NonNull
    private final com.ralvitor.geoeditor.ui.util.GeocodingView mboundView25;
    // listeners
    private RunnableImpl5 mVmOnAreaMeasureClickedJavaLangRunnable;
    /**
     * One reusable click stub per view model action, created on first use and re-pointed at the
     * current view model on each rebind that has bit 0 or the full-refresh bit set.
     */
    private RunnableImpl1 mVmOnBookmarkJavaLangRunnable;
    private RunnableImpl6 mVmOnCenterClickedJavaLangRunnable;
    private RunnableImpl9 mVmOnCreateLineClickedJavaLangRunnable;
    private RunnableImpl4 mVmOnCreateMarkerClickedJavaLangRunnable;
    private RunnableImpl13 mVmOnCreatePolyClickedJavaLangRunnable;
    private RunnableImpl11 mVmOnCreateRecordClickedJavaLangRunnable;
    private RunnableImpl2 mVmOnLineMeasureClickedJavaLangRunnable;
    private RunnableImpl10 mVmOnLocPointClickedJavaLangRunnable;
    private RunnableImpl8 mVmOnSnapClickedJavaLangRunnable;
    private RunnableImpl7 mVmOnTopEditClickedJavaLangRunnable;
    private RunnableImpl mVmOnTrackClickedJavaLangRunnable;
    private RunnableImpl3 mVmOnZoomInJavaLangRunnable;
    private RunnableImpl12 mVmOnZoomOutJavaLangRunnable;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-refresh bit 0x400000. Bits 0x1 through 0x200000 match observed slots 0 through 21, one
     * bit per slot.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and returns the 41-slot array that the private
     * constructor casts into typed fields.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The included-layout table and the id table must match the layout that root was inflated
        // from; a mismatch surfaces as a ClassCastException in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings; every cast assumes the view at that slot has the
     * stated type.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 tells the superclass how many observed slots to reserve, matching slot ids 0 to 21
        // used in onFieldChange.
        super(bindingComponent, root, 22
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
            , (android.view.View) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ralvitor.geoeditor.databinding.ViewBottomEditBarBinding) bindings[27]
            , (androidx.viewpager.widget.ViewPager) bindings[37]
            , (com.google.android.material.tabs.TabLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[38]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , null
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[20]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[34]
            , (com.google.android.gms.maps.MapView) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[26]
            , (android.widget.FrameLayout) bindings[40]
            , (com.ralvitor.geoeditor.util.maps.MaptilerMapView) bindings[31]
            , (com.ralvitor.geoeditor.ui.util.bottomtabs.BottomTabView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (com.ralvitor.geoeditor.ui.util.LayerOpacityView) bindings[32]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralvitor.geoeditor.databinding.LayoutSaveBarBinding) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[39]
            , (com.ralvitor.geoeditor.databinding.LayoutTopBarBinding) bindings[28]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            );
        // Clearing each bound view's tag removes the marker that mapBindings used to find it, so
        // the tag is free for other uses afterwards.
        this.accuracy.setTag(null);
        this.areaMeasure.setTag(null);
        this.attributionLogo.setTag(null);
        this.bookmark.setTag(null);
        this.bookmarkContainer.setTag(null);
        // Links each included binding to this parent so that lifecycle owner and rebind scheduling
        // reach it.
        setContainedBinding(this.bottomEditBar);
        this.btnSnap.setTag(null);
        this.centerAnnotation.setTag(null);
        this.createLine.setTag(null);
        this.createMarker.setTag(null);
        this.createPolygon.setTag(null);
        this.createRecord.setTag(null);
        this.editFab.setTag(null);
        this.editorContainer.setTag(null);
        this.imgCenter.setTag(null);
        this.lineMeasure.setTag(null);
        this.loader.setTag(null);
        // The inner ConstraintLayout hosts two of the included bars; it is kept here only so its
        // tag can be cleared.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView25 = (com.ralvitor.geoeditor.ui.util.GeocodingView) bindings[25];
        this.mboundView25.setTag(null);
        this.navCard.setTag(null);
        this.opacityContainer.setTag(null);
        this.pointOnLocation.setTag(null);
        this.root.setTag(null);
        setContainedBinding(this.saveBar);
        setContainedBinding(this.topBar);
        this.trackLocation.setTag(null);
        this.zoomContainer.setTag(null);
        this.zoomIn.setTag(null);
        this.zoomLevelView.setTag(null);
        this.zoomOut.setTag(null);
        // Attaches this binding to the root view so that it can later be recovered from the view.
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Marks everything dirty here and in the three included bindings, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR discards any pending per-field bits, which is harmless
                // because 0x400000 is part of every mask executeBindings tests.
                mDirtyFlags = 0x400000L;
        }
        // Included bindings keep their own dirty state, so they must be invalidated separately to
        // redraw fully.
        bottomEditBar.invalidateAll();
        topBar.invalidateAll();
        saveBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the three included bindings still has dirty
     * bits, checked in that order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomEditBar.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (saveBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic variable setter used by layout inflation; id 12 is the BR id of the vm variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.main.MainViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model, observes it on slot 0, marks bit 0x1 and schedules a rebind.
     */
    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.MainViewModel Vm) {
        // Registering under slot 0 drops the callback on any previous view model, so only the
        // current one can mark the binding dirty.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 12 here is the BR id of vm, not observed slot 12, which is the active feature LiveData.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * LiveData values are only observed while a lifecycle owner is set, so the owner is passed on
     * to each included binding too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomEditBar.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        saveBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observed slot localFieldId to the handler that sets that slot's dirty
     * bit. A true result asks for a rebind, and false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.ralvitor.geoeditor.ui.main.MainViewModel) object, fieldId);
            case 1 :
                return onChangeVmStateGeojsonStateMode((androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode>) object, fieldId);
            case 2 :
                return onChangeVmAttributionIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeSaveBar((com.ralvitor.geoeditor.databinding.LayoutSaveBarBinding) object, fieldId);
            case 4 :
                return onChangeVmTopBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmGeocodingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmTopEditVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmEditorOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmFullScreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmZoom((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmCameraBearing((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 11 :
                return onChangeVmBookmark((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmStateGeojsonStateActiveFeature((androidx.lifecycle.LiveData<com.mapbox.geojson.Feature>) object, fieldId);
            case 13 :
                return onChangeVmTrackBgColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeVmTrackIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeVmAttribMarginBottom((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeTopBar((com.ralvitor.geoeditor.databinding.LayoutTopBarBinding) object, fieldId);
            case 17 :
                return onChangeVmZoomLevelIndex((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeVmZoomLevel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeVmTrackIconColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeBottomEditBar((com.ralvitor.geoeditor.databinding.ViewBottomEditBarBinding) object, fieldId);
            case 21 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties (BR._all) counts; a change of a single named property
     * returns false and triggers no rebind.
     */
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.main.MainViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the mode LiveData of the view model's GeojsonState and owns bit 0x2; most
     * visibility rules in executeBindings depend on it.
     */
    private boolean onChangeVmStateGeojsonStateMode(androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode> VmStateGeojsonStateMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, feeds the attribution logo's image resource.
     */
    private boolean onChangeVmAttributionIcon(androidx.lifecycle.LiveData<java.lang.Integer> VmAttributionIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 belongs to the included save bar; its bit 0x8 is absent from the 0x6efff7 mask, so on
     * its own it skips every value computation.
     */
    private boolean onChangeSaveBar(com.ralvitor.geoeditor.databinding.LayoutSaveBarBinding SaveBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, controls the top bar and, combined with slot 6, the edit button.
     */
    private boolean onChangeVmTopBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmTopBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGeocodingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmGeocodingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTopEditVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmTopEditVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, feeds editorOpen, which the editor container, accuracy view, zoom
     * controls, zoom label and bookmark visibility all read.
     */
    private boolean onChangeVmEditorOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditorOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, feeds the full-screen flag that hides most map overlays.
     */
    private boolean onChangeVmFullScreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFullScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmZoom(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmZoom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCameraBearing(androidx.lifecycle.LiveData<java.lang.Float> VmCameraBearing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBookmark(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBookmark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, is the active feature; it decides between showing the bottom edit bar
     * and the nav card.
     */
    private boolean onChangeVmStateGeojsonStateActiveFeature(androidx.lifecycle.LiveData<com.mapbox.geojson.Feature> VmStateGeojsonStateActiveFeature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTrackBgColor(androidx.lifecycle.LiveData<java.lang.Integer> VmTrackBgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTrackIcon(androidx.lifecycle.LiveData<java.lang.Integer> VmTrackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttribMarginBottom(androidx.lifecycle.LiveData<java.lang.Integer> VmAttribMarginBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 belongs to the included top bar; like slots 3 and 20 its bit is outside 0x6efff7.
     */
    private boolean onChangeTopBar(com.ralvitor.geoeditor.databinding.LayoutTopBarBinding TopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmZoomLevelIndex(androidx.lifecycle.MutableLiveData<java.lang.String> VmZoomLevelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmZoomLevel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmZoomLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTrackIconColor(androidx.lifecycle.LiveData<java.lang.Integer> VmTrackIconColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomEditBar(com.ralvitor.geoeditor.databinding.ViewBottomEditBarBinding BottomEditBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 owns bit 0x200000, the highest per-field bit; 0x400000 above it is the full-refresh
     * bit.
     */
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes the values whose inputs are dirty, writes them to the views, then rebinds the
     * three included bindings. Each mask combines the full-refresh bit, bit 0x1 for the view model
     * and the bits of the LiveData the value reads.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once so that every value in this pass comes from the same
        // instance.
        MainViewModel vm = mVm;
        Integer trackBgColorValue = null;
        RunnableImpl6 vmOnCenterClicked;
        boolean zoomLevelViewVisible;
        int bottomEditBarVisibility;
        boolean accuracyVisible;
        RunnableImpl3 vmOnZoomIn;
        int vmCenterImg;
        RunnableImpl8 vmOnSnapClicked;
        float trackLocationRotation;
        boolean loaderVisible;
        int vmPointLoc;
        RunnableImpl12 vmOnZoomOut;
        RunnableImpl13 vmOnCreatePolyClicked;
        RunnableImpl vmOnTrackClicked;
        int attributionIconRes;
        RunnableImpl9 vmOnCreateLineClicked;
        boolean editFabVisible;
        int topBarVisibility;
        int geocodingVisibility;
        int navCardVisibility;
        boolean editorContainerVisible;
        int vmSnap;
        boolean centerAnnotationVisible;
        boolean zoomContainerVisible;
        RunnableImpl4 vmOnCreateMarkerClicked;
        int trackIconRes;
        boolean btnSnapVisible;
        boolean imgCenterVisible;
        boolean pointOnLocationVisible;
        RunnableImpl5 vmOnAreaMeasureClicked;
        int attribMarginBottom;
        String zoomLevelIndexValue;
        Integer trackIconColorValue;
        RunnableImpl2 vmOnLineMeasureClicked;
        RunnableImpl7 vmOnTopEditClicked;
        int vmCenterAnnote;
        RunnableImpl10 vmOnLocPointClicked;
        RunnableImpl1 vmOnBookmark;
        RunnableImpl11 vmOnCreateRecordClicked;
        boolean bookmarkVisible;
        int fullScreenVisibility;

        // 0x6efff7 holds every bit except 0x8, 0x10000 and 0x100000, the included-layout slots, so
        // a change reported only by an included binding skips straight to the placeholder values.
        if ((dirtyFlags & 0x6efff7L) != 0) {
            // Listener stubs and the snap, point, center image and center annotation resources
            // come from plain getters read only when the view model is replaced or fully
            // refreshed. A later change in what those getters return shows only after setVm or
            // invalidateAll.
            if ((dirtyFlags & 0x400001L) != 0 && vm != null) {
                vmSnap = vm.getSnap();
                // Stubs are created once and reused, so rebinding the same view model does not
                // allocate new listeners.
                if (mVmOnTrackClickedJavaLangRunnable == null) {
                    mVmOnTrackClickedJavaLangRunnable = new RunnableImpl();
                }
                // setValue returns null when given null, which lets the adapter clear the click
                // listener instead of installing one that would fail.
                vmOnTrackClicked = mVmOnTrackClickedJavaLangRunnable.setValue(vm);
                if (mVmOnBookmarkJavaLangRunnable == null) {
                    mVmOnBookmarkJavaLangRunnable = new RunnableImpl1();
                }
                vmOnBookmark = mVmOnBookmarkJavaLangRunnable.setValue(vm);
                if (mVmOnLineMeasureClickedJavaLangRunnable == null) {
                    mVmOnLineMeasureClickedJavaLangRunnable = new RunnableImpl2();
                }
                vmOnLineMeasureClicked = mVmOnLineMeasureClickedJavaLangRunnable.setValue(vm);
                if (mVmOnZoomInJavaLangRunnable == null) {
                    mVmOnZoomInJavaLangRunnable = new RunnableImpl3();
                }
                vmOnZoomIn = mVmOnZoomInJavaLangRunnable.setValue(vm);
                vmPointLoc = vm.getPointLoc();
                if (mVmOnCreateMarkerClickedJavaLangRunnable == null) {
                    mVmOnCreateMarkerClickedJavaLangRunnable = new RunnableImpl4();
                }
                vmOnCreateMarkerClicked = mVmOnCreateMarkerClickedJavaLangRunnable.setValue(vm);
                if (mVmOnAreaMeasureClickedJavaLangRunnable == null) {
                    mVmOnAreaMeasureClickedJavaLangRunnable = new RunnableImpl5();
                }
                vmOnAreaMeasureClicked = mVmOnAreaMeasureClickedJavaLangRunnable.setValue(vm);
                if (mVmOnCenterClickedJavaLangRunnable == null) {
                    mVmOnCenterClickedJavaLangRunnable = new RunnableImpl6();
                }
                vmOnCenterClicked = mVmOnCenterClickedJavaLangRunnable.setValue(vm);
                vmCenterImg = vm.getCenterImg();
                if (mVmOnTopEditClickedJavaLangRunnable == null) {
                    mVmOnTopEditClickedJavaLangRunnable = new RunnableImpl7();
                }
                vmOnTopEditClicked = mVmOnTopEditClickedJavaLangRunnable.setValue(vm);
                if (mVmOnSnapClickedJavaLangRunnable == null) {
                    mVmOnSnapClickedJavaLangRunnable = new RunnableImpl8();
                }
                vmOnSnapClicked = mVmOnSnapClickedJavaLangRunnable.setValue(vm);
                if (mVmOnCreateLineClickedJavaLangRunnable == null) {
                    mVmOnCreateLineClickedJavaLangRunnable = new RunnableImpl9();
                }
                vmOnCreateLineClicked = mVmOnCreateLineClickedJavaLangRunnable.setValue(vm);
                if (mVmOnLocPointClickedJavaLangRunnable == null) {
                    mVmOnLocPointClickedJavaLangRunnable = new RunnableImpl10();
                }
                vmOnLocPointClicked = mVmOnLocPointClickedJavaLangRunnable.setValue(vm);
                if (mVmOnCreateRecordClickedJavaLangRunnable == null) {
                    mVmOnCreateRecordClickedJavaLangRunnable = new RunnableImpl11();
                }
                vmOnCreateRecordClicked = mVmOnCreateRecordClickedJavaLangRunnable.setValue(vm);
                if (mVmOnZoomOutJavaLangRunnable == null) {
                    mVmOnZoomOutJavaLangRunnable = new RunnableImpl12();
                }
                vmOnZoomOut = mVmOnZoomOutJavaLangRunnable.setValue(vm);
                if (mVmOnCreatePolyClickedJavaLangRunnable == null) {
                    mVmOnCreatePolyClickedJavaLangRunnable = new RunnableImpl13();
                }
                vmOnCreatePolyClicked = mVmOnCreatePolyClickedJavaLangRunnable.setValue(vm);
                vmCenterAnnote = vm.getCenterAnnote();
            } else {
                vmOnLocPointClicked = null;
                vmOnCreatePolyClicked = null;
                vmOnCreateLineClicked = null;
                vmOnBookmark = null;
                vmOnTrackClicked = null;
                vmOnCreateMarkerClicked = null;
                vmOnAreaMeasureClicked = null;
                vmOnLineMeasureClicked = null;
                vmOnZoomIn = null;
                vmOnCenterClicked = null;
                vmOnSnapClicked = null;
                vmOnTopEditClicked = null;
                vmOnCreateRecordClicked = null;
                vmOnZoomOut = null;
                vmSnap = 0;
                vmCenterImg = 0;
                vmPointLoc = 0;
                vmCenterAnnote = 0;
            }
            // Bits 0x1 and 0x4 together with full refresh: the attribution icon is re-read when
            // the view model or its icon LiveData changes.
            if ((dirtyFlags & 0x400005L) != 0) {
                LiveData<Integer> vmAttributionIcon;
                if (vm != null) {
                    vmAttributionIcon = vm.getAttributionIcon();
                } else {
                    vmAttributionIcon = null;
                }
                // Moves the slot-2 observer to the current LiveData and removes it from any
                // previous one; passing null only unregisters.
                updateLiveDataRegistration(2, vmAttributionIcon);
                // safeUnbox turns a missing or unset value into 0.
                attributionIconRes = ViewDataBinding.safeUnbox(vmAttributionIcon != null ? vmAttributionIcon.getValue() : null);
            } else {
                attributionIconRes = 0;
            }
            // Mask 0x400051 covers the view model, top bar visibility (slot 4) and top edit
            // visibility (slot 6).
            if ((dirtyFlags & 0x400051L) != 0) {
                LiveData<Boolean> vmTopBarVisible;
                LiveData<Boolean> vmTopEditVisible;
                if (vm != null) {
                    vmTopBarVisible = vm.getTopBarVisible();
                    vmTopEditVisible = vm.getTopEditVisible();
                } else {
                    vmTopEditVisible = null;
                    vmTopBarVisible = null;
                }
                updateLiveDataRegistration(4, vmTopBarVisible);
                updateLiveDataRegistration(6, vmTopEditVisible);
                Boolean topBarVisibleValue = vmTopBarVisible != null ? vmTopBarVisible.getValue() : null;
                Boolean topEditVisibleValue = vmTopEditVisible != null ? vmTopEditVisible.getValue() : null;
                // An unset Boolean unboxes to false, so a LiveData without a value hides the top
                // bar.
                boolean topBarVisible = ViewDataBinding.safeUnbox(topBarVisibleValue);
                boolean topEditVisible = ViewDataBinding.safeUnbox(topEditVisibleValue);
                if ((dirtyFlags & 0x400011L) != 0) {
                    dirtyFlags |= topBarVisible ? 0x40000000L : 0x20000000L;
                }
                // GONE is chosen only when top bar visibility is dirty and false; if only slot 6
                // changed, VISIBLE is computed but not applied, because the apply step checks
                // 0x400011.
                if ((dirtyFlags & 0x400011L) != 0 && !topBarVisible) {
                    topBarVisibility = View.GONE;
                } else {
                    topBarVisibility = View.VISIBLE;
                }
                // The edit button shows only when both flags are true; for example top bar true
                // and top edit false gives false.
                editFabVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(topEditVisible & topBarVisible));
            } else {
                editFabVisible = false;
                topBarVisibility = 0;
            }
            // Mask 0x400021 covers the view model and geocoding visibility (slot 5).
            long dirtyGeocoding = dirtyFlags & 0x400021L;
            if (dirtyGeocoding != 0) {
                LiveData<Boolean> vmGeocodingVisible;
                if (vm != null) {
                    vmGeocodingVisible = vm.getGeocodingVisible();
                } else {
                    vmGeocodingVisible = null;
                }
                updateLiveDataRegistration(5, vmGeocodingVisible);
                boolean geocodingVisible = ViewDataBinding.safeUnbox(vmGeocodingVisible != null ? vmGeocodingVisible.getValue() : null);
                if (dirtyGeocoding != 0) {
                    dirtyFlags |= geocodingVisible ? 0x100000000L : 0x80000000L;
                }
                // Hidden views become GONE rather than INVISIBLE, so they take no layout space.
                if (!geocodingVisible) {
                    geocodingVisibility = View.GONE;
                } else {
                    geocodingVisibility = View.VISIBLE;
                }
            } else {
                geocodingVisibility = 0;
            }
            boolean showCenter;
            boolean hideCenter;
            boolean notRecording;
            // Mask 0x400103 covers the view model, the mode LiveData and full screen; showCenter
            // and recording are plain getters, so they refresh only when one of these changes.
            if ((dirtyFlags & 0x400103L) != 0) {
                boolean recording;
                if (vm != null) {
                    showCenter = vm.getShowCenter();
                    recording = vm.isRecording();
                } else {
                    showCenter = false;
                    recording = false;
                }
                // The negated forms are kept because several rules below need the opposite
                // condition, such as pointOnLocation needing the center hidden.
                hideCenter = !showCenter;
                notRecording = !recording;
            } else {
                showCenter = false;
                notRecording = false;
                hideCenter = false;
            }
            boolean editorOpen;
            boolean editorClosed;
            // Mask 0x440b83 covers the view model, mode, editorOpen, full screen, zoom, bookmark
            // and zoom level, the sources of every value that depends on editorClosed.
            if ((dirtyFlags & 0x440b83L) != 0) {
                MutableLiveData<Boolean> vmEditorOpen;
                if (vm != null) {
                    vmEditorOpen = vm.getEditorOpen();
                } else {
                    vmEditorOpen = null;
                }
                updateLiveDataRegistration(7, vmEditorOpen);
                // An unset editorOpen counts as closed, so editorClosed is then true.
                editorOpen = ViewDataBinding.safeUnbox(vmEditorOpen != null ? vmEditorOpen.getValue() : null);
                editorClosed = !editorOpen;
            } else {
                editorOpen = false;
                editorClosed = false;
            }
            boolean notFullScreen;
            boolean notSelected;
            boolean notCreatingProperties;
            boolean notEditingGeometry;
            boolean notCreating;
            // Mask 0x441b83 adds slot 12 to the one above; it covers every input of the
            // full-screen, mode and active-feature rules.
            if ((dirtyFlags & 0x441b83L) != 0) {
                AppState state;
                MutableLiveData<Boolean> vmFullScreen;
                if (vm != null) {
                    vmFullScreen = vm.getFullScreen();
                    // getState and getGeojsonState are plain getters; only the mode and
                    // active-feature LiveData inside them are observed.
                    state = vm.getState();
                } else {
                    vmFullScreen = null;
                    state = null;
                }
                updateLiveDataRegistration(8, vmFullScreen);
                Boolean fullScreenValue = vmFullScreen != null ? vmFullScreen.getValue() : null;
                GeojsonState geojsonState;
                if (state != null) {
                    geojsonState = state.getGeojsonState();
                } else {
                    geojsonState = null;
                }
                // An unset full-screen value counts as false, so overlays default to visible.
                boolean fullScreen = ViewDataBinding.safeUnbox(fullScreenValue);
                if ((dirtyFlags & 0x400101L) != 0) {
                    dirtyFlags |= fullScreen ? 0x10000000L : 0x8000000L;
                }
                notFullScreen = !fullScreen;
                // Mask 0x400183 covers the view model, mode, editorOpen and full screen, the
                // inputs of the editor container and accuracy rules.
                long dirtyEditor = dirtyFlags & 0x400183L;
                boolean editorOpenInWindow;
                boolean editorClosedInWindow;
                if (dirtyEditor != 0) {
                    // The editor counts as open or closed only when not in full screen; in full
                    // screen both flags are false.
                    editorOpenInWindow = notFullScreen & editorOpen;
                    editorClosedInWindow = notFullScreen & editorClosed;
                } else {
                    editorOpenInWindow = false;
                    editorClosedInWindow = false;
                }
                // dirtyCenter is reused in the mode block below to decide whether the
                // center-related visibilities need recomputing.
                long dirtyCenter = dirtyFlags & 0x400103L;
                boolean idle;
                boolean centerShown;
                boolean idleWithCenter;
                boolean idleWithoutCenter;
                if (dirtyCenter != 0) {
                    // idle means neither in full screen nor recording; for example recording true
                    // forces idle false and hides the snap button.
                    Boolean idleValue = notFullScreen & notRecording;
                    Boolean centerShownValue = notFullScreen & showCenter;
                    idle = ViewDataBinding.safeUnbox(idleValue);
                    centerShown = ViewDataBinding.safeUnbox(centerShownValue);
                    idleWithCenter = showCenter & idle;
                    idleWithoutCenter = idle & hideCenter;
                } else {
                    idleWithCenter = false;
                    idle = false;
                    idleWithoutCenter = false;
                    centerShown = false;
                }
                // Full screen hides the opacity container and the track button; outside full
                // screen both are VISIBLE.
                if ((dirtyFlags & 0x400101L) != 0 && fullScreen) {
                    fullScreenVisibility = View.GONE;
                } else {
                    fullScreenVisibility = View.VISIBLE;
                }
                // Same mask as editorClosed: every consumer of the not-mode flags set here has a
                // mask that is a subset of it, so those flags are fresh whenever they are used.
                if ((dirtyFlags & 0x440b83L) != 0) {
                    MutableLiveData<GeojsonState.Mode> vmMode;
                    if (geojsonState != null) {
                        vmMode = geojsonState.getMode();
                    } else {
                        vmMode = null;
                    }
                    // If the state or GeojsonState is missing, slot 1 is unregistered and the mode
                    // is treated as null.
                    updateLiveDataRegistration(1, vmMode);
                    GeojsonState.Mode mode;
                    if (vmMode != null) {
                        mode = vmMode.getValue();
                    } else {
                        mode = null;
                    }
                    if (dirtyCenter != 0) {
                        // Geometry mode means EditingGeometry or Creating. For example, in
                        // Creating with the center shown, not in full screen and not recording,
                        // the annotation, snap button and center image show and pointOnLocation
                        // stays hidden.
                        boolean geometryMode = mode == GeojsonState.Mode.EditingGeometry | mode == GeojsonState.Mode.Creating;
                        boolean centerAnnotationShown = idleWithCenter & geometryMode;
                        boolean snapShown = idle & geometryMode;
                        boolean imgCenterShown = centerShown & geometryMode;
                        // pointOnLocation is the counterpart of the center annotation: it needs
                        // idle, geometry mode and the center hidden.
                        pointOnLocationVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(idleWithoutCenter & geometryMode));
                        centerAnnotationVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(centerAnnotationShown));
                        btnSnapVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(snapShown));
                        imgCenterVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(imgCenterShown));
                    } else {
                        centerAnnotationVisible = false;
                        btnSnapVisible = false;
                        imgCenterVisible = false;
                        pointOnLocationVisible = false;
                    }
                    // A null mode differs from every constant, so with no GeojsonState all the
                    // not-mode flags are true.
                    boolean notEditingProperties;
                    boolean notAreaMeasure;
                    boolean notLineMeasure;
                    if (dirtyEditor != 0) {
                        notLineMeasure = mode != GeojsonState.Mode.LineMeasure;
                        notEditingProperties = mode != GeojsonState.Mode.EditingProperties;
                        notAreaMeasure = mode != GeojsonState.Mode.AreaMeasure;
                    } else {
                        notLineMeasure = false;
                        notAreaMeasure = false;
                        notEditingProperties = false;
                    }
                    // These four flags are computed outside the dirtyEditor check because the
                    // zoom, bookmark and zoom level rules below also use them.
                    notCreating = mode != GeojsonState.Mode.Creating;
                    notEditingGeometry = mode != GeojsonState.Mode.EditingGeometry;
                    notSelected = mode != GeojsonState.Mode.Selected;
                    notCreatingProperties = mode != GeojsonState.Mode.CreatingProperties;
                    if (dirtyEditor != 0) {
                        // closedNotCreating and openNotCreating combine the window-aware editor
                        // state with the creating modes; closedIdleMode adds Selected and
                        // EditingGeometry.
                        boolean closedNotCreating = ViewDataBinding.safeUnbox(Boolean.valueOf(editorClosedInWindow & notCreating));
                        boolean openNotCreating = ViewDataBinding.safeUnbox(Boolean.valueOf(editorOpenInWindow & notCreating & notCreatingProperties));
                        boolean closedIdleMode = ViewDataBinding.safeUnbox(Boolean.valueOf(closedNotCreating & notCreatingProperties & notSelected & notEditingGeometry));
                        // The editor container needs the editor open outside full screen and a
                        // mode other than Creating, CreatingProperties, LineMeasure or
                        // AreaMeasure.
                        editorContainerVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(openNotCreating & notLineMeasure & notAreaMeasure));
                        // The accuracy view needs the editor closed outside full screen and a mode
                        // other than Creating, CreatingProperties, Selected, EditingGeometry or
                        // EditingProperties; for example Selected hides it.
                        accuracyVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(closedIdleMode & notEditingProperties));
                    } else {
                        editorContainerVisible = false;
                        accuracyVisible = false;
                    }
                } else {
                    editorContainerVisible = false;
                    centerAnnotationVisible = false;
                    accuracyVisible = false;
                    notCreating = false;
                    notEditingGeometry = false;
                    notCreatingProperties = false;
                    notSelected = false;
                    btnSnapVisible = false;
                    imgCenterVisible = false;
                    pointOnLocationVisible = false;
                }
                // Mask 0x401101 covers the view model, full screen and the active feature, the
                // inputs of the nav card rule.
                if ((dirtyFlags & 0x401101L) != 0) {
                    LiveData<Feature> vmActiveFeature;
                    if (geojsonState != null) {
                        vmActiveFeature = geojsonState.getActiveFeature();
                    } else {
                        vmActiveFeature = null;
                    }
                    updateLiveDataRegistration(12, vmActiveFeature);
                    Feature activeFeature;
                    if (vmActiveFeature != null) {
                        activeFeature = vmActiveFeature.getValue();
                    } else {
                        activeFeature = null;
                    }
                    // Mask 0x401001 drops full screen: the bottom edit bar depends only on whether
                    // a feature is active.
                    long dirtyFeature = dirtyFlags & 0x401001L;
                    if (dirtyFeature != 0) {
                        boolean hasFeature = activeFeature != null;
                        if (dirtyFeature != 0) {
                            dirtyFlags |= hasFeature ? 0x4000000L : 0x2000000L;
                        }
                        // The bottom edit bar is GONE with no active feature and VISIBLE as soon
                        // as one is set.
                        if (!hasFeature) {
                            bottomEditBarVisibility = View.GONE;
                        } else {
                            bottomEditBarVisibility = View.VISIBLE;
                        }
                    } else {
                        bottomEditBarVisibility = 0;
                    }
                    // The nav card shows only outside full screen and with no active feature;
                    // selecting a feature hides it and shows the bottom edit bar instead.
                    boolean showNavCard = ViewDataBinding.safeUnbox(Boolean.valueOf(notFullScreen & (activeFeature == null)));
                    if ((dirtyFlags & 0x401101L) != 0) {
                        dirtyFlags |= showNavCard ? 0x1000000L : 0x800000L;
                    }
                    if (showNavCard) {
                        navCardVisibility = View.VISIBLE;
                    } else {
                        navCardVisibility = View.GONE;
                    }
                } else {
                    // These zero placeholders are not written out in this case, because the apply
                    // steps for the nav card and bottom edit bar test masks that are clear here.
                    navCardVisibility = 0;
                    bottomEditBarVisibility = 0;
                }
            } else {
                // Placeholders for a pass in which none of the mode, full-screen or feature inputs
                // changed; the matching apply steps are skipped by their masks.
                editorContainerVisible = false;
                centerAnnotationVisible = false;
                bottomEditBarVisibility = 0;
                accuracyVisible = false;
                notCreating = false;
                notEditingGeometry = false;
                notCreatingProperties = false;
                notSelected = false;
                navCardVisibility = 0;
                fullScreenVisibility = 0;
                notFullScreen = false;
                btnSnapVisible = false;
                imgCenterVisible = false;
                pointOnLocationVisible = false;
            }
            // Mask 0x400383 covers the view model, mode, editorOpen, full screen and zoom.
            if ((dirtyFlags & 0x400383L) != 0) {
                MutableLiveData<Boolean> vmZoom;
                if (vm != null) {
                    vmZoom = vm.getZoom();
                } else {
                    vmZoom = null;
                }
                updateLiveDataRegistration(9, vmZoom);
                // The zoom buttons show only when zoom is true, not in full screen, the editor is
                // closed, and the mode is not Creating, CreatingProperties, Selected or
                // EditingGeometry.
                zoomContainerVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(ViewDataBinding.safeUnbox(Boolean.valueOf(ViewDataBinding.safeUnbox(vmZoom
                        != null ? vmZoom.getValue() : null) & notFullScreen & editorClosed & notCreating)) & notCreatingProperties & notSelected & notEditingGeometry));
            } else {
                zoomContainerVisible = false;
            }
            // Mask 0x400401 covers the view model and camera bearing (slot 10).
            if ((dirtyFlags & 0x400401L) != 0) {
                LiveData<Float> vmCameraBearing;
                if (vm != null) {
                    vmCameraBearing = vm.getCameraBearing();
                } else {
                    vmCameraBearing = null;
                }
                updateLiveDataRegistration(10, vmCameraBearing);
                // The track button is turned by the negated bearing; a bearing of 30 sets a
                // rotation of -30, and an unset bearing gives 0.
                trackLocationRotation = ViewDataBinding.safeUnbox(Float.valueOf(-ViewDataBinding.safeUnbox(vmCameraBearing != null
                        ? vmCameraBearing.getValue() : null)));
            } else {
                trackLocationRotation = 0.0F;
            }
            // Mask 0x400983 covers the view model, mode, editorOpen, full screen and bookmark.
            if ((dirtyFlags & 0x400983L) != 0) {
                MutableLiveData<Boolean> vmBookmark;
                if (vm != null) {
                    vmBookmark = vm.getBookmark();
                } else {
                    vmBookmark = null;
                }
                updateLiveDataRegistration(11, vmBookmark);
                // The bookmark button and its container follow the same rule as the zoom buttons,
                // with the bookmark flag in place of zoom.
                bookmarkVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(ViewDataBinding.safeUnbox(Boolean.valueOf(ViewDataBinding.safeUnbox(vmBookmark
                        != null ? vmBookmark.getValue() : null) & notFullScreen & editorClosed & notCreating)) & notCreatingProperties & notSelected & notEditingGeometry));
            } else {
                bookmarkVisible = false;
            }
            // The track button's background color is kept boxed here and unboxed only when it is
            // applied, so an unset value becomes color 0.
            if ((dirtyFlags & 0x402001L) != 0) {
                LiveData<Integer> vmTrackBgColor;
                if (vm != null) {
                    vmTrackBgColor = vm.getTrackBgColor();
                } else {
                    vmTrackBgColor = null;
                }
                updateLiveDataRegistration(13, vmTrackBgColor);
                if (vmTrackBgColor != null) {
                    trackBgColorValue = vmTrackBgColor.getValue();
                } else {
                    trackBgColorValue = null;
                }
            } else {
                trackBgColorValue = null;
            }
            // Mask 0x404001 covers the view model and track icon (slot 14); an unset icon gives
            // resource id 0.
            if ((dirtyFlags & 0x404001L) != 0) {
                LiveData<Integer> vmTrackIcon;
                if (vm != null) {
                    vmTrackIcon = vm.getTrackIcon();
                } else {
                    vmTrackIcon = null;
                }
                updateLiveDataRegistration(14, vmTrackIcon);
                trackIconRes = ViewDataBinding.safeUnbox(vmTrackIcon != null ? vmTrackIcon.getValue() : null);
            } else {
                trackIconRes = 0;
            }
            // Mask 0x408001 covers the view model and the attribution bottom margin (slot 15);
            // unset gives 0.
            if ((dirtyFlags & 0x408001L) != 0) {
                LiveData<Integer> vmAttribMarginBottom;
                if (vm != null) {
                    vmAttribMarginBottom = vm.getAttribMarginBottom();
                } else {
                    vmAttribMarginBottom = null;
                }
                updateLiveDataRegistration(15, vmAttribMarginBottom);
                attribMarginBottom = ViewDataBinding.safeUnbox(vmAttribMarginBottom != null ? vmAttribMarginBottom.getValue()
                        : null);
            } else {
                attribMarginBottom = 0;
            }
            // Mask 0x420001 covers the view model and the zoom level text (slot 17); null text is
            // passed through to the text adapter.
            if ((dirtyFlags & 0x420001L) != 0) {
                MutableLiveData<String> vmZoomLevelIndex;
                if (vm != null) {
                    vmZoomLevelIndex = vm.getZoomLevelIndex();
                } else {
                    vmZoomLevelIndex = null;
                }
                updateLiveDataRegistration(17, vmZoomLevelIndex);
                if (vmZoomLevelIndex != null) {
                    zoomLevelIndexValue = vmZoomLevelIndex.getValue();
                } else {
                    zoomLevelIndexValue = null;
                }
            } else {
                zoomLevelIndexValue = null;
            }
            // Mask 0x440183 covers the view model, mode, editorOpen, full screen and the
            // zoom-level flag (slot 18).
            if ((dirtyFlags & 0x440183L) != 0) {
                MutableLiveData<Boolean> vmZoomLevel;
                if (vm != null) {
                    vmZoomLevel = vm.getZoomLevel();
                } else {
                    vmZoomLevel = null;
                }
                updateLiveDataRegistration(18, vmZoomLevel);
                // The zoom level label follows the same rule as the zoom buttons, with the
                // zoom-level flag in place of zoom.
                zoomLevelViewVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(ViewDataBinding.safeUnbox(Boolean.valueOf(ViewDataBinding.safeUnbox(vmZoomLevel
                        != null ? vmZoomLevel.getValue() : null) & notFullScreen & editorClosed & notCreating)) & notCreatingProperties & notSelected & notEditingGeometry));
            } else {
                zoomLevelViewVisible = false;
            }
            // Mask 0x480001 covers the view model and the track icon color (slot 19).
            if ((dirtyFlags & 0x480001L) != 0) {
                LiveData<Integer> vmTrackIconColor;
                if (vm != null) {
                    vmTrackIconColor = vm.getTrackIconColor();
                } else {
                    vmTrackIconColor = null;
                }
                updateLiveDataRegistration(19, vmTrackIconColor);
                if (vmTrackIconColor != null) {
                    trackIconColorValue = vmTrackIconColor.getValue();
                } else {
                    trackIconColorValue = null;
                }
            } else {
                trackIconColorValue = null;
            }
            // Mask 0x600001 covers the view model and loading (slot 21); unset loading hides the
            // loader.
            if ((dirtyFlags & 0x600001L) != 0) {
                MutableLiveData<Boolean> vmLoading;
                if (vm != null) {
                    vmLoading = vm.getLoading();
                } else {
                    vmLoading = null;
                }
                updateLiveDataRegistration(21, vmLoading);
                loaderVisible = ViewDataBinding.safeUnbox(vmLoading != null ? vmLoading.getValue() : null);
            } else {
                loaderVisible = false;
            }
        } else {
            // Nothing relevant is dirty, so every value gets a placeholder; no apply mask below
            // matches in this case, so none of them reach the views.
            vmOnAreaMeasureClicked = null;
            vmOnBookmark = null;
            vmOnSnapClicked = null;
            vmOnCreateLineClicked = null;
            vmOnCreateMarkerClicked = null;
            vmOnCreatePolyClicked = null;
            vmOnCreateRecordClicked = null;
            vmOnCenterClicked = null;
            trackIconColorValue = null;
            vmOnTrackClicked = null;
            vmOnLocPointClicked = null;
            vmOnLineMeasureClicked = null;
            vmOnTopEditClicked = null;
            vmOnZoomIn = null;
            vmOnZoomOut = null;
            zoomLevelIndexValue = null;
            accuracyVisible = false;
            vmCenterAnnote = 0;
            vmSnap = 0;
            editorContainerVisible = false;
            trackLocationRotation = 0.0F;
            vmCenterImg = 0;
            vmPointLoc = 0;
            attribMarginBottom = 0;
            attributionIconRes = 0;
            bookmarkVisible = false;
            bottomEditBarVisibility = 0;
            btnSnapVisible = false;
            centerAnnotationVisible = false;
            imgCenterVisible = false;
            pointOnLocationVisible = false;
            editFabVisible = false;
            loaderVisible = false;
            geocodingVisibility = 0;
            navCardVisibility = 0;
            fullScreenVisibility = 0;
            topBarVisibility = 0;
            trackIconRes = 0;
            zoomContainerVisible = false;
            zoomLevelViewVisible = false;
        }
        // batch finished
        if ((dirtyFlags & 0x400183L) != 0) {
            // Each apply step tests the same mask as the computation that produced its value, so a
            // view is written only when its value was recomputed in this pass.
            BindingAdapters.setVisibility(accuracy, accuracyVisible);
            BindingAdapters.setVisibility(editorContainer, editorContainerVisible);
        }
        // Click handlers, the four image resources and the view model of the included bars are
        // refreshed only when the view model is replaced or fully refreshed.
        if ((dirtyFlags & 0x400001L) != 0) {
            BindingAdapters.setOnClickListener(areaMeasure, vmOnAreaMeasureClicked);
            BindingAdapters.setOnClickListener(bookmark, vmOnBookmark);
            // Passing vm to each included binding lets it schedule its own rebind, which runs at
            // the end of this pass through executeBindingsOn.
            bottomEditBar.setVm(vm);
            BindingAdapters.setOnClickListener(btnSnap, vmOnSnapClicked);
            BindingAdapters.setImageViewResource(btnSnap, vmSnap);
            BindingAdapters.setOnClickListener(centerAnnotation, vmOnCenterClicked);
            BindingAdapters.setImageViewResource(centerAnnotation, vmCenterAnnote);
            BindingAdapters.setOnClickListener(createLine, vmOnCreateLineClicked);
            BindingAdapters.setOnClickListener(createMarker, vmOnCreateMarkerClicked);
            BindingAdapters.setOnClickListener(createPolygon, vmOnCreatePolyClicked);
            BindingAdapters.setOnClickListener(createRecord, vmOnCreateRecordClicked);
            BindingAdapters.setOnClickListener(editFab, vmOnTopEditClicked);
            BindingAdapters.setImageResource(imgCenter, vmCenterImg);
            BindingAdapters.setOnClickListener(lineMeasure, vmOnLineMeasureClicked);
            BindingAdapters.setOnClickListener(pointOnLocation, vmOnLocPointClicked);
            BindingAdapters.setImageViewResource(pointOnLocation, vmPointLoc);
            saveBar.setVm(vm);
            topBar.setVm(vm);
            BindingAdapters.setOnClickListener(trackLocation, vmOnTrackClicked);
            BindingAdapters.setOnClickListener(zoomIn, vmOnZoomIn);
            BindingAdapters.setOnClickListener(zoomOut, vmOnZoomOut);
        }
        if ((dirtyFlags & 0x408001L) != 0) {
            // The cast picks the BindingAdapters overload for ImageButton; the view at slot 14
            // must really be an ImageButton or this throws.
            BindingAdapters.setLayoutMarginBottom((ImageButton) attributionLogo, attribMarginBottom);
        }
        if ((dirtyFlags & 0x400005L) != 0) {
            // Uses the same cast for the image resource, applied when the view model or the
            // attribution icon LiveData changed.
            BindingAdapters.setImageResource((ImageButton) attributionLogo, attributionIconRes);
        }
        if ((dirtyFlags & 0x400983L) != 0) {
            // The button and its container share one visibility, so the container never shows
            // without the button.
            BindingAdapters.setVisibility(bookmark, bookmarkVisible);
            BindingAdapters.setVisibility(bookmarkContainer, bookmarkVisible);
        }
        if ((dirtyFlags & 0x401001L) != 0) {
            // Visibility goes on the included layout's root view, since the included binding
            // itself is not a view.
            bottomEditBar.getRoot().setVisibility(bottomEditBarVisibility);
        }
        // The four center and snap visibilities share mask 0x400103 and are written together.
        if ((dirtyFlags & 0x400103L) != 0) {
            BindingAdapters.setVisibility(btnSnap, btnSnapVisible);
            BindingAdapters.setVisibility(centerAnnotation, centerAnnotationVisible);
            BindingAdapters.setVisibility(imgCenter, imgCenterVisible);
            BindingAdapters.setVisibility(pointOnLocation, pointOnLocationVisible);
        }
        if ((dirtyFlags & 0x400051L) != 0) {
            BindingAdapters.setVisibility(editFab, editFabVisible);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            BindingAdapters.setVisibility(loader, loaderVisible);
        }
        if ((dirtyFlags & 0x400021L) != 0) {
            mboundView25.setVisibility(geocodingVisibility);
        }
        if ((dirtyFlags & 0x401101L) != 0) {
            navCard.setVisibility(navCardVisibility);
        }
        // One full-screen value drives both the opacity container and the track button.
        if ((dirtyFlags & 0x400101L) != 0) {
            opacityContainer.setVisibility(fullScreenVisibility);
            trackLocation.setVisibility(fullScreenVisibility);
        }
        if ((dirtyFlags & 0x400011L) != 0) {
            // The top bar's included root is hidden or shown according to the top bar flag.
            topBar.getRoot().setVisibility(topBarVisibility);
        }
        // Background tint lists exist only from API 21, so on older builds the track background
        // color is not applied.
        if ((dirtyFlags & 0x402001L) != 0 && getBuildSdkInt() >= 21) {
            trackLocation.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(trackBgColorValue)));
        }
        // setRotation needs API 11; older builds keep the unrotated button.
        if ((dirtyFlags & 0x400401L) != 0 && getBuildSdkInt() >= 11) {
            trackLocation.setRotation(trackLocationRotation);
        }
        if ((dirtyFlags & 0x404001L) != 0) {
            BindingAdapters.setImageViewResource(trackLocation, trackIconRes);
        }
        // Image tint lists also need API 21; an unset icon color unboxes to color 0.
        if ((dirtyFlags & 0x480001L) != 0 && getBuildSdkInt() >= 21) {
            trackLocation.setImageTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(trackIconColorValue)));
        }
        if ((dirtyFlags & 0x400383L) != 0) {
            BindingAdapters.setVisibility(zoomContainer, zoomContainerVisible);
        }
        if ((dirtyFlags & 0x440183L) != 0) {
            BindingAdapters.setVisibility(zoomLevelView, zoomLevelViewVisible);
        }
        if ((dirtyFlags & 0x420001L) != 0) {
            TextViewBindingAdapter.setText(zoomLevelView, zoomLevelIndexValue);
        }
        // Included bindings are rebound last, after any setVm above, so they see the current view
        // model in this same pass.
        executeBindingsOn(bottomEditBar);
        executeBindingsOn(topBar);
        executeBindingsOn(saveBar);
    }
    // Listener Stub Implementations
    public static class RunnableImpl implements Runnable {
        /**
         * The view model the stub forwards to; it is non-null whenever the stub has been installed
         * as a listener.
         */
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        /**
         * Every stub follows this pattern: store the view model and return itself, or return null
         * when the view model is null so that no listener is set.
         */
        public RunnableImpl setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Runs the view model's track action when the track button is clicked.
            this.value.onTrackClicked();
        }
    }
    /**
     * Forwards bookmark clicks to onBookmark of the stored view model.
     */
    public static class RunnableImpl1 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl1 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onBookmark();
        }
    }
    /**
     * Forwards line measure clicks to onLineMeasureClicked.
     */
    public static class RunnableImpl2 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl2 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onLineMeasureClicked();
        }
    }
    /**
     * Forwards zoom-in clicks to onZoomIn.
     */
    public static class RunnableImpl3 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl3 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onZoomIn();
        }
    }
    /**
     * Forwards create-marker clicks to onCreateMarkerClicked.
     */
    public static class RunnableImpl4 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl4 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onCreateMarkerClicked();
        }
    }
    /**
     * Forwards area measure clicks to onAreaMeasureClicked.
     */
    public static class RunnableImpl5 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl5 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onAreaMeasureClicked();
        }
    }
    /**
     * Forwards center annotation clicks to onCenterClicked.
     */
    public static class RunnableImpl6 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl6 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onCenterClicked();
        }
    }
    /**
     * Forwards edit button clicks to onTopEditClicked.
     */
    public static class RunnableImpl7 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl7 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onTopEditClicked();
        }
    }
    /**
     * Forwards snap button clicks to onSnapClicked.
     */
    public static class RunnableImpl8 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl8 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onSnapClicked();
        }
    }
    /**
     * Forwards create-line clicks to onCreateLineClicked.
     */
    public static class RunnableImpl9 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl9 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onCreateLineClicked();
        }
    }
    /**
     * Forwards point-on-location clicks to onLocPointClicked.
     */
    public static class RunnableImpl10 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl10 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onLocPointClicked();
        }
    }
    /**
     * Forwards create-record clicks to onCreateRecordClicked.
     */
    public static class RunnableImpl11 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl11 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onCreateRecordClicked();
        }
    }
    /**
     * Forwards zoom-out clicks to onZoomOut.
     */
    public static class RunnableImpl12 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl12 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onZoomOut();
        }
    }
    /**
     * Forwards create-polygon clicks to onCreatePolyClicked.
     */
    public static class RunnableImpl13 implements Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl13 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.value.onCreatePolyClicked();
        }
    }
}
