/*
 * Binds FavoritesFragment's three view fields to the views with matching ids under the given root
 * view, and clears those fields again on unbind.
 */
package com.brirovex.johnnyrockets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

/**
 * The constructor fails if a required view is missing or has another type, and the field label
 * passed in each call names that field in the error.
 */
public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.rvFavorites, "field 'rvFavorites'", RecyclerView.class);
    target.llEmptyContent = Utils.findRequiredViewAsType(source, R.id.llEmptyContent, "field 'llEmptyContent'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of the views once its view is gone.
    target.rvFavorites = null;
    target.llEmptyContent = null;
    target.swipeRefresh = null;
  }
}
