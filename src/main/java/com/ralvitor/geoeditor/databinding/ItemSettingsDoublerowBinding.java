/*
 * Declares the view handles and the authUtil variable for a settings block that shows account
 * state: a user name, photo and logout button, plus three nested row bindings (signin, signup,
 * plan) taken from included layouts. The static inflate and bind overloads all pass
 * R.layout.item_settings_doublerow to the library, using the default component when none is given.
 * The concrete subclass supplies setAuthUtil and the logic that turns the variable into view
 * values.
 */
package com.ralvitor.geoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralvitor.geoeditor.R;
import com.ralvitor.geoeditor.state.AuthUtil;

public abstract class ItemSettingsDoublerowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout authorizedLayout;
    @NonNull
    public final Button logout;
    /**
     * Included item_settings_row layouts arrive as their own bindings rather than views, so
     * callers reach a row's widgets through these.
     */
    @NonNull
    public final ItemSettingsRowBinding plan;
    @NonNull
    public final ItemSettingsRowBinding signin;
    @NonNull
    public final ItemSettingsRowBinding signup;
    @NonNull
    public final TextView userName;
    @NonNull
    public final SimpleDraweeView userPhoto;

    @Bindable
    protected AuthUtil mAuthUtil;

    protected ItemSettingsDoublerowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout authorizedLayout, Button logout, ItemSettingsRowBinding plan,
        ItemSettingsRowBinding signin, ItemSettingsRowBinding signup, TextView userName,
        SimpleDraweeView userPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorizedLayout = authorizedLayout;
        this.logout = logout;
        this.plan = plan;
        this.signin = signin;
        this.signup = signup;
        this.userName = userName;
        this.userPhoto = userPhoto;
    }

    /**
     * Abstract because assigning the variable must also register observers and mark dirty flags,
     * which the subclass does.
     */
    public abstract void setAuthUtil(@Nullable AuthUtil authUtil);

    @Nullable
    public AuthUtil getAuthUtil() {
        return mAuthUtil;
    }

  @NonNull
  public static ItemSettingsDoublerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsDoublerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates against the given parent; attachToRoot decides whether the new view is added to it
    // or the parent only supplies layout params.
    return ViewDataBinding.<ItemSettingsDoublerowBinding>inflateInternal(inflater, R.layout.item_settings_doublerow, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemSettingsDoublerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsDoublerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemSettingsDoublerowBinding>inflateInternal(inflater, R.layout.item_settings_doublerow, null, false, _bindingComponent);
  }

  /**
   * For a view already inflated from item_settings_doublerow; the cast inside assumes that layout.
   */
  public static ItemSettingsDoublerowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsDoublerowBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemSettingsDoublerowBinding)bind(_bindingComponent, view, R.layout.item_settings_doublerow);
  }
}
