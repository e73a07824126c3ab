/*
 * Connects the login screen's views to a LoginViewModel in both directions. LiveData values for
 * username, password, email error, button state and loading flow into the views, and text typed
 * into the email and password fields flows back into the view model's MutableLiveData. Pending
 * work is kept as bits in mDirtyFlags, which setVm, invalidateAll and the handlers reached through
 * onFieldChange set under the instance lock. executeBindings takes and clears that mask, re-reads
 * only the values whose bits are set, re-points the LiveData observers and then updates the views.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.BR;
import com.ralvitor.geoeditor.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are placed by id into slots 8 to 10 of the
     * bindings array. The other slots are filled from the views' binding tags, which the
     * constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.pass_input, 9);
        sViewsWithIds.put(R.id.forgot_button, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final me.zhanghai.android.materialprogressbar.MaterialProgressBar mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            //         is vm.username.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEdit);
            // localize variables for thread safety
            com.ralvitor.geoeditor.ui.login.LoginViewModel vm = mVm;
            // vm.username
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
            // vm.username != null
            boolean vmUsernameJavaLangObjectNull1 = false;
            // vm != null
            if (vm != null) {
                // vm.username
                vmUsername = vm.getUsername();

                // The text is stored only when both vm and its username LiveData exist; otherwise
                // the typed value is kept only in the field.
                vmUsernameJavaLangObjectNull1 = (vmUsername) != (null);
                if (vmUsernameJavaLangObjectNull1) {
                    vmUsername.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the email listener but for vm.password. The null check on vm goes through a
     * flag, with the same effect.
     */
    private androidx.databinding.InverseBindingListener passwordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            com.ralvitor.geoeditor.ui.login.LoginViewModel vm = mVm;
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {

                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The bindings array has 11 slots, indices 0 to 10, covering every view the constructor casts.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots, matching the six cases in onFieldChange. The
        // array indices decide which view lands in which superclass field, so they must follow the
        // layout's slot order.
        super(bindingComponent, root, 6
            , (cz.touchart.utils.SquareImageView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (com.google.android.gms.common.SignInButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        this.emailEdit.setTag(null);
        this.emailInput.setTag(null);
        this.loginButton.setTag(null);
        this.loginGoogle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.passwordEdit.setTag(null);
        // Tags the root as belonging to this binding, and invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so it replaces the all-ones starting value with
                // flag 6 alone. Every mask tested in executeBindings includes 0x40, so the next
                // pass runs every branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left from the initial all-ones value, counts as pending
            // until executeBindings clears the mask.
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
            // Only id 12 is accepted. A value of another type fails the cast with
            // ClassCastException, and any other id returns false so the caller knows nothing was
            // set.
            setVm((com.ralvitor.geoeditor.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.login.LoginViewModel Vm) {
        // Observes the new view model in slot 1 before storing it, so its later changes reach
        // onChangeVm and set flag 1.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Flag 1 is part of every per-value mask (0x43, 0x46, 0x4a, 0x52, 0x62), so a new vm
            // makes the next pass re-read all five LiveData values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVm((com.ralvitor.geoeditor.ui.login.LoginViewModel) object, fieldId);
            case 2 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmEmailError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmButtonEnabled, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0. A change reported under any other
        // property id returns false and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.login.LoginViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailError(androidx.lifecycle.LiveData<java.lang.String> VmEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUsername(androidx.lifecycle.MutableLiveData<java.lang.String> VmUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the mask and zeroes it under the lock. A change arriving during this pass sets
        // fresh bits instead of being lost in the clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmButtonEnabled = null;
        java.lang.String vmEmailErrorGetValue = null;
        com.ralvitor.geoeditor.ui.login.LoginViewModel vm = mVm;
        java.lang.String vmUsernameGetValue = null;
        java.lang.String vmPasswordGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmEmailError = null;
        boolean vmButtonEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoading = null;
        boolean vmLoadingGetValue = false;
        int vmLoadingViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean vmLoadingGetValue_1 = null;

        // 0x7f covers flags 0 to 6, every source a value can be read from.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 is flag 6, flag 1 (vm) and flag 0 (buttonEnabled). For example, buttonEnabled
            // emitting sets only 0x1, and this branch runs while the other four value branches are
            // skipped.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (vm != null) {
                        // read vm.buttonEnabled
                        vmButtonEnabled = vm.getButtonEnabled();
                    }
                    // Re-registers slot 0 even when the value is null. The observer then follows
                    // the current vm's LiveData rather than one from a replaced vm.
                    updateLiveDataRegistration(0, vmButtonEnabled);


                    // safeUnbox turns a null Boolean into false. With no vm or no value yet, the
                    // login button ends up disabled.
                    if (vmButtonEnabled != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.buttonEnabled.getValue())
                        vmButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmButtonEnabled.getValue());
                    }
            }
            // 0x46 is full rebind, vm or password (flag 2).
            if ((dirtyFlags & 0x46L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.getPassword();
                    }
                    updateLiveDataRegistration(2, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.getValue()
                        vmPasswordGetValue = vmPassword.getValue();
                    }
            }
            // 0x4a is full rebind, vm or emailError (flag 3). With no vm the error passed on is
            // null.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (vm != null) {
                        // read vm.emailError
                        vmEmailError = vm.getEmailError();
                    }
                    updateLiveDataRegistration(3, vmEmailError);


                    if (vmEmailError != null) {
                        // read vm.emailError.getValue()
                        vmEmailErrorGetValue = vmEmailError.getValue();
                    }
            }
            // 0x52 is full rebind, vm or username (flag 4).
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.username
                        vmUsername = vm.getUsername();
                    }
                    updateLiveDataRegistration(4, vmUsername);


                    if (vmUsername != null) {
                        // read vm.username.getValue()
                        vmUsernameGetValue = vmUsername.getValue();
                    }
            }
            // 0x62 is full rebind, vm or loading (flag 5). A null loading value unboxes to false,
            // so the container is VISIBLE; true makes it INVISIBLE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.getLoading();
                    }
                    updateLiveDataRegistration(5, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.getValue()
                        vmLoadingGetValue_1 = vmLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue())
                    vmLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingGetValue_1);
                if((dirtyFlags & 0x62L) != 0) {
                    if(vmLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue()) ? View.INVISIBLE : View.VISIBLE
                    vmLoadingViewINVISIBLEViewVISIBLE = ((vmLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, vmUsernameGetValue);
        }
        // Text watchers and the fixed Google button label are set only on a full rebind. Value
        // updates therefore never stack extra watchers on the fields.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditandroidTextAttrChanged);
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setText(this.loginGoogle, "Sign in with google");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Uses the same mask as the read above, so the email layout's error is refreshed
            // exactly when emailError or vm changed.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setErrorMessage(this.emailInput, vmEmailErrorGetValue);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.loginButton.setEnabled(vmButtonEnabledGetValue);
        }
        // The progress bar gets the raw loading boolean through the shared adapter, while the
        // container is hidden while loading and shown otherwise.
        if ((dirtyFlags & 0x62L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.mboundView1, vmLoadingGetValue);
            this.mboundView2.setVisibility(vmLoadingViewINVISIBLEViewVISIBLE);
        }
        // Writing the password back into the field also happens after the inverse listener stores
        // typed text, because storing it sets flag 2.
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, vmPasswordGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.buttonEnabled
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.password
        flag 3 (0x8L): vm.emailError
        flag 4 (0x10L): vm.username
        flag 5 (0x20L): vm.loading
        flag 6 (0x40L): all bindings, including the text watchers and "Sign in with google"
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue()) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue()) is true
    flag mapping end*/
}
