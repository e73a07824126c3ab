/*
 * Builds a text-field dialog that asks for an email address for a password reset. It is prefilled
 * with any given address and has a validator that returns an error message or null.
 */
package com.ralvitor.geoeditor.ui.main.dialog

import android.util.Patterns

class DialogResetPassword : TextFieldDialog() {

    companion object {
        fun newInstance(email: String?): DialogResetPassword =
            DialogResetPassword().apply {
                arguments = args(
                    title = "Please enter your email address",
                    hint = "Email address",
                    text = email,
                    positive = "Reset password"
                )
                // Empty text counts as valid and returns null. Only non-empty text that fails the
                // email pattern gives "Invalid email": for example "abc" fails, while "" passes.
                validator = { text: String ->
                    if (!Patterns.EMAIL_ADDRESS.matcher(text).matches() && text.isNotEmpty()) {
                        "Invalid email"
                    } else null
                }
            }
    }

}
