/*
 * Binds LoginActivity's two text fields, their TextInputLayouts and the Forgot password button
 * from the layout, and sends clicks on Forgot password and Login to onViewClicked. The Login
 * button has no field in the activity, so its view is kept here only so unbind can detach its
 * listener. DebouncingOnClickListener drops a click that follows another too closely, which stops
 * a quick double tap from reaching onViewClicked twice.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View bForgotPasswordView;
  private View bLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain every bound id.
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tilMail = Utils.findRequiredViewAsType(source, R.id.tilMail, "field 'tilMail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    // The view is looked up once and then cast for the field, so the same instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.bForgotPassword, "field 'bForgotPassword' and method 'onViewClicked'");
    target.bForgotPassword = Utils.castView(view, R.id.bForgotPassword, "field 'bForgotPassword'", Button.class);
    bForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bLogin, "method 'onViewClicked'");
    bLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMail = null;
    target.etPassword = null;
    target.tilMail = null;
    target.tilPassword = null;
    target.bForgotPassword = null;

    // Removing the listeners stops the views from keeping the activity alive, since each listener
    // holds it.
    bForgotPasswordView.setOnClickListener(null);
    bForgotPasswordView = null;
    bLoginView.setOnClickListener(null);
    bLoginView = null;
  }
}
