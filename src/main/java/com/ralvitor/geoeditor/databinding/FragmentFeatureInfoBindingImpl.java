/*
 * Keeps the RecyclerView's adapter in step with a FeatureInfoViewModel. Changes arrive either
 * through setVm or through the model's own property notifications. Each of these sets a bit in
 * mDirtyFlags and leads to a rebind. executeBindings later takes and clears the bits and, if any
 * was set, reads vm.getAdapter() and hands it to BindingAdapters.setAdapter for the recycler.
 * Every read and write of mDirtyFlags is done while holding the instance lock.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFeatureInfoBindingImpl extends FragmentFeatureInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no views collected
        // by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: 0x1 vm, 0x2 vm.adapter, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public FragmentFeatureInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 slots: index 0 is the root ConstraintLayout and index 1
        // is the RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFeatureInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0, which setVm and onFieldChange use
        // for the view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // then links the root back to this binding.
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // This replaces the starting value of -1 with only the full-rebind bit 0x4. The first
        // executeBindings therefore still sets the adapter, and the adapter is null if no model
        // has been set yet.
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
            // Any set bit counts as pending, including the full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12: id of the "vm" variable
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other variable id, so callers can tell the value was not
            // applied.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel Vm) {
        // Moves the observer in slot 0 from the previous model to Vm, so later property changes on
        // Vm reach onFieldChange. With null, the slot observes nothing.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 12 (vm) changed before the rebind is
        // requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the only registered field, so any other localFieldId returns false and
            // triggers nothing.
            return onChangeVm((com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel Vm, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant, so the library schedules a rebind.
            return true;
        }
        // 1: the "adapter" property changed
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
        // The flags are copied and cleared in one locked step. A change that lands while bindings
        // run then sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.feature.pager.info.FeatureInfoViewModel vm = mVm;
        com.ralvitor.geoeditor.ui.feature.pager.info.InfoAdapter vmAdapter = null;

        // 0x7 covers all three bits, so setVm, any model property change and invalidateAll each
        // cause a fresh adapter read. For example, flags 0x2 give 0x2 & 0x7 = 0x2, which is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model set, vmAdapter stays null.
                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same mask is tested again, so the adapter is applied exactly when it was read.
            // When vm is null, that value is null.
            cz.touchart.utils.databinding.BindingAdapters.setAdapter(this.recycler, vmAdapter);
        }
    }
}
