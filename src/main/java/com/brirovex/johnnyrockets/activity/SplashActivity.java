/*
 * Decides the app's first screen after a startup delay. It asks Firebase for an instance-id token
 * and stores it in the shared AppConstants.device_id, applies the saved language to the resources
 * and clears the saved branch. It then polls every two seconds until a token is present. After
 * that it routes by saved state: with no user to WelcomeActivity, with a user but no branch to
 * NearestBranchesActivity, otherwise to MainActivity, and this screen finishes.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.brirovex.johnnyrockets.AppConstants;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.Locale;

public class SplashActivity extends BaseActivity {

    private User mUser;
    private Branch mBranch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initScreen() {

        // The token arrives asynchronously. The delayed check reads device_id instead of waiting
        // on this task, and a failed task leaves device_id as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    AppConstants.device_id = task.getResult().getToken();
                }
            }
        });

        // A saved language of "2" switches the base resources to English; any other value selects
        // Turkish for Turkey.
        if (getPreferences().getLanguage().equals("2")) {
            Resources res = getBaseContext().getResources();
            Configuration config = new Configuration(res.getConfiguration());
            // The inner Locale supplies only the language code "en", so the resulting locale
            // carries no country.
            config.locale = new Locale(new Locale("en").getLanguage());
            // Changes the locale on the base context's Resources, so later string lookups through
            // that object use the chosen language.
            res.updateConfiguration(config, null);
        } else {
            Resources res = getBaseContext().getResources();
            Configuration config = new Configuration(res.getConfiguration());
            config.locale = new Locale("tr", "TR");
            res.updateConfiguration(config, null);
        }

        getPreferences().saveBranch(null);
        checkDeviceIdWithDelay();
    }

    /**
     * Returns true once any token has been stored, that is, once device_id differs from the empty
     * string.
     */
    private boolean checkDeviceId() {
        if (!AppConstants.device_id.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Each run posts one check 2000 ms later on the current thread's looper. A missing token
     * triggers another token request and another post, so while no token arrives the check repeats
     * every two seconds with no limit.
     */
    private void checkDeviceIdWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.L("Checking id with delay");
                if (checkDeviceId()) {
                    Logger.L("DeviceId: " + AppConstants.device_id);
                    mUser = getPreferences().getUser();
                    mBranch = getPreferences().getBranch();
                    if(mUser == null){
                        WelcomeActivity.start(getContext());
                    }else if(mBranch == null){
                        NearestBranchesActivity.start(getContext());
                    }else
                        MainActivity.start(getContext());

                    // Finishing after starting the next screen takes the splash off the back
                    // stack, so Back from that screen does not return here.
                    finish();
                } else {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (task.isSuccessful()) {
                                AppConstants.device_id = task.getResult().getToken();
                            }
                        }
                    });
                    // Checks again after the same delay, until the token has arrived.
                    checkDeviceIdWithDelay();
                }
            }
        }, 2000);
    }
}
