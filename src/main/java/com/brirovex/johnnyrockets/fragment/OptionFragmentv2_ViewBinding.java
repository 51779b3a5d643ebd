/*
 * Binding class for OptionFragmentv2: the constructor finds rvOptions in the inflated view and
 * assigns it to the fragment, and unbind clears both that field and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class OptionFragmentv2_ViewBinding implements Unbinder {
  private OptionFragmentv2 target;

  @UiThread
  public OptionFragmentv2_ViewBinding(OptionFragmentv2 target, View source) {
    this.target = target;

    // The view is required: the lookup fails at once if the id is missing or is not a
    // RecyclerView.
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionFragmentv2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOptions = null;
  }
}
