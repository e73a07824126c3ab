/*
 * Keeps the save bar's two click listeners in step with the current MainViewModel. setVm and a
 * whole-vm change notification set bit 0x1, invalidateAll sets 0x2, and each of these paths
 * schedules a rebind. executeBindings snapshots and clears the bits under the lock. If either bit
 * is set, it points the reused RunnableImpl and RunnableImpl1 at the current vm and hands them to
 * BindingAdapters.setOnClickListener for the save and cancel buttons. Each listener object is
 * created once, and only its vm reference changes after that.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Binds the save bar to a MainViewModel: its buttons call vm.onSaveButtonClicked and
 * vm.onCancelButtonClicked. Flag 0 is the vm,
 * flag 1 (0x2) a full rebind.
 */
public class LayoutSaveBarBindingImpl extends LayoutSaveBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The frame has an id but no expression: slot 3 of the 4-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private RunnableImpl mVmOnSaveButtonClickedJavaLangRunnable;
    private RunnableImpl1 mVmOnCancelButtonClickedJavaLangRunnable;

    public LayoutSaveBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots unpack as 0 root, 1 save button, 2 cancel button and 3 frame, as the
        // super call below shows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSaveBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the vm itself (id 0).
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags used to find the bound views are cleared once those views are mapped, and
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call here replaces the all-ones initial flags with 0x2. The
                // 0x3 mask in executeBindings picks this bit up even if no vm was ever set.
                mDirtyFlags = 0x2L;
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
        // 12: the "vm" variable id
        if (12 == variableId) {
            // The cast throws ClassCastException if anything other than a MainViewModel is passed
            // for this id.
            setVm((com.ralvitor.geoeditor.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.MainViewModel Vm) {
        // Slot 0 is re-registered for the new vm, so a change notification from a non-null vm
        // reaches onFieldChange with local id 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its own vm property has changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.ralvitor.geoeditor.ui.main.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id for a whole-object change, marks the vm dirty. Any other field id
     * returns false, because no expression here reads a single vm property.
     */
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.main.MainViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so changes that arrive during the
            // pass set fresh bits and schedule their own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.main.MainViewModel vm = mVm;
        java.lang.Runnable vmOnSaveButtonClickedJavaLangRunnable = null;
        java.lang.Runnable vmOnCancelButtonClickedJavaLangRunnable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vm both runnables stay null. For example, setVm(null) sets 0x1, 0x1
                // & 0x3 is nonzero, so both buttons are handed a null Runnable.
                if (vm != null) {
                    // read vm::onSaveButtonClicked
                    vmOnSaveButtonClickedJavaLangRunnable = (((mVmOnSaveButtonClickedJavaLangRunnable == null) ? (mVmOnSaveButtonClickedJavaLangRunnable = new RunnableImpl()) : mVmOnSaveButtonClickedJavaLangRunnable).setValue(vm));
                    // read vm::onCancelButtonClicked
                    vmOnCancelButtonClickedJavaLangRunnable = (((mVmOnCancelButtonClickedJavaLangRunnable == null) ? (mVmOnCancelButtonClickedJavaLangRunnable = new RunnableImpl1()) : mVmOnCancelButtonClickedJavaLangRunnable).setValue(vm));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The cancel button gets the onCancelButtonClicked runnable and the save button gets
            // the onSaveButtonClicked runnable.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setOnClickListener(this.cancelButton, vmOnCancelButtonClickedJavaLangRunnable);
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setOnClickListener(this.saveButton, vmOnSaveButtonClickedJavaLangRunnable);
        }
    }
    // Listener Stub Implementations
    public static class RunnableImpl implements java.lang.Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            // Returns null for a null vm. It is called only after a non-null check above, so here
            // it always returns this.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Calls into the vm stored by the last setValue, not into whatever mVm holds at click
            // time.
            this.value.onSaveButtonClicked();
        }
    }
    public static class RunnableImpl1 implements java.lang.Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl1 setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Like RunnableImpl.run, this uses the vm captured at the last bind.
            this.value.onCancelButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
