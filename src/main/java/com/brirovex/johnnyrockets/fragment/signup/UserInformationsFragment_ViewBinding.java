/*
 * Binds UserInformationsFragment to its layout. The constructor looks up the two text fields and
 * their input layouts by id into the fragment and sends bContinue clicks to onViewClicked. unbind
 * clears those fields and the listener, and may be called only once.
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

public class UserInformationsFragment_ViewBinding implements Unbinder {
  private UserInformationsFragment target;

  private View view7f080039;

  @UiThread
  public UserInformationsFragment_ViewBinding(final UserInformationsFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
    target.tilSurname = Utils.findRequiredViewAsType(source, R.id.tilSurname, "field 'tilSurname'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onViewClicked'");
    view7f080039 = view;
    // The debouncing listener ignores a click that comes too soon after one it handled, so fast
    // repeated taps give one onViewClicked.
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
    UserInformationsFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etSurname = null;
    target.tilName = null;
    target.tilSurname = null;

    view7f080039.setOnClickListener(null);
    view7f080039 = null;
  }
}
