/*
 * Lets a user ask for password recovery by mail. initScreen routes both the Send and Back buttons
 * to onClick. Send checks the mail field and, only if it is valid, posts a request carrying the
 * mail, the "A" value and the stored language, each Base64-encoded. Either way the call ends, a
 * toast reports it.
 */
package com.brirovex.johnnyrockets.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.response.account.PasswordRecoveryResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Validator;
import com.serkancay.toastfy.Toastfy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bSend)
    Button bSend;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @Override
    public void initScreen() {
        bSend.setOnClickListener(ForgotPasswordActivity.this);
        ibBack.setOnClickListener(ForgotPasswordActivity.this);
    }

    @Override
    public void onClick(final View view) {
        // Views are compared by identity, so only the two bound buttons do anything; any other
        // view is ignored.
        if (ibBack == view) {
            finish();
        } else if (bSend == view) {
            // The old error is cleared first so a corrected address does not keep showing it.
            etMail.setError(null);
            if (Validator.mail(etMail.getText().toString())) {
                sendForgotPasswordRequest();
            } else {
                etMail.setError(getString(R.string.account_information_activity_mail_validate));
            }
        }
    }

    private void sendForgotPasswordRequest() {
        final String params[] = new String[3];
        params[0] = Base64.encode(etMail.getText().toString());
        params[1] = Base64.encode("A");
        params[2] = Base64.encode(getPreferences().getLanguage());

        final Call<PasswordRecoveryResponse> call = getApp().getApiEndpoint().createPasswordRecoveryRequest(params[0], params[1], params[2]);
        call.enqueue(new Callback<PasswordRecoveryResponse>() {
            @Override
            public void onResponse(Call<PasswordRecoveryResponse> call, Response<PasswordRecoveryResponse> response) {
                // The server's message is shown as is for both success and refusal; no progress
                // dialog is opened, so there is nothing to hide.
                Toastfy.m(ForgotPasswordActivity.this, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<PasswordRecoveryResponse> call, Throwable throwable) {
                Toastfy.m(ForgotPasswordActivity.this, getString(R.string.network_error));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }
}
