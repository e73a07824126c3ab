/*
 * Drives the file-row views from a FileRowBinds holder. setBinds stores the holder and sets the
 * holder bit; when any of its five observed LiveData (subtitle, progress, title, status icon,
 * right icon) emits, onFieldChange sets one bit for that field. executeBindings snapshots and
 * clears the bits, re-reads only the holder fields whose own bit, the holder bit or the
 * full-invalidate bit is set, re-registers those LiveData, and then writes text, drawables,
 * progress, visibility and click listeners to the matching views. The click listeners are plain
 * getters, so they are re-read only when the holder is replaced or everything is invalidated.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitor.geoeditor.R;

public class ItemFileRowBindingImpl extends ItemFileRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only icon and radio_btn are located by id, at slots 7 and 8; the other views fill slots
        // 0 to 6 through the tags mapBindings reads, which the constructor clears with
        // setTag(null), giving an array size of 9.
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.radio_btn, 8);
    }
    @NonNull
    private final me.zhanghai.android.materialprogressbar.MaterialProgressBar mboundView6;

    public ItemFileRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFileRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData of the holder, indexed 0 to 4 exactly as
        // onFieldChange and updateLiveDataRegistration use them.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralvitor.geoeditor.MapIconView) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView6 = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.dataRow.setTag(null);
        this.rightIcon.setTag(null);
        this.stateEye.setTag(null);
        this.stateMarker.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidate bit and appears in every mask of executeBindings.
                // For example, 0x40 & 0x62 is non-zero, so progress is re-read even when its own
                // bit 0x2 is clear.
                mDirtyFlags = 0x40L;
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
        // Id 3 is the same property id that setBinds announces through notifyPropertyChanged; any
        // other id is left unset and reported with false.
        if (3 == variableId) {
            setBinds((com.ralvitor.geoeditor.ui.main.FileRowBinds) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinds(@Nullable com.ralvitor.geoeditor.ui.main.FileRowBinds Binds) {
        this.mBinds = Binds;
        synchronized(this) {
            // 0x20 marks the holder itself as replaced; it is part of every read mask, so the next
            // pass re-reads every holder field and moves each LiveData registration to the new
            // holder.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case maps it to
        // its dirty bit: 0 subtitle 0x1, 1 progress 0x2, 2 title 0x4, 3 status icon 0x8, 4 right
        // icon 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeBindsSubtitle((androidx.lifecycle.LiveData<android.text.Spannable>) object, fieldId);
            case 1 :
                return onChangeBindsProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBindsTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBindsStatusIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeBindsRightIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindsSubtitle(androidx.lifecycle.LiveData<android.text.Spannable> BindsSubtitle, int fieldId) {
        // fieldId 0 means the LiveData's value changed; returning true makes the base class
        // request a rebind, and false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindsProgress(androidx.lifecycle.LiveData<java.lang.Integer> BindsProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindsTitle(androidx.lifecycle.LiveData<java.lang.String> BindsTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindsStatusIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> BindsStatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindsRightIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> BindsRightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a LiveData update that arrives during this pass
        // sets fresh bits for a later pass instead of being wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.text.Spannable> bindsSubtitle = null;
        android.view.View.OnClickListener bindsOnRowClickListener = null;
        com.ralvitor.geoeditor.ui.main.FileRowBinds binds = mBinds;
        android.view.View.OnClickListener bindsRightClickListener = null;
        android.view.View.OnClickListener bindsEyeClickListener = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> bindsStatusIcon = null;
        android.view.View.OnClickListener bindsStatusClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> bindsTitle = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> bindsRightIcon = null;

        boolean BindsSubtitleNull = false;
        boolean BindsRightIconNull2 = false;
        int androidxDatabindingViewDataBindingSafeUnboxBindsProgress = 0;
        android.text.Spannable bindsSubtitleGetValue = null;
        android.graphics.drawable.Drawable bindsStatusIconGetValue = null;
        java.lang.String bindsTitleGetValue = null;
        java.lang.Integer bindsProgressGetValue = null;
        boolean bindsProgressVisibilityJavaLangObjectNull = false;
        android.graphics.drawable.Drawable bindsRightIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> bindsProgress = null;
        boolean bindsStatusIconJavaLangObjectNull = false;

        // 0x7f is the union of all seven bits; when none is set, no field is read and every view
        // write below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is full-invalidate, holder or subtitle. With a null holder, bindsSubtitle
            // stays null and registering null in slot 0 ends any earlier subscription.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (binds != null) {
                        // read binds.subtitle
                        bindsSubtitle = binds.getSubtitle();
                    }
                    updateLiveDataRegistration(0, bindsSubtitle);


                    // The subtitle's visibility flag is true only for a non-null value, and that
                    // same value is what gets set as the text further down.
                    if (bindsSubtitle != null) {
                        // read binds.subtitle.getValue()
                        bindsSubtitleGetValue = bindsSubtitle.getValue();
                    }


                    // read binds.subtitle.getValue() != null
                    BindsSubtitleNull = (bindsSubtitleGetValue) != (null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (binds != null) {
                        // read binds.progress
                        bindsProgress = binds.getProgress();
                    }
                    updateLiveDataRegistration(1, bindsProgress);


                    if (bindsProgress != null) {
                        // read binds.progress.getValue()
                        bindsProgressGetValue = bindsProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(binds.progress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBindsProgress = androidx.databinding.ViewDataBinding.safeUnbox(bindsProgressGetValue);
                    // read binds.progress.getValue() != null
                    bindsProgressVisibilityJavaLangObjectNull = (bindsProgressGetValue) != (null);
            }
            // Listeners are not LiveData, so only mask 0x60 (holder or full-invalidate) re-reads
            // them; a null holder yields four null listeners.
            if ((dirtyFlags & 0x60L) != 0) {



                    // read binds.onRowClickListener
                    bindsOnRowClickListener = ((binds) != null) ? binds.getOnRowClickListener() : null;
                    // read binds.rightClickListener
                    bindsRightClickListener = ((binds) != null) ? binds.getRightClickListener() : null;
                    // read binds.eyeClickListener
                    bindsEyeClickListener = ((binds) != null) ? binds.getEyeClickListener() : null;
                    // read binds.statusClickListener
                    bindsStatusClickListener = ((binds) != null) ? binds.getStatusClickListener() : null;
            }
            // The title has no visibility flag; a null holder or a null value results in null
            // text.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (binds != null) {
                        // read binds.title
                        bindsTitle = binds.getTitle();
                    }
                    updateLiveDataRegistration(2, bindsTitle);


                    if (bindsTitle != null) {
                        // read binds.title.getValue()
                        bindsTitleGetValue = bindsTitle.getValue();
                    }
            }
            // Status icon at slot 3: its value feeds one drawable and a non-null flag that is
            // shared by two views below.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (binds != null) {
                        // read binds.statusIcon
                        bindsStatusIcon = binds.getStatusIcon();
                    }
                    updateLiveDataRegistration(3, bindsStatusIcon);


                    if (bindsStatusIcon != null) {
                        // read binds.statusIcon.getValue()
                        bindsStatusIconGetValue = bindsStatusIcon.getValue();
                    }


                    // read binds.statusIcon.getValue() != null
                    bindsStatusIconJavaLangObjectNull = (bindsStatusIconGetValue) != (null);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (binds != null) {
                        // read binds.rightIcon
                        bindsRightIcon = binds.getRightIcon();
                    }
                    updateLiveDataRegistration(4, bindsRightIcon);


                    if (bindsRightIcon != null) {
                        // read binds.rightIcon.getValue()
                        bindsRightIconGetValue = bindsRightIcon.getValue();
                    }


                    // read binds.rightIcon.getValue() != null
                    BindsRightIconNull2 = (bindsRightIconGetValue) != (null);
            }
        }
        // Every write waits until all reads are finished, and each uses the same mask as its read,
        // so a view is touched only when its source could have changed.
        if ((dirtyFlags & 0x60L) != 0) {

            this.dataRow.setOnClickListener(bindsOnRowClickListener);
            this.rightIcon.setOnClickListener(bindsRightClickListener);
            this.stateEye.setOnClickListener(bindsEyeClickListener);
            this.stateMarker.setOnClickListener(bindsStatusClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Bar visibility follows whether a progress value exists, independent of the unboxed
            // number set just after.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.mboundView6, bindsProgressVisibilityJavaLangObjectNull);
            this.mboundView6.setProgress(androidxDatabindingViewDataBindingSafeUnboxBindsProgress);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Both the drawable and the visibility of the right icon come from the same value; a
            // null value passes false to the visibility adapter.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageDrawable(this.rightIcon, bindsRightIconGetValue);
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.rightIcon, BindsRightIconNull2);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // One status value drives two views: its drawable goes only to stateMarker, while its
            // non-null flag sets the visibility of both stateEye and stateMarker.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageDrawable(this.stateMarker, bindsStatusIconGetValue);
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.stateEye, bindsStatusIconJavaLangObjectNull);
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.stateMarker, bindsStatusIconJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Visibility is set before the text, both derived from the same subtitle value read
            // above.
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.subtitle, BindsSubtitleNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, bindsSubtitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bindsTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
