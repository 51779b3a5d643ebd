/*
 * Looks up the seven views of a ContactInfoFragment layout by id and stores them in the fragment's
 * fields, then sets those fields back to null on unbind. The constructor runs on the UI thread
 * after the layout is inflated. unbind works once only: it clears the stored target, so a second
 * call throws.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class ContactInfoFragment_ViewBinding implements Unbinder {
  private ContactInfoFragment target;

  @UiThread
  public ContactInfoFragment_ViewBinding(ContactInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view has another type, so every id here must exist in the inflated layout.
    target.rvBranches = Utils.findRequiredViewAsType(source, R.id.rvBranches, "field 'rvBranches'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ibFacebook = Utils.findRequiredViewAsType(source, R.id.ibFacebook, "field 'ibFacebook'", ImageButton.class);
    target.ibInstagram = Utils.findRequiredViewAsType(source, R.id.ibInstagram, "field 'ibInstagram'", ImageButton.class);
    target.ibTwitter = Utils.findRequiredViewAsType(source, R.id.ibTwitter, "field 'ibTwitter'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above
    // instead of clearing twice.
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view is gone, even
    // while the fragment object lives on.
    target.rvBranches = null;
    target.tvAddress = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.ibFacebook = null;
    target.ibInstagram = null;
    target.ibTwitter = null;
  }
}
