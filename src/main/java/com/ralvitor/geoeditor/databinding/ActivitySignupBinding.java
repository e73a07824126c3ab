/*
 * Binds the activity_signup layout through the data binding library. The inflate and bind
 * factories pass the layout id and a binding component to ViewDataBinding, which builds the
 * concrete subclass and supplies the view references to this constructor. The view model is held
 * in mVm, set through the abstract setVm and read back by getVm.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.signup.SignupViewModel;

import cz.touchart.utils.SquareImageView;

public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView back;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout passInput;

  @NonNull
  public final Button signinButton;

  @NonNull
  public final Button signupButton;

  /**
   * Marked Bindable so the data binding library can track it; it stays null until setVm is called.
   */
  @Bindable
  protected SignupViewModel mVm;

  /**
   * The three leading parameters go straight to ViewDataBinding; the view arguments are stored as
   * given, with no checks here.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView back, TextInputLayout emailInput, ImageView logo, TextInputLayout passInput,
      Button signinButton, Button signupButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.emailInput = emailInput;
    this.logo = logo;
    this.passInput = passInput;
    this.signinButton = signinButton;
    this.signupButton = signupButton;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model, or null, is stored in mVm and
   * applied to the views.
   */
  public abstract void setVm(@Nullable SignupViewModel vm);

  @Nullable
  public SignupViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with the signup layout id; attachToRoot is passed through as
    // given.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, matching the single-argument
    // inflate.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library's bind, which looks up the binding for this layout id on the
    // given view.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
