/*
 * Yes/no dialog that asks about adding a drink. newInstance sets cancelability and an optional
 * Activity on this same object. onCreateView inflates the layout with that activity's inflater
 * when one is given, or else with the inflater passed in, and wires both buttons. A tap dismisses
 * the dialog and then calls onYesSelect or onNoSelect on the callback, if one is set.
 */
package com.brirovex.johnnyrockets.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brirovex.johnnyrockets.R;

/**
 * Asks whether the user wants a drink with the order. Either answer closes the dialog and is then
 * reported to the callback.
 */
public class SuggestionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional. When null, onCreateView uses the inflater the framework passes in.
     */
    private Activity mActivity;
    private Callback mCallback;

    private Button bYes;
    private Button bNo;

    public interface Callback {
        void onYesSelect();

        void onNoSelect();
    }

    /**
     * Sets up this instance and returns it; the activity inflates the dialog's view.
     */
    public SuggestionDialog newInstance(boolean cancelable, Activity activity) {
        setCancelable(cancelable);
        mActivity = activity;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = mActivity != null ? LayoutInflater.from(mActivity) : inflater;
        View view = layoutInflater.inflate(R.layout.dialog_suggestion, container, false);
        bYes = (Button) view.findViewById(R.id.bYes);
        bNo = (Button) view.findViewById(R.id.bNo);
        bYes.setOnClickListener(this);
        bNo.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first and whether or not a callback exists, so it never stays open
        // after a tap.
        dismiss();
        if (mCallback == null) return;
        if (bYes == v) {
            mCallback.onYesSelect();
        } else if (bNo == v) {
            mCallback.onNoSelect();
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
