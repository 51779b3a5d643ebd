/*
 * Inflates the layout a subclass names through getLayoutId, binds its views with ButterKnife,
 * creates a PreferencesHelper and a non-cancelable progress dialog, then calls initScreen so the
 * subclass can set itself up. If getLayoutId keeps its default of -1, none of those steps run and
 * the Fragment's own onCreateView result is returned, so getPreferences stays null and initScreen
 * is never called. The unbinder saved during onCreateView is released in onDestroyView. The
 * helpers for the app object, fragment replacement and dialogs all go through the host activity.
 */
package com.brirovex.johnnyrockets.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brirovex.johnnyrockets.App;
import com.brirovex.johnnyrockets.activity.BaseActivity;
import com.brirovex.johnnyrockets.dialog.ProgressDialog;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;

public class BaseFragment extends Fragment {

    /**
     * Set in onCreateView before initScreen runs, so subclasses can use it throughout their setup.
     */
    public Context mContext;
    private BaseActivity mActivity;
    private PreferencesHelper mPreferencesHelper;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        mContext = getContext();
        mActivity = (BaseActivity) getActivity();
        // -1 is the default from getLayoutId and means the subclass supplies no layout.
        if (layoutId != -1) {
            View view = inflater.inflate(layoutId, container, false);
            // Binding has to happen before initScreen, because subclasses use their bound views
            // there.
            mUnbinder = ButterKnife.bind(this, view);
            mPreferencesHelper = new PreferencesHelper(mContext);
            initProgressDialog();
            initScreen();
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    public int getLayoutId() {
        return -1;
    }

    public void initScreen() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Each onCreateView creates a new dialog instance, replacing the earlier one.
     */
    public void initProgressDialog() {
        mProgressDialog = ProgressDialog.instance();
        mProgressDialog.setCancelable(false);
    }

    @Nullable
    public App getApp() {
        // Returns null while the fragment is detached, and subclasses skip their network requests
        // in that case.
        if (isAdded()) {
            return (App) getActivity().getApplication();
        }
        return null;
    }

    public void replaceFragment(int viewId, Fragment fragment) {
        // When the fragment is not added, nothing is committed and the call does nothing.
        if (isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commit();
        }
    }

    public void showDialog(DialogFragment alert) {
        // Uses the activity cached in onCreateView, so it only works after the view has been
        // created.
        alert.show(mActivity.getSupportFragmentManager(), alert.getTag());
    }

    public PreferencesHelper getPreferences() {
        return mPreferencesHelper;
    }

    public Unbinder getUnbinder() {
        return mUnbinder;
    }

    public void showProgressDialog() {
        // A dialog that a show has committed has its fragment manager before it is added, so this
        // check keeps the single dialog instance from being shown twice.
        if (mProgressDialog != null && mProgressDialog.getFragmentManager() == null) {
            showDialog(mProgressDialog);
        }
    }

    public void hideProgressDialog() {
        // A reply may arrive after the screen was left, when its state is saved.
        if (mProgressDialog != null) {
            mProgressDialog.dismissAllowingStateLoss();
        }
    }
}
