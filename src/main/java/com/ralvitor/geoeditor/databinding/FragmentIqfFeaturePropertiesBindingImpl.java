/*
 * Concrete binding for the IQF properties layout, which binds no expressions. It only maps the two
 * views, keeps the model reference and tracks dirty bits. executeBindings clears the flags without
 * writing any view. As a result, hasPendingBindings becomes true after invalidateAll or a model
 * change and false after the next pass.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

public class FragmentIqfFeaturePropertiesBindingImpl extends FragmentIqfFeaturePropertiesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mainLin is found by id into slot 1, while slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.mainLin, 1);
    }

    public FragmentIqfFeaturePropertiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentIqfFeaturePropertiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange, and the scroll view
        // comes from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixrelio.fisrstkt.LockableScrollView) bindings[0]
            );
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 is the model bit set by onChangeVm.
                mDirtyFlags = 0x2L;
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
        // Variable 12 is routed to setVm; any other id returns false.
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesViewModel Vm) {
        // Only stores the model; it registers no observer and sets no dirty bit.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.feature.pager.property.IQFFeaturePropertiesViewModel Vm, int fieldId) {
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
        synchronized(this) {
            // Clearing every bit is the whole pass, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
