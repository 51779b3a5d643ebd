/*
 * Binds ContactInformationsFragment to its layout. The constructor looks up each required view by
 * id, casts it into the fragment's fields and routes bContinue clicks to onViewClicked, and unbind
 * undoes all of it. unbind may be called at most once per binding.
 */
package com.brirovex.johnnyrockets.fragment.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class ContactInformationsFragment_ViewBinding implements Unbinder {
  private ContactInformationsFragment target;

  private View view7f080039;

  @UiThread
  public ContactInformationsFragment_ViewBinding(final ContactInformationsFragment target,
      View source) {
    this.target = target;

    View view;
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tilMail = Utils.findRequiredViewAsType(source, R.id.tilMail, "field 'tilMail'", TextInputLayout.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.tilPhone, "field 'tilPhone'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onViewClicked'");
    view7f080039 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInformationsFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMail = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tilMail = null;
    target.tilPhone = null;
    target.tilPassword = null;

    // The listener is removed so the button no longer holds a reference to this binding and,
    // through it, the fragment.
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
  }
}
