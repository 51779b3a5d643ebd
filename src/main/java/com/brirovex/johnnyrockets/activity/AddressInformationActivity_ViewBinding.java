/*
 * Connects AddressInformationActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required view by id. It stores the seven edit texts on the
 * activity and routes the back and save buttons to onViewClicked through debouncing listeners.
 * unbind reverses all of this so the activity holds no view references. A binding can be released
 * only once.
 */
package com.brirovex.johnnyrockets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirovex.johnnyrockets.R;

public class AddressInformationActivity_ViewBinding implements Unbinder {
    private AddressInformationActivity target;

    /**
     * Kept so that unbind can detach the click listeners it set.
     */
    private View ibBackView;
    private View ibSaveView;

    @UiThread public AddressInformationActivity_ViewBinding(AddressInformationActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public AddressInformationActivity_ViewBinding(final AddressInformationActivity target,
            View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the id is missing from the layout or its view is
        // not an EditText.
        target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
        target.etDetails = Utils.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
        target.etLine1 = Utils.findRequiredViewAsType(source, R.id.etLine1, "field 'etLine1'", EditText.class);
        target.etLine2 = Utils.findRequiredViewAsType(source, R.id.etLine2, "field 'etLine2'", EditText.class);
        target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
        target.etSubCity = Utils.findRequiredViewAsType(source, R.id.etSubCity, "field 'etSubCity'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
        ibBackView = view;
        // The debouncing listener collapses rapid repeated taps into a single onViewClicked call,
        // so a fast double tap on Save does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibSave, "method 'onViewClicked'");
        ibSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        AddressInformationActivity target = this.target;
        // A null target marks a binding that has already been released, so a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCity = null;
        target.etDetails = null;
        target.etLine1 = null;
        target.etLine2 = null;
        target.etPostCode = null;
        target.etSubCity = null;
        target.etTitle = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
        ibSaveView.setOnClickListener(null);
        ibSaveView = null;
    }
}
