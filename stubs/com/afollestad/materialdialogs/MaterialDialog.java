// Stand-in for material-dialogs 0.9 (its served AAR is built on android.support and does not compile here): a platform alert dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A platform AlertDialog with only a title, a message and a closing positive button, unlike
 * material-dialogs, whose dialog is its own Dialog subclass.
 */
public class MaterialDialog extends AlertDialog {
    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        /** The positive button closes the dialog. */
        public Builder positiveText(@NonNull CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> { });
            dialog.show();
            return dialog;
        }
    }
}
