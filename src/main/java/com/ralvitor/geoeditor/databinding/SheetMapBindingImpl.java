/*
 * Drives a map sheet whose root LinearLayout holds an included top bar, a search field, a results
 * list, a map selection view, tabs and a pager. The view model supplies a search listener for the
 * SearchView, a LiveData of map-file adapters for the RecyclerView, and a LiveData search text
 * whose non-null state sets the list's visibility. Setters and notices only raise bits in
 * mDirtyFlags; executeBindings takes them and updates each output only when one of its bits is
 * set, then runs the top binding.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

public class SheetMapBindingImpl extends SheetMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the root at slot 0 includes sheet_top, whose binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"sheet_top"},
            new int[] {3},
            new int[] {com.ralvitor.geoeditor.R.layout.sheet_top});
        sViewsWithIds = new SparseIntArray();
        // The map selection view, tabs and pager are found only by id, in slots 4, 5 and 6, and
        // carry no bound expression.
        sViewsWithIds.put(R.id.map_selection_view, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ralvitor.geoeditor.ui.util.search.SearchView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public SheetMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resulting array: 0 root LinearLayout, 1 SearchView, 2 RecyclerView, 3 top binding, 4 map
        // selection view, 5 tabs, 6 pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SheetMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 the top binding, 1 the search adapter LiveData, 2 the search
        // text LiveData.
        super(bindingComponent, root, 3
            , (com.ralvitor.geoeditor.ui.util.MapSelectionView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.ralvitor.geoeditor.databinding.SheetTopBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ralvitor.geoeditor.ui.util.search.SearchView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the top binding's container, so its rebind requests go through here.
        setContainedBinding(this.top);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full invalidation; the top bar is invalidated too because its
                // bindings run from here.
                mDirtyFlags = 0x10L;
        }
        top.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending for the sheet.
        if (top.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.maps.MapSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.maps.MapSheetViewModel Vm) {
        // The view model is not registered for notices itself; its two LiveData fields are
        // registered in executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData expressions in the top bar, if any, observe with the same owner.
        top.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 for the top binding, 1 and 2 for the LiveData
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTop((com.ralvitor.geoeditor.databinding.SheetTopBinding) object, fieldId);
            case 1 :
                return onChangeVmSearchAdapter((androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter>) object, fieldId);
            case 2 :
                return onChangeVmSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTop(com.ralvitor.geoeditor.databinding.SheetTopBinding Top, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2 so the adapter is re-read; other ids return false.
     */
    private boolean onChangeVmSearchAdapter(androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter> VmSearchAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x4 so the visibility test is redone; other ids return false.
     */
    private boolean onChangeVmSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together lets changes made during this pass raise bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.maps.MapSheetViewModel vm = mVm;
        com.ralvitor.geoeditor.ui.util.search.SearchView.SearchListener vmSearchListener = null;
        androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter> vmSearchAdapter = null;
        com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter vmSearchAdapterGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchText = null;
        java.lang.String vmSearchTextGetValue = null;
        boolean vmSearchTextJavaLangObjectNull = false;

        // 0x1e excludes only the top bar's 0x1, so a change only inside the top bar reads nothing
        // from the view model.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x18 is view model | full invalidation; the listener is a plain getter, so no
            // LiveData bit can refresh it.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.searchListener
                        vmSearchListener = vm.getSearchListener();
                    }
            }
            // 0x1a is 0x2 | 0x8 | 0x10: the adapter LiveData, the view model, or a full
            // invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.searchAdapter
                        vmSearchAdapter = vm.getSearchAdapter();
                    }
                    // Moves slot 1 onto the current adapter LiveData; null drops the previous
                    // registration, so a replaced view model no longer drives the list.
                    updateLiveDataRegistration(1, vmSearchAdapter);


                    if (vmSearchAdapter != null) {
                        // read vm.searchAdapter.getValue()
                        vmSearchAdapterGetValue = vmSearchAdapter.getValue();
                    }
            }
            // 0x1c is 0x4 | 0x8 | 0x10: the search text LiveData, the view model, or a full
            // invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.searchText
                        vmSearchText = vm.getSearchText();
                    }
                    // Moves slot 2 onto the current search text LiveData so later text changes
                    // arrive as bit 0x4.
                    updateLiveDataRegistration(2, vmSearchText);


                    if (vmSearchText != null) {
                        // read vm.searchText.getValue()
                        vmSearchTextGetValue = vmSearchText.getValue();
                    }


                    // read vm.searchText.getValue() != null
                    vmSearchTextJavaLangObjectNull = (vmSearchTextGetValue) != (null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.mboundView1.setListener(vmSearchListener);
        }
        // Each view is written only under its own mask, so a null left by a skipped read never
        // overwrites a view. Example: a new adapter value sets 0x2; 0x2 & 0x18 and 0x2 & 0x1c are
        // 0, so only setAdapter runs.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            cz.touchart.utils.databinding.BindingAdapters.setAdapter(this.mboundView2, vmSearchAdapterGetValue);
        }
        // Passes true only when the view model, its search text LiveData and that LiveData's value
        // are all non-null; with no view model the list gets false.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.mboundView2, vmSearchTextJavaLangObjectNull);
        }
        // The top bar's bindings run last, on every pass, even when no bit of this sheet was set.
        executeBindingsOn(top);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): top
        flag 1 (0x2L): vm.searchAdapter
        flag 2 (0x4L): vm.searchText
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
