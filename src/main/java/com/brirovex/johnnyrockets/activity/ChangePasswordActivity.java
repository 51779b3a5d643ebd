/*
 * Lets the logged-in user change their password and then forces a new login. initScreen attaches
 * both buttons to onClick and loads the stored user, whose id the request needs. Send runs
 * validate, which fills mOldPassword and mNewPassword. sendChangePasswordRequest then
 * Base64-encodes them together with the user id, a fixed flag and the language. On success the
 * stored user is removed and the login screen opens on a fresh task.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.account.ChangePasswordResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.serkancay.toastfy.Toastfy;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bSend) Button bSend;
    @BindView(R.id.etNewPassword) EditText etNewPassword;
    @BindView(R.id.etOldPassword) EditText etOldPassword;
    @BindView(R.id.ibBack) ImageButton ibBack;
    private String mNewPassword;
    private String mOldPassword;
    private User mUser;

    /**
     * Convenience launcher; the screen takes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(starter);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override public void initScreen() {
        ibBack.setOnClickListener(this);
        bSend.setOnClickListener(this);
        mUser = getPreferences().getUser();
    }

    @Override public void onClick(View v) {
        // Both buttons share this listener, so the clicked view is matched by identity against the
        // bound fields.
        if (ibBack == v) finish();
        else if (bSend == v) {
            if (validate()) sendChangePasswordRequest();
        }
    }

    /**
     * Trims both fields into mOldPassword and mNewPassword, clears old errors, and stops at the
     * first failing check. Both passwords are required, and the new one must differ from the old.
     */
    private boolean validate() {
        mOldPassword = etOldPassword.getText().toString().trim();
        mNewPassword = etNewPassword.getText().toString().trim();
        etNewPassword.setError(null);
        etOldPassword.setError(null);
        if (TextUtils.isEmpty(mOldPassword)) {
            etOldPassword.setError(getString(R.string.change_password_activity_old_pass_validate));
            return false;
        }
        if (TextUtils.isEmpty(mNewPassword)) {
            etNewPassword.setError(getString(R.string.change_password_activity_new_pass_validate));
            return false;
        }
        if (mOldPassword.equals(mNewPassword)) {
            etNewPassword.setError(getString(R.string.change_password_activity_match_validate));
            return false;
        }
        return true;
    }

    private void sendChangePasswordRequest() {
        String oldPassword = Base64.encode(mOldPassword);
        String newPassword = Base64.encode(mNewPassword);
        String userId = Base64.encode(mUser.getId());
        // A constant flag, encoded the same way as every other parameter.
        String flag = Base64.encode("A");
        String language = Base64.encode(getPreferences().getLanguage());
        getApp().getApiEndpoint()
                .createChangePasswordRequest(userId, oldPassword, newPassword, flag, language)
                .enqueue(new retrofit2.Callback<ChangePasswordResponse>() {
                    @Override public void onResponse(Call<ChangePasswordResponse> call,
                            Response<ChangePasswordResponse> response) {
                        // Only a successful change ends the session. A rejection keeps the user
                        // signed in and the fields as typed, and shows the server message.
                        if (response.body().isSuccess()) {
                            Toastfy.m(ChangePasswordActivity.this, getString(R.string.change_password_activity_change_pass_success_text));
                            etNewPassword.setError("");
                            etOldPassword.setError("");
                            doLogout();
                        } else {
                            Toastfy.m(ChangePasswordActivity.this, response.body().getMessage());
                        }
                    }

                    // Transport failures and HTTP errors land here. A rejected change shows the
                    // server message in onResponse instead.
                    @Override public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                        Toastfy.m(ChangePasswordActivity.this, getString(R.string.network_error));
                    }
                });
    }

    private void doLogout() {
        getPreferences().removeUser();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // so back cannot return to signed-in screens.
        LoginActivity.start(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
