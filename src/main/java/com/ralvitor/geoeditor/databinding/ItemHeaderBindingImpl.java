/*
 * Binds a section header row to a SectionHeaderHolder whose only observed field is a
 * MutableLiveData holding a click listener. setHolder stores the holder and sets bit 0x2, a new
 * listener value sets bit 0x1 through onFieldChange, and invalidateAll sets 0x4. executeBindings
 * reads the current listener once and applies it to the root layout, then passes whether a
 * listener is present to the visibility adapter of the right icon.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.R;

public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only text is found by id, at slot 2; slot 0 is the root and slot 1 the right icon, which
        // gives the array size of 3.
        sViewsWithIds.put(R.id.text, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the holder's listener LiveData, registered in slot 0.
        super(bindingComponent, root, 1
            , (cz.touchart.utils.SquareImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, which falls inside the 0x7 mask that
                // executeBindings checks.
                mDirtyFlags = 0x4L;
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
        // Id 4 matches the property id that setHolder reports through notifyPropertyChanged; any
        // other id returns false.
        if (4 == variableId) {
            setHolder((com.ralvitor.geoeditor.util.recycler.SectionHeaderHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.ralvitor.geoeditor.util.recycler.SectionHeaderHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other localFieldId falls through to
                // false.
                return onChangeHolderOnClickListener((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderOnClickListener(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> HolderOnClickListener, int fieldId) {
        // fieldId 0 means the listener value changed; returning true makes the base class queue a
        // rebind with bit 0x1 set.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.util.recycler.SectionHeaderHolder holder = mHolder;
        boolean holderOnClickListenerJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> holderOnClickListener = null;
        android.view.View.OnClickListener holderOnClickListenerGetValue = null;

        // 0x7 covers all three bits, and the write block below uses the same mask, so any change
        // re-reads the holder and rewrites both views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (holder != null) {
                    // read holder.onClickListener
                    holderOnClickListener = holder.getOnClickListener();
                }
                // Registering the current LiveData, or null when there is no holder, moves the
                // observation to whatever holder is now set.
                updateLiveDataRegistration(0, holderOnClickListener);


                if (holderOnClickListener != null) {
                    // read holder.onClickListener.getValue()
                    holderOnClickListenerGetValue = holderOnClickListener.getValue();
                }


                // read holder.onClickListener.getValue() != null
                holderOnClickListenerJavaLangObjectNull = (holderOnClickListenerGetValue) != (null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setOnClick installs the listener and sets clickable from the boolean, so a null
            // value leaves the root with no listener and not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, holderOnClickListenerGetValue, holderOnClickListenerJavaLangObjectNull);
            // The right icon's visibility follows the presence of a listener, so the icon appears
            // only on headers that react to clicks.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.rightIcon, holderOnClickListenerJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
