/*
 * Lets the user enter a delivery address and then either create it or edit an existing one on the
 * server. initScreen reads an optional serialized Address from the launching intent. If one is
 * present, its values fill the form and Save sends an update for its id; otherwise Save sends an
 * add request. Save first runs validate, which copies the field text into the m-fields that both
 * send methods read, so validate must run before either request is built. Every value is
 * Base64-encoded before it goes to the API endpoint, and a successful reply closes the screen.
 */
package com.brirovex.johnnyrockets.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.response.account.AddAddressResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.UpdateAddressDetailsResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import retrofit2.Call;
import retrofit2.Response;

public class AddressInformationActivity extends BaseActivity {

    /**
     * Intent key for an Address to edit. Starting the screen without it puts it in add mode.
     */
    public static final String EXTRA_ADDRESS = "extra.Address";
    @BindView(R.id.etCity) EditText etCity;
    @BindView(R.id.etDetails) EditText etDetails;
    @BindView(R.id.etLine1) EditText etLine1;
    @BindView(R.id.etLine2) EditText etLine2;
    @BindView(R.id.etPostCode) EditText etPostCode;
    @BindView(R.id.etSubCity) EditText etSubCity;
    @BindView(R.id.etTitle) EditText etTitle;
    private String mCity;
    private String mDetails;
    private String mLine1;
    private String mLine2;
    private String mPostCode;
    private String mSubCity;
    private String mTitle;
    private String mAdditionalDirection;
    /**
     * The Address being edited, or null in add mode. It decides which request Save sends and
     * supplies the record id for updates.
     */
    private Address mAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_information;
    }

    @Override
    public void initScreen() {
        // BaseActivity has already set the layout and bound the views by the time this runs, so
        // the edit texts can be filled here.
        mAddress = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        if (mAddress != null) {
            etCity.setText(mAddress.getCity());
            etDetails.setText(mAddress.getAdtlDirection());
            etLine1.setText(mAddress.getAddressLine1());
            etLine2.setText(mAddress.getAddressLine2());
            etPostCode.setText(mAddress.getPostCode());
            etSubCity.setText(mAddress.getSubCity());
            etTitle.setText(mAddress.getTitle());
        }
    }

    @OnClick({R.id.ibBack, R.id.ibSave}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.ibSave:
                if (validate()) {
                    // Add or update is chosen only by whether an Address arrived in the intent,
                    // not by anything typed into the form.
                    if (mAddress == null) sendAddAddressRequest();
                    else sendUpdateAddressRequest();
                }
                break;
        }
    }

    private void sendAddAddressRequest() {
        String title = Base64.encode(mTitle);
        String line1 = Base64.encode(mLine1);
        String line2 = Base64.encode(mLine2);
        // Post code is the one optional field. validate never checks it, and when it is empty an
        // empty string is sent in place of an encoded value.
        String postCode = "";
        if (!TextUtils.isEmpty(mPostCode)) postCode = Base64.encode(mPostCode);
        String city = Base64.encode(mCity);
        String subCity = Base64.encode(mSubCity);
        String additionalDirection = Base64.encode(mAdditionalDirection);
        // The user id is read from the stored user already in encoded form, while the language is
        // encoded here like the form values.
        String userId = getPreferences().getUser().getIdInBase64();
        String language = Base64.encode(getPreferences().getLanguage());
        getApp().getApiEndpoint()
                .createAddAddressRequest(title, line1, line2, postCode, city, subCity, additionalDirection, userId,
                        language).enqueue(new retrofit2.Callback<AddAddressResponse>() {
            @Override
            public void onResponse(Call<AddAddressResponse> call, Response<AddAddressResponse> response) {
                // The server message is shown either way. On success the screen closes; on a
                // rejection it stays open with the entered values kept, so the user can correct
                // them.
                if (response.body().isSuccess()) {
                    finish();
                }
                Toastfy.m(AddressInformationActivity.this, response.body().getMessage());
            }

            // Reached for transport failures and HTTP errors. A reply the server rejects arrives
            // in onResponse.
            @Override public void onFailure(Call<AddAddressResponse> call, Throwable t) {
                Logger.L("FAIL: " + t.getMessage());
                Toastfy.m(AddressInformationActivity.this, getString(R.string.network_error));
            }
        });
    }

    private void sendUpdateAddressRequest() {
        String title = Base64.encode(mTitle);
        String line1 = Base64.encode(mLine1);
        String line2 = Base64.encode(mLine2);
        String postCode = "";
        if (!TextUtils.isEmpty(mPostCode)) postCode = Base64.encode(mPostCode);
        String city = Base64.encode(mCity);
        String subCity = Base64.encode(mSubCity);
        String additionalDirection = Base64.encode(mAdditionalDirection);
        String userId = getPreferences().getUser().getIdInBase64();
        // Reached only when mAddress is non-null. Its id tells the server which record the new
        // values overwrite.
        String addrId = Base64.encode(mAddress.getId());
        String language = Base64.encode(getPreferences().getLanguage());
        getApp().getApiEndpoint()
                .createUpdateAddressDetailsRequest(title, line1, line2, postCode, city, subCity, additionalDirection,
                        userId, addrId, language).enqueue(new retrofit2.Callback<UpdateAddressDetailsResponse>() {
            @Override
            public void onResponse(Call<UpdateAddressDetailsResponse> call,
                    Response<UpdateAddressDetailsResponse> response) {
                if (response.body().isSuccess()) {
                    finish();
                }
                Toastfy.m(AddressInformationActivity.this, response.body().getMessage());
            }

            @Override public void onFailure(Call<UpdateAddressDetailsResponse> call, Throwable t) {
                Logger.L("FAIL: " + t.getMessage());
                Toastfy.m(AddressInformationActivity.this, getString(R.string.network_error));
            }
        });
    }

    private boolean validate() {
        mCity = etCity.getText().toString().trim();
        mDetails = etDetails.getText().toString().trim();
        mLine1 = etLine1.getText().toString().trim();
        mLine2 = etLine2.getText().toString().trim();
        mPostCode = etPostCode.getText().toString().trim();
        mSubCity = etSubCity.getText().toString().trim();
        mTitle = etTitle.getText().toString().trim();
        // Read from the same etDetails field as mDetails but without trimming. This is the value
        // both requests send as the additional direction.
        mAdditionalDirection = etDetails.getText().toString();
        etTitle.setError(null);
        etLine1.setError(null);
        etLine2.setError(null);
        etPostCode.setError(null);
        etCity.setError(null);
        etSubCity.setError(null);
        if (TextUtils.isEmpty(mTitle)) {
            etTitle.setError(getString(R.string.address_information_activity_title_validate));
            return false;
        }
        if (TextUtils.isEmpty(mLine1)) {
            etLine1.setError(getString(R.string.address_information_activity_address_line_validate));
            return false;
        }
        if (TextUtils.isEmpty(mLine2)) {
            etLine2.setError(getString(R.string.address_information_activity_address_line_validate));
            return false;
        }
        if (TextUtils.isEmpty(mCity)) {
            etCity.setError(getString(R.string.address_information_activity_city_validate));
            return false;
        }
        if (TextUtils.isEmpty(mSubCity)) {
            etSubCity.setError(getString(R.string.address_information_activity_district_validate));
            return false;
        }
        return true;
    }
}
