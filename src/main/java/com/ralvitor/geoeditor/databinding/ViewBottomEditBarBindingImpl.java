/*
 * Keeps the bottom bar's text view and floating action button in step with a MainViewModel by
 * recording changes as bits in mDirtyFlags and applying them in executeBindings. setVm registers
 * the model itself as observed field 0. executeBindings registers its three LiveData as fields 1
 * to 3, and onFieldChange maps a callback from any of them back to its bit. Each view update is
 * guarded by a mask of its own bit, the vm bit and the full-refresh bit 0x10, so a change to one
 * LiveData rewrites only that view.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Binds the bottom edit bar to a MainViewModel: the text and its style follow vm.bottomBarText and
 * vm.bottomBarTextStyle, the edit button shows vm.bottomButtonIcon and calls vm.onBottomEditClicked.
 * The close button is wired by the activity.
 */
@SuppressWarnings("unchecked")
public class ViewBottomEditBarBindingImpl extends ViewBottomEditBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the close image is located by id, into slot 3; the root, text view and button in
        // slots 0 to 2 are not listed here.
        sViewsWithIds.put(R.id.close, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView2;
    // listeners
    private RunnableImpl mVmOnBottomEditClickedJavaLangRunnable;

    public ViewBottomEditBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the inflated tree, and the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBottomEditBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: vm (0), vm.bottomBarText (1), vm.bottomBarTextStyle (2), vm.bottomButtonIcon (3).
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs even before setVm. With no model it sets null text, style 0, icon
        // resource 0 and a null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so each view is rewritten.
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
            setVm((com.ralvitor.geoeditor.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.main.MainViewModel Vm) {
        // Moves observation from any previous model to this one; passing null only stops the old
        // observation.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model causes all three LiveData to be read again
            // and the click target to be rebuilt.
            mDirtyFlags |= 0x1L;
        }
        // 12 is the vm property id, the same id setVariable accepts.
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
                // Example: localFieldId 2 (vm.bottomBarTextStyle) gives 1L << 2 = 0x4. Of the view
                // masks, only 0x15 tests that bit, so only the text style is applied again.
                return onChange(1L << localFieldId, fieldId);
        }
        return false;
    }
    private boolean onChange(long flag, int fieldId) {
        // fieldId 0 means the whole observed object changed, as LiveData updates arrive. Other ids
        // return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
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
            // Copying and clearing together under the lock means a change landing during this pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.ui.main.MainViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmBottomBarText = null;
        java.lang.String vmBottomBarTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmBottomBarTextStyle = null;
        int vmBottomBarTextStyleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> vmBottomButtonIcon = null;
        int vmBottomButtonIconGetValue = 0;
        java.lang.Runnable vmOnBottomEditClickedJavaLangRunnable = null;

        // 0x1f is the union of all five bits, so this block runs whenever any work is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                // read vm.bottomBarText
                vmBottomBarText = (vm != null) ? vm.getBottomBarText() : null;
                // Runs even with a null LiveData, so the previous model's text LiveData stops
                // being observed.
                updateLiveDataRegistration(1, vmBottomBarText);
                // read vm.bottomBarText.getValue()
                vmBottomBarTextGetValue = (vmBottomBarText != null) ? vmBottomBarText.getValue() : null;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // read vm.bottomBarTextStyle
                vmBottomBarTextStyle = (vm != null) ? vm.getBottomBarTextStyle() : null;
                updateLiveDataRegistration(2, vmBottomBarTextStyle);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bottomBarTextStyle.getValue())
                vmBottomBarTextStyleGetValue = androidx.databinding.ViewDataBinding.safeUnbox((vmBottomBarTextStyle != null) ? vmBottomBarTextStyle.getValue() : null);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read vm.bottomButtonIcon
                vmBottomButtonIcon = (vm != null) ? vm.getBottomButtonIcon() : null;
                updateLiveDataRegistration(3, vmBottomButtonIcon);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bottomButtonIcon.getValue())
                vmBottomButtonIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox((vmBottomButtonIcon != null) ? vmBottomButtonIcon.getValue() : null);
            }
            // 0x11 holds only the vm and full-refresh bits, so LiveData changes never rebuild the
            // listener.
            if ((dirtyFlags & 0x11L) != 0) {
                // With no model the Runnable stays null and the button is given a null listener.
                if (vm != null) {
                    // read vm::onBottomEditClicked
                    vmOnBottomEditClickedJavaLangRunnable = (((mVmOnBottomEditClickedJavaLangRunnable == null) ? (mVmOnBottomEditClickedJavaLangRunnable = new RunnableImpl()) : mVmOnBottomEditClickedJavaLangRunnable).setValue(vm));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // Each update below repeats the mask of its read above, so a view is written only in a
            // pass that has just read its value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmBottomBarTextGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setTextStyle(this.mboundView1, vmBottomBarTextStyleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageViewResource(this.mboundView2, vmBottomButtonIconGetValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setOnClickListener(this.mboundView2, vmOnBottomEditClickedJavaLangRunnable);
        }
    }
    // Listener Stub Implementations
    public static class RunnableImpl implements java.lang.Runnable {
        private com.ralvitor.geoeditor.ui.main.MainViewModel value;
        public RunnableImpl setValue(com.ralvitor.geoeditor.ui.main.MainViewModel value) {
            this.value = value;
            // Only called with a non-null model, so the cached instance itself is returned and
            // handed to the button.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // The model is read at click time, so after setVm the same Runnable sends clicks to
            // the new model.
            this.value.onBottomEditClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.bottomBarText
        flag 2 (0x4L): vm.bottomBarTextStyle
        flag 3 (0x8L): vm.bottomButtonIcon
        flag 4 (0x10L): null
    flag mapping end*/
}
