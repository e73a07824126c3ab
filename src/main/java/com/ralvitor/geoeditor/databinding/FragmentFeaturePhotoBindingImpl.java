/*
 * Implements the photo-page binding: it maps the inflated views into slots, observes the view
 * model and two of its LiveData fields, and writes their values into the views in executeBindings.
 * Each observed source owns one bit of mDirtyFlags. Change callbacks and setVm set bits under the
 * object lock and request a rebind, and executeBindings takes and clears the flags, then refreshes
 * only the views whose mask overlaps them. Bit 0x10 is set by invalidateAll and is part of every
 * mask, so it forces a full refresh.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.feature.pager.photo.AttachmentAdapter;

public class FragmentFeaturePhotoBindingImpl extends FragmentFeaturePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 4 and 5, which the
        // constructor reads back as imageLayout and photoDrawee.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 4);
        sViewsWithIds.put(R.id.photo_drawee, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFeaturePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the bound recycler, empty-state layout and button,
        // and 4 and 5 are the id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeaturePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields: local id 0 is listData, 1 is photoUrl and 2 is the
        // model itself, matching the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags are cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.newProperty.setTag(null);
        this.noAttachLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it, no view is filled until some source changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes just the
                // full-refresh bit, which lies inside every mask in executeBindings.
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
        // Only variable id 12 is accepted, the same id that setVm notifies; any other id returns
        // false, telling the caller the variable is not part of this layout.
        if (12 == variableId) {
            setVm((com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel Vm) {
        // Registering the model under local id 2 moves observation from any previous model to this
        // one, so its change callbacks reach onChangeVm.
        updateRegistration(2, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new model rereads listData, photoUrl and the
            // adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast matches what was registered under that local id, and each case
                // forwards to the handler that knows its source's dirty bit.
                return onChangeVmListData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPhotoUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVm((com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmListData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmListData, int fieldId) {
        // Only field id 0 counts as a change here; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhotoUrl(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhotoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, and the pass works on the copy; a
            // change during the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmListDataGetValue = false;
        java.lang.String vmPhotoUrlGetValue = null;
        boolean vmPhotoUrlGetValueNotNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmListData = null;
        android.graphics.drawable.Drawable vmExecuteGetContextNewPropertyGetDrawableDrawablePlus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhotoUrl = null;
        com.ralvitor.geoeditor.ui.feature.pager.photo.FeaturePhotoViewModel vm = mVm;
        AttachmentAdapter vmAdapter = null;

        // 0x1f is the union of all bits. For example, a listData emission sets 0x1, which meets
        // 0x15 but neither 0x16 nor 0x1c, so only the empty-state visibility is recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.listData
                    vmListData = vm.getListData();
                }
                // Registration runs even when vm is null, so the observed LiveData always follows
                // the current model's field.
                updateLiveDataRegistration(0, vmListData);

                    // read safeUnbox(vm.listData.getValue())
                    vmListDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmListData != null ? vmListData.getValue() : null);
            }


            if ((dirtyFlags & 0x16L) != 0) {

                if (vm != null) {
                    // read vm.photoUrl
                    vmPhotoUrl = vm.getPhotoUrl();
                }
                updateLiveDataRegistration(1, vmPhotoUrl);

                    // read vm.photoUrl.getValue()
                    vmPhotoUrlGetValue = (vmPhotoUrl != null ? vmPhotoUrl.getValue() : null);

                    // read (vm.photoUrl.getValue()) != null
                    vmPhotoUrlGetValueNotNull = (vmPhotoUrlGetValue) != (null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(vmPhotoUrlGetValueNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read getContext(newProperty).getDrawable(R.drawable.plus)
                    vmExecuteGetContextNewPropertyGetDrawableDrawablePlus = androidx.appcompat.content.res.AppCompatResources.getDrawable(newProperty.getContext(), R.drawable.plus);
            }
            // Mask 0x1c holds the full-refresh bit, the new-model bit and the model's field-1 bit.
            if ((dirtyFlags & 0x1cL) != 0) {



                    // With a null model, vmAdapter stays null and the recycler is handed null.
                    if (vm != null) {
                        // read vm.adapter
                        vmAdapter = vm.getAdapter();
                    }
            }
        }
        // Views are written only after every value has been read, and each write uses the same
        // mask as its read, so a skipped read never writes a default over a current value.
        if ((dirtyFlags & 0x16L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageDrawable(this.newProperty, vmExecuteGetContextNewPropertyGetDrawableDrawablePlus);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.noAttachLayout, vmListDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            cz.touchart.utils.databinding.BindingAdapters.setAdapter(this.recyclerView, vmAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
