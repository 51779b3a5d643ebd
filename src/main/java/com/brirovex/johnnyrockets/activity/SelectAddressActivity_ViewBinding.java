/*
 * Assigns SelectAddressActivity's four view fields by looking up their ids inside a root view, and
 * sets them back to null on unbind. Construct it only after the layout is in place, because every
 * lookup is required. Unbind may run once only.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // With only the activity given, its window's decor view is the root that is searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not of the given class.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.llAddAddressButton = Utils.findRequiredViewAsType(source, R.id.llAddAddressButton, "field 'llAddAddressButton'", LinearLayout.class);
    target.bContinue = Utils.findRequiredViewAsType(source, R.id.bContinue, "field 'bContinue'", Button.class);
    target.lvAddresses = Utils.findRequiredViewAsType(source, R.id.lvAddresses, "field 'lvAddresses'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind reach this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.llAddAddressButton = null;
    target.bContinue = null;
    target.lvAddresses = null;
  }
}
