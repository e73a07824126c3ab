/*
 * Keeps the files page in step with its view model: the RecyclerView shows whatever adapter the
 * view model's adapter LiveData holds, and the included sample row is refreshed with it. setVm,
 * LiveData updates and row notices only raise bits in mDirtyFlags and request a rebind.
 * executeBindings takes those bits, re-reads the adapter when the view model, its LiveData or a
 * full invalidation is pending, then runs the row's bindings. Invalidation and the lifecycle owner
 * are forwarded to the row so both stay in step.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

public class PageMapsFilesBindingImpl extends PageMapsFilesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total; the LinearLayout at slot 1 contains the item_file_row include,
        // whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"item_file_row"},
            new int[] {3},
            new int[] {com.ralvitor.geoeditor.R.layout.item_file_row});
        sViewsWithIds = new SparseIntArray();
        // The FAB is found only by its id and lands in slot 4; it has no bound expression, so
        // nothing here updates it.
        sViewsWithIds.put(R.id.import_fab, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PageMapsFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resulting array: 0 root FrameLayout, 1 LinearLayout, 2 RecyclerView, 3 row binding, 4
        // FAB, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PageMapsFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the row binding and 1 for the adapter LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ralvitor.geoeditor.databinding.ItemFileRowBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler.setTag(null);
        // Makes this binding the row's container, so the row's rebind requests go through this
        // binding.
        setContainedBinding(this.sampleRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; the row is invalidated as well because its
                // bindings are run from executeBindings here.
                mDirtyFlags = 0x8L;
        }
        sampleRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the row counts as pending for the whole page.
        if (sampleRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.maps.files.MapsFilesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.maps.files.MapsFilesViewModel Vm) {
        // The view model itself is not registered for notices; only its adapter LiveData is
        // watched, and that registration happens in executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData expressions inside the row, if any, observe with the same owner as
        // the page.
        sampleRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSampleRow((com.ralvitor.geoeditor.databinding.ItemFileRowBinding) object, fieldId);
            case 1 :
                return onChangeVmAdapter((androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (fieldId 0) sets 0x1; other ids return false.
     */
    private boolean onChangeSampleRow(com.ralvitor.geoeditor.databinding.ItemFileRowBinding SampleRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2 so the next pass re-reads the adapter value; any other id returns false.
     */
    private boolean onChangeVmAdapter(androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter> VmAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together lets a change during this pass raise new bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.maps.files.MapsFilesViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter> vmAdapter = null;
        com.ralvitor.geoeditor.ui.maps.files.MapFilesAdapter vmAdapterGetValue = null;

        // 0xe is 0x2 | 0x4 | 0x8, the adapter LiveData, the view model and full invalidation.
        // Example: a new adapter value sets 0x2, 0x2 & 0xe is nonzero, so it is read and set. A
        // row change alone (0x1) skips this and only reaches the row call at the end.
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
                // Moves slot 1 onto whichever LiveData the current view model returns, so a
                // replaced view model no longer drives the list; null drops the previous
                // registration.
                updateLiveDataRegistration(1, vmAdapter);


                if (vmAdapter != null) {
                    // read vm.adapter.getValue()
                    vmAdapterGetValue = vmAdapter.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            cz.touchart.utils.databinding.BindingAdapters.setAdapter(this.recycler, vmAdapterGetValue);
        }
        // Runs the row's pending bindings after the page's own, whether or not any page bit was
        // set.
        executeBindingsOn(sampleRow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sampleRow
        flag 1 (0x2L): vm.adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
