/*
 * Looks up the five views of a MainFragment layout by id and stores them in the fragment's fields,
 * then sets them back to null on unbind. Each id must exist with the given view type, or the
 * lookup throws. A second unbind throws because the target is already cleared.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.rvMainCategories = Utils.findRequiredViewAsType(source, R.id.rvMainCategories, "field 'rvMainCategories'", RecyclerView.class);
    target.ibMenu = Utils.findRequiredViewAsType(source, R.id.ibMenu, "field 'ibMenu'", ImageButton.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ibSearch, "field 'ibSearch'", ImageButton.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // The field tvCityName is bound to the view with id tvCity, and the error message uses the
    // field name.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // This fails on a second call because the line below clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainCategories = null;
    target.ibMenu = null;
    target.ibSearch = null;
    target.videoView = null;
    target.tvCityName = null;
  }
}
