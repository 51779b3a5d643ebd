/*
 * Fills the list, add and back fields of a MyAddressesActivity from its layout and clears them on
 * unbind. The lookups happen once, in the constructor, against a root view that defaults to the
 * window's decor view.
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

public class MyAddressesActivity_ViewBinding implements Unbinder {
    private MyAddressesActivity target;

    @UiThread
    public MyAddressesActivity_ViewBinding(MyAddressesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressesActivity_ViewBinding(MyAddressesActivity target, View source) {
        this.target = target;

        target.lvAddresses = Utils.findRequiredViewAsType(source, R.id.lvAddresses, "field 'lvAddresses'", ListView.class);
        target.ibAdd = Utils.findRequiredViewAsType(source, R.id.ibAdd, "field 'ibAdd'", ImageButton.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddressesActivity target = this.target;
        // A null target marks a binding that is already cleared, so a second unbind throws instead
        // of nulling the fields again; the activity keeps its fields until this runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvAddresses = null;
        target.ibAdd = null;
        target.ibBack = null;
    }
}
