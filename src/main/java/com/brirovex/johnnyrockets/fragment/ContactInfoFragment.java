/*
 * Shows the stored branch on an embedded map and fills in its address, mail and phone once the map
 * reports it is ready. Separately, a request loads every branch into a list and collects the
 * social links used by three buttons. The map fragment is created and placed in flMapContent
 * during initScreen, and its ready callback reads the branch taken from preferences. Each branch
 * row's directions action passes that branch's second address to a navigation intent.
 */
package com.brirovex.johnnyrockets.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.brirovex.johnnyrockets.App;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.adapter.DarkBranchListAdapter;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.User;
import com.brirovex.johnnyrockets.manager.api.response.BranchesListResponse;
import com.brirovex.johnnyrockets.util.Base64;
import com.brirovex.johnnyrockets.util.Logger;
import com.serkancay.toastfy.Toastfy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rvBranches)
    RecyclerView rvBranches;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ibFacebook)
    ImageButton ibFacebook;
    @BindView(R.id.ibInstagram)
    ImageButton ibInstagram;
    @BindView(R.id.ibTwitter)
    ImageButton ibTwitter;

    private User mUser;
    private DarkBranchListAdapter mDarkBranchListAdapter;
    private List<Branch> mBranches;
    private List<String> mSocialMedias;
    private Branch mBranch;

    /**
     * Kept so the map callback can set the location on the same instance that was placed in the
     * layout.
     */
    private MyLocationFragment frMyLocation;

    @Override
    public void initScreen() {

        // Created before the request is sent, so button taps before the response find an empty
        // list and do nothing.
        mSocialMedias = new ArrayList<>();

        mUser = getPreferences().getUser();
        mBranch = getPreferences().getBranch();

        mBranches = new ArrayList<>();
        mDarkBranchListAdapter = new DarkBranchListAdapter(mContext, mBranches);
        mDarkBranchListAdapter.setCallback(mBranchListCallback);

        rvBranches.setAdapter(mDarkBranchListAdapter);
        rvBranches.setNestedScrollingEnabled(false);

        frMyLocation = new MyLocationFragment();
        frMyLocation.setCallback(mMapCallback);
        // Skipped while the fragment is not added, in which case no map callback will come.
        replaceFragment(R.id.flMapContent, frMyLocation);

        ibFacebook.setOnClickListener(this);
        ibInstagram.setOnClickListener(this);
        ibTwitter.setOnClickListener(this);

        sendGetBranchesRequest();
    }

    @Override
    public void onClick(View view) {
        // Links are only available once the branches request has returned them
        if (ibFacebook == view) {
            // Links are matched by position: 0 is Facebook, 1 Instagram and 2 Twitter. For
            // example, if only two links come back, the Twitter button does nothing.
            if (mSocialMedias.size() > 0) {
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSocialMedias.get(0)));
                startActivity(fbIntent);
            }
        } else if (ibInstagram == view) {
            if (mSocialMedias.size() > 1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mSocialMedias.get(1))));
            }
        } else if (ibTwitter == view) {
            if (mSocialMedias.size() > 2) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mSocialMedias.get(2))));
            }
        }
    }

    private MyLocationFragment.Callback mMapCallback = new MyLocationFragment.Callback() {
        @Override
        public void onMapReady() {
            // Coordinates are stored as text and parsed here, which needs a stored branch.
            double lat = Double.parseDouble(mBranch.getLatitude());
            double lng = Double.parseDouble(mBranch.getLongitude());
            Logger.L("BranchLatLng: " + lat + ", " + lng);
            frMyLocation.setLocationWithSnippet(lat, lng, mBranch.getBranchName(), mBranch.getAddress());

            tvAddress.setText(mBranch.getAddress());
            tvMail.setText(mBranch.getMail());
            tvPhone.setText(mBranch.getPhone());
        }
    };

    private DarkBranchListAdapter.DarkBranchListCallback mBranchListCallback = new DarkBranchListAdapter.DarkBranchListCallback() {
        @Override
        public void onDirectionsClick(Branch branch) {
            // Directions use the branch's second address field, not the one shown in the list.
            startMapWithDirections(branch.getAddress2());
        }
    };

    private void sendGetBranchesRequest() {

        // With no user the id is sent as an empty string. Latitude, longitude and branch id are
        // always sent empty and not encoded.
        final String userId = mUser != null ? mUser.getIdInBase64() : "";
        final String latitude = "";
        final String longitude = "";
        final String language = Base64.encode(getPreferences().getLanguage());
        // The type value is sent Base64-encoded like the language.
        final String type = Base64.encode("A");
        final String branchId = "";

        App app = getApp();

        if (app != null) {
            app.getApiEndpoint().createGetBranchesListRequest(userId, latitude, longitude, language, type, branchId).enqueue(new Callback<BranchesListResponse>() {
                @Override
                public void onResponse(Call<BranchesListResponse> call, Response<BranchesListResponse> response) {
                    Logger.L(response.body().getPart1());

                    // The branch list is replaced in place, since the adapter holds this list
                    // object.
                    mBranches.clear();
                    mBranches.addAll(response.body().getBranchList());
                    mDarkBranchListAdapter.notifyDataSetChanged();

                    // The social links are replaced on each response, keeping the index order the
                    // buttons rely on.
                    mSocialMedias.clear();
                    mSocialMedias.addAll(response.body().getSocialMedia());

                }

                @Override
                public void onFailure(Call<BranchesListResponse> call, Throwable t) {
                    Toastfy.m(mContext, mContext.getString(R.string.network_error));
                }
            });
        }
    }

    private void startMapWithDirections(String destination) {
        // The destination is appended as it is, and setPackage limits the intent to the maps app's
        // package.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_info;
    }
}
