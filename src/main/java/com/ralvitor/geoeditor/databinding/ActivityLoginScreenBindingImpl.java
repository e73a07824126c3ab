/*
 * Binds the login screen views to a LoginScreenViewModel in both directions. Values from the
 * model's LiveData (user id, password, server URL, three error messages and a loading flag) are
 * pushed into the views. Text typed into the three input fields is written back into the matching
 * MutableLiveData. Each source has one bit in mDirtyFlags: onFieldChange sets a LiveData's bit,
 * setVm sets the vm bit, and invalidateAll sets the full-rebind bit. executeBindings takes and
 * clears those bits under a lock. It then re-reads and re-registers only the flagged sources and
 * updates only the views that depend on them.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

public class ActivityLoginScreenBindingImpl extends ActivityLoginScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no bound expression get fixed slots 8 to 11 in the bindings
        // array, while slots 0 to 7 hold the bound views. The constructor casts each slot to a
        // fixed view type, so these numbers and those casts must stay in step.
        sViewsWithIds.put(R.id.cardImage, 8);
        sViewsWithIds.put(R.id.appImage, 9);
        sViewsWithIds.put(R.id.login_button, 10);
        sViewsWithIds.put(R.id.btn_skip, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings installs on etPassword. It copies the
        // current text into vm.password. If the model or its password LiveData is null, the typed
        // text is dropped without error.
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // vm
            com.ralvitor.geoeditor.ui.main.LoginScreenViewModel vm = mVm;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because text watchers fire on the UI thread. The write also triggers
                    // onChangeVmPassword (bit 0x10), so a rebind follows and pushes the same text
                    // back through TextViewBindingAdapter.setText, which skips the update when the
                    // text is unchanged.
                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as for the password, from etServerUrl into vm.serverURL. It is dropped when
     * either the model or serverURL is null.
     */
    private androidx.databinding.InverseBindingListener etServerUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.serverURL.getValue()
            //         is vm.serverURL.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etServerUrl);
            // localize variables for thread safety
            // vm
            com.ralvitor.geoeditor.ui.main.LoginScreenViewModel vm = mVm;
            // vm.serverURL != null
            boolean vmServerURLJavaLangObjectNull = false;
            // vm.serverURL
            androidx.lifecycle.MutableLiveData<java.lang.String> vmServerURL = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmServerURL = vm.getServerURL();

                vmServerURLJavaLangObjectNull = (vmServerURL) != (null);
                if (vmServerURLJavaLangObjectNull) {




                    vmServerURL.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back again, from etUserId into vm.userId. Setting the value flags bit 0x1 through
     * onChangeVmUserId.
     */
    private androidx.databinding.InverseBindingListener etUserIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.userId.getValue()
            //         is vm.userId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserId);
            // localize variables for thread safety
            // vm
            com.ralvitor.geoeditor.ui.main.LoginScreenViewModel vm = mVm;
            // vm.userId != null
            boolean vmUserIdJavaLangObjectNull = false;
            // vm.userId
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserId = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmUserId = vm.getUserId();

                vmUserIdJavaLangObjectNull = (vmUserId) != (null);
                if (vmUserIdJavaLangObjectNull) {




                    vmUserId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x100.
     */
    private long mDirtyFlags = -1L;
    public ActivityLoginScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array using the bound-view tags
        // and sViewsWithIds. The private constructor then reads views out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots (0 to 7) used by updateRegistration,
        // updateLiveDataRegistration and onFieldChange. The cast arguments must follow the
        // parameter order of the superclass constructor.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[7]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // The tags that marked these views for mapBindings are cleared once the views have been
        // found. setRootTag then records this binding on the root view.
        this.etPassword.setTag(null);
        this.etServerUrl.setTag(null);
        this.etUserId.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPassword.setTag(null);
        this.tvServerUrl.setTag(null);
        this.tvUserId.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. That pass reads every value and installs the text
        // watchers that only a full rebind sets up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x100 is part of every mask in executeBindings, so
                // every value is re-read regardless of other bits. For example, 0x100 & 0x114 is
                // nonzero, so the password text is set.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout has no included layouts
            // (sIncludes is null).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id for vm. Any other id leaves the binding unchanged and returns
        // false. A value of the wrong type for id 12 throws ClassCastException.
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.main.LoginScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.LoginScreenViewModel Vm) {
        // Observes the model itself in slot 2, which drops the registration on any previous model.
        // The vm bit 0x4 is in every per-field mask, so a new model makes all seven LiveData
        // sources be read and registered again on the next pass.
        updateRegistration(2, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used when the object was registered. The casts rely on
        // executeBindings registering the same type in each slot. Returning true makes the caller
        // request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPasswordError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVm((com.ralvitor.geoeditor.ui.main.LoginScreenViewModel) object, fieldId);
            case 3 :
                return onChangeVmUserIdError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmUrlError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmServerURL((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object change that LiveData reports, is handled. Any other field
     * id sets no bit and causes no rebind. The same rule holds for every handler below.
     */
    private boolean onChangeVmUserId(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> VmPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The model is registered in slot 2, but only a notification with field id 0 marks its bit.
     * Property-specific notifications from the model are ignored.
     */
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.main.LoginScreenViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserIdError(androidx.lifecycle.MutableLiveData<java.lang.String> VmUserIdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUrlError(androidx.lifecycle.MutableLiveData<java.lang.String> VmUrlError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmServerURL(androidx.lifecycle.MutableLiveData<java.lang.String> VmServerURL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUserIdErrorGetValue = null;
        java.lang.String vmUserIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPasswordError = null;
        java.lang.String vmPasswordErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUserId = null;
        java.lang.String vmPasswordValue = null;
        java.lang.String vmServerURLValue = null;
        boolean vmLoadingValueSafeUnboxVmLoading = false;
        java.lang.String vmUrlErrorGetValue = null;
        com.ralvitor.geoeditor.ui.main.LoginScreenViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUserIdError = null;
        java.lang.Boolean vmLoadingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUrlError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmServerURL = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoading = null;

        // 0x1ff covers bits 0 to 8, which are all the bits this binding defines.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the field's own bit plus the vm bit 0x4 plus the full-rebind bit 0x100.
            // For example, 0x105 = 0x100 | 0x4 | 0x1, so userId is re-read when its LiveData
            // fired, when the model was replaced, or after invalidateAll.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (vm != null) {
                        // read vm.userId
                        vmUserId = vm.getUserId();
                    }
                    // Called even with null, so a null model removes the old observer from slot 0.
                    // LiveData changes reach onFieldChange only once a lifecycle owner has been
                    // set on this binding.
                    updateLiveDataRegistration(0, vmUserId);


                    // With a null model or null LiveData the value stays null, and etUserId is
                    // later given null text.
                    if (vmUserId != null) {
                        // read vm.userId.getValue()
                        vmUserIdGetValue = vmUserId.getValue();
                    }
            }
            if ((dirtyFlags & 0x106L) != 0) {

                    if (vm != null) {
                        // read vm.passwordError
                        vmPasswordError = vm.getPasswordError();
                    }
                    updateLiveDataRegistration(1, vmPasswordError);


                    if (vmPasswordError != null) {
                        // read vm.passwordError.getValue()
                        vmPasswordErrorGetValue = vmPasswordError.getValue();
                    }
            }
            if ((dirtyFlags & 0x10cL) != 0) {

                    if (vm != null) {
                        // read vm.userIdError
                        vmUserIdError = vm.getUserIdError();
                    }
                    updateLiveDataRegistration(3, vmUserIdError);


                    if (vmUserIdError != null) {
                        // read vm.userIdError.getValue()
                        vmUserIdErrorGetValue = vmUserIdError.getValue();
                    }
            }
            if ((dirtyFlags & 0x114L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.getPassword();
                    }
                    updateLiveDataRegistration(4, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.getValue()
                        vmPasswordValue = vmPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    if (vm != null) {
                        // read vm.urlError
                        vmUrlError = vm.getUrlError();
                    }
                    updateLiveDataRegistration(5, vmUrlError);


                    if (vmUrlError != null) {
                        // read vm.urlError.getValue()
                        vmUrlErrorGetValue = vmUrlError.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (vm != null) {
                        // read vm.serverURL
                        vmServerURL = vm.getServerURL();
                    }
                    updateLiveDataRegistration(6, vmServerURL);


                    if (vmServerURL != null) {
                        // read vm.serverURL.getValue()
                        vmServerURLValue = vmServerURL.getValue();
                    }
            }
            // 0x184 combines loading (0x80), vm and the full-rebind bit.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.getLoading();
                    }
                    updateLiveDataRegistration(7, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.getValue()
                        vmLoadingValue = vmLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue())
                    vmLoadingValueSafeUnboxVmLoading = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingValue);
            }
        }
        // View updates use the same masks as the reads above. A view is written only when its
        // value was freshly read in this pass; otherwise the local stays null but is unused.
        if ((dirtyFlags & 0x114L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordValue);
        }
        // Watchers are installed only on a full rebind, not when the model changes. This works
        // because each listener reads mVm at the moment text changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etServerUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etServerUrlandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserIdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etServerUrl, vmServerURLValue);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserId, vmUserIdGetValue);
        }
        // Shows or hides the progress bar from the unboxed loading flag.
        if ((dirtyFlags & 0x184L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.loader, vmLoadingValueSafeUnboxVmLoading);
        }
        // The three error adapters each get their own LiveData value, so a null error string is
        // passed through as is, for example after the model is cleared.
        if ((dirtyFlags & 0x106L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setErrorMessage(this.tvPassword, vmPasswordErrorGetValue);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setErrorMessage(this.tvServerUrl, vmUrlErrorGetValue);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setErrorMessage(this.tvUserId, vmUserIdErrorGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.userId
        flag 1 (0x2L): vm.passwordError
        flag 2 (0x4L): vm
        flag 3 (0x8L): vm.userIdError
        flag 4 (0x10L): vm.password
        flag 5 (0x20L): vm.urlError
        flag 6 (0x40L): vm.serverURL
        flag 7 (0x80L): vm.loading
        flag 8 (0x100L): null
    flag mapping end*/
}
