/*
 * Keeps recycler's adapter equal to the CatalogViewModel's adapter. setVm registers the vm at
 * observed slot 0 and sets bit 0x1. Whole-vm notifications also set 0x1, notifications with field
 * id 1 set 0x2, and invalidateAll sets 0x4. executeBindings takes and clears the bits under the
 * lock. If any of the three bits is set, it reads vm.getAdapter(), or uses null when the vm is
 * null, and passes it to BindingAdapters.setAdapter.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PageDataCatalogBindingImpl extends PageDataCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1L sets every bit, but the constructor's invalidateAll overwrites it with 0x4 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public PageDataCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PageDataCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the only id routed to setVm; any other id returns false.
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel Vm) {
        // Slot 0 is the single observed field declared by the super call. Re-registering it
        // replaces any earlier vm's registration.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeVm((com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.data.catalog.CatalogViewModel vm = mVm;
        cz.touchart.utils.recycler.adapters.DynamicConcatAdapter<?> vmAdapter = null;

        // For example, a field-1 change leaves 0x2, and 0x2 & 0x7 is 2, so the adapter is read
        // again. A field id other than 0 or 1 returned false in onChangeVm and never sets a bit.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    vmAdapter = vm.getAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            cz.touchart.utils.databinding.BindingAdapters.setAdapter(this.recycler, vmAdapter);
        }
    }
}
