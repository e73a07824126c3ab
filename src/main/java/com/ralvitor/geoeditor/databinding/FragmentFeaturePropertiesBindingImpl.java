/*
 * Implements the properties-page binding. The add button is wired to the view model's newProperty
 * action, and the list gets the adapter held in the model's LiveData. Bits in mDirtyFlags mark
 * what changed: 0x1 is the model, 0x2 is the adapter LiveData and 0x4 is a full refresh. Handlers
 * set these bits under the lock, and executeBindings consumes them. A single cached RunnableImpl
 * carries the click, so binding a new model reuses the same listener object.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

public class FragmentFeaturePropertiesBindingImpl extends FragmentFeaturePropertiesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the style picker is found by id, into slot 3; slots 1 and 2 are the bound recycler
        // and button.
        sViewsWithIds.put(R.id.style_picker, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private FragmentFeaturePropertiesBindingImpl.RunnableImpl mVmNewPropertyJavaLangRunnable;

    public FragmentFeaturePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the recycler, the button and the style picker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFeaturePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: local id 0 is the model and 1 is its adapter LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.ralvitor.geoeditor.util.FeatureStylePicker) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newProperty.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the button and list are bound before any change arrives.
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
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel Vm) {
        // Local id 0 moves observation to the new model, so its callbacks set bit 0x1.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new model rebinds both the click and the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel) object, fieldId);
            case 1 :
                // The cast matches the LiveData that executeBindings registers under local id 1.
                return onChangeVmAdapter((androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel Vm, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together keeps any change made during the pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>> vmAdapter = null;
        androidx.recyclerview.widget.RecyclerView.Adapter vmAdapterGetValue = null;
        FragmentFeaturePropertiesBindingImpl.RunnableImpl vmNewPropertyJavaLangRunnableVmNewPropertyVmJavaLangRunnable = null;

        // Mask 0x7 covers all bits. For example, when the adapter LiveData emits it sets 0x2; 0x2
        // & 0x7 is nonzero but 0x2 & 0x5 is zero, so the recycler gets the new adapter and the
        // click listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
            // The LiveData is re-registered whenever this branch runs, so swapping models also
            // swaps which adapter holder is observed.
            updateLiveDataRegistration(1, vmAdapter);


                if (vmAdapter != null) {
                    // read vm.adapter.getValue()
                    vmAdapterGetValue = vmAdapter.getValue();
                }
        }
        // When vm is null this block is skipped, the listener stays null, and the next block gives
        // the button a null click target.
        if ((dirtyFlags & 0x5L) != 0 && vm != null) {



                // read vm::newProperty
                vmNewPropertyJavaLangRunnableVmNewPropertyVmJavaLangRunnable = (((mVmNewPropertyJavaLangRunnable == null) ? (mVmNewPropertyJavaLangRunnable = new FragmentFeaturePropertiesBindingImpl.RunnableImpl()) : mVmNewPropertyJavaLangRunnable).setValue(vm));
        }
        // For a non-null model, setValue returns the cached stub itself, so the same Runnable
        // instance is passed on every rebind.
        if ((dirtyFlags & 0x5L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setOnClickListener(this.newProperty, vmNewPropertyJavaLangRunnableVmNewPropertyVmJavaLangRunnable);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, or a LiveData holding no value, hands null to the list.
            cz.touchart.utils.databinding.BindingAdapters.setAdapter(this.recycler, vmAdapterGetValue);
        }
    }
    // Listener Stub Implementations
    public static class RunnableImpl implements Runnable {
        /**
         * The model the click forwards to; each setValue replaces it.
         */
        private com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel value;
        public RunnableImpl setValue(com.ralvitor.geoeditor.ui.feature.pager.property.FeaturePropertiesViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass no listener at all, rather than
            // a stub with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Calls newProperty on whichever model was set most recently.
            this.value.newProperty();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
