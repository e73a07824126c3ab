/*
 * Declares the typed base binding for the activity_login_screen layout. It holds eleven view
 * references that the constructor sets once, plus a bindable LoginScreenViewModel field that a
 * concrete subclass fills through the abstract setVm. The static inflate and bind methods delegate
 * to ViewDataBinding with this layout's resource id. The overloads without a component argument
 * pass the default component.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.ui.main.LoginScreenViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ActivityLoginScreenBinding extends ViewDataBinding {

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etServerUrl;

  @NonNull
  public final TextInputEditText etUserId;

  @NonNull
  public final MaterialProgressBar loader;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputLayout tvPassword;

  @NonNull
  public final TextInputLayout tvServerUrl;

  @NonNull
  public final TextInputLayout tvUserId;

  /**
   * Written by the subclass's setVm and returned by getVm. It stays null until a view model is
   * set.
   */
  @Bindable
  protected LoginScreenViewModel mVm;

  /**
   * The views arrive already resolved from the layout. _localFieldCount sizes the superclass's
   * table of observed slots.
   */
  protected ActivityLoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appImage, Button btnSkip, CardView cardImage, TextInputEditText etPassword,
      TextInputEditText etServerUrl, TextInputEditText etUserId, MaterialProgressBar loader,
      Button loginButton, TextInputLayout tvPassword, TextInputLayout tvServerUrl,
      TextInputLayout tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appImage = appImage;
    this.btnSkip = btnSkip;
    this.cardImage = cardImage;
    this.etPassword = etPassword;
    this.etServerUrl = etServerUrl;
    this.etUserId = etUserId;
    this.loader = loader;
    this.loginButton = loginButton;
    this.tvPassword = tvPassword;
    this.tvServerUrl = tvServerUrl;
    this.tvUserId = tvUserId;
  }

  public abstract void setVm(@Nullable LoginScreenViewModel vm);

  @Nullable
  public LoginScreenViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates the layout under the given parent, attaching it only when attachToRoot is true, and
   * uses the default binding component.
   */
  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginScreenBinding>inflateInternal(inflater, R.layout.activity_login_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout params are not
   * resolved against a container.
   */
  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginScreenBinding>inflateInternal(inflater, R.layout.activity_login_screen, null, false, component);
  }

  /**
   * For a view already inflated from activity_login_screen. The result is cast to this type, so
   * the view must come from that layout.
   */
  public static ActivityLoginScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginScreenBinding)bind(component, view, R.layout.activity_login_screen);
  }
}
