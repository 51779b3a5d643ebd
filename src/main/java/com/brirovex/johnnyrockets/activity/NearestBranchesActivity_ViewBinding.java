/*
 * Assigns the branch list, the map container and the two location text views of a
 * NearestBranchesActivity from its layout, and nulls them on unbind. The constructor resolves all
 * four ids in one pass under a root view; with no root given, it uses the window's decor view.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class NearestBranchesActivity_ViewBinding implements Unbinder {

    private NearestBranchesActivity target;

    @UiThread
    public NearestBranchesActivity_ViewBinding(NearestBranchesActivity target) {
        // The decor view is the window's top view, so any id in the activity's content layout is
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearestBranchesActivity_ViewBinding(NearestBranchesActivity target, View source) {
        this.target = target;

        target.rvBranches = Utils.findRequiredViewAsType(source, R.id.rvBranches, "field 'rvBranches'", RecyclerView.class);
        target.flMapContent = Utils.findRequiredViewAsType(source, R.id.flMapContent, "field 'flMapContent'", FrameLayout.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearestBranchesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any repeated unbind call hit the
        // IllegalStateException above.
        this.target = null;

        target.rvBranches = null;
        target.flMapContent = null;
        target.tvCityName = null;
        target.tvAddress = null;
    }
}
