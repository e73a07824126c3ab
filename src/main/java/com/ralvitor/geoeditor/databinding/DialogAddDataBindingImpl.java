/*
 * Binds dialog_add_data as the parent of three included row bindings. The constructor links each
 * row as a contained binding and as one of three observed local fields. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings then forward to every row, so this
 * binding has no view of its own to update and only drives its children.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root LinearLayout holds the three rows in slots 1 to 3; their texts are set by AddDataDialog.
 */
public class DialogAddDataBindingImpl extends DialogAddDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that the root (index 0) includes item_dialog_row three times, into slots 1, 2
        // and 3, so mapBindings returns a binding rather than a view for each of those slots.
        sIncludes.setIncludes(0,
            new String[] {"item_dialog_row", "item_dialog_row", "item_dialog_row"},
            new int[] {1, 2, 3},
            new int[] {com.ralvitor.geoeditor.R.layout.item_dialog_row,
                com.ralvitor.geoeditor.R.layout.item_dialog_row,
                com.ralvitor.geoeditor.R.layout.item_dialog_row});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAddDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAddDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per row. The slots are not passed in order: newFile comes from
        // slot 1, importData from slot 2 and remoteLink from slot 3, while the base constructor
        // takes them as importData, newFile, remoteLink.
        super(bindingComponent, root, 3
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[2]
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[1]
            , (com.ralvitor.geoeditor.databinding.ItemDialogRowBinding) bindings[3]
            );
        // Links each row to this binding as its container, so the rows are executed through this
        // binding's executeBindings.
        setContainedBinding(this.newFile);
        setContainedBinding(this.importData);
        setContainedBinding(this.remoteLink);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Rows are invalidated too, so a full rebind also refreshes every included row.
        newFile.invalidateAll();
        importData.invalidateAll();
        remoteLink.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts as pending for the dialog.
        if (newFile.hasPendingBindings()) {
            return true;
        }
        if (importData.hasPendingBindings()) {
            return true;
        }
        if (remoteLink.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newFile.setLifecycleOwner(lifecycleOwner);
        importData.setLifecycleOwner(lifecycleOwner);
        remoteLink.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 means "all properties changed"
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized(this) {
                    // Example: localFieldId 1 (importData) sets bit 0x2. Ids 3 and above, or any
                    // specific field id, are ignored.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each row's pending bindings at once, in the order newFile, importData, remoteLink.
        executeBindingsOn(newFile);
        executeBindingsOn(importData);
        executeBindingsOn(remoteLink);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): NewFile
        flag 1 (0x2L): ImportData
        flag 2 (0x4L): RemoteLink
        flag 3 (0x8L): null
    flag mapping end*/
}
