/*
 * Base screen that subclasses configure by overriding getLayoutId and initScreen. onCreate sets
 * the layout, binds the annotated views, creates the preferences helper and the progress dialog,
 * and then calls initScreen, in that order. Because of this order, subclass setup can already use
 * bound views and getPreferences. A subclass that keeps the default layout id of -1 gets none of
 * these steps, so getPreferences and the stored fragment manager stay null. The other methods are
 * helpers for swapping fragments in a container, showing dialogs and showing or hiding one shared
 * progress dialog.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.brirovex.johnnyrockets.App;
import com.brirovex.johnnyrockets.dialog.ProgressDialog;
import com.brirovex.johnnyrockets.helper.PreferencesHelper;

public class BaseActivity extends AppCompatActivity {

    private PreferencesHelper mPreferencesHelper;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mLayoutId;
    private ProgressDialog mProgressDialog;

    /**
     * -1 means no layout. onCreate then skips layout, binding, preferences and initScreen.
     */
    public int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLayoutId = getLayoutId();
        mContext = this;
        if (mLayoutId != -1) {
            setContentView(mLayoutId);
            ButterKnife.bind(this);
            mFragmentManager = getSupportFragmentManager();
            mPreferencesHelper = new PreferencesHelper(this);
            initProgressDialog();
            initScreen();
        }
    }

    public void initScreen() {

    }

    /**
     * Made non-cancelable so back or an outside tap cannot close it; only hideProgressDialog does.
     */
    public void initProgressDialog() {
        mProgressDialog = ProgressDialog.instance();
        mProgressDialog.setCancelable(false);
    }

    public App getApp() {
        return (App) getApplication();
    }

    public void addFragment(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(id, fragment).commit();
    }

    public void replaceFragment(int id, Fragment fragment, boolean isAddToBackStack) {
        if (isAddToBackStack) {
            getSupportFragmentManager().beginTransaction()
                    .replace(id, fragment)
                    .addToBackStack(fragment.getTag())
                    .commit();
        } else {
            // popBackStack is asynchronous, so getBackStackEntryCount stays fixed during the loop
            // and one pop is queued for each entry, which empties the stack. This relies on
            // mFragmentManager, which is set only when a layout id was given.
            for (int i = 0; i < mFragmentManager.getBackStackEntryCount(); i++) {
                mFragmentManager.popBackStack();
            }

            // commitAllowingStateLoss lets the swap go ahead even after the activity state was
            // saved, accepting that it may be lost if the activity is recreated.
            getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
        }
    }

    public void setFragmentToContainer(int containerLayout, Fragment fragment, boolean isAddToBackStack) {
        // The class name serves as the back stack entry name, so entries are told apart by
        // fragment class only.
        String backstackName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        if (isFragmentInBackstack(manager, backstackName)) {
            // Flag 0 pops down to the newest entry with this name but keeps that entry on top. The
            // existing instance is shown again and the passed fragment is not used. Example: with
            // stack A, B, C, asking for B pops only C.
            manager.popBackStackImmediate(backstackName, 0);
        } else {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(containerLayout, fragment);
            if (isAddToBackStack) {
                ft.addToBackStack(backstackName);
            }
            ft.commit();
        }
    }

    public void showDialog(DialogFragment dialogFragment) {
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Compares each entry's name with the given one. The given name must be non-null; entries with
     * no name simply don't match.
     */
    public static boolean isFragmentInBackstack(final FragmentManager fragmentManager, final String fragmentTagName) {
        for (int entry = 0; entry < fragmentManager.getBackStackEntryCount(); entry++) {
            if (fragmentTagName.equals(fragmentManager.getBackStackEntryAt(entry).getName())) {
                return true;
            }
        }
        return false;
    }

    public void showProgressDialog() {
        // A dialog that a show has committed has its fragment manager before it is added, so this
        // check keeps the same dialog instance from being shown twice.
        if (mProgressDialog != null && mProgressDialog.getFragmentManager() == null) showDialog(mProgressDialog);
    }

    public void hideProgressDialog() {
        // A reply or a delayed step may end after the screen was left, when its state is saved.
        if (mProgressDialog != null) mProgressDialog.dismissAllowingStateLoss();
    }

    public PreferencesHelper getPreferences() {
        return mPreferencesHelper;
    }

    public Context getContext() {
        return mContext;
    }
}
