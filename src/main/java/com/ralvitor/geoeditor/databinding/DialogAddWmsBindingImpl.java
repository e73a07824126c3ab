/*
 * Two-way binds the add-WMS dialog to an AWMSViewModel. The layer name and the two link fields are
 * filled from the model's LiveData and write user edits back through three
 * InverseBindingListeners; the error LiveData feeds both link layouts and textTransparent sets the
 * checkbox text. setVm and the LiveData change callbacks OR bits into mDirtyFlags. executeBindings
 * snapshots and clears those bits under the lock, re-reads and re-observes only the LiveData whose
 * bits are set, then updates the matching views. The constructor maps 18 views and requests one
 * full bind, which also installs the text watchers.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.addWMS.AWMSViewModel;
import com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters;

public class DialogAddWmsBindingImpl extends DialogAddWmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 17 are views that are only looked up by id; slots 1 to 6 are the views
        // carrying binding expressions, found by their tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layernameLayout, 7);
        sViewsWithIds.put(R.id.connect, 8);
        sViewsWithIds.put(R.id.dropdowns, 9);
        sViewsWithIds.put(R.id.layersLayout, 10);
        sViewsWithIds.put(R.id.layers, 11);
        sViewsWithIds.put(R.id.projectionLayout, 12);
        sViewsWithIds.put(R.id.projection, 13);
        sViewsWithIds.put(R.id.versionLayout, 14);
        sViewsWithIds.put(R.id.version, 15);
        sViewsWithIds.put(R.id.imgFormatLayout, 16);
        sViewsWithIds.put(R.id.imgFormat, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener layerNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.textlayerName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(layerName);
            // localize variables for thread safety
            // vm
            com.ralvitor.geoeditor.addWMS.AWMSViewModel vm = mVm;
            // vm.textlayerName
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTextlayerName = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmTextlayerName = vm.getTextlayerName();
                // vm.textlayerName != null
                boolean vmTextlayerNameJavaLangObjectNull = false;

                vmTextlayerNameJavaLangObjectNull = (vmTextlayerName) != (null);
                if (vmTextlayerNameJavaLangObjectNull) {

                    vmTextlayerName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Edits in reqLink go to vm.link, the same LiveData that reqLinkDropdown writes, so the next
     * bind (bit 0x10) copies the value into the other field.
     */
    private InverseBindingListener reqLinkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.link
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(reqLink);
            // localize variables for thread safety
            // vm.link
            androidx.lifecycle.MutableLiveData<java.lang.String> vmLink = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.ralvitor.geoeditor.addWMS.AWMSViewModel vm = mVm;

            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmLink = vm.getLink();
                // vm.link != null
                boolean vmLinkJavaLangObjectNull = false;

                vmLinkJavaLangObjectNull = (vmLink) != (null);
                if (vmLinkJavaLangObjectNull) {

                    vmLink.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Both link inputs share vm.link, so typing here also overwrites the reqLink text on the next
     * bind.
     */
    private InverseBindingListener reqLinkDropdownandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.link
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(reqLinkDropdown);
            // localize variables for thread safety
            // vm
            com.ralvitor.geoeditor.addWMS.AWMSViewModel vm = mVm;
            // vm.link
            androidx.lifecycle.MutableLiveData<java.lang.String> vmLink = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmLink = vm.getLink();
                // vm.link != null
                boolean vmLinkJavaLangObjectNull = false;

                vmLinkJavaLangObjectNull = (vmLink) != (null);
                if (vmLinkJavaLangObjectNull) {

                    vmLink.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * All bits start set so the binding counts as pending until invalidateAll narrows the value to
     * 0x20.
     */
    private  long mDirtyFlags = -1L;

    public DialogAddWmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must exceed the highest slot used, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogAddWmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields cover the ids 0 to 4 dispatched in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            );
        // Clears the tags used to locate the bound views so they are not matched again.
        this.layerName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.reqLink.setTag(null);
        this.reqLinkDropdown.setTag(null);
        this.reqLinkLayout.setTag(null);
        this.reqLinkLayoutDropdown.setTag(null);
        this.transparent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the init bit. Every read mask in executeBindings includes it, so all
                // four LiveData are re-read, and it alone installs the text watchers.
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
            // A value of another type throws ClassCastException here; any other id returns false
            // and changes nothing.
            setVm((com.ralvitor.geoeditor.addWMS.AWMSViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ralvitor.geoeditor.addWMS.AWMSViewModel Vm) {
        // Observes the new model under local field 1, replacing any earlier registration; null
        // just drops it.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is present in masks 0x23, 0x26, 0x2a and 0x32, so a new model forces all four
            // LiveData to be re-read and re-observed.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the vm property changed, then schedules the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects the source and the bit: 0 textlayerName 0x1, 1 vm 0x2, 2
        // error 0x4, 3 textTransparent 0x8, 4 link 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTextlayerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVm((com.ralvitor.geoeditor.addWMS.AWMSViewModel) object, fieldId);
            case 2 :
                return onChangeVmError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTextTransparent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmLink((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeVmTextlayerName(androidx.lifecycle.MutableLiveData<java.lang.String> VmTextlayerName, int fieldId) {
        // Only a whole-object change sets the bit; any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.addWMS.AWMSViewModel Vm, int fieldId) {
        // Any whole-object change reported by the model sets 0x2 and so re-reads every LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.LiveData<java.lang.String> VmError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextTransparent(androidx.lifecycle.MutableLiveData<java.lang.String> VmTextTransparent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLink(androidx.lifecycle.MutableLiveData<java.lang.String> VmLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock; a change arriving while views are
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm
        AWMSViewModel vm = mVm;
        // vm.textlayerName.getValue()
        java.lang.String vmTextlayerNameGetValue = null;
        // vm.error.getValue()
        java.lang.String vmErrorGetValue = null;
        // vm.textTransparent.getValue()
        java.lang.String vmTextTransparentGetValue = null;
        // vm.link.getValue()
        java.lang.String vmLinkGetValue = null;

        // 0x3f covers all six bits, so the reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is textlayerName, vm and init. Example: after an edit of layerName the flags
            // are 0x1, so only this read and the layerName setText run, and the other three
            // sources are left untouched.
            if ((dirtyFlags & 0x23L) != 0) {
                // vm.textlayerName
                MutableLiveData<java.lang.String> vmTextlayerName = null;
                if (vm != null) {
                    vmTextlayerName = vm.getTextlayerName();
                }
                // Re-registers the observer on the current LiveData, which matters after a model
                // swap; with null the registration is dropped and the value stays null.
                updateLiveDataRegistration(0, vmTextlayerName);
                if (vmTextlayerName != null) {
                    vmTextlayerNameGetValue = vmTextlayerName.getValue();
                }
            }
            // 0x26 is error, vm and init.
            if ((dirtyFlags & 0x26L) != 0) {
                // vm.error
                LiveData<java.lang.String> vmError = null;
                if (vm != null) {
                    vmError = vm.getError();
                }
                updateLiveDataRegistration(2, vmError);
                if (vmError != null) {
                    vmErrorGetValue = vmError.getValue();
                }
            }
            // 0x2a is textTransparent, vm and init.
            if ((dirtyFlags & 0x2aL) != 0) {
                // vm.textTransparent
                MutableLiveData<java.lang.String> vmTextTransparent = null;
                if (vm != null) {
                    vmTextTransparent = vm.getTextTransparent();
                }
                updateLiveDataRegistration(3, vmTextTransparent);
                if (vmTextTransparent != null) {
                    vmTextTransparentGetValue = vmTextTransparent.getValue();
                }
            }
            // 0x32 is link, vm and init.
            if ((dirtyFlags & 0x32L) != 0) {
                // vm.link
                MutableLiveData<java.lang.String> vmLink = null;
                if (vm != null) {
                    vmLink = vm.getLink();
                }
                updateLiveDataRegistration(4, vmLink);
                if (vmLink != null) {
                    vmLinkGetValue = vmLink.getValue();
                }
            }
        }
        // Uses the same mask as the read above, so the value set is always the one just fetched
        // and never a stale null.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.layerName, vmTextlayerNameGetValue);
        }
        // Only the init pass attaches the watchers, so later passes leave the installed listeners
        // in place.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.layerName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, layerNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reqLink, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reqLinkandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reqLinkDropdown, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reqLinkDropdownandroidTextAttrChanged);
        }
        // Both link inputs always receive the same value.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.reqLink, vmLinkGetValue);
            TextViewBindingAdapter.setText(this.reqLinkDropdown, vmLinkGetValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Both link layouts get the same error text.
            BindingAdapters.setErrorMessage(this.reqLinkLayout, vmErrorGetValue);
            BindingAdapters.setErrorMessage(this.reqLinkLayoutDropdown, vmErrorGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Sets the checkbox's label from textTransparent; the checked state is not bound here.
            TextViewBindingAdapter.setText(this.transparent, vmTextTransparentGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.textlayerName
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.error
        flag 3 (0x8L): vm.textTransparent
        flag 4 (0x10L): vm.link
        flag 5 (0x20L): null
    flag mapping end*/
}
