/*
 * Lists the payment options offered to the user and, when one is picked, opens
 * MobileOrdersActivity with that option plus the address and total amount this screen received.
 * initScreen reads both extras and binds an empty option list to the adapter along with the
 * selection callback. It then sends a single request keyed by the stored user id and language. A
 * response with a body replaces the list contents in place and redraws it, while a failed call
 * changes nothing.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.PaymentTypeListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.model.PaymentOption;
import com.brirovex.johnnyrockets.manager.api.response.GetPaymentOptionListResponse;
import com.brirovex.johnnyrockets.util.Base64;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys for the extras read in initScreen; startMobileOrdersActivity writes the values out
     * again under the same keys.
     */
    public static final String EXTRA_TOTAL_AMOUNT = "extra.TotalAmount";
    public static final String EXTRA_ADDRESS = "extra.Address";

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.lvOptions)
    ListView lvOptions;

    private String mTotalAmount;
    private Address mAddress;
    private List<PaymentOption> mPaymentOptions;
    private PaymentTypeListAdapter mTypeListAdapter;

    /**
     * A selection reported by the adapter goes straight to the next screen, with no check made
     * here.
     */
    private PaymentTypeListAdapter.Callback mCallback = new PaymentTypeListAdapter.Callback(){

        @Override
        public void onItemSelect(PaymentOption option) {
            startMobileOrdersActivity(option);
        }
    };

    @Override
    public void initScreen() {
        // Extras that were never supplied come back null and are forwarded to the next screen
        // unchanged.
        mTotalAmount = getIntent().getStringExtra(EXTRA_TOTAL_AMOUNT);
        mAddress = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        mPaymentOptions = new ArrayList<>();
        mTypeListAdapter = new PaymentTypeListAdapter(this,mPaymentOptions);
        mTypeListAdapter.setCallback(mCallback);
        lvOptions.setAdapter(mTypeListAdapter);
        ibBack.setOnClickListener(this);

        sendGetPaymentOptionsListRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_type;
    }

    @Override
    public void onClick(View v) {
        if(v == ibBack){
            finish();
        }
    }

    private void  sendGetPaymentOptionsListRequest(){
        // The request is identified only by the user id from getIdInBase64 and the language passed
        // through Base64.encode.
        String userId = getPreferences().getUser().getIdInBase64();
        String language = Base64.encode(getPreferences().getLanguage());
        Call<GetPaymentOptionListResponse> getPaymentOptionListResponseCall = getApp().getApiEndpoint().createGetPaymentOptionListRequest(
                userId, language
        );

        getPaymentOptionListResponseCall.enqueue(new Callback<GetPaymentOptionListResponse>() {
            @Override
            public void onResponse(Call<GetPaymentOptionListResponse> call, Response<GetPaymentOptionListResponse> response) {
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // Clearing first means a repeated response replaces the options instead of
                // appending to them.
                mPaymentOptions.clear();
                mPaymentOptions.addAll(response.body().getPaymentOptionList());
                mTypeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetPaymentOptionListResponse> call, Throwable t) {

            }
        });

    }


    private void startMobileOrdersActivity(PaymentOption option){
        Intent intent = new Intent(this,MobileOrdersActivity.class);
        intent.putExtra(MobileOrdersActivity.EXTRA_PAYMENT_TYPE, option);
        intent.putExtra(EXTRA_ADDRESS,mAddress);
        intent.putExtra(EXTRA_TOTAL_AMOUNT,mTotalAmount);
        startActivity(intent);
    }
}
