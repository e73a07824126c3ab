/*
 * Binds the add-maps dialog layout, a root LinearLayout holding four included row layouts, and
 * keeps the four child row bindings in step with it. The constructor maps the view tree once into
 * a five-slot array, hands slots 1 to 4 to the superclass as row bindings and registers each as
 * contained. Invalidation, pending-binding checks, lifecycle owners and binding execution are all
 * forwarded to the four children. No variables are bound here, so the dirty bits only record
 * whole-child changes plus the initial full-bind bit.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogAddMapsBindingImpl extends DialogAddMapsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root and slots 1 to 4 receive the included row bindings;
        // setIncludes(0, ...) says all four includes sit under the view in slot 0 and use the same
        // row layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_dialog_row", "item_dialog_row", "item_dialog_row", "item_dialog_row"},
            new int[] {1, 2, 3, 4},
            new int[] {com.ralvitor.geoeditor.R.layout.item_dialog_row,
                com.ralvitor.geoeditor.R.layout.item_dialog_row,
                com.ralvitor.geoeditor.R.layout.item_dialog_row,
                com.ralvitor.geoeditor.R.layout.item_dialog_row});
        // No id-only views are mapped, so the bindings array holds only the root and the four
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAddMapsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must match the size given to sIncludes, or the include slots would not fit
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAddMapsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 4 gives one observable slot per row, matching the ids 0 to 3
        // handled in onFieldChange; the row bindings are passed from slot 4 down to slot 1.
        super(bindingComponent, root, 4
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[4]
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[3]
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[2]
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[1]
            );
        // Marks each row as contained so it is bound together with this binding; this must follow
        // the super call, which assigns these fields.
        setContainedBinding(this.addWms);
        setContainedBinding(this.customBasemap);
        setContainedBinding(this.localFile);
        setContainedBinding(this.mapService);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, so it is not matched
        // again.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the init bit; setting it alone makes hasPendingBindings true even though
                // no variable has changed.
                mDirtyFlags = 0x10L;
        }
        // The rows are invalidated too, so the scheduled rebind refreshes them rather than only
        // this binding.
        mapService.invalidateAll();
        localFile.invalidateAll();
        customBasemap.invalidateAll();
        addWms.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any one row has pending work, checking this
        // binding first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mapService.hasPendingBindings()) {
            return true;
        }
        if (localFile.hasPendingBindings()) {
            return true;
        }
        if (customBasemap.hasPendingBindings()) {
            return true;
        }
        if (addWms.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner, so any LiveData the rows observe follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mapService.setLifecycleOwner(lifecycleOwner);
        localFile.setLifecycleOwner(lifecycleOwner);
        customBasemap.setLifecycleOwner(lifecycleOwner);
        addWms.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the changed slot to its row: 0 localFile, 1 addWms, 2 mapService, 3 customBasemap;
        // each handler ORs a different bit (0x1, 0x2, 0x4, 0x8).
        switch (localFieldId) {
            case 0 :
                return onChangeLocalFile((com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) object, fieldId);
            case 1 :
                return onChangeAddWms((com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) object, fieldId);
            case 2 :
                return onChangeMapService((com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) object, fieldId);
            case 3 :
                return onChangeCustomBasemap((com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeLocalFile(com.ralvitor.geoeditor.databinding.ItemDialogRowBinding LocalFile, int fieldId) {
        // Only a whole-object change marks the row dirty; any other field id returns false and
        // leaves mDirtyFlags unchanged, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddWms(com.ralvitor.geoeditor.databinding.ItemDialogRowBinding AddWms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapService(com.ralvitor.geoeditor.databinding.ItemDialogRowBinding MapService, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomBasemap(com.ralvitor.geoeditor.databinding.ItemDialogRowBinding CustomBasemap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first because this binding sets nothing on its own views; the
            // only work is running each row's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mapService);
        executeBindingsOn(localFile);
        executeBindingsOn(customBasemap);
        executeBindingsOn(addWms);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LocalFile
        flag 1 (0x2L): AddWms
        flag 2 (0x4L): MapService
        flag 3 (0x8L): CustomBasemap
        flag 4 (0x10L): null
    flag mapping end*/
}
