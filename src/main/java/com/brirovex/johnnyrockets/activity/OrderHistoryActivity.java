/*
 * Shows the user's past orders in a list and closes when the back button is pressed. initScreen
 * attaches an empty list to the adapter, then sends one asynchronous request built from the stored
 * user id and language. When a response with a body arrives, the list is refilled in place and the
 * adapter is told to redraw. A failed call is only logged, so the list keeps whatever it held.
 */
package com.brirovex.johnnyrockets.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.OrderListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Order;
import com.brirovex.johnnyrockets.manager.api.response.GetMobileOrdersResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.ibBack)
    ImageButton ibBack;

    @BindView(R.id.lvOrders)
    ListView lvOrders;

    private OrderListAdapter mOrderListAdapter;
    /**
     * Handed to the adapter in initScreen and afterwards only cleared and refilled, so the
     * instance the adapter was given is the one that holds each new result.
     */
    private List<Order> mOrderList;

    /**
     * Expects ibBack and lvOrders to be bound already. The request is sent last, after the adapter
     * is attached, so the reply finds a list to fill.
     */
    @Override
    public void initScreen() {
        mOrderList = new ArrayList<>();
        mOrderListAdapter = new OrderListAdapter(this,mOrderList);
        lvOrders.setAdapter(mOrderListAdapter);
        ibBack.setOnClickListener(this);

        sendGetMobileOrdersRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void onClick(View v) {
        if(ibBack == v ){
            finish();
        }

    }
    private void sendGetMobileOrdersRequest(){
        String userId = getPreferences().getUser().getIdInBase64();
        String language = Base64.encode(getPreferences().getLanguage());
        Logger.L(userId + ", "+language);
        Call<GetMobileOrdersResponse> getMobileOrdersResponseCall = getApp().getApiEndpoint().createGetMobileOrdersRequest(
                userId, language
        );

        getMobileOrdersResponseCall.enqueue(new Callback<GetMobileOrdersResponse>() {
            @Override
            public void onResponse(Call<GetMobileOrdersResponse> call, Response<GetMobileOrdersResponse> response) {
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                Logger.L("SUCCESS: "+response.body().getPart1());
                // Clearing first means a repeated response replaces the orders instead of
                // appending to them.
                mOrderList.clear();
                mOrderList.addAll(response.body().getOrderList());

                mOrderListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetMobileOrdersResponse> call, Throwable t) {
                Logger.L("FAIL: "+t.getMessage());
            }
        });
    }
}
