/*
 * Exposes the activity_login views by id, plus a nullable LoginViewModel slot, to the code that
 * inflates the layout. Each inflate or bind overload resolves to a ViewDataBinding helper with
 * R.layout.activity_login, which builds the concrete binding and runs this constructor with the
 * views it found. setVm is left to that subclass, while getVm reads the field the subclass writes.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.login.LoginViewModel;

import cz.touchart.utils.SquareImageView;

/**
 * Base type callers hold for activity_login; ActivityLoginBindingImpl binds it to a LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and, being final, point at the same views
   * for the life of the binding.
   */
  @NonNull
  public final SquareImageView back;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final SignInButton loginGoogle;

  @NonNull
  public final TextInputLayout passInput;

  @NonNull
  public final TextInputEditText passwordEdit;

  /**
   * Null until setVm stores a model; getVm returns it as is.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * The views are taken in alphabetical parameter order, and a subclass must pass its binding
   * slots in that same order, because the arguments are matched by position.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView back, TextInputEditText emailEdit, TextInputLayout emailInput, Button forgotButton, Button loginButton, SignInButton loginGoogle, TextInputLayout passInput, TextInputEditText passwordEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.emailEdit = emailEdit;
    this.emailInput = emailInput;
    this.forgotButton = forgotButton;
    this.loginButton = loginButton;
    this.loginGoogle = loginGoogle;
    this.passInput = passInput;
    this.passwordEdit = passwordEdit;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so any adapters it supplies apply to this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // added to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view that was inflated without data binding; the cast in the two-argument form
    // assumes the view is the root of activity_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
