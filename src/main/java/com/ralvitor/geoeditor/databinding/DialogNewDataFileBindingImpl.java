/*
 * Keeps the new-data-file dialog in step with its view model: vm.name fills the name field,
 * vm.error shows on the enclosing TextInputLayout, and edits in the field flow back into vm.name.
 * setVm, invalidateAll and onFieldChange raise bits in mDirtyFlags; executeBindings consumes them
 * and reads and re-registers only the LiveData whose bits are set. The spinner is found by id but
 * gets no bound values here.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.BR;
import com.ralvitor.geoeditor.R;

public class DialogNewDataFileBindingImpl extends DialogNewDataFileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the spinner is found by id, in slot 3; slots 0–2 are the tagged views, which is why
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spin, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the field's text changes and copies it into vm.name; with no vm or no vm.name
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.name.getValue()
            //         is vm.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog.ViewModel vm = mVm;
            // vm.name
            androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;

            if (vm != null) {
                vmName = vm.getName();

                vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {
                    // This notifies vm.name's observers, this binding included, whose next pass
                    // writes the same text back; setText skips unchanged text, so no loop follows.
                    vmName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogNewDataFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogNewDataFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for vm.name, 1 for vm.error and 2 for vm, matching flag bits
        // 0–2.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.Spinner) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nameEdit.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8, which matches masks 0xd, 0xe and 0x8, so
        // the first pass reads both values and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 12 is the id of the "vm" variable
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog.ViewModel Vm) {
        // Observing the model at slot 2 lets its own change reports set bit 0x4; a later call
        // replaces the registration.
        updateRegistration(2, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is inside both 0xd and 0xe, so a new model rereads and re-registers vm.name
            // and vm.error.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData and the vm itself report BR._all; field ids map to flags 1 << localFieldId
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
            synchronized(this) {
                    // Example: vm.error (slot 1) reporting a change sets 1L << 1 = 0x2, which
                    // matches only 0xe, so just the error is refreshed.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means bits raised during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.data.dialog.NewFileDialog.ViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
        java.lang.String vmNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmError = null;
        java.lang.String vmErrorGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is vm.name 0x1, vm 0x4 and invalidate 0x8; a change to vm.error alone skips this
            // block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.name
                        vmName = vm.getName();
                    }
                    // Runs even for a null vmName, so losing the model also drops the old
                    // observer.
                    updateLiveDataRegistration(0, vmName);


                    if (vmName != null) {
                        // read vm.name.getValue()
                        vmNameGetValue = vmName.getValue();
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    updateLiveDataRegistration(1, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, vmNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Null hides the error on the TextInputLayout.
            this.mboundView1.setError(vmErrorGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the invalidate bit reaches here, so the watcher is installed once per
            // invalidateAll, not on every data change; the three null callbacks leave just the
            // inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.name
        flag 1 (0x2L): vm.error
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
