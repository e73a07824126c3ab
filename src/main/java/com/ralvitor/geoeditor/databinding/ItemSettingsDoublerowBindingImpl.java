/*
 * Keeps the account settings block in step with an AuthUtil: it observes the AuthUtil itself and
 * its authData and loggedIn LiveData, and on rebind writes the user name, photo, logout visibility
 * and which of two panels shows. Changes arrive through setAuthUtil or onFieldChange, each of
 * which ORs a bit into mDirtyFlags; executeBindings later snapshots those bits and recomputes only
 * the outputs whose mask they hit. The three included row bindings are invalidated, checked, given
 * the lifecycle owner and executed together with this one.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.data.model.AuthData;
import com.ralvitor.geoeditor.data.model.AuthUser;
import com.ralvitor.geoeditor.state.AuthUtil;
import com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters;

public class ItemSettingsDoublerowBindingImpl extends ItemSettingsDoublerowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root FrameLayout, 1 and 2 the two LinearLayouts holding includes, 3
        // to 5 the photo, name and logout, 6 to 8 the included rows and 9 the authorized layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 1 holds two item_settings_row includes bound to slots 6 and 7, which the
        // constructor casts to signin and signup.
        sIncludes.setIncludes(1, 
            new String[] {"item_settings_row", "item_settings_row"},
            new int[] {6, 7},
            new int[] { com.ralvitor.geoeditor.R.layout.item_settings_row,
                com.ralvitor.geoeditor.R.layout.item_settings_row});
        // Slot 2 holds one include at slot 8, which becomes plan.
        sIncludes.setIncludes(2, 
            new String[] {"item_settings_row"},
            new int[] {8},
            new int[] { com.ralvitor.geoeditor.R.layout.item_settings_row});
        sViewsWithIds = new SparseIntArray();
        // Only authorized_layout is listed by id here; the views at slots 1 to 5 do not appear in
        // this table.
        sViewsWithIds.put(R.id.authorized_layout, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ItemSettingsDoublerowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSettingsDoublerowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observed source: 0 signin, 1 signup, 2 plan, 3
        // authUtil.authData, 4 authUtil.loggedIn, 5 authUtil; onFieldChange dispatches on these
        // same numbers.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[5]
            , (com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding) bindings[8]
            , (com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding) bindings[6]
            , (com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            );
        this.logout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of each row, so the rows' rebind requests and
        // executions go through this binding.
        setContainedBinding(this.plan);
        setContainedBinding(this.signin);
        setContainedBinding(this.signup);
        this.userName.setTag(null);
        this.userPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, the full-refresh bit; it falls inside every mask executeBindings
                // checks (0x78, 0x68, 0x70, 0x60), so the next pass recomputes all outputs.
                mDirtyFlags = 0x40L;
        }
        // The rows keep their own flags, so a full refresh has to be pushed into each of them.
        signin.invalidateAll();
        signup.invalidateAll();
        plan.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with unexecuted changes counts as pending for the whole block, since its bindings
        // run from this binding's executeBindings.
        if (signin.hasPendingBindings()) {
            return true;
        }
        if (signup.hasPendingBindings()) {
            return true;
        }
        if (plan.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the authUtil variable
        if (2 == variableId) {
            setAuthUtil((com.ralvitor.geoeditor.state.AuthUtil) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller it
            // was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthUtil(@Nullable AuthUtil AuthUtil) {
        // Moves the listener for local field 5 from the old AuthUtil to the new one, so property
        // changes on it reach onChangeAuthUtil; passing null just drops the old registration.
        updateRegistration(5, AuthUtil);
        this.mAuthUtil = AuthUtil;
        synchronized(this) {
            // 0x20 lies in all four masks, so a new AuthUtil re-reads both LiveData, singleUser
            // and every derived view value.
            mDirtyFlags |= 0x20L;
        }
        // 2 is the authUtil property id, as in setVariable; this notifies listeners registered on
        // this binding itself.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData registrations made in executeBindings need a lifecycle owner to observe,
        // and the rows are given the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        signin.setLifecycleOwner(lifecycleOwner);
        signup.setLifecycleOwner(lifecycleOwner);
        plan.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a recognised field reports a change, which is what leads the
        // library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSignin((com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding) object, fieldId);
            case 1 :
                return onChangeSignup((com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding) object, fieldId);
            case 2 :
                return onChangePlan((com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding) object, fieldId);
            case 3 :
                return onChangeAuthUtilAuthData((androidx.lifecycle.LiveData<com.ralvitor.geoeditor.data.model.AuthData>) object, fieldId);
            case 4 :
                return onChangeAuthUtilLoggedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeAuthUtil((com.ralvitor.geoeditor.state.AuthUtil) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignin(com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding Signin, int fieldId) {
        // Only field id 0, a change of the whole object, marks signin dirty; other property ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignup(com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding Signup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlan(com.ralvitor.geoeditor.databinding.ItemSettingsRowBinding Plan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x8 is in masks 0x78 and 0x68 only, so a new authData value refreshes name and photo
     * but not the panels or the logout button.
     */
    private boolean onChangeAuthUtilAuthData(androidx.lifecycle.LiveData<com.ralvitor.geoeditor.data.model.AuthData> AuthUtilAuthData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x10 is in 0x78 and 0x70 only, so a new loggedIn value just flips the two panels.
     */
    private boolean onChangeAuthUtilLoggedIn(androidx.lifecycle.LiveData<java.lang.Boolean> AuthUtilLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same bit as setAuthUtil, so a property change on the AuthUtil recomputes everything derived
     * from it.
     */
    private boolean onChangeAuthUtil(com.ralvitor.geoeditor.state.AuthUtil AuthUtil, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving while views are updated set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthUtil authUtil = mAuthUtil;
        LiveData<AuthData> authUtilAuthData = null;
        AuthData authUtilAuthDataGetValue = null;
        AuthUser authUtilAuthDataGetValueUser = null;
        String authUtilAuthDataGetValueUserTitle = null;
        String authUtilAuthDataGetValueUserPicture = null;
        String authUtilAuthDataGetValueUserEmail = null;
        boolean authUtilAuthDataGetValueUserTitleNotNull = false;
        LiveData<Boolean> authUtilLoggedIn = null;
        boolean safeUnboxAuthUtilLoggedIn = false;
        boolean safeUnboxNotAuthUtilLoggedIn = false;
        boolean authUtilIsSingleUser = false;
        int authUtilIsSingleUserViewGONEViewVISIBLE = 0;
        String userTitle = null;

        if ((dirtyFlags & 0x78L) != 0) {
            // 0x68 covers authData, authUtil and full refresh: the inputs of name, photo and the
            // title or e-mail choice.
            if ((dirtyFlags & 0x68L) != 0) {
                if (authUtil != null) {
                    // read authUtil.authData
                    authUtilAuthData = authUtil.getAuthData();
                }
                // Re-registers field 3 on the current LiveData and drops the previous one; with no
                // AuthUtil this passes null and only unregisters.
                updateLiveDataRegistration(3, authUtilAuthData);

                if (authUtilAuthData != null) {
                    // read authUtil.authData.getValue()
                    authUtilAuthDataGetValue = authUtilAuthData.getValue();
                }

                if (authUtilAuthDataGetValue != null) {
                    // read authUtil.authData.getValue().user
                    authUtilAuthDataGetValueUser = authUtilAuthDataGetValue.getUser();
                }

                if (authUtilAuthDataGetValueUser != null) {
                    // read authUtil.authData.getValue().user.title
                    authUtilAuthDataGetValueUserTitle = authUtilAuthDataGetValueUser.getTitle();
                    // read authUtil.authData.getValue().user.picture
                    authUtilAuthDataGetValueUserPicture = authUtilAuthDataGetValueUser.getPicture();
                }

                // Picks flag 8 or flag 7 on the local copy only, so the e-mail is read below just
                // when there is no title; e.g. a title of "Admin" sets 0x100 and skips the e-mail,
                // while a null title sets 0x80.
                authUtilAuthDataGetValueUserTitleNotNull = authUtilAuthDataGetValueUserTitle != null;
                if (authUtilAuthDataGetValueUserTitleNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (authUtil != null) {
                    // read authUtil.loggedIn
                    authUtilLoggedIn = authUtil.getLoggedIn();
                }
                // Field 4 now follows the current loggedIn LiveData; safeUnbox below turns a
                // missing LiveData or a null value into false, so an unknown state counts as
                // logged out.
                updateLiveDataRegistration(4, authUtilLoggedIn);

                // read authUtil.loggedIn.getValue()
                safeUnboxAuthUtilLoggedIn = ViewDataBinding.safeUnbox(authUtilLoggedIn != null ? authUtilLoggedIn.getValue() : null);
                safeUnboxNotAuthUtilLoggedIn = ViewDataBinding.safeUnbox(Boolean.valueOf(!safeUnboxAuthUtilLoggedIn));
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (authUtil != null) {
                    // read authUtil.singleUser
                    authUtilIsSingleUser = authUtil.isSingleUser();
                }
                // A single-user setup hides the logout button with GONE; otherwise it is VISIBLE.
                if (authUtilIsSingleUser) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read (authUtil.singleUser) ? (GONE) : (VISIBLE)
                authUtilIsSingleUserViewGONEViewVISIBLE = ((authUtilIsSingleUser) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // 0x80 is set only earlier in this same pass, when the title was null.
        if ((dirtyFlags & 0x80L) != 0) {
            if (authUtilAuthDataGetValueUser != null) {
                // read authUtil.authData.getValue().user.email
                authUtilAuthDataGetValueUserEmail = authUtilAuthDataGetValueUser.getEmail();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // the title when present, otherwise the e-mail
            userTitle = ((authUtilAuthDataGetValueUserTitleNotNull) ? (authUtilAuthDataGetValueUserTitle) : (authUtilAuthDataGetValueUserEmail));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.logout.setVisibility(authUtilIsSingleUserViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // mboundView1 (slot 1, holding signin and signup) gets true when logged out and
            // mboundView2 (slot 2, holding plan) when logged in; e.g. loggedIn true passes false
            // and then true.
            BindingAdapters.setVisibility(this.mboundView1, safeUnboxNotAuthUtilLoggedIn);
            BindingAdapters.setVisibility(this.mboundView2, safeUnboxAuthUtilLoggedIn);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.userName, userTitle);
            // With no user both values are null, so the name text and the image are set from null.
            BindingAdapters.setImage(this.userPhoto, authUtilAuthDataGetValueUserPicture);
        }
        // Each row's pending bindings run here, after this block's own views have been updated.
        executeBindingsOn(signin);
        executeBindingsOn(signup);
        executeBindingsOn(plan);
    }
    /**
     * The all-ones start is replaced by 0x40 in the constructor's invalidateAll; bits 7 to 10
     * below are set only on the local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signin
        flag 1 (0x2L): signup
        flag 2 (0x4L): plan
        flag 3 (0x8L): authUtil.authData
        flag 4 (0x10L): authUtil.loggedIn
        flag 5 (0x20L): authUtil
        flag 6 (0x40L): null
        flag 7 (0x80L): authUtil.authData.getValue().user.email
        flag 8 (0x100L): authUtil.authData.getValue().user.title
        flag 9 (0x200L): authUtil.singleUser ? GONE : VISIBLE
        flag 10 (0x400L): authUtil.singleUser ? GONE : VISIBLE
    flag mapping end*/
}
