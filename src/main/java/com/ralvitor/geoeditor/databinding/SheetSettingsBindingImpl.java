/*
 * Connects the sheet_settings views to a SettingsViewModel, so the RecyclerView always shows the
 * adapter currently held in the model's adapter LiveData. Changes are recorded as bits in
 * mDirtyFlags: top 0x1, vm.adapter 0x2, vm 0x4 and full refresh 0x8. requestRebind schedules a
 * pass, and executeBindings consumes the bits, re-registers the LiveData observer and pushes the
 * value. The included top bar binding is chained in, so invalidation, pending-work checks, the
 * lifecycle owner and each binding pass are forwarded to it.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

public class SheetSettingsBindingImpl extends SheetSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the root layout in slot 0 includes sheet_top, and that layout's
        // binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"sheet_top"},
            new int[] {2},
            new int[] {com.ralvitor.geoeditor.R.layout.sheet_top});
        sViewsWithIds = new SparseIntArray();
        // Only the image is located by id, into slot 3; the root and the RecyclerView in slots 0
        // and 1 are not listed here.
        sViewsWithIds.put(R.id.image, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SheetSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the four-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SheetSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: field 0 is the top binding and field 1 is
        // vm.adapter.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.ralvitor.geoeditor.databinding.SheetTopBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler.setTag(null);
        // Makes top part of this binding, so its rebinding is driven from this object's passes.
        setContainedBinding(this.top);
        setRootTag(root);
        // The first pass runs even before a model is set; with vm still null, the RecyclerView
        // receives a null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full refresh replaces any partial bits with
                // 0x8, and the 0xe mask in executeBindings includes that bit.
                mDirtyFlags = 0x8L;
        }
        // The included bar is invalidated too, because its views belong to this screen.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (top.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the vm property id; any other id returns false so the caller knows the variable
        // was not taken.
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsViewModel Vm) {
        // The model itself is not registered for change callbacks; only its adapter LiveData is
        // observed, and that registration happens in executeBindings.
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
        // Forwarded so the included binding follows the same lifecycle as this one.
        top.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the two observed fields given to the super constructor; returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTop((com.ralvitor.geoeditor.databinding.SheetTopBinding) object, fieldId);
            case 1 :
                return onChangeVmAdapter((androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTop(com.ralvitor.geoeditor.databinding.SheetTopBinding Top, int fieldId) {
        // fieldId 0 means the whole observed object changed, which is the form LiveData updates
        // take; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAdapter(androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>> VmAdapter, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets new bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.main.sheet.settings.SettingsViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>> vmAdapter = null;
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> vmAdapterGetValue = null;

        // 0xe covers vm.adapter, vm and full refresh. A change in top alone (0x1) skips this block
        // and is handled by executeBindingsOn below. Example: setVm sets 0x4, and 0x4 & 0xe = 0x4,
        // so the adapter is read again.
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
                // Called even when vmAdapter is null, which drops the observer on a previous
                // model's LiveData; a non-null value starts being observed.
                updateLiveDataRegistration(1, vmAdapter);


                // With no model, or a LiveData holding no value, the RecyclerView is given a null
                // adapter.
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
        // The included binding's own pass runs after this one's views are updated.
        executeBindingsOn(top);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): top
        flag 1 (0x2L): vm.adapter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
