/*
 * Wraps the view_map_selection LinearLayout root around an included map selector binding and a
 * foreground list found by id. The layout has no variables or expressions of its own, so one dirty
 * bit stands for a full rebind. Invalidation, pending checks, the lifecycle owner and executed
 * bindings are all passed on to the included binding.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;

/**
 * Binding for view_map_selection: no variables; the map selector row is an include, the foreground list is found by id.
 */
public class ViewMapSelectionBindingImpl extends ViewMapSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the binding slots: root at 0, included selector at 1, foreground list at
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root hosts the include, in layout order.
        sIncludes.setIncludes(0, 
            new String[] {"item_map_selector"},
            new int[] {1},
            new int[] {com.ralvitor.geoeditor.R.layout.item_map_selector});
        sViewsWithIds = new SparseIntArray();
        // The foreground list takes slot 2 because slots 0 and 1 belong to the root and the
        // include.
        sViewsWithIds.put(R.id.foreground, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewMapSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 3-slot array that sIncludes and sViewsWithIds describe; the
        // private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewMapSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvitor.geoeditor.databinding.ItemMapSelectorBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes the selector binding a child of this one, so it is scheduled and rebound along
        // with it.
        setContainedBinding(this.background);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it; setRootTag then stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include has bindings of its own, so a full rebind here must invalidate it as well.
        background.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If the selector has pending work, this binding also reports itself as pending.
        if (background.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so LiveData inside the selector is observed under the same
        // lifecycle.
        background.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the selector's pending bindings now, in the same pass as this binding.
        executeBindingsOn(background);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
