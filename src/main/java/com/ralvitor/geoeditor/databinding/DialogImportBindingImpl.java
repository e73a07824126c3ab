/*
 * Keeps the import dialog's views in step with an ImportDialogViewModel. vm.textBefore and
 * vm.textAfter fill the two text views, vm.link fills editText, and vm.error sets the error on the
 * input layout around it; a text watcher writes edits back into vm.link. Each source owns one bit
 * of mDirtyFlags, and setVm, LiveData changes through onFieldChange and invalidateAll set bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, then re-reads and
 * re-observes only the dirty sources and updates the matching views.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.BR;

public class DialogImportBindingImpl extends DialogImportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on edits to editText. It reads mVm at call time, so it
        // follows a replaced model, and it drops the text when there is no model or its link
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.link.getValue()
            //         is vm.link.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.ralvitor.geoeditor.ui.importer.ImportDialogViewModel vm = mVm;
            // vm.link
            androidx.lifecycle.MutableLiveData<java.lang.String> vmLink = null;
            // vm.link != null
            boolean vmLinkJavaLangObjectNull = false;

            if (vm != null) {
                vmLink = vm.getLink();

                vmLinkJavaLangObjectNull = (vmLink) != (null);
                if (vmLinkJavaLangObjectNull) {
                    vmLink.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are found through the layout's binding tags: 0 root, 1 the text before, 2 the
        // input layout, 3 editText, 4 the text after.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, ids 0 to 4, which match dirty flags 0x1 to 0x10.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.editText.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every section mask in executeBindings includes it, so a full
                // invalidate re-reads all four LiveData values. It is also the only flag that
                // installs the text watcher; the first install comes from the constructor's call
                // here.
                mDirtyFlags = 0x20L;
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
            setVm((com.ralvitor.geoeditor.ui.importer.ImportDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.importer.ImportDialogViewModel Vm) {
        // Observes the new model as local field 4 and drops the observation of the old one.
        updateRegistration(4, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x10 is in all four read masks, so the next pass fetches each LiveData from the
            // new model and moves the observers to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData and the vm itself report BR._all; field ids map to flags 1 << localFieldId
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == BR._all) {
            // Example: a new vm.error value arrives as localFieldId 2 with BR._all and sets 0x4.
            // Only the 0x34 section then runs, so just the error is re-read and applied. Returning
            // true makes the base class request a rebind.
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step keeps any flag raised during this pass set for
        // the next one, instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.importer.ImportDialogViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTextBefore = null;
        java.lang.String vmTextBeforeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLink = null;
        java.lang.String vmLinkGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmError = null;
        java.lang.String vmErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTextAfter = null;
        java.lang.String vmTextAfterGetValue = null;

        // 0x3f covers all six flags, and every later mask is a subset of it, so with no flag set
        // nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means textBefore (0x1), a new vm (0x10) or a full invalidate (0x20). The masks
            // 0x32, 0x34 and 0x38 follow the same pattern for link, error and textAfter.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.textBefore
                        vmTextBefore = vm.getTextBefore();
                    }
                    // Also called with null when there is no model, which removes the observer
                    // from a previous model's LiveData. A null LiveData or value leaves the text
                    // view empty.
                    updateLiveDataRegistration(0, vmTextBefore);


                    if (vmTextBefore != null) {
                        // read vm.textBefore.getValue()
                        vmTextBeforeGetValue = vmTextBefore.getValue();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.link
                        vmLink = vm.getLink();
                    }
                    updateLiveDataRegistration(1, vmLink);


                    if (vmLink != null) {
                        // read vm.link.getValue()
                        vmLinkGetValue = vmLink.getValue();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    updateLiveDataRegistration(2, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.textAfter
                        vmTextAfter = vm.getTextAfter();
                    }
                    updateLiveDataRegistration(3, vmTextAfter);


                    if (vmTextAfter != null) {
                        // read vm.textAfter.getValue()
                        vmTextAfterGetValue = vmTextAfter.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTextBeforeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter's setText skips the update when the text is unchanged. A value the
            // watcher just wrote into vm.link therefore does not reset the field when it comes
            // back here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, vmLinkGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null error, as when there is no model, clears the shown error.
            this.mboundView2.setError(vmErrorGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmTextAfterGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The three null callbacks leave only the inverse listener attached. A new model sets
            // 0x10 but not 0x20, so the existing watcher stays and simply reads the new mVm.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.textBefore
        flag 1 (0x2L): vm.link
        flag 2 (0x4L): vm.error
        flag 3 (0x8L): vm.textAfter
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
