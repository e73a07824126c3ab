/*
 * Wraps the view_data_selection FrameLayout root around one included item_file_row binding and
 * keeps the two in step. The layout has no variables or expressions of its own, so one dirty bit
 * stands for a full rebind. Invalidation, pending checks, the lifecycle owner and executed
 * bindings are all passed on to the included row binding.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_data_selection: no variables; the row is an include whose binds the view sets itself.
 */
public class ViewDataSelectionBindingImpl extends ViewDataSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 2 matches the two binding slots that mapBindings fills: index 0 holds the root and
        // index 1 holds the included row.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root hosts the include, in layout order.
        sIncludes.setIncludes(0, 
            new String[] {"item_file_row"},
            new int[] {1},
            new int[] {com.ralvitor.geoeditor.R.layout.item_file_row});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewDataSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 2-slot array laid out as sIncludes
        // describes; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewDataSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvitor.geoeditor.databinding.ItemFileRowBinding) bindings[1]
            );
        // Makes the row a child binding, so it follows this binding's lifecycle and rebind
        // scheduling.
        setContainedBinding(this.item);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it; setRootTag then stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x1 is the only flag and
                // means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // The row has bindings of its own, so a full rebind here must invalidate it too.
        item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If the row has pending work, this binding also reports itself as pending.
        if (item.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the call returns true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so LiveData bound inside the row is observed under the same
        // lifecycle.
        item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the row's pending bindings now, so the row updates in the same pass as this
        // binding.
        executeBindingsOn(item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
