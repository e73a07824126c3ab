/*
 * Binds a TextFieldDialog.ViewModel to a LinearLayout holding a label, a TextInputLayout with its
 * edit field, and a second label, with the field's text bound both ways. setVm and the observed
 * LiveData set bits in mDirtyFlags and request a rebind. executeBindings then re-reads only the
 * values whose bits are set and pushes them into the views. Typed text flows back through the
 * inverse listener into vm.text, and each method that reads or writes mDirtyFlags holds the
 * instance lock.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.BR;

public class DialogTextFieldBindingImpl extends DialogTextFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map because every one of the five views is placed by its binding tag
        // number, with the root at slot 0.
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
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change once setTextWatcher has installed it. The typed text reaches
        // vm.text only when both the vm and that LiveData exist; otherwise the edit is dropped.
        // While vm.text is observed, the new value comes back as flag 0x4 and the same string is
        // applied to the field again.
        @Override
        public void onChange() {
            // Inverse of vm.text.getValue()
            //         is vm.text.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog.ViewModel vm = mVm;
            // vm.text
            androidx.lifecycle.MutableLiveData<java.lang.String> vmText = null;
            // vm.text != null
            boolean vmTextJavaLangObjectNull = false;

            if (vm != null) {
                vmText = vm.getText();

                vmTextJavaLangObjectNull = (vmText) != (null);
                if (vmTextJavaLangObjectNull) {
                    vmText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public DialogTextFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTextFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots: 0 to 4 hold the five LiveData values and 5 holds the vm, matching
        // the ids given to updateLiveDataRegistration and updateRegistration.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones starting flags with
        // 0x40 and queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Any variable id other than the vm's returns false, which lets callers tell the variable
        // is not part of this layout. A vm value of the wrong type fails the cast.
        boolean variableSet = true;
        // 12 is the id of the "vm" variable
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog.ViewModel Vm) {
        // Moves observation from the previous vm to this one under slot 5; passing null stops
        // observing.
        updateRegistration(5, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every per-view mask, so a new vm makes all five LiveData be re-read
            // and re-registered. The text watcher (0x40) is not reinstalled.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData and the vm itself report BR._all; field ids map to flags 1 << localFieldId
        if (localFieldId >= 0 && localFieldId <= 5 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them in one locked step means a change arriving while
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.main.dialog.TextFieldDialog.ViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTextBefore = null;
        java.lang.String vmTextBeforeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmHint = null;
        java.lang.String vmHintGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmText = null;
        java.lang.String vmTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmError = null;
        java.lang.String vmErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTextAfter = null;
        java.lang.String vmTextAfterGetValue = null;

        // Each mask is a value's own bit plus 0x20 (new vm) and 0x40 (full pass). For example, if
        // only vm.hint changed, dirtyFlags is 0x2: only the 0x62 test passes, so only the hint is
        // re-read and applied.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.textBefore
                        vmTextBefore = vm.getTextBefore();
                    }
                    // This is called even when vm is null, so the old LiveData is unregistered and
                    // slot 0 always follows what the current vm supplies.
                    updateLiveDataRegistration(0, vmTextBefore);


                    if (vmTextBefore != null) {
                        // read vm.textBefore.getValue()
                        vmTextBeforeGetValue = vmTextBefore.getValue();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.hint
                        vmHint = vm.getHint();
                    }
                    updateLiveDataRegistration(1, vmHint);


                    if (vmHint != null) {
                        // read vm.hint.getValue()
                        vmHintGetValue = vmHint.getValue();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.text
                        vmText = vm.getText();
                    }
                    updateLiveDataRegistration(2, vmText);


                    if (vmText != null) {
                        // read vm.text.getValue()
                        vmTextGetValue = vmText.getValue();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    updateLiveDataRegistration(3, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.textAfter
                        vmTextAfter = vm.getTextAfter();
                    }
                    updateLiveDataRegistration(4, vmTextAfter);


                    if (vmTextAfter != null) {
                        // read vm.textAfter.getValue()
                        vmTextAfterGetValue = vmTextAfter.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTextBeforeGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView2.setHint(vmHintGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the new text equals what
            // is shown, so echoing a typed value back through vm.text does not replace the text
            // while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView2.setError(vmErrorGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmTextAfterGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watcher is installed only on a full pass (0x40), not on each value change.
            // Because the listener reads mVm when it fires, a later setVm needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.textBefore
        flag 1 (0x2L): vm.hint
        flag 2 (0x4L): vm.text
        flag 3 (0x8L): vm.error
        flag 4 (0x10L): vm.textAfter
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
