/*
 * Title-less dialog that only shows the searching-branches layout. It has no buttons or callbacks,
 * so the caller shows it and dismisses it around the branch lookup.
 */
package com.brirovex.johnnyrockets.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirovex.johnnyrockets.R;

/**
 * Spinner with a "searching nearest branches" text, shown while the branch list is fetched.
 */
public class SearchingBranchesDialog extends DialogFragment {

    /**
     * Unlike the other dialogs here, this factory creates a new instance. Passing false stops the
     * user from closing it with back or a tap outside.
     */
    public static SearchingBranchesDialog newInstance(boolean cancelable) {
        SearchingBranchesDialog dialog = new SearchingBranchesDialog();
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_searching_branches, container, false);
    }
}
