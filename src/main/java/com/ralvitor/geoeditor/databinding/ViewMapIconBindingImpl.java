/*
 * Keeps the rounding of the icon SimpleDraweeView in step with a MapIconView and its three
 * LiveData values. setView stores the object and marks it dirty. executeBindings then reads the
 * corner radius, border width and border color, registers an observer on each LiveData, and passes
 * their current values to MapIconView.bindRoundingParams. When any of those LiveData changes,
 * onFieldChange sets its bit, and the next pass reads all three again. Five dirty bits cover the
 * three fields, the view variable and a full rebind.
 */
package com.ralvitor.geoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the icon's rounding to the MapIconView that holds it: view.cornerRadius, view.borderWidth
 * and view.borderColor go to MapIconView.bindRoundingParams together whenever one changes.
 */
@SuppressWarnings("unchecked")
public class ViewMapIconBindingImpl extends ViewMapIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewMapIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root at 0 and the icon at 1; no ids are mapped, so the icon
        // is reached through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewMapIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: view.cornerRadius (0), view.borderWidth (1), view.borderColor (2).
        super(bindingComponent, root, 3
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        // Clears the binding tags that mapBindings read on both views; setRootTag then stores this
        // binding on the root.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the full-rebind bit; it is enough on its own to pass the 0x1f
                // test, so all three values are read again.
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
        // 11: the "view" variable id
        if (11 == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            setView((com.ralvitor.geoeditor.MapIconView) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.ralvitor.geoeditor.MapIconView View) {
        // A plain object, not an Observable: only its LiveData fields are observed.
        this.mView = View;
        synchronized(this) {
            // The OR keeps any field bits already pending; 0x8 alone makes the next pass read all
            // three LiveData from the new object.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that property 11 changed, before the rebind is
        // requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                // fieldId 0 means the LiveData's whole value changed; any other id is ignored and
                // returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                            // Shifting by the slot sets 0x1, 0x2 or 0x4; for example, a new border
                            // color arriving on slot 2 sets 0x4.
                            mDirtyFlags |= 1L << localFieldId;
                    }
                    // Returning true tells the base class to schedule a rebind.
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvitor.geoeditor.MapIconView view = mView;
        androidx.lifecycle.LiveData<java.lang.Float> viewCornerRadius = null;
        java.lang.Float viewCornerRadiusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewBorderWidth = null;
        java.lang.Float viewBorderWidthGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewBorderColor = null;
        java.lang.Integer viewBorderColorGetValue = null;

        // The adapter takes the three values at once (requireAll = false), so all three are read
        // again whenever any one changes.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read view.cornerRadius, view.borderWidth, view.borderColor
            viewCornerRadius = (view != null) ? view.getCornerRadius() : null;
            // Moves the slot-0 observer onto the current LiveData and drops the previous one; a
            // null LiveData leaves the slot unobserved.
            updateLiveDataRegistration(0, viewCornerRadius);
            // A LiveData that holds no value yet gives null here, and that null reaches the
            // adapter unchanged; if view is null, all three values end up null.
            viewCornerRadiusGetValue = (viewCornerRadius != null) ? viewCornerRadius.getValue() : null;
            viewBorderWidth = (view != null) ? view.getBorderWidth() : null;
            updateLiveDataRegistration(1, viewBorderWidth);
            viewBorderWidthGetValue = (viewBorderWidth != null) ? viewBorderWidth.getValue() : null;
            viewBorderColor = (view != null) ? view.getBorderColor() : null;
            updateLiveDataRegistration(2, viewBorderColor);
            viewBorderColorGetValue = (viewBorderColor != null) ? viewBorderColor.getValue() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x1fL) != 0) {

            // Uses the same mask as the reads, so it always gets values read in this pass; with
            // only 0x4 set, the radius and width are re-read and passed along with the new color.
            com.ralvitor.geoeditor.MapIconView.bindRoundingParams(this.icon, viewCornerRadiusGetValue, viewBorderWidthGetValue, viewBorderColorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view.cornerRadius
        flag 1 (0x2L): view.borderWidth
        flag 2 (0x4L): view.borderColor
        flag 3 (0x8L): view
        flag 4 (0x10L): null
    flag mapping end*/
}
