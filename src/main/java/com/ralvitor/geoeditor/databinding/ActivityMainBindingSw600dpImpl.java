/*
 * Connects the main map screen's views to a MainViewModel. The constructor finds the layout's
 * views and three included layouts. After that, setVm and the LiveData observers record each
 * change as a bit in mDirtyFlags, and executeBindings turns those bits into view updates. A change
 * sets its bit under the object lock and asks for a rebind. The next executeBindings pass takes
 * and clears the bits, rereads only the values whose mask matches, and applies visibility, click
 * actions, icons, tints and rotation. The view model is also handed to the save bar, top bar and
 * bottom edit bar bindings, whose own passes run at the end of each pass.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ralvitor.geoeditor.BR;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.state.AppState;
import com.ralvitor.geoeditor.state.GeojsonState;
import com.ralvitor.geoeditor.ui.main.MainViewModel;
import com.ralvitor.geoeditor.ui.util.GeocodingView;
import com.ralvitor.geoeditor.ui.util.LayerOpacityView;
import com.ralvitor.geoeditor.ui.util.bottomtabs.BottomTabView;
import com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters;
import com.ralvitor.geoeditor.util.maps.MaptilerMapView;

public class ActivityMainBindingSw600dpImpl extends ActivityMainBinding  {

    /**
     * Describes the included layouts. For each parent slot it lists the include names, the slots
     * their bindings fill and the layout resources behind them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that are found only by their resource id to the slot mapBindings fills for each
     * of them in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the size of the bindings array and must match the count passed to mapBindings in
        // the public constructor, since the slots used below run from 0 to 31.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The view in slot 2, the content container, holds the bottom edit bar include in slot 18
        // and the top bar include in slot 19.
        sIncludes.setIncludes(2, 
            new String[] {"view_bottom_edit_bar", "layout_top_bar"},
            new int[] {18, 19},
            new int[] {R.layout.view_bottom_edit_bar,
                R.layout.layout_top_bar});
        // The root in slot 0 holds the save bar include, whose binding lands in slot 20.
        sIncludes.setIncludes(0, 
            new String[] {"layout_save_bar"},
            new int[] {20},
            new int[] {R.layout.layout_save_bar});
        // None of these views gets a value from this class. They are mapped only so the
        // constructor can pass them on to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.google_map_view, 21);
        sViewsWithIds.put(R.id.map_view, 22);
        sViewsWithIds.put(R.id.label_opacity_panel, 23);
        sViewsWithIds.put(R.id.scroll_opacity_panel, 24);
        sViewsWithIds.put(R.id.feature_sheet, 25);
        sViewsWithIds.put(R.id.bottom_panel_tabs_wrapper, 26);
        sViewsWithIds.put(R.id.close_feature_sheet, 27);
        sViewsWithIds.put(R.id.bottom_panel_tabs, 28);
        sViewsWithIds.put(R.id.bottom_panel_card, 29);
        sViewsWithIds.put(R.id.bottom_panel, 30);
        sViewsWithIds.put(R.id.viewpager_container, 31);
    }
    // views
    @NonNull
    private final ConstraintLayout contentContainer;
    /**
     * frameContainer takes slot 8 and is shown or hidden by the full-screen value together with
     * trackLocation.
     */
    @NonNull
    private final FrameLayout frameContainer;
    /**
     * geocodingView takes slot 1 and is shown or hidden only by geocodingVisible.
     */
    @NonNull
    private final GeocodingView geocodingView;
    // variables
    private RunnableImpl1 areaMeasureRunnable;
    private RunnableImpl5 createLineRunnable;
    private RunnableImpl createMarkerRunnable;
    private RunnableImpl8 createPolyRunnable;
    private RunnableImpl6 createRecordRunnable;
    private RunnableImpl4 lineMeasureRunnable;
    private RunnableImpl3 topEditRunnable;
    private RunnableImpl2 trackRunnable;
    private RunnableImpl9 zoomInRunnable;
    private RunnableImpl7 zoomOutRunnable;
    /**
     * Bound to createLine's click. It forwards the click to whatever view model was stored last.
     */
    public static class RunnableImpl5 implements Runnable {
        private MainViewModel value;
        public RunnableImpl5 setValue(MainViewModel value) {
            this.value = value;
            // Returning null for a null view model gives the widget no action at all, instead of a
            // runnable whose run would throw a NullPointerException.
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onCreateLineClicked();
        }
    }
    /**
     * Bound to createPolygon's click.
     */
    public static class RunnableImpl8 implements Runnable {
        private MainViewModel value;
        public RunnableImpl8 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onCreatePolyClicked();
        }
    }
    /**
     * Bound to createMarker's click.
     */
    public static class RunnableImpl implements Runnable {
        private MainViewModel value;
        public RunnableImpl setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onCreateMarkerClicked();
        }
    }
    /**
     * Bound to areaMeasure's click.
     */
    public static class RunnableImpl1 implements Runnable {
        private MainViewModel value;
        public RunnableImpl1 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onAreaMeasureClicked();
        }
    }
    /**
     * Bound to createRecord's click.
     */
    public static class RunnableImpl6 implements Runnable {
        private MainViewModel value;
        public RunnableImpl6 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onCreateRecordClicked();
        }
    }
    /**
     * Bound to editFab's click.
     */
    public static class RunnableImpl3 implements Runnable {
        private MainViewModel value;
        public RunnableImpl3 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onTopEditClicked();
        }
    }
    /**
     * Bound to lineMeasure's click.
     */
    public static class RunnableImpl4 implements Runnable {
        private MainViewModel value;
        public RunnableImpl4 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onLineMeasureClicked();
        }
    }
    /**
     * Bound to trackLocation's click.
     */
    public static class RunnableImpl2 implements Runnable {
        private MainViewModel value;
        public RunnableImpl2 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onTrackClicked();
        }
    }
    /**
     * Bound to zoomIn's click.
     */
    public static class RunnableImpl9 implements Runnable {
        private MainViewModel value;
        public RunnableImpl9 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onZoomIn();
        }
    }
    /**
     * Bound to zoomOut's click.
     */
    public static class RunnableImpl7 implements Runnable {
        private MainViewModel value;
        public RunnableImpl7 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            value.onZoomOut();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree from root and fills a 32-slot array using the include and id
     * tables above. The private constructor then picks views out of that array by slot.
     */
    public ActivityMainBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable sources, matching local field ids 0 to 17 in
        // onFieldChange. The following arguments fill base-class fields in order. Each null entry
        // is a field this layout has no view for, so it stays null in this binding.
        super(bindingComponent, root, 18
            , null
            , (FloatingActionButton) bindings[11]
            , (View) bindings[7]
            , null
            , null
            , (ViewBottomEditBarBinding) bindings[18]
            , (ViewPager) bindings[29]
            , (TabLayout) bindings[28]
            , (LinearLayout) bindings[26]
            , (View) bindings[30]
            , null
            , null
            , (ImageView) bindings[27]
            , (FloatingActionButton) bindings[14]
            , (FloatingActionButton) bindings[13]
            , (FloatingActionButton) bindings[15]
            , (FloatingActionButton) bindings[16]
            , (FloatingActionButton) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[25]
            , (MapView) bindings[21]
            , null
            , (FloatingActionButton) bindings[12]
            , null
            , null
            , (MaptilerMapView) bindings[22]
            , (BottomTabView) bindings[24]
            , (CardView) bindings[9]
            , null
            , (LayerOpacityView) bindings[23]
            , null
            , (CoordinatorLayout) bindings[0]
            , (LayoutSaveBarBinding) bindings[20]
            , (ViewPager) bindings[31]
            , (LayoutTopBarBinding) bindings[19]
            , (FloatingActionButton) bindings[6]
            , (LinearLayout) bindings[3]
            , (FloatingActionButton) bindings[4]
            , null
            , (FloatingActionButton) bindings[5]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view in the
        // layout.
        this.areaMeasure.setTag(null);
        this.attributionLogo.setTag(null);
        // Marks bottomEditBar as contained in this binding, so a rebind it requests goes through
        // this binding and runs through executeBindingsOn.
        setContainedBinding(this.bottomEditBar);
        this.createLine.setTag(null);
        this.createMarker.setTag(null);
        this.createPolygon.setTag(null);
        this.createRecord.setTag(null);
        this.editFab.setTag(null);
        this.editorContainer.setTag(null);
        this.lineMeasure.setTag(null);
        // Slot 1, matching the first sIncludes and id-free index after the root.
        this.geocodingView = (com.ralvitor.geoeditor.ui.util.GeocodingView) bindings[1];
        this.geocodingView.setTag(null);
        // Slot 2 is also the parent of the top and bottom bar includes. It gets no values of its
        // own here.
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[8];
        this.frameContainer.setTag(null);
        this.navCard.setTag(null);
        this.root.setTag(null);
        setContainedBinding(this.saveBar);
        setContainedBinding(this.topBar);
        this.trackLocation.setTag(null);
        this.zoomContainer.setTag(null);
        this.zoomIn.setTag(null);
        this.zoomOut.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Schedules the first full pass. Until that pass runs, no view shows any view-model value.
        invalidateAll();
    }

    /**
     * Sets only the 0x40000 bit, which every mask in executeBindings contains, so the next pass
     * rereads and reapplies everything. It also replaces the all-ones value the field started
     * with.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The included bindings keep separate flags, so each needs its own full invalidation.
        bottomEditBar.invalidateAll();
        topBar.invalidateAll();
        saveBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding or any of the three included ones has unapplied changes. The
     * lock covers only the read of this object's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first include that has pending work.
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
     * Only variable id 12, the view model, is known here. For any other id nothing is stored and
     * false is returned, so the caller can tell the value was not applied. This id 12 is a
     * variable id and has nothing to do with local field 12 in onFieldChange.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model as local field 1 before storing it, so a later BR._all
     * notification from it sets bit 0x2. Setting 0x2 directly then reruns every view-model block,
     * because every one of those masks includes 0x2. With null, the registration is dropped and
     * the next pass falls back to defaults. For example, the bottom edit bar, top bar, geocoding
     * view and nav card become GONE, and every click action becomes null.
     */
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.MainViewModel Vm) {
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 12 changed, before the rebind is
        // requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * The included bindings are given the same owner so their LiveData expressions follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomEditBar.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        saveBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from the source registered under localFieldId to its handler. The ids are
     * the same ones used with updateRegistration and updateLiveDataRegistration. A true result
     * means a bit was set and the base class should schedule a rebind. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTrackBgColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVm((com.ralvitor.geoeditor.ui.main.MainViewModel) object, fieldId);
            case 2 :
                return onChangeVmBottomEditBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmStateGeojsonStateMode((androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode>) object, fieldId);
            case 4 :
                return onChangeVmTrackIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmAttributionIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeSaveBar((com.ralvitor.geoeditor.databinding.LayoutSaveBarBinding) object, fieldId);
            case 7 :
                return onChangeVmTopBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmGeocodingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeTopBar((com.ralvitor.geoeditor.databinding.LayoutTopBarBinding) object, fieldId);
            case 10 :
                return onChangeVmTopEditVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmNavVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmEditorOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmTrackIconColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeVmFullScreen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeVmZoom((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeVmCameraBearing((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 17 :
                return onChangeBottomEditBar((com.ralvitor.geoeditor.databinding.ViewBottomEditBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId, so id 0 sets 0x1 and id 17 sets 0x20000. 0x40000 is
     * the full-rebind bit, and bits from 0x80000 up appear only in executeBindings' local copy.
     * Only BR._all counts: a notification for a single property id leaves the flags alone and
     * returns false.
     */
    private boolean onChangeVmTrackBgColor(androidx.lifecycle.LiveData<java.lang.Integer> VmTrackBgColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A general change of the view model object sets 0x2, which rereads all of its LiveData and
     * rebuilds all click actions.
     */
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.main.MainViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBottomEditBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmBottomEditBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mode is field 3, bit 0x8. It appears only in the editor and zoom masks 0x4500a and 0x4d00a.
     */
    private boolean onChangeVmStateGeojsonStateMode(androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.state.GeojsonState.Mode> VmStateGeojsonStateMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTrackIcon(androidx.lifecycle.LiveData<java.lang.Integer> VmTrackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttributionIcon(androidx.lifecycle.LiveData<java.lang.Integer> VmAttributionIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 lies outside 0x5fdbf, so on its own it skips every view-model read. The save bar's
     * own pass still runs at the end of executeBindings.
     */
    private boolean onChangeSaveBar(com.ralvitor.geoeditor.databinding.LayoutSaveBarBinding SaveBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTopBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmTopBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGeocodingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmGeocodingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the save bar bit, 0x200 triggers no view-model reads here. Only the top bar's own pass
     * does work.
     */
    private boolean onChangeTopBar(com.ralvitor.geoeditor.databinding.LayoutTopBarBinding TopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTopEditVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmTopEditVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNavVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmNavVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * editorOpen is field 12, bit 0x1000. It feeds both editorVisible and zoomContainerVisible.
     */
    private boolean onChangeVmEditorOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditorOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTrackIconColor(androidx.lifecycle.LiveData<java.lang.Integer> VmTrackIconColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * fullScreen is field 14, bit 0x4000. It is part of 0x44002, 0x4500a and 0x4d00a, so it can
     * change the frame, track button, editor and zoom visibility.
     */
    private boolean onChangeVmFullScreen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFullScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * zoom is field 15, bit 0x8000. Only 0x4d00a contains it, so it updates zoomContainer alone.
     */
    private boolean onChangeVmZoom(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmZoom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * cameraBearing is field 16, bit 0x10000. Only 0x50002 contains it, so it touches only
     * trackLocation's rotation.
     */
    private boolean onChangeVmCameraBearing(androidx.lifecycle.LiveData<java.lang.Float> VmCameraBearing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000, like 0x40 and 0x200, is excluded from every view-model mask.
     */
    private boolean onChangeBottomEditBar(com.ralvitor.geoeditor.databinding.ViewBottomEditBarBinding BottomEditBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then works from the copy, so a change that
     * arrives mid-pass sets fresh bits and leads to another pass. Each block below runs only when
     * its mask meets the copy. For example, a zoom change alone sets 0x8000, which only 0x4d00a
     * contains, so zoomContainer is the only view updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same view model even if setVm runs
        // meanwhile.
        MainViewModel vm = mVm;
        LiveData<Integer> vmTrackBgColor = null;
        Integer vmTrackBgColorGetValue = null;
        LiveData<Boolean> vmBottomEditBarVisible = null;
        boolean vmBottomEditBarVisibleGetValue = false;
        int vmBottomEditBarVisibleViewVISIBLEViewGONE = 0;
        AppState vmState = null;
        GeojsonState vmStateGeojsonState = null;
        MutableLiveData<GeojsonState.Mode> vmStateGeojsonStateMode = null;
        GeojsonState.Mode vmStateGeojsonStateModeGetValue = null;
        MutableLiveData<Boolean> vmEditorOpen = null;
        MutableLiveData<Boolean> vmFullScreen = null;
        MutableLiveData<Boolean> vmZoom = null;
        boolean vmEditorOpenGetValue = false;
        boolean vmFullScreenGetValue = false;
        boolean vmZoomGetValue = false;
        int vmIsFullScreenViewGONEViewVISIBLE = 0;
        boolean editorVisible = false;
        boolean zoomContainerVisible = false;
        LiveData<Integer> vmTrackIcon = null;
        int vmTrackIconGetValue = 0;
        LiveData<Integer> vmAttributionIcon = null;
        int vmAttributionIconGetValue = 0;
        LiveData<Boolean> vmTopBarVisible = null;
        LiveData<Boolean> vmTopEditVisible = null;
        boolean vmTopBarVisibleGetValue = false;
        boolean vmTopEditVisibleGetValue = false;
        int vmTopBarVisibleViewVISIBLEViewGONE = 0;
        boolean editFabVisible = false;
        LiveData<Boolean> vmGeocodingVisible = null;
        boolean vmGeocodingVisibleGetValue = false;
        int vmGeocodingVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> vmNavVisible = null;
        boolean vmNavVisibleGetValue = false;
        int vmNavVisibleViewVISIBLEViewGONE = 0;
        LiveData<Integer> vmTrackIconColor = null;
        Integer vmTrackIconColorGetValue = null;
        LiveData<Float> vmCameraBearing = null;
        float vmCameraBearingNegated = 0.0f;
        RunnableImpl vmCreateMarkerComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl1 vmAreaMeasureComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl2 vmTrackComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl3 vmTopEditComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl4 vmLineMeasureComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl5 vmCreateLineComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl6 vmCreateRecordComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl7 vmZoomOutComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl8 vmCreatePolyComQpadGeoeditorUiMainMainViewModel = null;
        RunnableImpl9 vmZoomInComQpadGeoeditorUiMainMainViewModel = null;

        // 0x5fdbf is every bit up to 0x40000 except the three include bits 0x40, 0x200 and
        // 0x20000. A pass caused only by an included binding therefore reads no view-model values.
        if ((dirtyFlags & 0x5fdbfL) != 0) {


            // 0x40003 combines trackBgColor (0x1), the view model (0x2) and a full rebind.
            if ((dirtyFlags & 0x40003L) != 0) {

                    if (vm != null) {
                        // read vm.trackBgColor
                        vmTrackBgColor = vm.getTrackBgColor();
                    }
                    // Registering on every run picks up a LiveData the view model now returns,
                    // replacing the one observed before. Passing null drops the observer for id 0.
                    updateLiveDataRegistration(0, vmTrackBgColor);


                    // Kept boxed here. A missing colour is unboxed safely to 0 before the tint
                    // converter.
                    if (vmTrackBgColor != null) {
                        // read vm.trackBgColor.getValue()
                        vmTrackBgColorGetValue = vmTrackBgColor.getValue();
                    }
            }
            // Click actions depend only on the view model, so they are rebuilt only for bit 0x2 or
            // a full rebind.
            if ((dirtyFlags & 0x40002L) != 0) {

                    // With a null view model, every action local stays null and each button is
                    // bound with no action.
                    if (vm != null) {
                        // read vm::onCreateMarkerClicked
                        vmCreateMarkerComQpadGeoeditorUiMainMainViewModel = (((createMarkerRunnable == null) ? (createMarkerRunnable = new RunnableImpl()) : createMarkerRunnable).setValue(vm));
                        // read vm::onAreaMeasureClicked
                        vmAreaMeasureComQpadGeoeditorUiMainMainViewModel = (((areaMeasureRunnable == null) ? (areaMeasureRunnable = new RunnableImpl1()) : areaMeasureRunnable).setValue(vm));
                        // read vm::onTrackClicked
                        vmTrackComQpadGeoeditorUiMainMainViewModel = (((trackRunnable == null) ? (trackRunnable = new RunnableImpl2()) : trackRunnable).setValue(vm));
                        // read vm::onTopEditClicked
                        vmTopEditComQpadGeoeditorUiMainMainViewModel = (((topEditRunnable == null) ? (topEditRunnable = new RunnableImpl3()) : topEditRunnable).setValue(vm));
                        // read vm::onLineMeasureClicked
                        vmLineMeasureComQpadGeoeditorUiMainMainViewModel = (((lineMeasureRunnable == null) ? (lineMeasureRunnable = new RunnableImpl4()) : lineMeasureRunnable).setValue(vm));
                        // read vm::onCreateLineClicked
                        vmCreateLineComQpadGeoeditorUiMainMainViewModel = (((createLineRunnable == null) ? (createLineRunnable = new RunnableImpl5()) : createLineRunnable).setValue(vm));
                        // read vm::onCreateRecordClicked
                        vmCreateRecordComQpadGeoeditorUiMainMainViewModel = (((createRecordRunnable == null) ? (createRecordRunnable = new RunnableImpl6()) : createRecordRunnable).setValue(vm));
                        // read vm::onZoomOut
                        vmZoomOutComQpadGeoeditorUiMainMainViewModel = (((zoomOutRunnable == null) ? (zoomOutRunnable = new RunnableImpl7()) : zoomOutRunnable).setValue(vm));
                        // read vm::onCreatePolyClicked
                        vmCreatePolyComQpadGeoeditorUiMainMainViewModel = (((createPolyRunnable == null) ? (createPolyRunnable = new RunnableImpl8()) : createPolyRunnable).setValue(vm));
                        // read vm::onZoomIn
                        vmZoomInComQpadGeoeditorUiMainMainViewModel = (((zoomInRunnable == null) ? (zoomInRunnable = new RunnableImpl9()) : zoomInRunnable).setValue(vm));
                    }
            }
            // 0x4d00a joins the view model, mode (0x8), editorOpen (0x1000), fullScreen (0x4000)
            // and zoom (0x8000), which are all the inputs of the editor, zoom and full-screen
            // visibility.
            if ((dirtyFlags & 0x4d00aL) != 0) {

                    if (vm != null) {
                        // read vm.state
                        vmState = vm.getState();
                        // read vm.editorOpen
                        vmEditorOpen = vm.getEditorOpen();
                        // read vm.fullScreen
                        vmFullScreen = vm.getFullScreen();
                        // read vm.zoom
                        vmZoom = vm.getZoom();
                    }
                    updateLiveDataRegistration(12, vmEditorOpen);
                    updateLiveDataRegistration(14, vmFullScreen);
                    updateLiveDataRegistration(15, vmZoom);


                    if (vmState != null) {
                        // read vm.state.geojsonState
                        vmStateGeojsonState = vmState.getGeojsonState();
                    }

                    // read vm.editorOpen.getValue()
                    vmEditorOpenGetValue = ViewDataBinding.safeUnbox(vmEditorOpen != null ? vmEditorOpen.getValue() : null);
                    // read vm.fullScreen.getValue()
                    vmFullScreenGetValue = ViewDataBinding.safeUnbox(vmFullScreen != null ? vmFullScreen.getValue() : null);
                    // read vm.zoom.getValue()
                    vmZoomGetValue = ViewDataBinding.safeUnbox(vmZoom != null ? vmZoom.getValue() : null);

                    if (vmStateGeojsonState != null) {
                        // read vm.state.geojsonState.mode
                        vmStateGeojsonStateMode = vmStateGeojsonState.getMode();
                    }
                    // Only the mode LiveData is observed, not the state or geojsonState objects.
                    // Replacing either of those takes effect only on the next view-model change or
                    // full rebind.
                    updateLiveDataRegistration(3, vmStateGeojsonStateMode);
                if ((dirtyFlags & 0x44002L) != 0) {
                    if(vmFullScreenGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    if (vmStateGeojsonStateMode != null) {
                        // read vm.state.geojsonState.mode.getValue()
                        vmStateGeojsonStateModeGetValue = vmStateGeojsonStateMode.getValue();
                    }
                // Example: editor open, full screen off and mode Selected gives true, while mode
                // LineMeasure gives false. A null mode differs from every listed value, so it does
                // not hide the editor.
                if((dirtyFlags & 0x4500aL) != 0) {
                    editorVisible = vmEditorOpenGetValue && !vmFullScreenGetValue && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.Creating && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.CreatingProperties && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.LineMeasure && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.AreaMeasure;
                }
                // Computed on every run of this block, with a stricter mode list than the
                // editor's. Example: zoom on, full screen off, editor closed and mode null gives
                // true. Mode EditingGeometry or an open editor gives false.
                zoomContainerVisible = vmZoomGetValue && !vmFullScreenGetValue && !vmEditorOpenGetValue && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.Creating && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.CreatingProperties && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.Selected && vmStateGeojsonStateModeGetValue != GeojsonState.Mode.EditingGeometry;

                    // read vm.fullScreen.getValue() ? View.GONE : View.VISIBLE
                    vmIsFullScreenViewGONEViewVISIBLE = (((dirtyFlags & 0x44002L) != 0 && vmFullScreenGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // bottomEditBarVisible is bit 0x4. A missing LiveData or value unboxes to false, which
            // maps to GONE.
            if ((dirtyFlags & 0x40006L) != 0) {

                    if (vm != null) {
                        // read vm.bottomEditBarVisible
                        vmBottomEditBarVisible = vm.getBottomEditBarVisible();
                    }
                    updateLiveDataRegistration(2, vmBottomEditBarVisible);


                    // read vm.bottomEditBarVisible.getValue()
                    vmBottomEditBarVisibleGetValue = ViewDataBinding.safeUnbox(vmBottomEditBarVisible != null ? vmBottomEditBarVisible.getValue() : null);
                if ((dirtyFlags & 0x40006L) != 0) {
                    if(vmBottomEditBarVisibleGetValue) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read vm.bottomEditBarVisible.getValue() ? View.VISIBLE : View.GONE
                    vmBottomEditBarVisibleViewVISIBLEViewGONE = ((vmBottomEditBarVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // trackIcon is bit 0x10. A missing value gives resource id 0.
            if ((dirtyFlags & 0x40012L) != 0) {

                    if (vm != null) {
                        // read vm.trackIcon
                        vmTrackIcon = vm.getTrackIcon();
                    }
                    updateLiveDataRegistration(4, vmTrackIcon);


                    // read vm.trackIcon.getValue()
                    vmTrackIconGetValue = ViewDataBinding.safeUnbox(vmTrackIcon != null ? vmTrackIcon.getValue() : null);
            }
            // attributionIcon is bit 0x20. A missing value gives resource id 0.
            if ((dirtyFlags & 0x40022L) != 0) {

                    if (vm != null) {
                        // read vm.attributionIcon
                        vmAttributionIcon = vm.getAttributionIcon();
                    }
                    updateLiveDataRegistration(5, vmAttributionIcon);


                    // read vm.attributionIcon.getValue()
                    vmAttributionIconGetValue = ViewDataBinding.safeUnbox(vmAttributionIcon != null ? vmAttributionIcon.getValue() : null);
            }
            // 0x40482 covers topBarVisible (0x80) and topEditVisible (0x400) together, because
            // editFabVisible needs both of them.
            if ((dirtyFlags & 0x40482L) != 0) {

                    if (vm != null) {
                        // read vm.topBarVisible
                        vmTopBarVisible = vm.getTopBarVisible();
                        // read vm.topEditVisible
                        vmTopEditVisible = vm.getTopEditVisible();
                    }
                    updateLiveDataRegistration(7, vmTopBarVisible);
                    updateLiveDataRegistration(10, vmTopEditVisible);


                    // read vm.topBarVisible.getValue()
                    vmTopBarVisibleGetValue = ViewDataBinding.safeUnbox(vmTopBarVisible != null ? vmTopBarVisible.getValue() : null);
                    // read vm.topEditVisible.getValue()
                    vmTopEditVisibleGetValue = ViewDataBinding.safeUnbox(vmTopEditVisible != null ? vmTopEditVisible.getValue() : null);
                if ((dirtyFlags & 0x40082L) != 0) {
                    if(vmTopBarVisibleGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read vm.topBarVisible.getValue() ? View.VISIBLE : View.GONE
                    vmTopBarVisibleViewVISIBLEViewGONE = (((dirtyFlags & 0x40082L) != 0 && !vmTopBarVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Example: the top bar shown with topEdit false hides editFab, while both true
                // show it.
                editFabVisible = vmTopBarVisibleGetValue && vmTopEditVisibleGetValue;
            }
            // geocodingVisible is bit 0x100. A missing value hides the geocoding view.
            if ((dirtyFlags & 0x40102L) != 0) {

                    if (vm != null) {
                        // read vm.geocodingVisible
                        vmGeocodingVisible = vm.getGeocodingVisible();
                    }
                    updateLiveDataRegistration(8, vmGeocodingVisible);


                    // read vm.geocodingVisible.getValue()
                    vmGeocodingVisibleGetValue = ViewDataBinding.safeUnbox(vmGeocodingVisible != null ? vmGeocodingVisible.getValue() : null);
                if ((dirtyFlags & 0x40102L) != 0) {
                    if(vmGeocodingVisibleGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read vm.geocodingVisible.getValue() ? View.VISIBLE : View.GONE
                    vmGeocodingVisibleViewVISIBLEViewGONE = ((vmGeocodingVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // navVisible is bit 0x800. A missing value hides navCard.
            if ((dirtyFlags & 0x40802L) != 0) {

                    if (vm != null) {
                        // read vm.navVisible
                        vmNavVisible = vm.getNavVisible();
                    }
                    updateLiveDataRegistration(11, vmNavVisible);


                    // read vm.navVisible.getValue()
                    vmNavVisibleGetValue = ViewDataBinding.safeUnbox(vmNavVisible != null ? vmNavVisible.getValue() : null);
                if ((dirtyFlags & 0x40802L) != 0) {
                    if(vmNavVisibleGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read vm.navVisible.getValue() ? View.VISIBLE : View.GONE
                    vmNavVisibleViewVISIBLEViewGONE = ((vmNavVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // trackIconColor is bit 0x2000. The value may stay null here until the tint step.
            if ((dirtyFlags & 0x42002L) != 0) {

                    if (vm != null) {
                        // read vm.trackIconColor
                        vmTrackIconColor = vm.getTrackIconColor();
                    }
                    updateLiveDataRegistration(13, vmTrackIconColor);


                    if (vmTrackIconColor != null) {
                        // read vm.trackIconColor.getValue()
                        vmTrackIconColorGetValue = vmTrackIconColor.getValue();
                    }
            }
            // cameraBearing is bit 0x10000.
            if ((dirtyFlags & 0x50002L) != 0) {

                    if (vm != null) {
                        // read vm.cameraBearing
                        vmCameraBearing = vm.getCameraBearing();
                    }
                    updateLiveDataRegistration(16, vmCameraBearing);


                    // the compass button turns against the camera bearing
                    vmCameraBearingNegated = -ViewDataBinding.safeUnbox(vmCameraBearing != null ? vmCameraBearing.getValue() : null);
            }
        }
        // Click actions and the view model for the three includes are set together, and each
        // include reads the view model in its own pass at the end.
        if ((dirtyFlags & 0x40002L) != 0) {

            BindingAdapters.setOnClickListener(this.areaMeasure, vmAreaMeasureComQpadGeoeditorUiMainMainViewModel);
            this.bottomEditBar.setVm(vm);
            BindingAdapters.setOnClickListener(this.createLine, vmCreateLineComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.createMarker, vmCreateMarkerComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.createPolygon, vmCreatePolyComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.createRecord, vmCreateRecordComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.editFab, vmTopEditComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.lineMeasure, vmLineMeasureComQpadGeoeditorUiMainMainViewModel);
            this.saveBar.setVm(vm);
            this.topBar.setVm(vm);
            BindingAdapters.setOnClickListener(this.trackLocation, vmTrackComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.zoomIn, vmZoomInComQpadGeoeditorUiMainMainViewModel);
            BindingAdapters.setOnClickListener(this.zoomOut, vmZoomOutComQpadGeoeditorUiMainMainViewModel);
        }
        if ((dirtyFlags & 0x40022L) != 0) {

            // The attribution logo shows resource id 0 when the view model or its value is
            // missing.
            BindingAdapters.setImageResource((ImageView) this.attributionLogo, vmAttributionIconGetValue);
        }
        if ((dirtyFlags & 0x40006L) != 0) {

            // Only the include's root view is toggled here, while its content is bound by the
            // include itself.
            this.bottomEditBar.getRoot().setVisibility(vmBottomEditBarVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40482L) != 0) {

            // editFab is shown only when both the top bar and top edit values are true.
            BindingAdapters.setVisibility(this.editFab, editFabVisible);
        }
        if ((dirtyFlags & 0x4500aL) != 0) {

            // editorContainer follows editorVisible, which is derived from editor open, full
            // screen and mode.
            BindingAdapters.setVisibility(this.editorContainer, editorVisible);
        }
        if ((dirtyFlags & 0x40102L) != 0) {

            // geocodingView is VISIBLE only while geocodingVisible holds true.
            this.geocodingView.setVisibility(vmGeocodingVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44002L) != 0) {

            // In full screen, frameContainer and trackLocation both go GONE. Outside full screen
            // both are VISIBLE.
            this.frameContainer.setVisibility(vmIsFullScreenViewGONEViewVISIBLE);
            this.trackLocation.setVisibility(vmIsFullScreenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40802L) != 0) {

            // navCard is VISIBLE only while navVisible holds true.
            this.navCard.setVisibility(vmNavVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40082L) != 0) {

            // Hides the top bar include's root when topBarVisible is false or missing.
            this.topBar.getRoot().setVisibility(vmTopBarVisibleViewVISIBLEViewGONE);
        }
        // Tint lists need API 21. Below that, the track button keeps its layout colours. A null
        // colour value is unboxed safely to 0.
        if ((dirtyFlags & 0x40003L) != 0 && getBuildSdkInt() >= 21) {

            // Runs for a view-model change, a trackBgColor change or a full rebind.
            this.trackLocation.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(vmTrackBgColorGetValue)));
        }
        // The rotation is the negated bearing, so a bearing of 90 turns the button to -90 degrees.
        // The check against 11 guards View.setRotation, which exists from that API level.
        if ((dirtyFlags & 0x50002L) != 0 && getBuildSdkInt() >= 11) {

            this.trackLocation.setRotation(vmCameraBearingNegated);
        }
        if ((dirtyFlags & 0x40012L) != 0) {

            // trackLocation's icon follows trackIcon under mask 0x40012, with 0 when no value is
            // present.
            BindingAdapters.setImageViewResource(this.trackLocation, vmTrackIconGetValue);
        }
        // Same API 21 rule as the background tint. A missing icon colour is unboxed safely to
        // 0 here.
        if ((dirtyFlags & 0x42002L) != 0 && getBuildSdkInt() >= 21) {

            this.trackLocation.setImageTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(vmTrackIconColorGetValue)));
        }
        if ((dirtyFlags & 0x4d00aL) != 0) {

            // The mask matches the block that computes zoomContainerVisible, so the value applied
            // is always freshly computed.
            BindingAdapters.setVisibility(this.zoomContainer, zoomContainerVisible);
        }
            // Runs the includes' pending work after this pass has handed them the view model, so
            // they show its values in the same pass.
            executeBindingsOn(bottomEditBar);
            executeBindingsOn(topBar);
            executeBindingsOn(saveBar);
    }
}
