/*
 * Declares the view handles and the bindable view-model slot for the add-WMS dialog layout, plus
 * static factories that inflate or bind R.layout.dialog_add_wms. Overloads without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind and cast the result to this type. A concrete subclass
 * receives the resolved views through the protected constructor and must implement setVm, which
 * stores the model that getVm returns. Every view field is final, so the references stay fixed for
 * the life of the binding.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvitor.geoeditor.addWMS.AWMSViewModel;

public abstract class DialogAddWmsBinding extends ViewDataBinding {
    /**
     * The view fields are assigned once in the constructor from views already resolved in the
     * layout, so they are non-null and never replaced.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton connect;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dropdowns;
    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView imgFormat;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout imgFormatLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText layerName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layernameLayout;
    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView layers;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layersLayout;
    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView projection;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout projectionLayout;
    /**
     * reqLink and reqLinkDropdown are two inputs for the same link value; the subclass writes
     * vm.link into both and copies edits from either back to vm.link.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText reqLink;
    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView reqLinkDropdown;
    /**
     * This layout and reqLinkLayoutDropdown both receive the same error text from the subclass.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout reqLinkLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout reqLinkLayoutDropdown;
    /**
     * A checkbox whose text, not its checked state, is set from the view model by the subclass.
     */
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox transparent;
    @NonNull
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView version;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout versionLayout;
    /**
     * Protected so the subclass setVm can assign it; it stays null until setVm is called, and
     * getVm returns it unchanged.
     */
    @Bindable
    protected AWMSViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable sources the subclass tracks by
     * local field id; the add-WMS subclass passes 5.
     */
    protected DialogAddWmsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton connect
        , androidx.constraintlayout.widget.ConstraintLayout dropdowns
        , com.google.android.material.textfield.MaterialAutoCompleteTextView imgFormat
        , com.google.android.material.textfield.TextInputLayout imgFormatLayout
        , com.google.android.material.textfield.TextInputEditText layerName
        , com.google.android.material.textfield.TextInputLayout layernameLayout
        , com.google.android.material.textfield.MaterialAutoCompleteTextView layers
        , com.google.android.material.textfield.TextInputLayout layersLayout
        , com.google.android.material.textfield.MaterialAutoCompleteTextView projection
        , com.google.android.material.textfield.TextInputLayout projectionLayout
        , com.google.android.material.textfield.TextInputEditText reqLink
        , com.google.android.material.textfield.MaterialAutoCompleteTextView reqLinkDropdown
        , com.google.android.material.textfield.TextInputLayout reqLinkLayout
        , com.google.android.material.textfield.TextInputLayout reqLinkLayoutDropdown
        , com.google.android.material.checkbox.MaterialCheckBox transparent
        , com.google.android.material.textfield.MaterialAutoCompleteTextView version
        , com.google.android.material.textfield.TextInputLayout versionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connect = connect;
        this.dropdowns = dropdowns;
        this.imgFormat = imgFormat;
        this.imgFormatLayout = imgFormatLayout;
        this.layerName = layerName;
        this.layernameLayout = layernameLayout;
        this.layers = layers;
        this.layersLayout = layersLayout;
        this.projection = projection;
        this.projectionLayout = projectionLayout;
        this.reqLink = reqLink;
        this.reqLinkDropdown = reqLinkDropdown;
        this.reqLinkLayout = reqLinkLayout;
        this.reqLinkLayoutDropdown = reqLinkLayoutDropdown;
        this.transparent = transparent;
        this.version = version;
        this.versionLayout = versionLayout;
    }
    /**
     * Implementations must store the model in mVm, register for its changes and schedule a rebind;
     * null detaches the model.
     */
    public abstract void setVm(@Nullable AWMSViewModel vm);
    @Nullable
    public AWMSViewModel getVm() {
        return mVm;
    }
    @NonNull
    public static DialogAddWmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAddWmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.dialog_add_wms and binds it in one step; the cast holds only if the
        // layout resolves to a binding of this type.
        return (DialogAddWmsBinding)ViewDataBinding.inflateInternal(inflater, com.ralvitor.geoeditor.R.layout.dialog_add_wms, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAddWmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to anything and carries
        // no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAddWmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogAddWmsBinding)ViewDataBinding.inflateInternal(inflater, com.ralvitor.geoeditor.R.layout.dialog_add_wms, null, false, bindingComponent);
    }
    @NonNull
    public static DialogAddWmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAddWmsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class is built for the view.
        return (DialogAddWmsBinding)bind(bindingComponent, view, com.ralvitor.geoeditor.R.layout.dialog_add_wms);
    }
}
