/*
 * ButterKnife binding for CartFragment. The constructor looks up each of the five views in the
 * inflated layout by id and assigns them to the fragment's fields, and fails if a view is missing
 * or has the wrong type. unbind sets those fields back to null. BaseFragment gets this object from
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    target.rvCartProducts = Utils.findRequiredViewAsType(source, R.id.rvCartProducts, "field 'rvCartProducts'", RecyclerView.class);
    target.bContinue = Utils.findRequiredViewAsType(source, R.id.bContinue, "field 'bContinue'", Button.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ibDelete, "field 'ibDelete'", ImageButton.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.wvCartSummary = Utils.findRequiredViewAsType(source, R.id.wvCartSummary, "field 'wvCartSummary'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // The target is cleared first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCartProducts = null;
    target.bContinue = null;
    target.ibDelete = null;
    target.swipeRefresh = null;
    target.wvCartSummary = null;
  }
}
