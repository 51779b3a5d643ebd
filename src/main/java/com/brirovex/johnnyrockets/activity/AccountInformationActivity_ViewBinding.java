/*
 * Binds the activity's view fields to the views in its layout by id and clears them again. The
 * constructor looks up each of the twelve ids. unbind nulls every field and may run only once per
 * binding.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class AccountInformationActivity_ViewBinding implements Unbinder {
  private AccountInformationActivity target;

  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target) {
    // Without an explicit root view, lookups search the whole window through its decor view, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in the error.
    target.bSave = Utils.findRequiredViewAsType(source, R.id.bSave, "field 'bSave'", Button.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.flAvatarButton = Utils.findRequiredViewAsType(source, R.id.flAvatarButton, "field 'flAvatarButton'", FrameLayout.class);
    target.ivCameraButton = Utils.findRequiredViewAsType(source, R.id.ivCameraButton, "field 'ivCameraButton'", ImageView.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", EditText.class);
    target.llCityButton = Utils.findRequiredViewAsType(source, R.id.llCityButton, "field 'llCityButton'", LinearLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.bChangePassword = Utils.findRequiredViewAsType(source, R.id.bChangePassword, "field 'bChangePassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInformationActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bSave = null;
    target.ibBack = null;
    target.ivAvatar = null;
    target.flAvatarButton = null;
    target.ivCameraButton = null;
    target.etMail = null;
    target.etName = null;
    target.etSurname = null;
    target.llCityButton = null;
    target.tvCityName = null;
    target.etPhoneNumber = null;
    target.bChangePassword = null;
  }
}
