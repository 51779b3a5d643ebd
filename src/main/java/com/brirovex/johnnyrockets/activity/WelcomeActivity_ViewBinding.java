/*
 * Wires WelcomeActivity to its layout. The indicator, version text and pager are looked up by id
 * into the activity's fields. The login, sign-up and skip buttons each get a click listener that
 * forwards to onViewClicked, and their views are kept here so unbind can detach those listeners.
 * Unbind clears everything and may run only once.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * These are held only so unbind can reach the buttons again, since the activity has no fields
   * for them.
   */
  private View bLoginView;
  private View bSignupView;
  private View bSkipView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view is the root searched, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bLogin, "method 'onViewClicked'");
    bLoginView = view;
    // The debouncing listener drops a repeat click delivered before the main thread runs again, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bSignup, "method 'onViewClicked'");
    bSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bSkip, "method 'onViewClicked'");
    bSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.indicator = null;
    target.tvVersion = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so a click after unbind no longer
    // reaches the activity.
    bLoginView.setOnClickListener(null);
    bLoginView = null;
    bSignupView.setOnClickListener(null);
    bSignupView = null;
    bSkipView.setOnClickListener(null);
    bSkipView = null;
  }
}
