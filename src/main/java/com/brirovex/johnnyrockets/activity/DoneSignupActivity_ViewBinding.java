/*
 * Connects DoneSignupActivity to its layout: the one-argument constructor searches the window's
 * decor view, the Done button is stored in the activity's bDone field, and Done, Previous and
 * Restart all send their clicks to onViewClicked. DebouncingOnClickListener ignores a click that
 * comes right after another, so a quick double tap does not send two account requests. unbind
 * clears the field and the listeners.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class DoneSignupActivity_ViewBinding implements Unbinder {
  private DoneSignupActivity target;

  private View bDoneView;
  private View bPreviousView;
  private View bRestartView;

  @UiThread
  public DoneSignupActivity_ViewBinding(DoneSignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneSignupActivity_ViewBinding(final DoneSignupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.bDone, "field 'bDone' and method 'onViewClicked'");
    target.bDone = Utils.castView(view, R.id.bDone, "field 'bDone'", Button.class);
    bDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bPrevious, "method 'onViewClicked'");
    bPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bRestart, "method 'onViewClicked'");
    bRestartView = view;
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
    DoneSignupActivity target = this.target;
    // unbind works once per instance; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bDone = null;

    // Detaching the listeners stops the views from holding the activity, which every listener
    // captures.
    bDoneView.setOnClickListener(null);
    bDoneView = null;
    bPreviousView.setOnClickListener(null);
    bPreviousView = null;
    bRestartView.setOnClickListener(null);
    bRestartView = null;
  }
}
