/*
 * Holds direct references to the four buttons of the attachment-options layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, which looks up each
 * button by id in turn and fails with an exception naming the first id it cannot find. Nothing is
 * observed or rebound afterwards; the references are fixed once built.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitor.geoeditor.R;

public final class DialogAttachmentOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button imgCamera;
    @NonNull
    public final Button imgGallery;
    @NonNull
    public final Button vidCamera;
    @NonNull
    public final Button vidGallery;

    private DialogAttachmentOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button imgCamera, @NonNull Button imgGallery, @NonNull Button vidCamera, @NonNull Button vidGallery) {
        this.rootView = rootView;
        this.imgCamera = imgCamera;
        this.imgGallery = imgGallery;
        this.vidCamera = vidCamera;
        this.vidGallery = vidGallery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAttachmentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind always receives the layout root
        // rather than the parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_attachment_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAttachmentOptionsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the first missing view's id; the
        // full set of lookups returns from inside the block.
        missingId: {
            id = R.id.img_camera;
            Button imgCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgCamera == null) {
                break missingId;
            }

            id = R.id.img_gallery;
            Button imgGallery = ViewBindings.findChildViewById(rootView, id);
            if (imgGallery == null) {
                break missingId;
            }

            id = R.id.vid_camera;
            Button vidCamera = ViewBindings.findChildViewById(rootView, id);
            if (vidCamera == null) {
                break missingId;
            }

            id = R.id.vid_gallery;
            Button vidGallery = ViewBindings.findChildViewById(rootView, id);
            if (vidGallery == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new DialogAttachmentOptionsBinding((ConstraintLayout) rootView, imgCamera, imgGallery,
                    vidCamera, vidGallery);
        }
        // Converts the missing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
