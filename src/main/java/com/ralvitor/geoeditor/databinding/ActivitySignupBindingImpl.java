/*
 * Keeps the sign-up form and a SignupViewModel in step. setVm or an invalidation sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots those bits, re-reads and
 * re-observes only the LiveData whose mask matches, and pushes the values into the two text fields
 * and the two visibility views. In the other direction, text watchers installed on a full rebind
 * call the inverse listeners, which write typed text back into the model.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.BR;
import com.ralvitor.geoeditor.R;

/**
 * Binds activity_signup to a SignupViewModel in both directions: the e-mail and password fields
 * write back into vm.username and vm.password, which signUp reads; vm.loading shows the progress
 * bar in place of the form.
 */
@SuppressWarnings("unchecked")
public class ActivitySignupBindingImpl extends ActivitySignupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions: slots 5 to 10 of the 11-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.pass_input, 8);
        sViewsWithIds.put(R.id.signup_button, 9);
        sViewsWithIds.put(R.id.signin_button, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final me.zhanghai.android.materialprogressbar.MaterialProgressBar mboundView1;
    /**
     * This is the form container. executeBindings makes it INVISIBLE while vm.loading is true and
     * VISIBLE otherwise, alongside the progress bar in mboundView1.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the e-mail field's text changes and copies the text into vm.username. With
        // no vm, or a null LiveData, the edit is not stored, so typing before setVm leaves the
        // model unchanged.
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            //         is vm.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // Reads mVm at call time, so after a later setVm the listener writes into the new
            // model without being rebuilt.
            com.ralvitor.geoeditor.ui.signup.SignupViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = vm.getUsername();
                if (vmUsername != null) {
                    vmUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Does the same write-back for the password field into vm.password, with the same null
        // checks.
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.ralvitor.geoeditor.ui.signup.SignupViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = vm.getPassword();
                if (vmPassword != null) {
                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eleven slots: 0 to 4 are the views with expressions, and 5 to 10 are the id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: vm (0), vm.username (1), vm.password (2), vm.loading (3).
        super(bindingComponent, root, 4
            , (cz.touchart.utils.SquareImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            );
        // Each bound view is cast from its slot, and its binding tag is cleared once mapBindings
        // has used it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first executeBindings installs the text watchers
        // and reads whatever vm is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x10. Every mask in executeBindings (0x13, 0x15, 0x19,
                // 0x10) contains that bit, so a full pass re-reads all three LiveData and
                // reattaches the watchers.
                mDirtyFlags = 0x10L;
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
            setVm((com.ralvitor.geoeditor.ui.signup.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.signup.SignupViewModel Vm) {
        // Moves local field 0 to the new model before storing it. Bit 0x1 is part of the username,
        // password and loading masks, so a new vm makes all three be re-read and re-observed. A
        // null vm leaves both fields null and the form visible.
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
        // Local field id n sets dirty bit 1 << n.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
                // Only whole-object change notices count; any other field id returns false, so no
                // rebind is requested.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 1L << localFieldId;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives while this pass runs
        // sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.signup.SignupViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
        java.lang.String vmUsernameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        java.lang.String vmPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoading = null;
        boolean vmLoadingGetValue = false;
        int vmLoadingViewINVISIBLEViewVISIBLE = 0;

        // 0x1f covers all five flags, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: when vm.username reports a change, onFieldChange(1, ...) sets 0x2. Then 0x2
            // & 0x13 is non-zero while 0x2 & 0x15 and 0x2 & 0x19 are zero, so only the e-mail text
            // is re-read and re-set.
            if ((dirtyFlags & 0x13L) != 0) {
                // read vm.username
                vmUsername = (vm != null) ? vm.getUsername() : null;
                // Re-points observer slot 1 at the current LiveData, or clears it when vm or its
                // LiveData is null, so later values mark bit 0x2.
                updateLiveDataRegistration(1, vmUsername);
                vmUsernameGetValue = (vmUsername != null) ? vmUsername.getValue() : null;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // read vm.password
                vmPassword = (vm != null) ? vm.getPassword() : null;
                updateLiveDataRegistration(2, vmPassword);
                vmPasswordGetValue = (vmPassword != null) ? vmPassword.getValue() : null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read vm.loading
                vmLoading = (vm != null) ? vm.getLoading() : null;
                updateLiveDataRegistration(3, vmLoading);
                // A null vm or value unboxes to false: the form stays visible.
                vmLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((vmLoading != null) ? vmLoading.getValue() : null);
                // read vm.loading.getValue() ? View.INVISIBLE : View.VISIBLE
                vmLoadingViewINVISIBLEViewVISIBLE = ((vmLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views are refreshed from the same boolean. For example, loading true hands true
            // to the progress bar and makes the form INVISIBLE, which keeps the form's space in
            // the layout.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.mboundView1, vmLoadingGetValue);
            this.mboundView2.setVisibility(vmLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The adapter leaves the field alone when the text already matches, so the value the
            // listener just wrote back does not reset the cursor or set off another change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmUsernameGetValue);
        }
        // The text watchers do not depend on the vm: set on a full rebind only.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The password text refreshes on bit 0x4, on a new vm (0x1), or on a full rebind
            // (0x10).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmPasswordGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.username
        flag 2 (0x4L): vm.password
        flag 3 (0x8L): vm.loading
        flag 4 (0x10L): null
    flag mapping end*/
}
