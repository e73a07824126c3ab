/*
 * Typed holder for the dialog_signup_reminder binding. The subclass passes in the button it has
 * already found; the button stays fixed for the binding's lifetime and nothing is bound to it.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for dialog_signup_reminder: its one button. No variables.
 */
public abstract class DialogSignupReminderBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  protected DialogSignupReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
