/*
 * Holds direct references to the RecyclerView list and the refresh button of the Bluetooth dialog
 * layout, whose root is a ConstraintLayout. inflate builds the layout and passes its root to bind,
 * which looks up both views by id and throws an exception naming the first one missing. The
 * references are fixed once built.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvitor.geoeditor.R;

public final class DialogBluetoothBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView bluetoothList;
    @NonNull
    public final FloatingActionButton refresh;

    private DialogBluetoothBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bluetoothList, @NonNull FloatingActionButton refresh) {
        this.rootView = rootView;
        this.bluetoothList = bluetoothList;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind receives the layout root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBluetoothBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing view's id
        // for the message below.
        missingId: {
            id = R.id.bluetoothList;
            RecyclerView bluetoothList = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothList == null) {
                break missingId;
            }

            id = R.id.refresh;
            FloatingActionButton refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new DialogBluetoothBinding((ConstraintLayout) rootView, bluetoothList, refresh);
        }
        // Turns the missing id into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
