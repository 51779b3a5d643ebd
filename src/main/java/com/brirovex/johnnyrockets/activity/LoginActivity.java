/*
 * Signs an existing user in with mail and password. A click on Login first runs validate, which
 * trims both inputs into fields and shows the first problem on its TextInputLayout. Only valid
 * input is Base64-encoded and sent. A successful reply saves the user and opens either
 * NearestBranchesActivity or MainActivity, depending on the branch read from preferences in
 * initScreen. Forgot password opens ForgotPasswordActivity on top of this screen.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirovex.johnnyrockets.AppConstants;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.account.LoginResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Device;
import com.brirovex.johnnyrockets.util.Logger;
import com.brirovex.johnnyrockets.util.Validator;
import com.brirovex.johnnyrockets.util.Version;
import com.serkancay.toastfy.Toastfy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tilMail)
    TextInputLayout tilMail;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;

    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.bForgotPassword)
    Button bForgotPassword;

    /**
     * Filled by validate and read by sendLoginRequest, so validate must run before each request.
     */
    private String mMail;
    private String mPassword;
    private Branch mBranch;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds the flags the caller chooses to the intent before starting this screen.
     */
    public static void start(final Context context, final int flags) {
        final Intent intent = new Intent(context, LoginActivity.class).addFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public void initScreen() {
        mBranch = getPreferences().getBranch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.bLogin, R.id.bForgotPassword})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.bLogin:
                if (validate()) {
                    sendLoginRequest();
                }
                break;
            case R.id.bForgotPassword:
                startForgotPasswordActivity();
                break;
        }
    }

    private void startForgotPasswordActivity() {
        final Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    private boolean validate() {
        mMail = etMail.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();
        // Errors are reset before checking, and only the first failing input shows one: a bad mail
        // hides any password problem until the mail is fixed.
        tilMail.setError("");
        tilPassword.setError("");
        if (!Validator.mail(mMail)) {
            tilMail.setError(getString(R.string.account_information_activity_mail_validate));
            return false;
        } else if (TextUtils.isEmpty(mPassword)) {
            tilPassword.setError(getString(R.string.login_activity_password_validate));
            return false;
        }
        return true;
    }

    private void sendLoginRequest() {
        showProgressDialog();
        // The login call gets mail, password and "2" first, empty strings in the four location and
        // district slots, then device id and "A", and later device model and app version.
        final String params[] = new String[8];
        params[0] = Base64.encode(mMail);
        params[1] = Base64.encode(mPassword);
        params[2] = Base64.encode(AppConstants.device_id);
        params[3] = Base64.encode("A");
        params[4] = Base64.encode("2");
        String deviceModel = Base64.encode(Device.getDeviceName());
        String appVersion = Base64.encode(Version.getVersionName(this));

        final Call<LoginResponse> call = getApp().getApiEndpoint().createLoginRequest(
                params[0], params[1], params[4], "", "", "", "", params[2], params[3], "", deviceModel, "", "", "", appVersion
        );
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
                // The dialog opened at the start of sendLoginRequest closes whatever the outcome.
                hideProgressDialog();
                if (response.body().isSuccess()) {
                    Logger.L("PART2: " + response.body().getPart2());
                    final User user = response.body().getUser();
                    getPreferences().saveUser(user);
                    // mBranch holds the value read in initScreen, not the current preference.
                    if (mBranch == null) {
                        NearestBranchesActivity.start(LoginActivity.this);
                    } else {
                        startMainActivity();
                    }
                } else {
                    // A refusal shows the generic network error, not a server message.
                    Toastfy.m(LoginActivity.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                hideProgressDialog();
                Logger.L("Fail: " + throwable.getMessage());
                Toastfy.m(LoginActivity.this, getString(R.string.network_error));
            }
        });
    }

    private void startMainActivity() {
        final Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from MainActivity does not
        // return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
