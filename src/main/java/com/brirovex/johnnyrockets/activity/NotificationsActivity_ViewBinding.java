/*
 * Binds the notification list, back button, swipe-refresh layout and edit button of a
 * NotificationsActivity, and nulls those fields on unbind. All four lookups run in the
 * two-argument constructor, and each is typed to its field's class.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class NotificationsActivity_ViewBinding implements Unbinder {

    private NotificationsActivity target;

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        // The one-argument form searches the whole activity window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;

        target.lvNotifications = Utils.findRequiredViewAsType(source, R.id.lvNotifications, "field 'lvNotifications'", ListView.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.bEdit = Utils.findRequiredViewAsType(source, R.id.bEdit, "field 'bEdit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the binding is spent, and the fields are cleared through the local copy
        // of the target.
        this.target = null;

        target.lvNotifications = null;
        target.ibBack = null;
        target.swipeRefresh = null;
        target.bEdit = null;
    }
}
