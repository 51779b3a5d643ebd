/*
 * Final order-confirmation screen. The chosen PaymentOption and Address arrive as Serializable
 * intent extras. initScreen reads them, wires the three buttons and loads the cart summary HTML
 * into a WebView. Complete sends the order with the user, branch, address, payment and language
 * values Base64-encoded. On success it asks CartManager to refresh and returns to MainActivity.
 * Show cart returns there without ordering, and Back just finishes.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.model.PaymentOption;
import com.brirovex.johnnyrockets.manager.api.response.GetCartDetailListResponse;
import com.brirovex.johnnyrockets.manager.api.response.SendOrderResponse;
import com.brirovex.johnnyrockets.manager.data.CartManager;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last checkout step: the server's order summary, then Complete places the order with the address
 * and payment type picked before. A placed order empties the cart and returns to the home screen.
 */
public class MobileOrdersActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The caller must put a PaymentOption and an Address under these keys, because
     * sendSendOrderRequest reads both.
     */
    public static final String EXTRA_PAYMENT_TYPE = "extra.PaymentType";
    public static final String EXTRA_ADDRESS = "extra.Address";

    @BindView(R.id.wvContent)
    WebView wvContent;
    @BindView(R.id.bShowCart)
    Button bShowCart;
    @BindView(R.id.bComplete)
    Button bComplete;
    @BindView(R.id.ibBack)
    ImageButton ibBack;

    private PaymentOption mPaymentOption;
    private Address mAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_orders;
    }

    @Override
    public void initScreen() {
        // Both extras are read once here, and the order request later uses these values.
        mPaymentOption = (PaymentOption) getIntent().getSerializableExtra(EXTRA_PAYMENT_TYPE);
        mAddress = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);

        bShowCart.setOnClickListener(this);
        bComplete.setOnClickListener(this);
        ibBack.setOnClickListener(this);

        sendGetCartDetailListRequest();
    }

    @Override
    public void onClick(View v) {
        if (ibBack == v) {
            finish();
        } else if (bShowCart == v) {
            startMainActivity();
        } else if (bComplete == v) {
            sendSendOrderRequest();
        }
    }

    /**
     * Returns to the home screen below, which still shows the cart, closing the checkout screens
     * above it.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes the checkout screens above the existing MainActivity. SINGLE_TOP
        // delivers the intent to that instance instead of creating a new one, so its current tab
        // stays.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing also closes this screen when no MainActivity lies below it and a new one is
        // started.
        finish();
    }

    private void sendGetCartDetailListRequest() {
        // User and branch come from saved preferences and are sent in their Base64 form.
        String userId = getPreferences().getUser().getIdInBase64();
        String branchId = getPreferences().getBranch().getBranchIdInBase64();
        String language = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createGetCartDetailListRequest(userId, branchId, language)
                .enqueue(new Callback<GetCartDetailListResponse>() {
                    @Override
                    public void onResponse(Call<GetCartDetailListResponse> call, Response<GetCartDetailListResponse> response) {
                        // The server sends the summary as ready HTML, which is shown as UTF-8.
                        wvContent.loadDataWithBaseURL("http://shop.example", response.body().getHTMLCartDetailList(), "text/html", "UTF-8", null);
                    }

                    @Override
                    public void onFailure(Call<GetCartDetailListResponse> call, Throwable t) {
                        // On failure the summary area stays empty and only a log line is written.
                        Logger.L("FAIL: " + t.getMessage());
                    }
                });
    }

    private void sendSendOrderRequest() {
        // The progress dialog cannot be cancelled, so the order cannot be sent twice meanwhile.
        showProgressDialog();
        String userId = getPreferences().getUser().getIdInBase64();
        String branchId = getPreferences().getBranch().getBranchIdInBase64();
        // The address id and payment row id are encoded the same way as the other ids.
        String addressId = Base64.encode(mAddress.getId());
        String paymentType = Base64.encode(mPaymentOption.getRowId());
        String language = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint().createSendOrderRequest(userId, branchId, addressId, paymentType, language)
                .enqueue(new Callback<SendOrderResponse>() {
                    @Override
                    public void onResponse(Call<SendOrderResponse> call, Response<SendOrderResponse> response) {
                        // The dialog is hidden first on both outcomes, so the screen becomes
                        // usable again.
                        hideProgressDialog();
                        // The server's message is shown whether or not the order succeeded. On
                        // failure the user stays here and can press Complete again.
                        Toastfy.m(MobileOrdersActivity.this, response.body().getMessage());
                        if (response.body().isSuccess()) {
                            // The cart is empty now; its screen and count reload.
                            CartManager.getInstance().updateUI();
                            startMainActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendOrderResponse> call, Throwable t) {
                        hideProgressDialog();
                        // A network failure shows a generic error text instead of a server
                        // message.
                        Toastfy.m(MobileOrdersActivity.this, getString(R.string.network_error));
                    }
                });
    }
}
