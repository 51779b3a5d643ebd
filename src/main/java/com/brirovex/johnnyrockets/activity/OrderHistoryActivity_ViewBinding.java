/*
 * Binds OrderHistoryActivity's ibBack and lvOrders fields to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. findRequiredViewAsType fails if an id is absent or the view has another type.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lvOrders, "field 'lvOrders'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // unbind works once: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.lvOrders = null;
  }
}
