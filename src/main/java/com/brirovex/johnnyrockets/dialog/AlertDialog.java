/*
 * Reusable yes/no dialog built as a DialogFragment. The caller sets the title, button texts and
 * callback through the setters and cancelability through newInstance, then shows the dialog.
 * onCreateView applies only the texts that were set, and the layout's own text stays otherwise. A
 * button tap dismisses the dialog first and then calls onPositiveClick or onNegativeClick.
 */
package com.brirovex.johnnyrockets.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brirovex.johnnyrockets.R;

/**
 * Yes/no question. Texts left unset fall back to a generic question and yes/no buttons. Either
 * button closes the dialog and then reports to the callback.
 */
public class AlertDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null keeps the layout's text. These are read only in onCreateView, so they must be set
     * before the view is created.
     */
    private String mTitle;
    private String mPositive;
    private String mNegative;
    private Callback mCallback;

    private Button bPositive;
    private Button bNegative;

    public interface Callback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Sets up this instance and returns it.
     */
    public AlertDialog newInstance(boolean cancelable) {
        // Works on this same object rather than creating a new one, so setters called before or
        // after it apply to the dialog that is shown.
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window title, because the layout carries its own title text.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        bPositive = (Button) view.findViewById(R.id.bPositive);
        bNegative = (Button) view.findViewById(R.id.bNegative);

        if (mTitle != null) tvTitle.setText(mTitle);
        if (mPositive != null) bPositive.setText(mPositive);
        if (mNegative != null) bNegative.setText(mNegative);

        bPositive.setOnClickListener(this);
        bNegative.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The dialog closes even when no callback is set, and then nothing is reported.
        if (mCallback == null) return;
        if (bPositive == v) {
            mCallback.onPositiveClick();
        } else if (bNegative == v) {
            mCallback.onNegativeClick();
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPositive(String positive) {
        mPositive = positive;
    }

    public void setNegative(String negative) {
        mNegative = negative;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
