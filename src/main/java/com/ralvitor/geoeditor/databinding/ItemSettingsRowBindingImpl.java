/*
 * Binds one settings row to an ItemListAdapter.ItemSettingsRowBinds holder. The holder's click
 * action goes on the root, its icon, text and right-icon LiveData go to the three child views, and
 * its color LiveData becomes the icon's background. Six dirty bits track what changed: four for
 * the LiveData values, one for the holder and one for a full invalidate. setHolder and the
 * LiveData observers set bits and request a rebind. executeBindings copies and clears the bits,
 * re-reads only the affected holder members, re-registers observers on the LiveData it found, then
 * pushes values through BindingAdapters and TextViewBindingAdapter.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSettingsRowBindingImpl extends ItemSettingsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: every child is found by its binding tag, since each carries an expression.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSettingsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, icon 1, text 2, rightIcon 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSettingsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one observer slot each for holder.icon, holder.text, holder.rightIcon
        // and holder.color (0 to 3).
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding marker tags that mapBindings used to locate these views.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightIcon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every update mask below includes it, so a full invalidate
                // recomputes all bindings.
                mDirtyFlags = 0x20L;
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
        // 4 is the same variable id that setHolder notifies with, so it identifies holder; any
        // other id returns false.
        if (4 == variableId) {
            setHolder((com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter.ItemSettingsRowBinds) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter.ItemSettingsRowBinds Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x10 is flag 4. Every mask in executeBindings includes it, so a new holder, or null,
            // refreshes the action, icon, text, right icon and color.
            mDirtyFlags |= 0x10L;
        }
        // Tells property listeners on this binding that variable 4 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration; returning true
        // marks the binding for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHolderIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeHolderText((androidx.lifecycle.LiveData<android.text.Spannable>) object, fieldId);
            case 2 :
                return onChangeHolderRightIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeHolderColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> HolderIcon, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; raising 0x1 limits the next pass
        // to the icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderText(androidx.lifecycle.LiveData<android.text.Spannable> HolderText, int fieldId) {
        // Raises 0x2, so the next pass re-reads only holder.text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderRightIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> HolderRightIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderColor(androidx.lifecycle.LiveData<java.lang.Integer> HolderColor, int fieldId) {
        // Raises 0x8, which selects the color branch and so the icon's background.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null holder, every value below stays null and the visibility flag stays false, so
        // the views receive nulls and false.
        com.ralvitor.geoeditor.ui.main.sheet.settings.recycler.ItemListAdapter.ItemSettingsRowBinds holder = mHolder;
        android.view.View.OnClickListener holderAction = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> holderIcon = null;
        android.graphics.drawable.Drawable holderIconGetValue = null;
        boolean holderIconJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<android.text.Spannable> holderText = null;
        android.text.Spannable holderTextGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> holderRightIcon = null;
        android.graphics.drawable.Drawable holderRightIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> holderColor = null;
        java.lang.Integer holderColorGetValue = null;

        // 0x3f covers all six flags. Each branch then tests the holder bit 0x10 and the full bit
        // 0x20 plus its own LiveData bit. Example: a text change leaves 0x2, so only the 0x32
        // branches run.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                    // action is a plain getter, not LiveData, so it is read only when the holder
                    // or a full invalidate is dirty (0x30).
                    if (holder != null) {
                        // read holder.action
                        holderAction = holder.getAction();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (holder != null) {
                        // read holder.icon
                        holderIcon = holder.getIcon();
                    }
                    // Points observer slot 0 at the current icon LiveData, detaching any previous
                    // one, or clears it when null. Updates reach onFieldChange only while a
                    // lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, holderIcon);


                    // getValue returns null before the LiveData is first set, which yields a null
                    // drawable and a false visibility flag.
                    if (holderIcon != null) {
                        // read holder.icon.getValue()
                        holderIconGetValue = holderIcon.getValue();
                    }


                    // read holder.icon.getValue() != null
                    holderIconJavaLangObjectNull = (holderIconGetValue) != (null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (holder != null) {
                        // read holder.text
                        holderText = holder.getText();
                    }
                    // Slot 1 follows holder.text the same way.
                    updateLiveDataRegistration(1, holderText);


                    if (holderText != null) {
                        // read holder.text.getValue()
                        holderTextGetValue = holderText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (holder != null) {
                        // read holder.rightIcon
                        holderRightIcon = holder.getRightIcon();
                    }
                    // Slot 2 follows holder.rightIcon.
                    updateLiveDataRegistration(2, holderRightIcon);


                    if (holderRightIcon != null) {
                        // read holder.rightIcon.getValue()
                        holderRightIconGetValue = holderRightIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (holder != null) {
                        // read holder.color
                        holderColor = holder.getColor();
                    }
                    // Slot 3 follows holder.color; the Integer value goes to the adapter as is,
                    // null included.
                    updateLiveDataRegistration(3, holderColor);


                    if (holderColor != null) {
                        // read holder.color.getValue()
                        holderColorGetValue = holderColor.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(holderAction);
        }
        // The icon gets its drawable, and a visibility computed from whether that drawable is
        // non-null.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageDrawable(this.icon, holderIconGetValue);
            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setVisibility(this.icon, holderIconJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, holderTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.setImageDrawable(this.rightIcon, holderRightIconGetValue);
        }
        // The color is applied to the icon view, not to the row or the text.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            com.ralvitor.geoeditor.util.bindingadapters.BindingAdapters.bindCustomBg(this.icon, holderColorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder.icon
        flag 1 (0x2L): holder.text
        flag 2 (0x4L): holder.rightIcon
        flag 3 (0x8L): holder.color
        flag 4 (0x10L): holder
        flag 5 (0x20L): null
    flag mapping end*/
}
