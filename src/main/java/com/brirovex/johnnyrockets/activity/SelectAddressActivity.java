/*
 * Lets the user pick one of their saved addresses before payment. It passes that address, together
 * with the total amount received in the intent, to the payment-type screen. The address list is
 * reloaded from the server on every onResume, so addresses added on the addresses screen appear
 * when the user comes back. The adapter reports the chosen row through a callback, which sets the
 * selected Address. Continue shows a toast and stops until an address is selected.
 */
package com.brirovex.johnnyrockets.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.SelectAddressListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Address;
import com.brirovex.johnnyrockets.manager.api.response.account.GetAddressListResponse;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Extra key for the total amount. It is read here and passed on under the same key to the
	 * payment-type screen.
	 */
	public static final String EXTRA_TOTAL_AMOUNT = "extra.TotalAmount";

	@BindView(R.id.ibBack)
	ImageButton ibBack;
	@BindView(R.id.llAddAddressButton)
	LinearLayout llAddAddressButton;
	@BindView(R.id.lvAddresses)
	ListView lvAddresses;
	@BindView(R.id.bContinue)
	Button bContinue;


	private SelectAddressListAdapter mAddressListAdapter;
	private List<Address> mAddresses;

	/**
	 * null means no address is chosen. Continue refuses to proceed while it stays null.
	 */
	private Address mSelectedAddress = null;
	private String mTotalAmount = "";

	private SelectAddressListAdapter.Callback mCallback = new SelectAddressListAdapter.Callback() {
		@Override
		public void onAddressSelected(int position) {
			Logger.L("onAddressSelected: " + position);
			// The adapter reports -1 to clear the selection. Any other position indexes
			// mAddresses, so it must fall inside the list as currently loaded.
			if (position == -1)
				mSelectedAddress = null;
			else
				mSelectedAddress = mAddresses.get(position);
		}
	};

	@Override
	public void initScreen() {
		// getStringExtra returns null when the extra is absent. The value is passed on unchanged
		// either way.
		mTotalAmount = getIntent().getStringExtra(EXTRA_TOTAL_AMOUNT);

		mAddresses = new ArrayList<>();

		mAddressListAdapter = new SelectAddressListAdapter(this, mAddresses);
		mAddressListAdapter.setCallback(mCallback);

		lvAddresses.setAdapter(mAddressListAdapter);

		ibBack.setOnClickListener(this);
		llAddAddressButton.setOnClickListener(this);
		bContinue.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent from onResume rather than initScreen, so the list refreshes after
		// returning from the addresses screen.
		sendGetAddressListRequest();
	}

	@Override
	public void onClick(View v) {
		if (ibBack == v) {
			finish();
		} else if (llAddAddressButton == v) {
			startMyAddressesActivity();
		} else if (bContinue == v) {
			if (mSelectedAddress == null) {
				Toastfy.m(this, getString(R.string.select_address_activity_validate));
				return;
			}
			startPaymentTypeActivity();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_address;
	}

	private void startMyAddressesActivity() {
		startActivity(new Intent(this, MyAddressesActivity.class));
	}

	private void startPaymentTypeActivity() {
		Intent i = new Intent(this, PaymentTypeActivity.class);
		// The address travels as an intent extra, so Address must be Parcelable or Serializable
		// for this putExtra call to compile.
		i.putExtra(PaymentTypeActivity.EXTRA_ADDRESS, mSelectedAddress);
		i.putExtra(EXTRA_TOTAL_AMOUNT, mTotalAmount);
		startActivity(i);
	}

	private void sendGetAddressListRequest() {
		String userId = getPreferences().getUser().getIdInBase64();
		getApp().getApiEndpoint()
				.createGetAddressListRequest(userId)
				.enqueue(new retrofit2.Callback<GetAddressListResponse>() {
					@Override
					public void onResponse(Call<GetAddressListResponse> call, Response<GetAddressListResponse> response) {
						// clear followed by addAll keeps the single list instance that the adapter
						// reads, then notifies it of the new contents.
						mAddresses.clear();
						mAddresses.addAll(response.body().getAddressList());
						mAddressListAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(Call<GetAddressListResponse> call, Throwable t) {
						// On failure the list is emptied, so no earlier addresses stay on screen
						// or stay selected.
						mAddresses.clear();
						mSelectedAddress = null;
						mAddressListAdapter.notifyDataSetChanged();
					}
				});
	}

}
