/*
 * Shows the signed-in user's saved addresses in a list and lets the user open, add or delete
 * entries. initScreen wires a shared list into the adapter once, and onResume reloads that list
 * from the API every time the screen comes to the front, so changes made in
 * AddressInformationActivity show on return. A delete goes to the API; on a reply it toasts the
 * server message and reloads the list. Item clicks and the add button both open
 * AddressInformationActivity, with or without an address extra.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.MyAddressListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.response.account.DeleteAddressDetailsResponse;
import com.brirovex.johnnyrockets.manager.api.response.account.GetAddressListResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.serkancay.toastfy.Toastfy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyAddressesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lvAddresses)
    ListView lvAddresses;

    @BindView(R.id.ibAdd)
    ImageButton ibAdd;

    @BindView(R.id.ibBack)
    ImageButton ibBack;

    /**
     * The same list object is handed to the adapter, so the callbacks refill it in place and only
     * need notifyDataSetChanged; assigning a new list here would detach it from the adapter.
     */
    private List<Address> mAddressList;

    private MyAddressListAdapter mAddressListAdapter;

    /**
     * Adapter rows call back here: a tap opens the address for editing, and the delete action
     * sends its id to the server.
     */
    private MyAddressListAdapter.Callback mCallback = new MyAddressListAdapter.Callback() {

        @Override
        public void onItemClick(Address address) {
            startAddressInformationActivity(address);
        }

        @Override
        public void onDeleteClick(Address address) {
            sendDeleteAddressDetailsRequest(address.getId());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_addresses;
    }

    @Override
    public void initScreen() {
        mAddressList = new ArrayList<>();
        mAddressListAdapter = new MyAddressListAdapter(this, mAddressList);
        mAddressListAdapter.setCallback(mCallback);
        lvAddresses.setAdapter(mAddressListAdapter);
        ibAdd.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after an address was saved somewhere
        // else.
        super.onResume();
        sendGetAddressListRequest();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the bound back and add buttons match; any other
        // click does nothing.
        if (ibBack == v) {
            finish();
        } else if (ibAdd == v) {
            startAddressInformationActivity(null);
        }
    }

    private void startAddressInformationActivity(Address address) {
        Intent intent = new Intent(this, AddressInformationActivity.class);
        // A null address means adding a new one, and the intent then carries no EXTRA_ADDRESS
        // extra.
        if (address != null) {
            intent.putExtra(AddressInformationActivity.EXTRA_ADDRESS, address);
        }
        startActivity(intent);
    }

    private void sendGetAddressListRequest() {
        String userId = getPreferences().getUser().getIdInBase64();

        getApp().getApiEndpoint()
                .createGetAddressListRequest(userId)
                .enqueue(new retrofit2.Callback<GetAddressListResponse>() {
                    @Override
                    public void onResponse(Call<GetAddressListResponse> call, Response<GetAddressListResponse> response) {
                        // Clearing and then calling addAll replaces the whole list, and a reply
                        // with an empty list leaves the screen empty.
                        mAddressList.clear();
                        mAddressList.addAll(response.body().getAddressList());
                        mAddressListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<GetAddressListResponse> call, Throwable t) {
                        // On a network failure the list is emptied as well, so no stale addresses
                        // from an earlier load stay visible.
                        mAddressList.clear();
                        mAddressListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void sendDeleteAddressDetailsRequest(String addressId) {
        // The user id comes already encoded, while the address id and the language are
        // Base64-encoded here before the call.
        String userId = getPreferences().getUser().getIdInBase64();
        String addressIdInBase64 = Base64.encode(addressId);
        String languageInBase64 = Base64.encode(getPreferences().getLanguage());

        getApp().getApiEndpoint()
                .createDeleteAddressDetailsRequest(userId, addressIdInBase64, languageInBase64)
                .enqueue(new retrofit2.Callback<DeleteAddressDetailsResponse>() {
                    @Override
                    public void onResponse(Call<DeleteAddressDetailsResponse> call, Response<DeleteAddressDetailsResponse> response) {
                        Toastfy.m(MyAddressesActivity.this, response.body().getMessage());
                        // The list is reloaded after any reply, whatever the message says, so the
                        // deletion shows once the server has applied it.
                        sendGetAddressListRequest();
                    }

                    @Override
                    public void onFailure(Call<DeleteAddressDetailsResponse> call, Throwable t) {
                        // On failure only a toast shows, and the list is left as it was.
                        Toastfy.m(MyAddressesActivity.this, getString(R.string.network_error));
                    }
                });
    }

}
