/*
 * Copies four views of a MobileOrdersActivity layout into the activity's fields and later nulls
 * them. The constructor does the lookups by id under the given root view, each typed to its
 * field's class. unbind sets the fields back to null and can run only once per binding, because it
 * clears its own target reference first.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class MobileOrdersActivity_ViewBinding implements Unbinder {
    private MobileOrdersActivity target;

    @UiThread
    public MobileOrdersActivity_ViewBinding(MobileOrdersActivity target) {
        // With no explicit root, views are searched under the activity window's decor view, so the
        // content layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileOrdersActivity_ViewBinding(MobileOrdersActivity target, View source) {
        this.target = target;

        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'wvContent'", WebView.class);
        target.bShowCart = Utils.findRequiredViewAsType(source, R.id.bShowCart, "field 'bShowCart'", Button.class);
        target.bComplete = Utils.findRequiredViewAsType(source, R.id.bComplete, "field 'bComplete'", Button.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileOrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvContent = null;
        target.bShowCart = null;
        target.bComplete = null;
        target.ibBack = null;
    }
}
