/*
 * Finishes sign-up: it reads the details gathered on earlier screens from the launching intent,
 * waits for one location fix, then creates the account and logs in with it. initScreen shows a
 * progress dialog and either connects the location helper or asks for location permission. The
 * permission result, the settings result and the helper callbacks carry that chain on until a fix
 * is stored, which enables the Done button. Pressing Done sends the account request, and only a
 * successful reply triggers the login request, whose success saves the user and opens either
 * branch selection or the main screen.
 */
package com.brirovex.johnnyrockets.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirovex.johnnyrockets.AppConstants;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.helper.GeocoderHelper;
import com.brirovex.johnnyrockets.helper.LocationHelper;
import com.brirovex.johnnyrockets.helper.PermissionHelper;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.City;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.account.LoginResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.NewAccountResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Device;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.util.Version;
import com.serkancay.toastfy.Toastfy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoneSignupActivity extends BaseActivity {

    /**
     * Intent keys the caller fills before starting this screen; initScreen reads all six, and
     * EXTRA_CITY must hold a Serializable City because both requests call getName on it.
     */
    public static final String EXTRA_NAME = "extra.Name";
    public static final String EXTRA_SURNAME = "extra.Surname";
    public static final String EXTRA_MAIL = "extra.Mail";
    public static final String EXTRA_PHONE = "extra.Phone";
    public static final String EXTRA_PASSWORD = "extra.Password";
    public static final String EXTRA_CITY = "extra.City";

    private String mName;
    private String mSurname;
    private String mMail;
    private String mPhone;
    private String mPassword;
    private City mCity;
    /**
     * Read from preferences once in initScreen; null here makes a successful login open
     * NearestBranchesActivity instead of MainActivity.
     */
    private Branch mBranch;
    /**
     * Coordinates of the fix; they stay 0.0 until the delayed runnable in onLocationReceived
     * stores them, and both requests send them as text.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Created in initScreen and set to null in onStop, so code that can run after onStop checks it
     * for null first, as the delayed runnable does.
     */
    private LocationHelper mLocationHelper;

    @BindView(R.id.bDone)
    Button bDone;

    @Override
    public void initScreen() {
        final Intent intent = getIntent();
        mName = intent.getStringExtra(EXTRA_NAME);
        mSurname = intent.getStringExtra(EXTRA_SURNAME);
        mMail = intent.getStringExtra(EXTRA_MAIL);
        mPhone = intent.getStringExtra(EXTRA_PHONE);
        mPassword = intent.getStringExtra(EXTRA_PASSWORD);
        mCity = (City) intent.getSerializableExtra(EXTRA_CITY);
        mBranch = getPreferences().getBranch();
        // The dialog stays up until a fix is stored or the chain stops; onError, a declined
        // settings result and a denied permission each hide it.
        showProgressDialog();
        mLocationHelper = new LocationHelper(this);
        mLocationHelper.setCallback(mLocationCallback);
        // With permission already granted the helper connects at once; otherwise
        // onRequestPermissionsResult connects it once the user answers.
        if (PermissionHelper.isLocationPermissionsGranted(this)) {
            mLocationHelper.connectGoogleApi();
        } else {
            PermissionHelper.requestLocationPermissions(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_done_signup;
    }

    @Override
    protected void onStop() {
        // Location work stops whenever the screen leaves view; nothing in this class recreates the
        // helper except initScreen.
        super.onStop();
        if (mLocationHelper != null) {
            mLocationHelper.disconnectGoogleApi();
        }
        mLocationHelper = null;
    }

    /**
     * Drives the location chain: a connection starts updates, a fix is stored and updates stop,
     * and an error only hides the dialog.
     */
    private LocationHelper.Callback mLocationCallback = new LocationHelper.Callback() {
        @Override
        public void onLocationReceived(final double latitude, final double longitude) {
            Logger.L("Yep! Location received");
            // The fix is applied 3000 ms later through a Handler on the calling thread's looper,
            // so the dialog stays up about three seconds after the fix is reported.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLatitude = latitude;
                    mLongitude = longitude;
                    // One fix is enough, so updates stop once it is stored; onStop may have
                    // stopped them and dropped the helper already.
                    if (mLocationHelper != null) {
                        mLocationHelper.disconnectGoogleApi();
                    }
                    // Done is enabled only once coordinates are stored, which ties the account
                    // request to a real fix.
                    bDone.setEnabled(true);
                    hideProgressDialog();
                }
            }, 3000);
        }

        @Override
        public void onGoogleApiConnected() {
            // Updates can start only after the API client reports it is connected.
            mLocationHelper.startLocationUpdates();
        }

        @Override
        public void onError() {
            hideProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the helper's REQUEST_CHECK_SETTINGS code, OK resumes updates; any other result hides
        // the dialog and leaves Done as it was.
        if (LocationHelper.REQUEST_CHECK_SETTINGS == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                mLocationHelper.startLocationUpdates();
            } else {
                hideProgressDialog();
                Logger.L("GPS disabled");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Logger.L("Permission result");
        // The permission state is checked again through PermissionHelper rather than read from
        // grantResults; a denial hides the dialog and shows a toast, so no fix is taken.
        if (PermissionHelper.LOCATION_PERMISSION_REQUEST_CODE == requestCode) {
            Logger.L("Location permission result");
            if (PermissionHelper.isLocationPermissionsGranted(this)) {
                mLocationHelper.connectGoogleApi();
            } else {
                hideProgressDialog();
                Toastfy.m(this, getString(R.string.done_signup_activity_location_permission_toast));
            }
        }
    }

    /**
     * Done sends the account request under a progress dialog, Previous closes this screen, and
     * Restart opens SignupActivity in a fresh task.
     */
    @OnClick({R.id.bDone, R.id.bPrevious, R.id.bRestart})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.bDone:
                showProgressDialog();
                sendNewAccountRequest();
                break;
            case R.id.bPrevious:
                finish();
                break;
            case R.id.bRestart:
                startSignupActivity();
                break;
        }
    }

    private void sendNewAccountRequest() {
        // Ten Base64-encoded fields; the call below passes them in a different order, with the
        // city (index 9) sixth, right after the phone.
        final String params[] = new String[10];
        params[0] = Base64.encode(mName);
        params[1] = Base64.encode(mSurname);
        params[2] = Base64.encode(mMail);
        params[3] = Base64.encode(mPassword);
        params[4] = Base64.encode(mPhone);
        params[5] = Base64.encode(AppConstants.device_id);
        params[6] = Base64.encode("A");
        // String concatenation turns the coordinate into text, so 41.5 becomes "41.5" before
        // encoding.
        params[7] = Base64.encode("" + mLatitude);
        params[8] = Base64.encode("" + mLongitude);
        params[9] = Base64.encode(mCity.getName());

        final Call<NewAccountResponse> call = getApp().getApiEndpoint().createNewAccountRequest(
                params[0], params[1], params[2], params[3], params[4], params[9], params[5], params[6], params[7], params[8]
        );
        call.enqueue(new Callback<NewAccountResponse>() {
            @Override
            public void onResponse(Call<NewAccountResponse> call, Response<NewAccountResponse> response) {
                // Only a successful account reply moves on to login, leaving the dialog open for
                // sendLoginRequest to close; a refusal shows the server's own message.
                if (response.body().isSuccess()) {
                    sendLoginRequest();
                    Toastfy.m(DoneSignupActivity.this, getString(R.string.done_signup_activity_success_toast));
                } else {
                    hideProgressDialog();
                    Toastfy.m(DoneSignupActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<NewAccountResponse> call, Throwable throwable) {
                hideProgressDialog();
                Logger.L("Fail: " + throwable.getMessage());
                Toastfy.m(DoneSignupActivity.this, getString(R.string.network_error));
            }
        });
    }

    private void sendLoginRequest() {
        // Reuses the sign-up fields and adds the district (index 10) and the fixed "2" (index 11);
        // the login call takes mail, password and "2" first, then latitude, longitude, city,
        // district, device id and "A", with empty strings in the other slots.
        final String params[] = new String[12];
        params[0] = Base64.encode(mName);
        params[1] = Base64.encode(mSurname);
        params[2] = Base64.encode(mMail);
        params[3] = Base64.encode(mPassword);
        params[4] = Base64.encode(mPhone);
        params[5] = Base64.encode(AppConstants.device_id);
        params[6] = Base64.encode("A");
        params[7] = Base64.encode("" + mLatitude);
        params[8] = Base64.encode("" + mLongitude);
        params[9] = Base64.encode(mCity.getName());
        // The district is looked up from the stored fix at the moment the request is built.
        params[10] = Base64.encode(new GeocoderHelper(this, mLatitude, mLongitude).getDistrict());
        params[11] = Base64.encode("2");
        String deviceModel = Base64.encode(Device.getDeviceName());
        String appVersion = Base64.encode(Version.getVersionName(this));

        final Call<LoginResponse> call = getApp().getApiEndpoint().createLoginRequest(
                params[2], params[3], params[11], params[7], params[8], params[9], params[10], params[5], params[6], "", deviceModel, "", "", "", appVersion
        );
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The dialog opened by the Done click closes here whatever the outcome; on success
                // the user is saved before the next screen starts.
                hideProgressDialog();
                if (response.body().isSuccess()) {
                    final User user = response.body().getUser();
                    getPreferences().saveUser(user);
                    if (mBranch == null) {
                        NearestBranchesActivity.start(DoneSignupActivity.this);
                    } else {
                        startMainActivity();
                    }
                } else {
                    // A refusal shows the generic network error, not a server message.
                    Toastfy.m(DoneSignupActivity.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                hideProgressDialog();
                Logger.L("Fail: " + throwable.getMessage());
                Toastfy.m(DoneSignupActivity.this, getString(R.string.network_error));
            }
        });
    }

    private void startMainActivity() {
        final Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from MainActivity does
        // not return to the sign-up screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void startSignupActivity() {
        final Intent intent = new Intent(this, SignupActivity.class);
        // The same flags make Restart discard every screen of the current sign-up attempt.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
